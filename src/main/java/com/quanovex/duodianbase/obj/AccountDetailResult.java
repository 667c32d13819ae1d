/*
 * Parsed account service reply; check result before using list, a field that is null unless
 * filled.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/**
 * Reply of the school's account service: result "E00" is success.
 */
public class AccountDetailResult {
    private String result;
    private List<AccountDetail> list;

    public String getResult() {
        return result;
    }

    public List<AccountDetail> getList() {
        return list;
    }
}
