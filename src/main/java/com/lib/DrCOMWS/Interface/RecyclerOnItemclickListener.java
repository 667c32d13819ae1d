/*
 * One-method interface, so each adapter can supply it as an anonymous class.
 */
package com.lib.DrCOMWS.Interface;

import android.view.View;

/**
 * Click on a RecyclerView row: the row's view and its position.
 */
public interface RecyclerOnItemclickListener {
    void onItemClick(View view, int position);
}
