/*
 * Read-only reply to a points change. resultMsg carries the status code. points and totalscore are
 * kept as text, so callers parse them themselves, for example "120" into 120. level alone arrives
 * as a number.
 */
package com.quanovex.duodianbase.obj;

/**
 * The user's points after a change (adding points, binding an inviter, logging in):
 * changeValue is the text of the change, points and totalscore are whole numbers as text.
 */
public class PointsInfo {
    private ResultMsg resultMsg;
    private String changeValue;
    private String points;
    private String totalscore;
    private int level;

    public ResultMsg getResultMsg() {
        return resultMsg;
    }

    public String getChangeValue() {
        return changeValue;
    }

    public String getPoints() {
        return points;
    }

    public String getTotalscore() {
        return totalscore;
    }

    public int getLevel() {
        return level;
    }
}
