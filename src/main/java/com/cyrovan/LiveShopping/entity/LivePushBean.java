/*
 * Mutable pair of URL strings, pushURL and accelerateURL; both start null and the setters store
 * any value unchecked.
 */
package com.cyrovan.LiveShopping.entity;

public class LivePushBean {
    private String pushURL;
    private String accelerateURL;

    public String getPushURL() {
        return pushURL;
    }

    public void setPushURL(String pushURL) {
        this.pushURL = pushURL;
    }

    public String getAccelerateURL() {
        return accelerateURL;
    }

    public void setAccelerateURL(String accelerateURL) {
        this.accelerateURL = accelerateURL;
    }
}
