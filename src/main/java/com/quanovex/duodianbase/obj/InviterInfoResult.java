/*
 * Wraps the recommender list, which starts empty, so a reply without it yields no entries rather
 * than null.
 */
package com.quanovex.duodianbase.obj;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the recommenders request.
 */
public class InviterInfoResult {
    private List<InviterInfo> recommenderlist = new ArrayList<InviterInfo>();

    public List<InviterInfo> getRecommenderlist() {
        return recommenderlist;
    }
}
