/*
 * Pairs the reply's Opret with its items list; neither has an initial value, so both may be null.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/**
 * Reply of the other-platform links request.
 */
public class OtherPlatResult {
    private Opret opret;
    private List<OtherPlatItem> items;

    public Opret getOpret() {
        return opret;
    }

    public List<OtherPlatItem> getItems() {
        return items;
    }
}
