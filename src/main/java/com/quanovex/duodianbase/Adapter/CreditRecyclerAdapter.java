/*
 * Binds credit mission rows from a CreditMissionItem list owned by the caller. Each bind colours
 * the icon and description by rule state and fills the texts. It then asks PassportManagement for
 * the login status and, in the callback, chooses between a button and an arrow and decides which
 * view gets a click listener. Logged-in rows with rule id "16" or "23" use the button, with text
 * and clickability set by state "0" or "1"; other rows, and every row when offline, show the arrow
 * and report clicks on the whole row.
 */
package com.quanovex.duodianbase.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.InterFace.RecyclerOnItemclickListener;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.CreditMissionItem;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.lib.Tool.Log.LogDebug;

import java.util.List;

public class CreditRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    private List<CreditMissionItem> mList;
    private Context mContext;
    private RecyclerOnItemclickListener mListener;

    public CreditRecyclerAdapter(Context context, List<CreditMissionItem> mData, RecyclerOnItemclickListener listener) {
        mContext = context;
        // The list is kept by reference, so the add and remove helpers below change the caller's
        // list too.
        mList = mData;
        mListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.base_list_item_credit_mission, parent, false);

        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder recyclerViewHolder, final int position) {
        // Logs the id, name and state joined with no separators.
        LogDebug.i("credit", "积分列表：" + mList.get(position).getRuleId() + mList.get(position).getRuleName() + mList.get(position).getRuleState());

        // State "1" gets the touch icon and orange text; any other state, including "0" and
        // unknown values, gets the grey pair.
        if(mList.get(position).getRuleState().equals("1")){
            recyclerViewHolder.ivIcon.setBackgroundResource(R.drawable.icon_credit_mission_touch);
            recyclerViewHolder.tvDesc2.setTextColor(mContext.getResources().getColor(R.color.orange_new_text));
        }else{
            recyclerViewHolder.ivIcon.setBackgroundResource(R.drawable.icon_credit_mission_untouch);
            recyclerViewHolder.tvDesc2.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }
        recyclerViewHolder.tvPoint.setText(mList.get(position).getNorVal());
        recyclerViewHolder.tvTitle.setText(mList.get(position).getRuleName());
        recyclerViewHolder.tvDesc2.setText(mList.get(position).getDesc());

        // Visibility and listeners are set inside the status callback, so they follow whichever of
        // online or offline PassportManagement reports for this bind.
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            @Override
            public void online(PassportInfo info) {
                // Rule ids and states are compared as strings, so "16" and "23" must match
                // exactly.
                if (mList.get(position).getRuleId().equals("16") ||
                        mList.get(position).getRuleId().equals("23")) {
                    recyclerViewHolder.btnSingIn.setVisibility(View.VISIBLE);
                    recyclerViewHolder.iv_arrow.setVisibility(View.GONE);

                    // State "0" makes both the button and the row unclickable and the button grey;
                    // the label depends on which of the two ids the row has.
                    if (mList.get(position).getRuleState().equals("0")) {//不可以点
                        recyclerViewHolder.btnSingIn.setClickable(false);
                        recyclerViewHolder.rootView.setClickable(false);

                        if (mList.get(position).getRuleId().equals("23")) {
                            recyclerViewHolder.btnSingIn.setText("已使用");
                        } else {
                            recyclerViewHolder.btnSingIn.setText("已签到");
                        }
                        recyclerViewHolder.btnSingIn.setBackgroundResource(R.drawable.shape_btn_gray_rounded_rectangle);
                    }else if(mList.get(position).getRuleState().equals("1") &&
                            mList.get(position).getRuleId().equals("23")){
                        // State "1" with id "23" behaves like an ordinary row: arrow shown and a
                        // row click that reports the position.
                        recyclerViewHolder.btnSingIn.setVisibility(View.GONE);
                        recyclerViewHolder.iv_arrow.setVisibility(View.VISIBLE);
                        recyclerViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mListener.onItemClick(view, position);
                            }
                        });
                    }else if(mList.get(position).getRuleState().equals("1") &&
                                mList.get(position).getRuleId().equals("16")){//签到
                        // State "1" with id "16" clears and disables the row click so only the
                        // button reacts. Its onItemClick(view) overload passes no position.
                        recyclerViewHolder.btnSingIn.setText(R.string.lbl_btn_sign_in);
                        recyclerViewHolder.btnSingIn.setBackgroundResource(R.drawable.selector_btn_orange_rounded_rectangle);
                        recyclerViewHolder.rootView.setOnClickListener(null);
                        recyclerViewHolder.rootView.setClickable(false);
                        recyclerViewHolder.btnSingIn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mListener.onItemClick(view);
                            }
                        });
                    }
                } else {
                    // Rows with any other id always take the arrow path. A "16" or "23" row whose
                    // state is neither "0" nor "1" matches no branch above: the button shows, the
                    // arrow hides, and nothing else is set.
                    recyclerViewHolder.btnSingIn.setVisibility(View.GONE);
                    recyclerViewHolder.iv_arrow.setVisibility(View.VISIBLE);

                    recyclerViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mListener.onItemClick(view, position);
                        }
                    });
                }
            }
            @Override
            public void offline(PassportInfo info) {
                // When offline, every row, including "16" and "23", is treated as a plain arrow
                // row with a row click.
                recyclerViewHolder.btnSingIn.setVisibility(View.GONE);
                recyclerViewHolder.iv_arrow.setVisibility(View.VISIBLE);

                recyclerViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onItemClick(view, position);
                    }
                });
            }
        });
    }


    /**
     * 添加数据
     */
    public void addItem(CreditMissionItem item) {
        mList.add(item);
        notifyItemInserted(mList.indexOf(item));
    }

    /**
     * remove数据
     */
    public void removeItem(CreditMissionItem item) {
        int position = mList.indexOf(item);
        mList.remove(item);
        notifyItemRemoved(position);
    }

    /**
     * 根据位置remove数据
     *
     * @param position
     */
    public void removeItemFromPosition(int position) {
        // A position outside 0..size-1 is ignored, so nothing is removed and nothing is notified.
        if (position >= mList.size() || position < 0) {
            return;
        }
        mList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
