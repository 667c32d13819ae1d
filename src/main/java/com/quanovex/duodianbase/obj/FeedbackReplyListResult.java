/*
 * Pairs the reply's Opret with its list of entries; neither field has an initial value, so either
 * may be null.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/**
 * Reply of the feedback reply list request: the entries newer than the given time.
 */
public class FeedbackReplyListResult {
    private Opret opret;
    private List<FeedbackReplyListMsg> list;

    public Opret getOpret() {
        return opret;
    }

    public List<FeedbackReplyListMsg> getList() {
        return list;
    }
}
