/*
 * Wires CreditDetailActivity's view fields and click handlers through an OnViewChangedNotifier.
 * onCreate registers this activity as the listener. The content view set inside super.onCreate
 * fires notifyViewChanged. onViewChanged then looks up each view and attaches clicks that call the
 * parent's onClick methods.
 */
package com.quanovex.duodianbase.Activity.Credit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of CreditDetailActivity: binds its view fields and click methods each time
 * the content view is set (BaseActivity sets it in onCreate, before onInitUI). Start this class,
 * not CreditDetailActivity.
 */
public final class CreditDetailActivity_ extends CreditDetailActivity implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This activity's notifier is current only while init_ and super.onCreate run, then the
    // previous one is put back, so registration lands here and any outer notifier is kept.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ must run before super.onCreate; registering later would miss the setContentView call
    // and leave the view fields null.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int viewId) {
    // The cast is unchecked: a view of another type fails only where the result is assigned.
    return ((T) findViewById(viewId));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int viewId) {
    super.setContentView(viewId);
    // Each setContentView variant notifies after the layout is in place, so every new content view
    // rebinds the fields.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tvAllDetail = ((TextView) hasViews.internalFindViewById(R.id.tv_all_detail));
    tvUseDetail = ((TextView) hasViews.internalFindViewById(R.id.tv_use_detail));
    layoutCreditAllDetail = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_credit_all_detail));
    layoutCreditUseDetail = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_credit_use_detail));
    layoutNoNet = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_nonet_bg));
    {
      View view = hasViews.internalFindViewById(R.id.layout_credit_all_detail);
      // A layout without this view leaves the matching field null and gets no click listener,
      // rather than failing.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            CreditDetailActivity_.this.onClickAllDetail();
          }
        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.layout_credit_use_detail);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            CreditDetailActivity_.this.onClickUseDetail();
          }
        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.layout_nonet_bg);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            CreditDetailActivity_.this.onClickNoNet();
          }
        }
        );
      }
    }
  }

}
