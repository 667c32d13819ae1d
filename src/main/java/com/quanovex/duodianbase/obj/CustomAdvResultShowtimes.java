/*
 * Holds one start and one end time as long fields of a LitePal row.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * A time window (Unix seconds) in which a CustomAdvResultContentMsg may show, stored by LitePal.
 */
public class CustomAdvResultShowtimes extends DataSupport {
    private long starttime;
    private long endtime;
}
