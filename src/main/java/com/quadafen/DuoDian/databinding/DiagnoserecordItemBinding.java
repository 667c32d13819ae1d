/*
 * Binds the diagnoserecord_item layout, a LinearLayout root holding a middle LinearLayout, a
 * Button, an ImageView and two TextViews. Both inflate overloads create the tree and call bind.
 * bind resolves the five children by ID in a fixed order and builds the holder through the private
 * constructor. The first child not found stops the lookups, and bind throws a NullPointerException
 * carrying that child's resource name, so a returned holder has every field set.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class DiagnoserecordItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llMiddle;

    /**
     * Typed Button, so the view with ID record_commit must be a Button or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Button recordCommit;

    @NonNull
    public final ImageView recordIco;

    @NonNull
    public final TextView recordMsgid;

    @NonNull
    public final TextView recordTime;

    private DiagnoserecordItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llMiddle, @NonNull Button recordCommit,
            @NonNull ImageView recordIco, @NonNull TextView recordMsgid,
            @NonNull TextView recordTime) {
        this.rootView = rootView;
        this.llMiddle = llMiddle;
        this.recordCommit = recordCommit;
        this.recordIco = recordIco;
        this.recordMsgid = recordMsgid;
        this.recordTime = recordTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiagnoserecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiagnoserecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params for the root, while false defers attachment to the
        // addView below; a null parent leaves the root's own XML layout params unused.
        View root = inflater.inflate(R.layout.diagnoserecord_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiagnoserecordItemBinding bind(@NonNull View rootView) {
        int id;
        // The order is ll_middle, record_commit, record_ico, record_msgid, record_time; with
        // record_ico and record_time both missing, the break after record_ico leaves id there and
        // the message names record_ico.
        missingId: {
            id = R.id.ll_middle;
            LinearLayout llMiddle = rootView.findViewById(id);
            if (llMiddle == null) {
                break missingId;
            }

            id = R.id.record_commit;
            Button recordCommit = rootView.findViewById(id);
            if (recordCommit == null) {
                break missingId;
            }

            id = R.id.record_ico;
            ImageView recordIco = rootView.findViewById(id);
            if (recordIco == null) {
                break missingId;
            }

            id = R.id.record_msgid;
            TextView recordMsgid = rootView.findViewById(id);
            if (recordMsgid == null) {
                break missingId;
            }

            id = R.id.record_time;
            TextView recordTime = rootView.findViewById(id);
            if (recordTime == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all five lookups succeed and throws
            // ClassCastException for any other root type.
            return new DiagnoserecordItemBinding((LinearLayout) rootView, llMiddle, recordCommit,
                    recordIco, recordMsgid, recordTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
