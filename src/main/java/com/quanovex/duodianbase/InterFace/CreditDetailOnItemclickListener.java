/*
 * Passes the row's loading image and tips views along with the click, so the handler can change
 * that row's loading display.
 */
package com.quanovex.duodianbase.InterFace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Click on a row of the credit detail list; btnFlag tells the load-more row apart.
 */
public interface CreditDetailOnItemclickListener {
    void onItemClick(View v, int position, boolean btnFlag, ImageView loadingImage, TextView loadingTips);
}
