/*
 * Immutable-position cell for the traffic chart. The constructor fixes the index, and only the
 * value and the label can change later.
 */
package com.lib.DrCOMWS.obj;

/**
 * One cell of the traffic grid: the flux value, its place in the chart and its time label.
 */
public class MyEntry {
    private float val;
    /**
     * Place of the cell along the chart's x axis. It is set only in the constructor and has no
     * getter or setter.
     */
    private int xIndex;
    private String xTime;

    /**
     * All three fields are given at once, so a cell never exists without its index.
     */
    public MyEntry(float val, int xIndex, String xTime) {
        this.val = val;
        this.xIndex = xIndex;
        this.xTime = xTime;
    }

    public float getVal() {
        return val;
    }

    public void setVal(float val) {
        this.val = val;
    }

    public String getxTime() {
        return xTime;
    }

    public void setxTime(String xTime) {
        this.xTime = xTime;
    }
}
