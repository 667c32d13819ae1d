/*
 * Pairs the reply's Opret with one OrganizationInfo in data; both start null.
 */
package com.quanovex.duodianbase.obj;

/**
 * Reply of the organization portal request.
 */
public class OrganizationInfoResult {
    private Opret opret;
    private OrganizationInfo data;

    public Opret getOpret() {
        return opret;
    }

    public OrganizationInfo getData() {
        return data;
    }
}
