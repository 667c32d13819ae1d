/*
 * Shows service kinds in a RecyclerView, reusing the main_item layout with its delete icon and
 * number hidden. The icon reflects each entry's selected flag. A tap reports the holder's current
 * adapter position to the RecyclerOnItemclickListener. addItem, removeItem and
 * removeItemFromPosition change the list the caller passed in and send the matching notification
 * so the view animates.
 */
package com.lib.DrCOMWS.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quadafen.DuoDian.R;
import com.lib.DrCOMWS.Interface.RecyclerOnItemclickListener;
import com.lib.drcomws.dial.Obj.ServiceKindInfo;

import java.util.List;

public class LoginRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private Context mContext;
    private List<ServiceKindInfo> mList;
    private RecyclerOnItemclickListener mListener;

    public LoginRecyclerAdapter(Context context, List<ServiceKindInfo> list, RecyclerOnItemclickListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the parent's layout params apply.
        View v = LayoutInflater.from(mContext).inflate(R.layout.main_item, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // main_item also serves the account list; its delete icon and number are hidden for
        // service kinds.
        holder.imageViewDel.setVisibility(View.GONE);
        holder.textViewNum.setVisibility(View.GONE);

        holder.tvName.setText(mList.get(position).getName());
        if (mList.get(position).isSelected()) {
            holder.ivIcon.setImageResource(R.drawable.icon_servicekind_s);
        } else {
            holder.ivIcon.setImageResource(R.drawable.icon_servicekind_n);
        }
        holder.rootView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                // The position is read at click time, so inserts or removals after binding still
                // give the right index. NO_POSITION, for a holder whose position is not yet known,
                // is skipped.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(v, currentPosition);
                }
            }
            
        });
    }

    public void addItem(ServiceKindInfo object) {
        mList.add(object);
        // The index comes from indexOf after adding, so it is the first element equal to object.
        notifyItemInserted(mList.indexOf(object));
    }

    public void removeItem(ServiceKindInfo object) {
        // The index is taken before removal, because indexOf can no longer find the object
        // afterwards.
        int position = mList.indexOf(object);
        mList.remove(object);
        notifyItemRemoved(position);
    }

    public void removeItemFromPosition(int position) {
        // Positions outside 0..size-1 are ignored, so with 3 items, 3 or -1 do nothing.
        if (position >= mList.size() || position < 0)
            return;
        mList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
