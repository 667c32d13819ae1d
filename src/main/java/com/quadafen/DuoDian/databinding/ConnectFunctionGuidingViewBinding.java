/*
 * Binds the connect_function_guiding_view layout: a LinearLayout root and the nested LinearLayout
 * with ID connect_function_guiding_llyt_login. inflate builds the tree and hands the root to bind.
 * bind looks up that one child and returns the holder, or throws a NullPointerException naming the
 * ID when the child is missing.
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

public final class ConnectFunctionGuidingViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * findViewById also matches the root itself, so this field would equal the root if the root
     * carried this ID.
     */
    @NonNull
    public final LinearLayout connectFunctionGuidingLlytLogin;

    private ConnectFunctionGuidingViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout connectFunctionGuidingLlytLogin) {
        this.rootView = rootView;
        this.connectFunctionGuidingLlytLogin = connectFunctionGuidingLlytLogin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectFunctionGuidingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectFunctionGuidingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false keeps the parent's layout params on the root without
        // attaching it; the addView below attaches only on request.
        View root = inflater.inflate(R.layout.connect_function_guiding_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnectFunctionGuidingViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.connect_function_guiding_llyt_login;
            LinearLayout connectFunctionGuidingLlytLogin = rootView.findViewById(id);
            if (connectFunctionGuidingLlytLogin == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ConnectFunctionGuidingViewBinding((LinearLayout) rootView,
                    connectFunctionGuidingLlytLogin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
