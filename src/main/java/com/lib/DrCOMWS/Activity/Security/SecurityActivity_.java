/*
 * Extends SecurityActivity to fill its view fields, wire two click handlers and offer intent
 * builders that launch it. onCreate makes this instance's notifier current, registers the activity
 * with it, runs the parent's onCreate and then restores the previous notifier. Each setContentView
 * overload forwards to the parent and then fires the notifier, whose callback onViewChanged looks
 * the views up by id. IntentBuilder_ picks the launch path from the fragment or context it was
 * built with.
 */
package com.lib.DrCOMWS.Activity.Security;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class SecurityActivity_ extends SecurityActivity implements BeanHolder, HasViews, OnViewChangedListener {
  
  /**
   * Per-instance notifier; it is current only inside onCreate, so only listeners registered during
   * that window attach to it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bean store keyed by class: putBean for a class already present replaces the old bean.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier hands back the notifier that was current before, saved so the end of
    // onCreate can reinstate it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Registration comes before super.onCreate so that, if the parent's onCreate sets the content
    // view, the notification already reaches onViewChanged.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring limits the swap to this call, so registrations made later elsewhere do not land on
    // this activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int viewId) {
    // The cast is unchecked: a wrong target type fails where the caller assigns it, and an absent
    // id yields null.
    return ((T) findViewById(viewId));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int viewId) {
    super.setContentView(viewId);
    // Notifying only after the parent has installed the layout means onViewChanged finds the new
    // views; both other overloads follow the same order.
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

  public static SecurityActivity_.IntentBuilder_ intent(Context context) {
    return new SecurityActivity_.IntentBuilder_(context);
  }

  public static SecurityActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SecurityActivity_.IntentBuilder_(fragment);
  }

  public static SecurityActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new SecurityActivity_.IntentBuilder_(fragment);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getBean(Class<T> beanClass) {
    // Returns null for a class never stored; the cast is unchecked.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field takes whatever the lookup returns, so a layout without one of these ids leaves
    // that field null.
    linear_security_container = ((LinearLayout) hasViews.internalFindViewById(R.id.linear_security_container));
    security_iv_title = ((ImageView) hasViews.internalFindViewById(R.id.security_iv_title));
    security_tv_safe = ((TextView) hasViews.internalFindViewById(R.id.security_tv_safe));
    tv_state = ((TextView) hasViews.internalFindViewById(R.id.security_tv_state));
    tv_ssid = ((TextView) hasViews.internalFindViewById(R.id.security_tv_ssid));
    tv_bssid = ((TextView) hasViews.internalFindViewById(R.id.security_tv_bssid));
    iv_ssid = ((ImageView) hasViews.internalFindViewById(R.id.security_iv_ssid));
    tv_portalname = ((TextView) hasViews.internalFindViewById(R.id.security_tv_portalname));
    security_tv_net = ((TextView) hasViews.internalFindViewById(R.id.security_tv_net));
    Layout_NO_Net = ((LinearLayout) hasViews.internalFindViewById(R.id.Layout_NO_Net));
    anim_container = ((RelativeLayout) hasViews.internalFindViewById(R.id.security_layout_anim));
    iv_anim = ((ImageView) hasViews.internalFindViewById(R.id.security_iv_anim));
    security_Layout_netinfo = ((LinearLayout) hasViews.internalFindViewById(R.id.security_Layout_netinfo));
    security_tv_netType = ((TextView) hasViews.internalFindViewById(R.id.security_tv_netType));
    security_tv_Ip = ((TextView) hasViews.internalFindViewById(R.id.security_tv_Ip));
    security_tv_Mac = ((TextView) hasViews.internalFindViewById(R.id.security_tv_Mac));
    security_tv_DNS = ((TextView) hasViews.internalFindViewById(R.id.security_tv_DNS));
    disclaimer = ((TextView) hasViews.internalFindViewById(R.id.disclaimer));
    {
      // Taps on RLayout_deviceonline run startOnClick; the null check skips wiring when the layout
      // lacks that id.
      View view = hasViews.internalFindViewById(R.id.RLayout_deviceonline);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            SecurityActivity_.this.startOnClick();
          }
        }
        );
      }
    }
    {
      // Same pattern for RLayout_networkDiagnose, forwarding taps to DiagnoseOnClick.
      View view = hasViews.internalFindViewById(R.id.RLayout_networkDiagnose);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            SecurityActivity_.this.DiagnoseOnClick();
          }
        }
        );
      }
    }
  }

  /**
   * At most one of the two fragment fields is set, by the matching fragment constructor; the
   * Context constructor leaves both null.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<SecurityActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, SecurityActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity becomes the builder's context, and the fragment is kept so
      // the result returns to it.
      super(fragment.getActivity(), SecurityActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), SecurityActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch order is support fragment, then platform fragment, then Activity context; the
      // support call passes no lastOptions.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot receive a result, so requestCode is dropped
            // and the activity is simply started.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The returned starter wraps the same context for calls made after launch.
      return new PostActivityStarter(context);
    }

  }

}
