/*
 * Binds the views of the base_startup_view layout: a RelativeLayout root holding an ad-loading
 * image, a loading container, a WebView and a close label. Both inflate overloads end in bind.
 * bind casts the root, finds each child by ID and passes them all to the private constructor, so
 * instances come only from inflate or bind. A missing child makes bind throw rather than return a
 * holder with null fields.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseStartupViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not a child: bind stores the cast root here, so background and getRoot() return the same
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout background;

    @NonNull
    public final ImageView imgviewAdloading;

    @NonNull
    public final RelativeLayout loadingview;

    @NonNull
    public final WebView staWebview;

    @NonNull
    public final TextView tvClosed;

    private BaseStartupViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout background,
            @NonNull ImageView imgviewAdloading, @NonNull RelativeLayout loadingview,
            @NonNull WebView staWebview, @NonNull TextView tvClosed) {
        this.rootView = rootView;
        this.background = background;
        this.imgviewAdloading = imgviewAdloading;
        this.loadingview = loadingview;
        this.staWebview = staWebview;
        this.tvClosed = tvClosed;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseStartupViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseStartupViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build matching layout params, while false keeps the
        // view detached; the addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.base_startup_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseStartupViewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the first absent view in the
        // order imgview_adloading, loadingview, sta_webview, tv_closed; if sta_webview and
        // tv_closed are both absent, the message names sta_webview.
        missingId: {
            // This cast runs before any lookup and throws ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout background = (RelativeLayout) rootView;

            id = R.id.imgview_adloading;
            ImageView imgviewAdloading = rootView.findViewById(id);
            if (imgviewAdloading == null) {
                break missingId;
            }

            id = R.id.loadingview;
            RelativeLayout loadingview = rootView.findViewById(id);
            if (loadingview == null) {
                break missingId;
            }

            id = R.id.sta_webview;
            WebView staWebview = rootView.findViewById(id);
            if (staWebview == null) {
                break missingId;
            }

            id = R.id.tv_closed;
            TextView tvClosed = rootView.findViewById(id);
            if (tvClosed == null) {
                break missingId;
            }

            return new BaseStartupViewBinding((RelativeLayout) rootView, background,
                    imgviewAdloading, loadingview, staWebview, tvClosed);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
