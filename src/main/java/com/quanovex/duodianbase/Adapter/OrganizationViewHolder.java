/*
 * Supplies the row view for each organization node in a TreeNode tree, showing the node's name and
 * an expand arrow. createNodeView inflates the row and keeps its name and arrow views in fields.
 * toggle, called with the node's open state, swaps the arrow between up and down, so it depends on
 * createNodeView having run first. Nodes whose type is "school" have their arrow hidden.
 */
package com.quanovex.duodianbase.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.obj.OrganizationNode;
import com.unnamed.b.atv.model.TreeNode;

public class OrganizationViewHolder extends TreeNode.BaseNodeViewHolder<OrganizationNode> {

    private TextView mNameTextView;
    private ImageView mArrowImageView;

    private LayoutInflater mInflater;

    public OrganizationViewHolder(Context context ) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View createNodeView(TreeNode node, OrganizationNode value) {
        final View view = mInflater.inflate(R.layout.base_list_item_organization_tree,null,false);

        mNameTextView = view.findViewById(R.id.list_item_organization_tree_tv_name);
        mArrowImageView = view.findViewById(R.id.list_item_organization_tree_iv_arrow);

        mNameTextView.setText(value.getName());

        // value.getType() must not be null, because equals is called on it.
        if(value.getType().equals("school")){
            mArrowImageView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void toggle(boolean active) {
        Log.v("onClick:","toggle:"+String.valueOf(active));
        if(active){
            mArrowImageView.setImageResource(R.drawable.base_ic_arrow_up);
        }else {
           mArrowImageView.setImageResource(R.drawable.base_ic_arrow_down);
        }
    }
}
