/*
 * LitePal row holding start and end seconds; no accessors are declared here.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * A time window (Unix seconds) in which a PointsAdvResultContentMsg may show, stored by LitePal.
 */
public class PointsAdvResultShowtimes extends DataSupport {
    private long starttime;
    private long endtime;
}
