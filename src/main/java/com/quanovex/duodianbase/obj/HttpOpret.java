/*
 * Holds just an Opret, for replies whose only content is the result.
 */
package com.quanovex.duodianbase.obj;

/**
 * Service (SAPI) reply that carries only its result.
 */
public class HttpOpret {
    private Opret opret;

    public Opret getOpret() {
        return opret;
    }
}
