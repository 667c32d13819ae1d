/*
 * Holds a payment outcome as an int code and a charge id, both fixed in the constructor, with no
 * getters.
 */
package com.quanovex.duodianbase.obj;

/**
 * The outcome of a payment handed back as JSON: code 1 paid, 0 not; chargeid the charge paid.
 */
public class PaymentResult {
    private int code;
    private String chargeid;

    public PaymentResult(int code, String chargeid) {
        this.code = code;
        this.chargeid = chargeid;
    }
}
