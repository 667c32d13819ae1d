/*
 * Wraps only the Opret of the feedback reply, which starts null.
 */
package com.quanovex.duodianbase.obj;

/**
 * Reply of sending feedback: opret.opflag "1" means it was taken.
 */
public class FeedbackResult {
    private Opret opret;

    public Opret getOpret() {
        return opret;
    }
}
