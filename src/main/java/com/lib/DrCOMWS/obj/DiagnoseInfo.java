/*
 * Plain bean for one diagnosis row: the list shows the detail text, and the status flag tells a
 * finished step from one still being checked.
 */
package com.lib.DrCOMWS.obj;

/**
 * One line of the network diagnosis list: the text of a step and whether the step has finished
 * (false while it is still being checked).
 */
public class DiagnoseInfo {
    private String detail;
    /**
     * A new item starts with false, the field default, so it shows as still being checked until
     * setStatus(true) is called.
     */
    private boolean status;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
