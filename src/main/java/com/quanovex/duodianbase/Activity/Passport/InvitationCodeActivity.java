/*
 * Lets the user bind a recommender, either by typing an invitation code or by picking one of up to
 * three recent recommenders shown in a grid. getRecommenders loads the list from the server, sorts
 * it by last update and fills mData, which backs the adapter. The text field and the grid share
 * selection state through mPosion and setNullText: typing clears a grid choice, and picking a grid
 * item clears the field. The bind button is enabled when either source holds a value.
 * bindRecommender sends the chosen code and finishes the screen only when the server reports
 * success. onInitData, run with the intent extras, switches between a post-registration greeting
 * and the plain title.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Adapter.ImageTextAdapter;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.InviterInfo;
import com.quanovex.duodianbase.obj.InviterInfoResult;
import com.quanovex.duodianbase.obj.PointsInfo;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.Tool.Log.LogDebug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InvitationCodeActivity extends BaseActivity {
    private LayoutInflater inflater;
    private EditText et_invitationcode;
    private Button btn_bindrecommender;
    private GridView mGrid;
    private ImageTextAdapter mAdapter;
    private List<InviterInfo> mData = new ArrayList<>();
    private LinearLayout layout_register_Congratulation, layout_Image;
    private TextView tv_passport_account, tv_next;
    /**
     * Index into mData of the selected grid item, or -1 when nothing is selected.
     */
    private int mPosion = -1;
    /**
     * Set just before the grid clears the text field, so the text-change handler that follows does
     * not treat that clearing as typing and undo the grid selection.
     */
    private boolean setNullText = false;
    /**
     * Remaining number of recommenders to copy into the grid; each copied entry decrements it, so
     * at most three are shown.
     */
    private int headImageCount = 3;
    /**
     * Its presence in the launching intent's extras is what matters here, not its value; see
     * onInitData.
     */
    public static final String KEY_FIRSTREGISTER = "firstRegister";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        super.onInitUI();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.invitationcode_layout, mLayout_body);
        layout_Image = (LinearLayout) findViewById(R.id.layout_Image);
        layout_register_Congratulation = (LinearLayout) findViewById(R.id.layout_register_Congratulation);
        tv_passport_account = (TextView) findViewById(R.id.tv_passport_account);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_invitationcode = (EditText) findViewById(R.id.et_invitationcode);
        // Text changes are debounced for 600 microseconds, as TimeUnit.MICROSECONDS is given, and
        // handled on the main thread.
        RxTextView.textChanges(et_invitationcode)
                .debounce(600, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {

                    @Override
                    public void call(CharSequence charSequence) {
                        // A change made while a grid item is selected, and not caused by the
                        // grid's own clearing, deselects that item and resets mPosion to -1.
                        if (!"".equals(charSequence) && !setNullText && mPosion >= 0) {
                            mData.get(mPosion).setSelect(false);
                            mAdapter.notifyDataSetChanged();
                            mPosion = -1;
                        }
                        // The button stays disabled only when the field is empty and no grid item
                        // is selected. For example, an empty field with mPosion 1 keeps it
                        // enabled.
                        if ("".equals(et_invitationcode.getText().toString()) && mPosion < 0) {
                            btn_bindrecommender.setBackgroundResource(R.drawable.shape_btn_gray_rounded_rectangle);
                            btn_bindrecommender.setClickable(false);
                        } else {
                            btn_bindrecommender.setBackgroundResource(R.drawable.selector_btn_orange_rounded_rectangle);
                            btn_bindrecommender.setClickable(true);
                        }
                        // The flag is consumed by the single change event that follows the
                        // programmatic clear.
                        setNullText = false;
                        LogDebug.i("InvitationCodeActivity", "et_invitationcode Text:" + charSequence + ",mPosion:" + mPosion);
                    }
                });
        btn_bindrecommender = (Button) findViewById(R.id.btn_bindrecommender);
        // Taps within five seconds of an accepted tap are dropped, which keeps a double tap from
        // sending two bind requests.
        RxView.clicks(btn_bindrecommender)
                .throttleFirst(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Typed text takes priority over a grid selection; the grid code is used
                        // only when the field is empty.
                        if (!"".equals(et_invitationcode.getText().toString())) {
                            bindRecommender(et_invitationcode.getText().toString());
                            LogDebug.i("InvitationCodeActivity", "code " + et_invitationcode.getText());
                        } else if (mPosion >= 0) {
                            bindRecommender(mData.get(mPosion).getInvite_code());
                            LogDebug.i("InvitationCodeActivity", "code " + mData.get(mPosion).getInvite_code());
                        }
                    }
                });
        mGrid = (GridView) findViewById(R.id.grid);
        mAdapter = new ImageTextAdapter(this, mData);
        mGrid.setAdapter(mAdapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                LogDebug.i("InvitationCodeActivity", "position:" + position);
                // Picking an item clears any typed code and hides the keyboard. It then marks only
                // this position as selected, so at most one item is ever selected.
                mPosion = position;
                if (!"".equals(et_invitationcode.getText().toString())) {
                    setNullText = true;
                    et_invitationcode.setText("");
                }
                hintKbTwo();
                for (int i = 0; i < mData.size(); i++) {
                    if (i == position) {
                        mData.get(i).setSelect(true);
                    } else {
                        mData.get(i).setSelect(false);
                    }
                }

                mAdapter.notifyDataSetChanged();
                // Enabled directly here, because the text handler may not run when the field was
                // already empty.
                btn_bindrecommender.setBackgroundResource(R.drawable.selector_btn_orange_rounded_rectangle);
                btn_bindrecommender.setClickable(true);
            }

        });
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Without extras, or without KEY_FIRSTREGISTER, the screen shows the plain invitation
        // title and hides both the congratulation block and the "next" link.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(KEY_FIRSTREGISTER)) {
                setTitleText(getString(R.string.register_success));
                layout_register_Congratulation.setVisibility(View.VISIBLE);
                // The account line is the localized label followed by the current user name from
                // PassportManagement.
                String account = getString(R.string.passport_account) + PassportManagement.getInstance().getUserName();
                tv_passport_account.setText(account);
                tv_next.setVisibility(View.VISIBLE);
            } else {
                setTitleText(getString(R.string.passport_InvitationCode_title));
                layout_register_Congratulation.setVisibility(View.GONE);
                tv_next.setVisibility(View.GONE);
            }
        } else {
            setTitleText(getString(R.string.passport_InvitationCode_title));
            layout_register_Congratulation.setVisibility(View.GONE);
            tv_next.setVisibility(View.GONE);
        }
        // The recommender list is requested on every branch, after the title and visibility are
        // set.
        getRecommenders();

    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists, since otherwise there is no window to hide it from.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Fetches recommenders for the signed-in user on an IO thread and delivers the result on the
     * main thread. A network error only logs and shows a toast, leaving mData unchanged.
     */
    public void getRecommenders() {
        RetrofitUtils4SSO.getInstance().getRecommenders(PassportManagement.getInstance().getUserName(),
                PassportManagement.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InviterInfoResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i("retrofit", "获取推荐人列表错误:" + e.toString());
                        Toast.makeText(mContext, mContext.getString(R.string.diagnose_CannotNet), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(InviterInfoResult inviterInfoResult) {
                        LogDebug.i("InvitationCodeActivity", "获取推荐人列表接口json" + new Gson().toJson(inviterInfoResult, InviterInfoResult.class));
                        if (inviterInfoResult.getRecommenderlist().size() > 0) {
                            layout_Image.setVisibility(View.VISIBLE);
                        } else {
                            layout_Image.setVisibility(View.GONE);
                        }
                        // Sorting works on a copy so the response's own list is left as received.
                        List<InviterInfo> list = new ArrayList<InviterInfo>();
                        list.addAll(inviterInfoResult.getRecommenderlist());
                        if (list.size() > 0) {
                            // Orders entries by ascending lastupdate. Entries with equal values
                            // compare as 0, and Collections.sort is stable, so they keep their
                            // server order.
                            Collections.sort(list, new Comparator<InviterInfo>() {
                                @Override
                                public int compare(InviterInfo lhs, InviterInfo rhs) {
                                    if (lhs.getLastupdate() != rhs.getLastupdate()) {
                                        return (Long.valueOf(lhs.getLastupdate()).compareTo(Long.valueOf(rhs.getLastupdate())));
                                    } else {
                                        return 0;
                                    }
                                }
                            });

                        }
                        // The earlier grid contents are discarded before refilling. Walking from
                        // the end of the ascending list yields the newest entries first. For
                        // example, lastupdate values 5, 9, 7 sort to 5, 7, 9, and with a count of
                        // three the grid gets 9, 7, 5.
                        mData.clear();
                        // take the most recent entries, newest first, up to headImageCount
                        for (int i = list.size(); i > 0; i--) {
                            if (headImageCount > 0) {
                                mData.add(list.get(i - 1));
                                headImageCount--;
                            } else {
                                break;
                            }

                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Sends the chosen code with the user name and access token; the response arrives on the main
     * thread.
     */
    public void bindRecommender(String bindCode) {
        RetrofitUtils4SSO.getInstance().bindRecommender(PassportManagement.getInstance().getUserName(),
                bindCode,
                PassportManagement.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PointsInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i("retrofit", "绑定邀请人接口错误:" + e.toString());
                        Toast.makeText(mContext, mContext.getString(R.string.diagnose_CannotNet), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(PointsInfo mInfo) {
                        // Points are saved whenever a response object arrives, before its result
                        // code is checked; a null response does nothing.
                        if (null != mInfo) {
                            CreditManagement.getInstance().savePointInfo(mInfo);
                        } else {
                            return;
                        }
                        // A result code of "0" shows the success message and closes the screen.
                        // Any other code shows the server's message and leaves the screen open for
                        // another attempt.
                        if ("0".equals(mInfo.getResultMsg().getCode())) {
                            String str = mContext.getString(R.string.bind_InvitationCode_success);
                            Toast.makeText(mContext, str, Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(mContext, mInfo.getResultMsg().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }

}
