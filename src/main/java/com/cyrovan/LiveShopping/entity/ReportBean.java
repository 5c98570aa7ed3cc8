/*
 * A report reason with a mutable checked flag, for a selectable list.
 */
package com.cyrovan.LiveShopping.entity;

/**
 * 举报原因, checked when picked.
 */
public class ReportBean {
    private String content;
    /**
     * Starts false and only setChecked changes it; content is fixed after construction.
     */
    private boolean checked;

    public ReportBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
