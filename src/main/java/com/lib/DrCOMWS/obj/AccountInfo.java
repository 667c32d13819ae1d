/*
 * Neither field has a setter, so rows are filled when LitePal loads them from the table, and
 * outside code only reads them.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * A portal account with the school it belongs to (LitePal table), found by its account column.
 */
public class AccountInfo extends DataSupport {
    private String account;
    private String schoolId;

    public String getAccount() {
        return account;
    }

    public String getSchoolId() {
        return schoolId;
    }
}
