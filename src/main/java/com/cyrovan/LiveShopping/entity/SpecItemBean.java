/*
 * Serializable spec option holding a key, a value and an optional display key, with constructors
 * for none, two or all three of them.
 */
package com.cyrovan.LiveShopping.entity;

import java.io.Serializable;

/**
 * 规格选项
 */
public class SpecItemBean implements Serializable {
    private String speckey;
    private String specValue;
    private String showUIkey;//使用界面显示中文key

    /**
     * Leaves showUIkey null; toString then prints showUIkey='null'.
     */
    public SpecItemBean(String speckey, String specValue) {
        this.speckey = speckey;
        this.specValue = specValue;
    }
    public SpecItemBean(String speckey, String specValue, String showUIkey) {
        this.speckey = speckey;
        this.specValue = specValue;
        this.showUIkey = showUIkey;
    }
    /**
     * All fields stay null until the setters run.
     */
    public SpecItemBean() {
    }

    public String getSpeckey() {
        return speckey;
    }

    public void setSpeckey(String speckey) {
        this.speckey = speckey;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }

    public String getShowUIkey() {
        return showUIkey;
    }

    public void setShowUIkey(String showUIkey) {
        this.showUIkey = showUIkey;
    }

    @Override
    public String toString() {
        // Example: key "size", value "L" and no display key give SpecItemBean{speckey='size',
        // specValue='L', showUIkey='null'}.
        return "SpecItemBean{" +
                "speckey='" + speckey + '\'' +
                ", specValue='" + specValue + '\'' +
                ", showUIkey='" + showUIkey + '\'' +
                '}';
    }
}
