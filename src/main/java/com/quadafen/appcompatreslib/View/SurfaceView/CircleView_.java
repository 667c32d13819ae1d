/*
 * Wraps CircleView so it can be built in code through the build factories or inflated from XML,
 * while taking part in AndroidAnnotations view-change notification. Both constructors run init_.
 * The first onFinishInflate call, whether it comes from build or from inflation, fires this view's
 * notifier once and then lets the base class finish. internalFindViewById is the HasViews lookup
 * the library passes to its listeners.
 */
package com.quadafen.appcompatreslib.View.SurfaceView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CircleView_ extends CircleView
    implements HasViews
{

    /**
     * Guards onFinishInflate so the notification runs only once, even when both build and the
     * framework call it.
     */
    private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CircleView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        alreadyInflated_ = false;
        init_();
    }

    public CircleView_(Context context)
    {
        super(context);
        alreadyInflated_ = false;
        init_();
    }

    public static CircleView build(Context context, AttributeSet attrs)
    {
        CircleView_ instance = new CircleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CircleView build(Context context)
    {
        CircleView_ instance = new CircleView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_()
    {
        // Installs this view's notifier as the static current one, then at once puts the previous
        // one back, so the global notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate()
    {
        if(!alreadyInflated_)
        {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The base class is told on every call, repeats included.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException where the caller
        // assigns the result.
        return ((T) findViewById(id));
    }
}
