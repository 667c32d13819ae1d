/*
 * Shows the network diagnosis screen once its views are bound, stores helper objects per class,
 * and provides intent builders for launching the screen. During onCreate it makes its own notifier
 * the current one, so init_ registers the activity as a listener on it. Each setContentView
 * overload then calls notifyViewChanged, and onViewChanged looks up the views by id, assigns the
 * parent's fields and wires the commit button. IntentBuilder_ chooses what starts the screen for a
 * result: a support fragment first, then a platform fragment, then an activity, and finally a
 * plain context.
 */
package com.lib.DrCOMWS.Activity.Security;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.quadafen.DuoDian.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NetworkDiagnoseActivity_
    extends NetworkDiagnoseActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; listeners registered in init_ attach here because onCreate
     * makes it the current notifier first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored only after super.onCreate, so a setContentView call
        // made inside the parent's onCreate already binds views through this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a missing id yields null, and a view of the wrong type fails with
        // ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        // The notification must follow super.setContentView; before it the layout is not attached
        // and every lookup in onViewChanged would return null.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for callers, e.g. intent(context).startForResult(1) launches through the Context
     * branch of startForResult.
     */
    public static NetworkDiagnoseActivity_ .IntentBuilder_ intent(Context context) {
        return new NetworkDiagnoseActivity_ .IntentBuilder_(context);
    }

    public static NetworkDiagnoseActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new NetworkDiagnoseActivity_ .IntentBuilder_(supportFragment);
    }

    public static NetworkDiagnoseActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new NetworkDiagnoseActivity_ .IntentBuilder_(fragment);
    }

    /**
     * One object per class key; a second putBean for the same class replaces the first.
     */
    private final Map<Class<?> ,Object> beans_ = new HashMap<Class<?> ,Object>();

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for that class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null if the layout lacks that id; the field is assigned either
        // way.
        layout_anim = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_anim));
        iv_anim = ((ImageView) hasViews.internalFindViewById(R.id.iv_anim));
        mListview = ((ListView) hasViews.internalFindViewById(R.id.listview_networkdiagnose));
        wifiDetail = ((TextView) hasViews.internalFindViewById(R.id.tv_diagnose_wifiDetail));
        layout_listview = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_listview));
        layout_diagnose_complete = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_diagnose_complete));
        tv_diagnose_Result = ((TextView) hasViews.internalFindViewById(R.id.tv_diagnose_Result));
        tv_diagnose_resultDetail = ((TextView) hasViews.internalFindViewById(R.id.tv_diagnose_resultDetail));
        btn_diagnose_commitResult = ((Button) hasViews.internalFindViewById(R.id.btn_diagnose_commitResult));
        Layout_diagnose = ((LinearLayout) hasViews.internalFindViewById(R.id.Layout_diagnose));
        Layout_NO_Net = ((LinearLayout) hasViews.internalFindViewById(R.id.Layout_NO_Net));
        IV_diagnose_emoji = ((ImageView) hasViews.internalFindViewById(R.id.IV_diagnose_emoji));
        // The listener is only attached when the button exists in the bound layout, so a layout
        // without it does not fail here.
        if (btn_diagnose_commitResult!= null) {
            btn_diagnose_commitResult.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Runs the parent's commiResult on the enclosing activity instance.
                    NetworkDiagnoseActivity_ .this.commiResult();
                }

            }
            );
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NetworkDiagnoseActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these two is set, depending on the constructor; with the Context
         * constructor both stay null.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NetworkDiagnoseActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must already be
            // attached when the builder is created.
            super(fragment.getActivity(), NetworkDiagnoseActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NetworkDiagnoseActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment path passes no lastOptions, unlike the other three paths.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so
                        // requestCode is dropped and a plain start is used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
