/*
 * Pairs the reply's Opret with its message list; neither has an initial value, so both may be
 * null.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/**
 * Reply of the message center request: the messages newer than the given time.
 */
public class MsgCenterListResult {
    private Opret opret;
    private List<MsgCenterListMsg> list;

    public Opret getOpret() {
        return opret;
    }

    public List<MsgCenterListMsg> getList() {
        return list;
    }
}
