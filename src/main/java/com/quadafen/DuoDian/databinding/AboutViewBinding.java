/*
 * Wraps the view tree inflated from R.layout.about_view and holds direct references to twenty of
 * its child views plus the root LinearLayout. The two inflate overloads inflate that layout and
 * hand its root to bind. bind looks up each child by id in a fixed order and builds the binding
 * only if it finds all of them. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource, so a binding object never holds a null child. Every
 * reference is final and set once in the constructor.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field below
 * is non-null once an instance exists.
 */
public final class AboutViewBinding implements ViewBinding {
    public final ImageView imgArraw1;
    public final ImageView imgArraw2;
    public final ImageView imgArraw4;
    public final ImageView ivGydd;
    public final ImageView ivHelp;
    public final ImageView ivYhjlq;
    /**
     * Container views looked up by their layout_about_* ids; like every other child field they are
     * resolved once in bind and never reassigned.
     */
    public final RelativeLayout layoutAboutGydd;
    public final RelativeLayout layoutAboutGzh;
    public final RelativeLayout layoutAboutYhjlq;
    /**
     * The view that bind received, cast to LinearLayout; it is private and reachable only through
     * getRoot.
     */
    private final LinearLayout rootView;
    /**
     * Text views whose references are fixed at bind time; any text set on them is not kept in this
     * class, so it has to be applied again to a binding made from a fresh inflation.
     */
    public final TextView textviewVersion;
    public final TextView tvDrGydd;
    public final TextView tvDrPublicNumber;
    public final TextView tvGydd;
    public final TextView tvHelp;
    public final TextView tvIcpNo;
    public final TextView tvUserCommGroup;
    public final TextView tvYhjlq;
    public final TextView txtAnthversion;
    public final TextView txtYhxy;
    public final TextView txtYszc;

    /**
     * Only stores its arguments; bind, its sole caller here, has already null-checked each one.
     */
    private AboutViewBinding(LinearLayout rootView, ImageView imgArraw1, ImageView imgArraw2, ImageView imgArraw4, ImageView ivGydd, ImageView ivHelp, ImageView ivYhjlq, RelativeLayout layoutAboutGydd, RelativeLayout layoutAboutGzh, RelativeLayout layoutAboutYhjlq, TextView textviewVersion, TextView tvDrGydd, TextView tvDrPublicNumber, TextView tvGydd, TextView tvHelp, TextView tvIcpNo, TextView tvUserCommGroup, TextView tvYhjlq, TextView txtAnthversion, TextView txtYhxy, TextView txtYszc) {
        this.rootView = rootView;
        this.imgArraw1 = imgArraw1;
        this.imgArraw2 = imgArraw2;
        this.imgArraw4 = imgArraw4;
        this.ivGydd = ivGydd;
        this.ivHelp = ivHelp;
        this.ivYhjlq = ivYhjlq;
        this.layoutAboutGydd = layoutAboutGydd;
        this.layoutAboutGzh = layoutAboutGzh;
        this.layoutAboutYhjlq = layoutAboutYhjlq;
        this.textviewVersion = textviewVersion;
        this.tvDrGydd = tvDrGydd;
        this.tvDrPublicNumber = tvDrPublicNumber;
        this.tvGydd = tvGydd;
        this.tvHelp = tvHelp;
        this.tvIcpNo = tvIcpNo;
        this.tvUserCommGroup = tvUserCommGroup;
        this.tvYhjlq = tvYhjlq;
        this.txtAnthversion = txtAnthversion;
        this.txtYhxy = txtYhxy;
        this.txtYszc = txtYszc;
    }

    /**
     * Returns the same LinearLayout that bind received, typed as LinearLayout rather than View so
     * callers need no cast.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static AboutViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because addView is
     * called on it directly.
     */
    public static AboutViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes parent with attachToRoot false so the inflater can derive layout params from
        // parent while the explicit addView below does the attaching; the returned View is the
        // layout's own root, not parent.
        View root = inflater.inflate(R.layout.about_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, so if a child is missing the exception is thrown
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the required ids, but the root itself must be a
     * LinearLayout or the cast in the constructor call fails with ClassCastException.
     */
    public static AboutViewBinding bind(View rootView) {
        // id always holds the resource id of the lookup in progress, so after a failed check it
        // names exactly the missing view; it starts at the first id, so the throw never sees an
        // unset value.
        int id = R.id.img_arraw1;
        // findViewById searches the root and its descendants; a view with the right id but a
        // different class makes this cast throw ClassCastException instead of yielding null.
        ImageView imgArraw1 = (ImageView) rootView.findViewById(R.id.img_arraw1);
        if (imgArraw1 != null) {
            id = R.id.img_arraw2;
            ImageView imgArraw2 = (ImageView) rootView.findViewById(R.id.img_arraw2);
            if (imgArraw2 != null) {
                id = R.id.img_arraw4;
                ImageView imgArraw4 = (ImageView) rootView.findViewById(R.id.img_arraw4);
                if (imgArraw4 != null) {
                    id = R.id.iv_gydd;
                    ImageView ivGydd = (ImageView) rootView.findViewById(R.id.iv_gydd);
                    if (ivGydd != null) {
                        id = R.id.iv_help;
                        ImageView ivHelp = (ImageView) rootView.findViewById(R.id.iv_help);
                        if (ivHelp != null) {
                            id = R.id.iv_yhjlq;
                            ImageView ivYhjlq = (ImageView) rootView.findViewById(R.id.iv_yhjlq);
                            if (ivYhjlq != null) {
                                id = R.id.layout_about_gydd;
                                RelativeLayout layoutAboutGydd = (RelativeLayout) rootView.findViewById(R.id.layout_about_gydd);
                                if (layoutAboutGydd != null) {
                                    id = R.id.layout_about_gzh;
                                    RelativeLayout layoutAboutGzh = (RelativeLayout) rootView.findViewById(R.id.layout_about_gzh);
                                    if (layoutAboutGzh != null) {
                                        id = R.id.layout_about_yhjlq;
                                        RelativeLayout layoutAboutYhjlq = (RelativeLayout) rootView.findViewById(R.id.layout_about_yhjlq);
                                        if (layoutAboutYhjlq != null) {
                                            id = R.id.textview_version;
                                            TextView textviewVersion = (TextView) rootView.findViewById(R.id.textview_version);
                                            if (textviewVersion != null) {
                                                id = R.id.tv_dr_gydd;
                                                TextView tvDrGydd = (TextView) rootView.findViewById(R.id.tv_dr_gydd);
                                                if (tvDrGydd != null) {
                                                    id = R.id.tv_dr_public_number;
                                                    TextView tvDrPublicNumber = (TextView) rootView.findViewById(R.id.tv_dr_public_number);
                                                    if (tvDrPublicNumber != null) {
                                                        id = R.id.tv_gydd;
                                                        TextView tvGydd = (TextView) rootView.findViewById(R.id.tv_gydd);
                                                        if (tvGydd != null) {
                                                            id = R.id.tv_help;
                                                            TextView tvHelp = (TextView) rootView.findViewById(R.id.tv_help);
                                                            if (tvHelp != null) {
                                                                id = R.id.tv_icp_no;
                                                                TextView tvIcpNo = (TextView) rootView.findViewById(R.id.tv_icp_no);
                                                                if (tvIcpNo != null) {
                                                                    id = R.id.tv_user_comm_group;
                                                                    TextView tvUserCommGroup = (TextView) rootView.findViewById(R.id.tv_user_comm_group);
                                                                    if (tvUserCommGroup != null) {
                                                                        id = R.id.tv_yhjlq;
                                                                        TextView tvYhjlq = (TextView) rootView.findViewById(R.id.tv_yhjlq);
                                                                        if (tvYhjlq != null) {
                                                                            id = R.id.txt_anthversion;
                                                                            TextView txtAnthversion = (TextView) rootView.findViewById(R.id.txt_anthversion);
                                                                            if (txtAnthversion != null) {
                                                                                id = R.id.txt_yhxy;
                                                                                TextView txtYhxy = (TextView) rootView.findViewById(R.id.txt_yhxy);
                                                                                if (txtYhxy != null) {
                                                                                    id = R.id.txt_yszc;
                                                                                    TextView txtYszc = (TextView) rootView.findViewById(R.id.txt_yszc);
                                                                                    if (txtYszc != null) {
                                                                                        // Reached only when all twenty lookups succeeded;
                                                                                        // rootView is cast to LinearLayout only here, after
                                                                                        // the searches.
                                                                                        return new AboutViewBinding((LinearLayout) rootView, imgArraw1, imgArraw2, imgArraw4, ivGydd, ivHelp, ivYhjlq, layoutAboutGydd, layoutAboutGzh, layoutAboutYhjlq, textviewVersion, tvDrGydd, tvDrPublicNumber, tvGydd, tvHelp, tvIcpNo, tvUserCommGroup, tvYhjlq, txtAnthversion, txtYhxy, txtYszc);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nested checks. Example: if img_arraw1 and img_arraw2 are
        // found but img_arraw4 is not, id was last set to R.id.img_arraw4, so the message is the
        // fixed prefix followed by that id's full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
