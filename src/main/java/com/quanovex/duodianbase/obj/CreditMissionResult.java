/*
 * Carries the credit task reply as one object: the result, the user's points, total score and
 * level, and two task lists. As a LitePal model it can store the user's scalar values. points and
 * totalscore are text while level is an int, so the two kinds of value are compared and shown
 * differently.
 */
package com.quanovex.duodianbase.obj;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Reply of the credit task request: the user's points, total score, level and the built-in and
 * active tasks. Stored by LitePal (one row, columns userName, points, totalscore, level) as the
 * user's last known points.
 */
public class CreditMissionResult extends DataSupport {
    private ResultMsg resultMsg;
    private String userName;
    private String points;
    private String totalscore;
    private int level;
    /**
     * Starts as an empty list, so a reply that leaves out this list still yields something to
     * iterate. activelist below starts the same way.
     */
    private List<CreditMissionItem> builtinlist = new ArrayList<CreditMissionItem>();
    private List<CreditMissionItem> activelist = new ArrayList<CreditMissionItem>();

    public ResultMsg getResultMsg() {
        return resultMsg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getTotalscore() {
        return totalscore;
    }

    public void setTotalscore(String totalscore) {
        this.totalscore = totalscore;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<CreditMissionItem> getBuiltinlist() {
        return builtinlist;
    }

    public List<CreditMissionItem> getActivelist() {
        return activelist;
    }
}
