/*
 * Read-only value object with one id; nothing in it sets the field.
 */
package com.quanovex.duodianbase.obj;

/**
 * The payment charge JSON handed in by the web page; only its id is read.
 */
public class PingppCharge {
    private String id;

    public String getId() {
        return id;
    }
}
