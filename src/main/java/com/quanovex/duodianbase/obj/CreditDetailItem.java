/*
 * One row of the points history list, or the placeholder row when isExtraView is set.
 */
package com.quanovex.duodianbase.obj;

/**
 * One change of the user's points: createDate in Unix seconds, pointvalue such as "+5" or "-10".
 * isExtraView marks the local "load more" row.
 */
public class CreditDetailItem {
    /**
     * Holds seconds, so multiply by 1000 before passing it to millisecond helpers such as
     * TimeUtils.stampToDate.
     */
    private String createDate;
    private String pointname;
    private String pointvalue;
    private boolean isExtraView;

    public String getCreateDate() {
        return createDate;
    }

    public String getPointname() {
        return pointname;
    }

    public String getPointvalue() {
        return pointvalue;
    }

    public boolean isExtraView() {
        return isExtraView;
    }

    public void setIsExtraView(boolean isExtraView) {
        this.isExtraView = isExtraView;
    }
}
