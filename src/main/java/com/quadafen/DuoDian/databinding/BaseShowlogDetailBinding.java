/*
 * Wraps an inflated base_showlog_detail layout and holds typed references to nine of its
 * descendant views plus its LinearLayout root. Callers either inflate the layout with one of the
 * inflate overloads or pass an existing view to bind. Both paths end in bind, which looks up each
 * view once and fails fast if any is absent. Every field is final, so the references stay fixed
 * for the binding's life.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Widget.Share.UI.PageControlView;

public final class BaseShowlogDetailBinding implements ViewBinding {
    /**
     * Filled by casting the view passed to bind, and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancel;

    @NonNull
    public final View layoutTitle;

    @NonNull
    public final LinearLayout moduleContent;

    @NonNull
    public final ImageView moduleHandle;

    @NonNull
    public final PageControlView morePageControl;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final SlidingDrawer tellFriendDrawer;

    @NonNull
    public final TextView tvLog;

    /**
     * Held as a FrameLayout, so the viewpager ID must resolve to that type or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout viewpager;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private BaseShowlogDetailBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
            @NonNull View layoutTitle, @NonNull LinearLayout moduleContent,
            @NonNull ImageView moduleHandle, @NonNull PageControlView morePageControl,
            @NonNull ScrollView scrollview, @NonNull SlidingDrawer tellFriendDrawer,
            @NonNull TextView tvLog, @NonNull FrameLayout viewpager) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.layoutTitle = layoutTitle;
        this.moduleContent = moduleContent;
        this.moduleHandle = moduleHandle;
        this.morePageControl = morePageControl;
        this.scrollview = scrollview;
        this.tellFriendDrawer = tellFriendDrawer;
        this.tvLog = tvLog;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseShowlogDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseShowlogDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are generated from it. Attaching is
        // always false here, because inflate would otherwise return the parent and bind would
        // search and cast the wrong view.
        View root = inflater.inflate(R.layout.base_showlog_detail, parent, false);
        // A true flag needs a non-null parent. The view is added before bind runs, so if a view is
        // missing, the root is already in the parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseShowlogDetailBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        // Any failed lookup breaks out of this labelled block, skipping the return and landing on
        // the throw, with id still holding the ID being searched for.
        missingId: {
            id = R.id.cancel;
            Button cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.layout_title;
            View layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.module_content;
            LinearLayout moduleContent = rootView.findViewById(id);
            if (moduleContent == null) {
                break missingId;
            }

            id = R.id.module_handle;
            ImageView moduleHandle = rootView.findViewById(id);
            if (moduleHandle == null) {
                break missingId;
            }

            id = R.id.more_pageControl;
            PageControlView morePageControl = rootView.findViewById(id);
            if (morePageControl == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = rootView.findViewById(id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.tellFriend_drawer;
            SlidingDrawer tellFriendDrawer = rootView.findViewById(id);
            if (tellFriendDrawer == null) {
                break missingId;
            }

            id = R.id.tv_log;
            TextView tvLog = rootView.findViewById(id);
            if (tvLog == null) {
                break missingId;
            }

            id = R.id.viewpager;
            FrameLayout viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed. The cast throws ClassCastException if
            // the given root is not a LinearLayout.
            return new BaseShowlogDetailBinding((LinearLayout) rootView, cancel, layoutTitle,
                    moduleContent, moduleHandle, morePageControl, scrollview, tellFriendDrawer,
                    tvLog, viewpager);
        }
        // getResourceName turns the int ID into its package:type/entry name; for example, a
        // missing tv_log is reported with a name ending in id/tv_log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
