/*
 * Binds the base_tell_friend layout, a LinearLayout root containing a single BaseMyGridView.
 * inflate creates the tree and passes its root to bind. bind finds main_more_gridview by ID and
 * builds the holder, or throws a NullPointerException with that ID's resource name when it is
 * absent.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Widget.Share.UI.BaseMyGridView;

public final class BaseTellFriendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as BaseMyGridView, so the view with ID main_more_gridview must be that class or a
     * subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final BaseMyGridView mainMoreGridview;

    private BaseTellFriendBinding(@NonNull LinearLayout rootView,
            @NonNull BaseMyGridView mainMoreGridview) {
        this.rootView = rootView;
        this.mainMoreGridview = mainMoreGridview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseTellFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseTellFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, since the addView below is called
        // on it.
        View root = inflater.inflate(R.layout.base_tell_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseTellFriendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.main_more_gridview;
            BaseMyGridView mainMoreGridview = rootView.findViewById(id);
            if (mainMoreGridview == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated or supplied root is not a
            // LinearLayout.
            return new BaseTellFriendBinding((LinearLayout) rootView, mainMoreGridview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
