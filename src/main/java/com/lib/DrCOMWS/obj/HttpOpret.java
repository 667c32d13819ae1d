/*
 * Bean for replies whose only content is the opret result flag.
 */
package com.lib.DrCOMWS.obj;

/**
 * A server reply that carries only its result: {"opret":{"opflag":..,"code":..}}.
 */
public class HttpOpret {
    private Opret opret;

    public Opret getOpret() {
        return opret;
    }
}
