/*
 * Subclass of DeviceOnlineActivity that wires its view fields and supplies intent builders through
 * the AndroidAnnotations API. During onCreate it installs its own notifier and registers itself.
 * When BaseActivity.onCreate calls setContentView, the override here notifies onViewChanged, which
 * looks up the three views by id before onInitUI uses them. The static intent methods return a
 * builder that starts this class from a context, a platform fragment or an AndroidX fragment.
 */
package com.lib.DrCOMWS.Activity.DeviceOnline;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceOnlineActivity_ extends DeviceOnlineActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous notifier is kept and restored after creation, so the registration made in
        // init_ goes to this activity's own notifier only.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return (T) findViewById(i);
    }

    private void init_(Bundle bundle)
    {
        // Registers on onViewChangedNotifier_, the notifier installed just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each content change runs onViewChanged again, so the fields point into the current
        // content.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> c)
    {
        // Beans are keyed by class; a class that was never put returns null.
        return (T)beans_.get(c);
    }

    @Override
    public <T> void putBean(Class<T> class1, T obj)
    {
        beans_.put(class1, obj);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Lookups use findViewById on the activity's whole content, which holds BaseActivity's
        // template with the body layout inside it.
        mTextViewTopMsg = (TextView)hasviews.internalFindViewById(com.quadafen.DuoDian.R.id.txtview_deviceonline_topmsg);
        mListViewDevices = (ListView)hasviews.internalFindViewById(com.quadafen.DuoDian.R.id.listview_devices);
        mProgressBarDevices = (ProgressBar)hasviews.internalFindViewById(com.quadafen.DuoDian.R.id.progress_devices);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // The order is AndroidX fragment, then platform fragment, then an activity context; a
            // plain context only starts the activity, and the request code i is not used. intent
            // and lastOptions come from ActivityIntentBuilder.
            if(fragmentSupport_ != null)
            {
                fragmentSupport_.startActivityForResult(intent, i);
            } else
            if(fragment_ != null)
            {
                fragment_.startActivityForResult(intent, i, lastOptions);
            } else
            if((context instanceof Activity))
            {
                Activity activity = (Activity)context;
                ActivityCompat.startActivityForResult(activity, intent, i, lastOptions);
            } else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context)
        {
            super(context, com.lib.DrCOMWS.Activity.DeviceOnline.DeviceOnlineActivity_.class);
        }

        public IntentBuilder_(Fragment fragment1)
        {
            // The fragment's activity becomes the builder's context, so the fragment must be
            // attached when the builder is made.
            super(fragment1.getActivity(), com.lib.DrCOMWS.Activity.DeviceOnline.DeviceOnlineActivity_.class);
            fragment_ = fragment1;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment1)
        {
            super(fragment1.getActivity(), com.lib.DrCOMWS.Activity.DeviceOnline.DeviceOnlineActivity_.class);
            fragmentSupport_ = fragment1;
        }
    }

}
