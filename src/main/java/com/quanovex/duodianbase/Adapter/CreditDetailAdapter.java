/*
 * Feeds a RecyclerView with point-history rows taken from a CreditDetailItem list owned by the
 * caller. Each item picks one of two layouts through isExtraView: a normal row with title, signed
 * point value and time, or a "more" row that DetailViewHolder binds to a loading image and tip
 * text. Every row's click goes to the listener with its position, its extra-view flag and the
 * more-row views. The caller can therefore start a load and then add or remove items through the
 * helper methods.
 */
package com.quanovex.duodianbase.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.InterFace.CreditDetailOnItemclickListener;
import com.quanovex.duodianbase.obj.CreditDetailItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//积分详情适配器
public class CreditDetailAdapter extends RecyclerView.Adapter<DetailViewHolder> {
    private List<CreditDetailItem> mList = new ArrayList<>();
    private Context mContext;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final int VIEWTYPE_NORMAL = 0;
    public static final int VIEWTYPE_MORE = 1;
    private CreditDetailOnItemclickListener mListener;

    public CreditDetailAdapter(Context mContext, List<CreditDetailItem> mData, CreditDetailOnItemclickListener listener) {
        this.mContext = mContext;
        // The caller's list is kept by reference and replaces the empty initial list, so the
        // caller's later changes show up only after a notify call.
        this.mList = mData;
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item. Type 1 inflates the more layout and builds a holder
        // that looks up only the more views, so binding must follow the same flag.
        if (mList.get(position).isExtraView()) {
            return VIEWTYPE_MORE;
        } else {
            return VIEWTYPE_NORMAL;
        }
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        boolean isExtra = false;
        if (viewType == VIEWTYPE_NORMAL) {
            view = LayoutInflater.from(mContext).inflate(R.layout.base_list_item_credit_detail, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.base_list_item_credit_more, parent, false);
            isExtra = true;
        }
        DetailViewHolder holder = new DetailViewHolder(view, isExtra);
        return holder;
    }

    @Override
    public void onBindViewHolder(DetailViewHolder viewHolder, final int position) {
        if (!mList.get(position).isExtraView()) {
            viewHolder.tvTitle.setText(mList.get(position).getPointname());

            viewHolder.tvPoint.setText(mList.get(position).getPointvalue());

            // createDate is a count of seconds held as a string and is multiplied by 1000 for
            // Date's milliseconds; for example, "60" becomes 60000 ms. Text that is not numeric
            // throws NumberFormatException.
            viewHolder.tvTime.setText(mDateFormat.format(new Date(Long.parseLong(mList.get(position).getCreateDate()) * 1000)));

            // The icon and colour follow the sign prefix. For a value that starts with neither
            // sign, this bind sets no icon or colour.
            if (mList.get(position).getPointvalue().startsWith("+")) {
                viewHolder.ivLogo.setImageResource(R.drawable.icon_credit_logo);
                viewHolder.tvPoint.setTextColor(Color.parseColor("#f38a34"));
            } else if (mList.get(position).getPointvalue().startsWith("-")) {
                viewHolder.ivLogo.setImageResource(R.drawable.icon_credit_gray_logo);
                viewHolder.tvPoint.setTextColor(Color.parseColor("#808080"));
            }
        }

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time. For normal rows ivLoading and
                // tvTips are null, because the holder looks them up only for the more layout.
                mListener.onItemClick(view, position,
                        mList.get(position).isExtraView(), viewHolder.ivLoading, viewHolder.tvTips);
            }
        });
    }

    /***
     * 添加数据
     */
    public void addItem(CreditDetailItem mItem) {
        mList.add(mItem);
        // indexOf finds the first equal element, so if an equal item is already in the list, the
        // notified position is that earlier index.
        notifyItemInserted(mList.indexOf(mItem));
    }

    /**
     * remove数据
     */
    public void removeItem(CreditDetailItem mItem) {
        // The index is read before removal, because it cannot be found afterwards; it is -1 if the
        // item is absent.
        int position = mList.indexOf(mItem);
        mList.remove(mItem);
        notifyItemRemoved(position);
    }

    /**
     * 根据位置remove数据
     *
     * @param position
     */
    public void removeItemFromPosition(int position) {
        // A position outside 0..size-1 is ignored: nothing is removed and nothing is notified.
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
