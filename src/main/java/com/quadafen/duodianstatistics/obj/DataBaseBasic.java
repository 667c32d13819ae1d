package com.quadafen.duodianstatistics.obj;

import org.litepal.crud.DataSupport;

/**
 * Stored by LitePal: the table of basic (common) statistics waiting for upload. Report events
 * are held back while it has rows.
 */
public class DataBaseBasic extends DataSupport {
}
