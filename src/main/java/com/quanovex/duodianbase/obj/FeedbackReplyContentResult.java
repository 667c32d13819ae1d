/*
 * Wraps the list of question and reply messages; the list has no initial value, so it stays null
 * unless filled.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/**
 * Reply of the feedback reply (or network diagnosis) detail request: the question and the reply.
 */
public class FeedbackReplyContentResult {
    private List<FeedbackReplyDetailMsg> list;

    public List<FeedbackReplyDetailMsg> getList() {
        return list;
    }
}
