/*
 * Extends SpeedTestActivity to bind its speed-test views and route four button taps to the
 * parent's click methods, and supplies intent builders for launching it. During onCreate the
 * activity's own OnViewChangedNotifier is made current just long enough to register the activity
 * and run the parent's onCreate, then the earlier notifier is restored. Any later setContentView
 * call forwards to the parent and fires that notifier, which invokes onViewChanged to resolve
 * fields by id. IntentBuilder_ remembers whether it came from a support fragment, a platform
 * fragment or a context, and startForResult launches through that source.
 */
package com.lib.DrCOMWS.Activity.SpeedTest;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.SurfaceView.CircleView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpeedTestActivity_ extends SpeedTestActivity implements BeanHolder, HasViews, OnViewChangedListener {
  
  /**
   * Owned by this activity; listeners registered while it is current receive notifyViewChanged
   * from the setContentView overloads.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Class-to-instance map behind getBean and putBean; one bean per class, the latest put wins.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier current before this call is kept so the swap can be undone once the parent's
    // onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Must run while onViewChangedNotifier_ is current, otherwise the registration in init_ would
    // attach to the previous notifier and onViewChanged would never fire.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Putting the old notifier back keeps other components from registering with this activity's
    // notifier after onCreate.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int viewId) {
    // Unchecked cast through findViewById: null for an unknown id, and a mismatched type only
    // fails at the caller's assignment.
    return ((T) findViewById(viewId));
  }

  private void init_(Bundle savedInstanceState) {
    // Registers with whichever notifier is current, which at this point is the one installed by
    // onCreate.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int viewId) {
    super.setContentView(viewId);
    // Fired after the parent call so the freshly set layout is searchable; the two overloads below
    // repeat this order.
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

  /**
   * Three factories for the same builder; the overload chosen decides which branch startForResult
   * takes.
   */
  public static SpeedTestActivity_.IntentBuilder_ intent(Context context) {
    return new SpeedTestActivity_.IntentBuilder_(context);
  }

  public static SpeedTestActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SpeedTestActivity_.IntentBuilder_(fragment);
  }

  public static SpeedTestActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new SpeedTestActivity_.IntentBuilder_(fragment);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getBean(Class<T> beanClass) {
    // Null when no bean of that class has been put.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    // Overwrites any earlier bean stored under the same class.
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Runs on every setContentView, so each field is re-resolved against the current layout; ids
    // missing from it leave the field null.
    mCircleView = ((CircleView) hasViews.internalFindViewById(R.id.circlelogo));
    layoutTest = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_test));
    layoutError = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_error));
    tvTips = ((TextView) hasViews.internalFindViewById(R.id.tv_tips));
    tvError = ((TextView) hasViews.internalFindViewById(R.id.tv_error));
    // The btn_starttest view is held as a TextView, while the other start buttons are held as
    // Button.
    btnStart = ((TextView) hasViews.internalFindViewById(R.id.btn_starttest));
    btnStartFast = ((Button) hasViews.internalFindViewById(R.id.btn_starttest_simple));
    btnShare = ((Button) hasViews.internalFindViewById(R.id.btn_speed_test_share));
    btnSpeedHigh = ((Button) hasViews.internalFindViewById(R.id.btn_starttest_nomal));
    tvAverageSpeed = ((TextView) hasViews.internalFindViewById(R.id.tv_average_speed));
    tvMaxSpeed = ((TextView) hasViews.internalFindViewById(R.id.tv_max_speed));
    tvSpeed_compare = ((TextView) hasViews.internalFindViewById(R.id.tv_speed_compare));
    tvSpeed_tip = ((TextView) hasViews.internalFindViewById(R.id.tv_spd_tip));
    tvSSOName = ((TextView) hasViews.internalFindViewById(R.id.tv_sso_name));
    tvSpeedTestTime = ((TextView) hasViews.internalFindViewById(R.id.tv_speed_test_time));
    // The SSO icon field holds a SimpleDraweeView found by iv_sso_icon.
    tvSSOIcon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.iv_sso_icon));
    linearLayoutSpeed = ((LinearLayout) hasViews.internalFindViewById(R.id.linearLayout_speed));
    layoutSpeedComp = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_speed_compare));
    layoutShare = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_share));
    LayoutSSOInfo = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_sso_info));
    layoutNotice = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_notice));
    layoutBtns = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_btns));
    layoutTips = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_tips));
    layoutContent = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_content));
    ivCircleView = ((ImageView) hasViews.internalFindViewById(R.id.iv_circleview));
    ivShareQr = ((ImageView) hasViews.internalFindViewById(R.id.iv_qr_speed_share));
    layoutShareQr = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_bottom_qr));
    layoutBlankView1 = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_blank_view1));
    layoutBlankView2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_blank_view2));
    layoutBlankView3 = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_blank_view3));
    scrollview = ((ScrollView) hasViews.internalFindViewById(R.id.scrollview));
    {
      // The share button is looked up again here for its listener; a tap calls startOnClick3.
      View view = hasViews.internalFindViewById(R.id.btn_speed_test_share);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            SpeedTestActivity_.this.startOnClick3();
          }
        }
        );
      }
    }
    {
      // The simple-test button, btn_starttest_simple, routes to startOnClick2.
      View view = hasViews.internalFindViewById(R.id.btn_starttest_simple);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            SpeedTestActivity_.this.startOnClick2();
          }
        }
        );
      }
    }
    {
      // The btn_starttest_nomal button routes to startOnClick1.
      View view = hasViews.internalFindViewById(R.id.btn_starttest_nomal);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            SpeedTestActivity_.this.startOnClick1();
          }
        }
        );
      }
    }
    {
      // The main start view routes to startOnClick; like the others, wiring is skipped when the id
      // is absent.
      View view = hasViews.internalFindViewById(R.id.btn_starttest);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            SpeedTestActivity_.this.startOnClick();
          }
        }
        );
      }
    }
  }

  /**
   * The Context constructor leaves both fragment fields null, so startForResult then falls through
   * to the context branches.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<SpeedTestActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, SpeedTestActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Uses the host activity of the fragment as context and keeps the fragment so it receives
      // the result.
      super(fragment.getActivity(), SpeedTestActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), SpeedTestActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Checks the support fragment first; this call omits lastOptions, unlike the platform
      // fragment and Activity branches.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          // The platform fragment launch forwards lastOptions along with the request code.
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // Without an Activity there is nowhere to deliver a result, so the request code is not
            // used and a plain start is done.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Hands back a starter bound to the builder's context for follow-up calls after launch.
      return new PostActivityStarter(context);
    }

  }

}
