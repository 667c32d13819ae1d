/*
 * Two overloads, so implementers must handle both the positioned and the positionless click.
 */
package com.quanovex.duodianbase.InterFace;

import android.view.View;

/**
 * Click on a RecyclerView row, or on a view of the list that has no position.
 */
public interface RecyclerOnItemclickListener {
    void onItemClick(View view, int position);

    void onItemClick(View view);
}
