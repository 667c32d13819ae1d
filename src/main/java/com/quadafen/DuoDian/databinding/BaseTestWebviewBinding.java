/*
 * Binds the base_test_webview layout, a RelativeLayout root holding a LinearLayout with ID
 * layout_zongmeng_ad and a CustomBridgeWebview. bind finds the two children by ID, then reuses the
 * root itself as webviewbgRlayout, so the holder exposes the root twice. Both inflate overloads
 * end in bind, and a missing child makes it throw a NullPointerException naming that ID.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.View.CustomBridgeWebview;

public final class BaseTestWebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout layoutZongmengAd;

    @NonNull
    public final CustomBridgeWebview webview;

    /**
     * Same object as getRoot(): bind assigns the cast root here rather than looking up a child.
     */
    @NonNull
    public final RelativeLayout webviewbgRlayout;

    private BaseTestWebviewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout layoutZongmengAd, @NonNull CustomBridgeWebview webview,
            @NonNull RelativeLayout webviewbgRlayout) {
        this.rootView = rootView;
        this.layoutZongmengAd = layoutZongmengAd;
        this.webview = webview;
        this.webviewbgRlayout = webviewbgRlayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseTestWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseTestWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_test_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseTestWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run layout_zongmeng_ad then webview, so a tree missing both reports
            // layout_zongmeng_ad.
            id = R.id.layout_zongmeng_ad;
            LinearLayout layoutZongmengAd = rootView.findViewById(id);
            if (layoutZongmengAd == null) {
                break missingId;
            }

            id = R.id.webview;
            CustomBridgeWebview webview = rootView.findViewById(id);
            if (webview == null) {
                break missingId;
            }

            // This cast follows both lookups, so a root of another type passes the ID checks and
            // then throws ClassCastException here.
            RelativeLayout webviewbgRlayout = (RelativeLayout) rootView;

            return new BaseTestWebviewBinding((RelativeLayout) rootView, layoutZongmengAd, webview,
                    webviewbgRlayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
