/*
 * Parsed credit history page pairing a ResultMsg status with its point change rows.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/**
 * Reply of the credit detail request: one page (up to 20) of point changes.
 */
public class CreditDetailResult {
    private ResultMsg resultMsg;
    private List<CreditDetailItem> pointsList;

    public ResultMsg getResultMsg() {
        return resultMsg;
    }

    public List<CreditDetailItem> getPointsList() {
        return pointsList;
    }
}
