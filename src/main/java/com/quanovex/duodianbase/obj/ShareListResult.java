/*
 * Read-only page of a paged list. Callers pass lastid back to fetch the following page and check
 * resultMsg before reading shareList.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/**
 * Reply of the share list request: one page of shares and the id to ask the next page from.
 */
public class ShareListResult {
    private ResultMsg resultMsg;
    private String lastid;
    private List<ShareDetail> shareList;

    public ResultMsg getResultMsg() {
        return resultMsg;
    }

    public String getLastid() {
        return lastid;
    }

    public List<ShareDetail> getShareList() {
        return shareList;
    }
}
