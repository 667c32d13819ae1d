/*
 * Binds the first_preview layout: a RelativeLayout root with a LinearLayout attach area, a
 * background ImageView and a start Button. inflate creates the tree and passes its root to bind.
 * bind finds the three children by ID and builds the holder, or throws a NullPointerException
 * naming the first missing ID, so every field of a returned holder is set.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class FirstPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout attachArea;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final Button startButton;

    private FirstPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout attachArea, @NonNull ImageView bgImage,
            @NonNull Button startButton) {
        this.rootView = rootView;
        this.attachArea = attachArea;
        this.bgImage = bgImage;
        this.startButton = startButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root typed as RelativeLayout rather than ViewBinding's View.
        return rootView;
    }

    @NonNull
    public static FirstPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FirstPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the view joins the parent through the addView
        // below, and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.first_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FirstPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run attach_area, bg_image, start_button; a tree missing bg_image and
        // start_button reports bg_image.
        missingId: {
            id = R.id.attach_area;
            LinearLayout attachArea = rootView.findViewById(id);
            if (attachArea == null) {
                break missingId;
            }

            id = R.id.bg_image;
            ImageView bgImage = rootView.findViewById(id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.start_button;
            Button startButton = rootView.findViewById(id);
            if (startButton == null) {
                break missingId;
            }

            // Casting after the lookups means a non-RelativeLayout root with all three children
            // throws ClassCastException here.
            return new FirstPreviewBinding((RelativeLayout) rootView, attachArea, bgImage,
                    startButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
