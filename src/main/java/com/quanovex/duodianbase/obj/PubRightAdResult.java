/*
 * Read-only reply wrapper. ads has no initial value, so it stays null unless the reply fills it.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/**
 * Reply of the third ad platform: result 0 means ads follow.
 */
public class PubRightAdResult {
    private int result;
    private List<PubRightAdInfo> ads;

    public int getResult() {
        return result;
    }

    public List<PubRightAdInfo> getAds() {
        return ads;
    }
}
