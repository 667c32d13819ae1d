/*
 * Shows the signed-in user's membership screen: avatar, nickname, level badges, accumulated
 * points, points still needed for the next level, and a progress bar. onInitUI inflates the
 * layout, binds the views and attaches the two click handlers. onInitData fills in the avatar and
 * nickname from PassportManagement. Each onResume checks the login state, then either closes the
 * screen or requests the credit level through RetrofitUtils4SSO, and the result is drawn on the
 * main thread. The name and accessToken fields carry the passport credentials into that request.
 */
package com.quanovex.duodianbase.Activity.vip;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.Credit.CreditMainActivity_;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.CreditLevelResult;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.io.File;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 会员详情界面
 */
public class VipDetailActivity extends BaseActivity {

    private LayoutInflater mInflater;
    private View mBodyView;
    /**
     * Last level received from the server; stays 0 until the first onNext, and is then passed to
     * setUserLevel.
     */
    private int level = 0;
    private String name = "";
    /**
     * Starts empty and is overwritten, along with name, by the passport online callback in
     * GetCreditLevel before being sent with the level request.
     */
    private String accessToken = "";
    private ImageView img_avatar, img_vip1, img_vvip1, img_vvip2;
    private TextView tv_accountname, tv_point, tv_upgrade, tv_levelinfo, tv_curpoint, tv_highpoint;
    private ProgressBar progressBar;
    private LinearLayout ll_middle, ll_middle2;

    @Override
    public void onInitUI() {
        mInflater = getLayoutInflater();
        // The view is inflated with no parent; setBodyView is what attaches it to the activity's
        // base layout.
        mBodyView = mInflater.inflate(R.layout.base_member_view, null);
        setBodyView(mBodyView);
        // findView must run after setBodyView, or findViewById cannot find the body views.
        // setListener must run after findView, because it dereferences tv_upgrade and
        // tv_levelinfo.
        initView();
        findView();
        setListener();
        super.onInitUI();

    }

    @Override
    protected void onResume() {
        // This runs on every resume, not only the first, so returning from the credit screen
        // reloads the level. When logged out, a toast is shown and the screen finishes without
        // making a request.
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            @Override
            public void offline(PassportInfo passportInfo) {
                ToastUtil.makeText(VipDetailActivity.this, VipDetailActivity.this.getString(R.string.please_login_first), Toast.LENGTH_SHORT).show();
                VipDetailActivity.this.finish();
            }

            @Override
            public void online(PassportInfo passportInfo) {
                GetCreditLevel();
            }
        });

        super.onResume();
    }

    /**
     * 初始化标题和背景颜色
     */
    public void initView() {
        setTitleText(getResources().getString(R.string.vip_detail));
        setBodyBgColor(getResources().getColor(R.color.smoke_gray));
    }

    public void findView() {
        tv_accountname = (TextView) findViewById(R.id.tv_accountname);
        tv_point = (TextView) findViewById(R.id.tv_nextlevel_point);
        tv_curpoint = (TextView) findViewById(R.id.tv_curpointt);
        tv_upgrade = (TextView) findViewById(R.id.tv_upgrade);
        tv_levelinfo = (TextView) findViewById(R.id.tv_levelinfo);
        img_avatar = (ImageView) findViewById(R.id.img_avatar);
        img_vip1 = (ImageView) findViewById(R.id.img_vip1);
        img_vvip1 = (ImageView) findViewById(R.id.img_vvip1);
        img_vvip2 = (ImageView) findViewById(R.id.img_vvip2);
        progressBar = (ProgressBar) findViewById(R.id.ProgressBar);
        ll_middle = (LinearLayout) findViewById(R.id.ll_middle);
        ll_middle2 = (LinearLayout) findViewById(R.id.ll_middle2);
        tv_highpoint = (TextView) findViewById(R.id.tv_highpoint);
    }

    private void setListener() {
        tv_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgrade();
            }
        });
        tv_levelinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Levelinfo();
            }
        });
    }


    @Override
    public void onInitData() {
        super.onInitData();
        if (!NullUtils.isNull(PassportManagement.getInstance().getPericon())) {
            String pathurl = PassportManagement.getInstance().getPericon();
            // A cached pericon.jpg in the personal icon directory takes priority; the stored
            // pericon string is used only when that file is absent.
            File file = new File(BitmapUtil.PersonIconDir + "pericon.jpg");
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                img_avatar.setImageURI(uri);
            } else {
                // The pericon string is used directly as a URI, so it must already be in a form
                // setImageURI can load.
                Uri uri = Uri.parse(pathurl);
                img_avatar.setImageURI(uri);
            }
        }

        if (!NullUtils.isNull(PassportManagement.getInstance().getNickName())) {
            tv_accountname.setText(PassportManagement.getInstance().getNickName());
        }
    }

    /**
     * For a level n from 1 to 5, img_vip1 shows icon_vip n, img_vvip1 shows icon_vvip n, and
     * img_vvip2 shows icon_vvip n+1. For example, level 3 gives vip3, vvip3 and vvip4. Any other
     * value leaves the images as they were.
     */
    private void setUserLevel(int level) {
        switch (level) {
            case 1:
                img_vip1.setImageResource(R.drawable.icon_vip1);
                img_vvip1.setImageResource(R.drawable.icon_vvip1);
                img_vvip2.setImageResource(R.drawable.icon_vvip2);
                break;
            case 2:
                img_vip1.setImageResource(R.drawable.icon_vip2);
                img_vvip1.setImageResource(R.drawable.icon_vvip2);
                img_vvip2.setImageResource(R.drawable.icon_vvip3);
                break;
            case 3:
                img_vip1.setImageResource(R.drawable.icon_vip3);
                img_vvip1.setImageResource(R.drawable.icon_vvip3);
                img_vvip2.setImageResource(R.drawable.icon_vvip4);
                break;
            case 4:
                img_vip1.setImageResource(R.drawable.icon_vip4);
                img_vvip1.setImageResource(R.drawable.icon_vvip4);
                img_vvip2.setImageResource(R.drawable.icon_vvip5);
                break;
            case 5:
                img_vip1.setImageResource(R.drawable.icon_vip5);
                img_vvip1.setImageResource(R.drawable.icon_vvip5);
                img_vvip2.setImageResource(R.drawable.icon_vvip6);
                break;
        }
    }

    private void GetCreditLevel() {
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
            @Override
            public void online(PassportInfo passportInfo) {
                name = passportInfo.getUserName();
                accessToken = passportInfo.getAccessToken();

            }
        });


        // The request runs on a new thread, and results are delivered on the main thread so onNext
        // can update views directly.
        RetrofitUtils4SSO.getInstance().GetCreditLevel(name, accessToken).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CreditLevelResult>() {
            @Override
            public void onCompleted() {
                LogDebug.d("retrofit", "GetCreditLevel onCompleted()");

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the screen keeps whatever it showed before.
                LogDebug.d("retrofit", "GetCreditLevel onError():" + e);

            }

            @Override
            public void onNext(CreditLevelResult result) {
                level = result.getLevel();

                // A highest value of 1 switches to the top-level layout. Any other value shows the
                // badges, the remaining points and the progress bar.
                int highest = result.getHighest();
                //最高等级
                if (highest == 1) {

                    String totalscore = result.getTotalscore();
                    setHighLevel(totalscore);

                } else {
                    //设置等级图片
                    setUserLevel(level);
                    //累计积分
                    String totalscore = result.getTotalscore();
                    String xp = String.format(getResources().getString(R.string.accumulated_points), totalscore);

                    tv_curpoint.setText(Html.fromHtml(xp));

                    String totalpoints = result.getNextLevelPoints();

                    // The remaining points are the next-level threshold minus the total score; for
                    // example, 1000 − 640 = 360. Integer.parseInt throws NumberFormatException if
                    // either string is not a plain integer.
                    int pnumber = (Integer.parseInt(totalpoints) - Integer.parseInt(totalscore));
                //距离升级数
                    String pointnumber = pnumber + "";
                    // The next_level_XP format string receives the number as text, and the result
                    // is rendered as HTML, so the resource may contain markup.
                    String str = String.format(getResources().getString(R.string.next_level_XP), pointnumber);
                    tv_point.setText(Html.fromHtml(str));
                //进度条百分比
                    String nextlevelpoint = result.getPoints();
                    int p1 = Integer.valueOf(nextlevelpoint);
                    int p2 = Integer.valueOf(result.getNextLevelPoints());
                    // The division is done in float so it does not truncate to 0. For example, 640
                    // / 1000 * 100 = 64.0, which becomes 64. Fractions are dropped by the int
                    // cast.
                    int progress = (int) ((float) p1 / p2 * 100);
                    progressBar.setProgress(progress);
                }
            }
        });
    }
    //等级说明
    private void Levelinfo() {
        // Opens the level-rules page from the link_hydj string in the shared web view, titled like
        // this screen, with the close and share buttons hidden.
        Intent intent = new Intent(mContext, WebviewOptActivity.class);
        intent.putExtra(WebviewOptActivity.KEY_URL, getString(R.string.link_hydj));
        intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, getString(R.string.vip_detail));
        intent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWCLOSE, false);
        intent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE, false);
        startActivity(intent);
    }
    //升级
    private void upgrade() {
        // The upgrade button only navigates to the credit screen; the level is refreshed by
        // onResume when the user returns.
        Intent intent = new Intent(this,CreditMainActivity_.class);
        startActivity(intent);
    }
    //最高等级设置
    private void setHighLevel(String totalscore) {
        // The top-level view hides the regular progress section, shows the alternate section with
        // the total score, sets the first badge to icon_vip6, and relabels the upgrade button for
        // earning extra points. The other two badges are not changed here.
        ll_middle.setVisibility(View.GONE);
        img_vip1.setImageResource(R.drawable.icon_vip6);
        ll_middle2.setVisibility(View.VISIBLE);
        tv_highpoint.setText(totalscore);
        tv_upgrade.setText(R.string.earnextrapoints);
    }
}
