package com.jaltarix.uilibrary.wheelview;

/**
 * Description: <IWheelEntity><br>
 * <p>
 * In order to adapt to more data, you implement the interface
 */
public interface IWheelEntity {
    /**
     *
     * @return show text
     */
    public String getWheelText();
}
