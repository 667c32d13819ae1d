/*
 * Holds the result flag and code as text, so checks compare strings such as "1" rather than
 * numbers.
 */
package com.quanovex.duodianbase.obj;

/**
 * The result part of a service (SAPI) reply: opflag "1" is success, code tells the failure.
 */
public class Opret {
    private String opflag;
    private String code;

    public String getOpflag() {
        return opflag;
    }

    public String getCode() {
        return code;
    }
}
