/*
 * Parsed VIP level reply, with level and highest as ints and the point totals as text.
 */
package com.quanovex.duodianbase.obj;

/**
 * Reply of the VIP level request: highest 1 means the top level is reached; the point values are
 * whole numbers as text.
 */
public class CreditLevelResult {
    private int level;
    private int highest;
    /**
     * Text values such as 120 need Integer.parseInt before they can be compared with
     * nextLevelPoints.
     */
    private String totalscore;
    private String points;
    private String nextLevelPoints;

    public int getLevel() {
        return level;
    }

    public int getHighest() {
        return highest;
    }

    public String getTotalscore() {
        return totalscore;
    }

    public String getPoints() {
        return points;
    }

    public String getNextLevelPoints() {
        return nextLevelPoints;
    }
}
