/*
 * Parsed hot activities reply pairing an Opret with the activity list; both are null until filled.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/**
 * Reply of the hot activities request.
 */
public class ActiveResult {
    private Opret opret;
    private List<ActiveResultContentMsg> items;

    public Opret getOpret() {
        return opret;
    }

    public List<ActiveResultContentMsg> getItems() {
        return items;
    }
}
