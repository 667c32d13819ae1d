/*
 * Lets the user pick an organization from a tree that loads one level at a time, from a list of
 * earlier picks, from a search screen, or as an empty choice. onInitData requests the top level
 * with pid "0" and fills the history list. Each tree result arrives in onObtainedData(List,
 * TreeNode) and is attached under the node it comes with. A history row, the none row and a
 * clicked "school" leaf all go through finishSelect. finishSelect writes the pick to the passport
 * info, records it in history, then fetches the organization's portal info and closes the screen
 * however that request ends.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ListView.NoScrollingListView;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Adapter.OrganizationHistoryAdapter;
import com.quanovex.duodianbase.Adapter.OrganizationViewHolder;
import com.quanovex.duodianbase.InterFace.IOnRequestListenerInSelectOrganization;
import com.quanovex.duodianbase.InterFace.IOnRequestListenerWithBaseError;
import com.quanovex.duodianbase.Tool.Passport.OrganizationPortalManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Tool.Passport.SelcetOrganizationManagement;
import com.quanovex.duodianbase.obj.OrganizationInfo;
import com.quanovex.duodianbase.obj.OrganizationNode;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

public class SelectOrganizationActivity extends BaseActivity implements View.OnClickListener, IOnRequestListenerInSelectOrganization, AdapterView.OnItemClickListener {

    private RelativeLayout mChooseNoneLine;
    private LinearLayout mSearchView, mHistoryFrameView, mSelectOrganizationView, mOrganizationListView;
    private View mBodyView;
    private LayoutInflater mInflater;
    private AndroidTreeView mOrganizationTreeView;
    private SelcetOrganizationManagement mManagement;
    private TreeNode mTreeRoot;
    private OrganizationViewHolder mViewHolder;
    private NoScrollingListView mHistoryListView;
    private OrganizationHistoryAdapter mHistoryAdapter;
    private OrganizationPortalManagement mPortalManagement;

    /**
     * Set when the UI is built and cleared in onDestroy, so it refers to this screen only while
     * the screen is alive.
     */
    public static Activity instance;

    /**
     * Order matters here: findView creates the tree root and tree view, and setListener needs the
     * views that findView looked up. The base class hook runs last.
     */
    @Override
    public void onInitUI() {
        mInflater = getLayoutInflater();
        mBodyView = mInflater.inflate(R.layout.base_select_organization_view, null);
        setBodyView(mBodyView);
        findView();
        init();
        setListener();
        instance=this;
        super.onInitUI();

    }

    @Override
    protected void onDestroy() {
        instance=null;
        super.onDestroy();
    }

    private void findView() {
        mTreeRoot = TreeNode.root();
        mChooseNoneLine = (RelativeLayout) findViewById(R.id.act_select_organization_rlyt_none);
        mSearchView = (LinearLayout) findViewById(R.id.act_select_organization_llyt_search);
        mHistoryFrameView = (LinearLayout) findViewById(R.id.act_select_organization_llyt_history);
        mSelectOrganizationView = (LinearLayout) findViewById(R.id.act_select_organization_llyt_select_organization);
        mOrganizationListView = (LinearLayout) findViewById(R.id.act_select_organization_llyt_organization_list);
        mHistoryListView = (NoScrollingListView) findViewById(R.id.act_select_organization_lv_history);
        // The tree view is built on the empty root, but it is not put on screen until the first
        // level arrives (see loadRoot).
        mOrganizationTreeView = new AndroidTreeView(this, mTreeRoot);
        mOrganizationTreeView.setDefaultAnimation(true);
        mOrganizationTreeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        mOrganizationTreeView.setDefaultViewHolder(OrganizationViewHolder.class);
        mOrganizationTreeView.setDefaultNodeClickListener(nodeClickListener);
    }

    private void setListener() {
        SetBackBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelChoose();
            }
        });
        mSearchView.setOnClickListener(this);
        mChooseNoneLine.setOnClickListener(this);

    }

    private void init() {
        setTitleText(getResources().getString(R.string.select_organization));
        setBodyBgColor(getResources().getColor(R.color.smoke_gray));
        mManagement = new SelcetOrganizationManagement(this, this);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // The top level is requested under the empty root. Deeper levels use the clicked node's
        // aid as the pid.
        getSchoolTree("0", mTreeRoot);
        getHistory();
    }

    private void getSchoolTree(String pid, TreeNode node) {
        ShowLoadingDialog();
        mManagement.getOrganizationNode(pid, node);
    }

    private void getHistory() {
        List<OrganizationNode> list = mManagement.getSelectHistory();
        // With no history, no adapter or item listener is set, and the history frame keeps its
        // layout default visibility.
        if (list != null && list.size() > 0) {
            mHistoryFrameView.setVisibility(View.VISIBLE);
            mHistoryAdapter = new OrganizationHistoryAdapter(this, list);
            mHistoryListView.setAdapter(mHistoryAdapter);
            mHistoryListView.setOnItemClickListener(this);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Runs only when history exists, because this listener is set together with
        // mHistoryAdapter.
        finishSelect(mHistoryAdapter.getItem(position));
    }

    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
        @Override
        public void onClick(TreeNode node, Object value) {
            Log.v("onClick:", "onClick:" + ((OrganizationNode) value).getName());
            // A node that already has children is treated as open and is collapsed. A node without
            // children is either a pick or still needs its children fetched, so a collapsed branch
            // is fetched again when reopened.
            if (node.getChildren() != null && node.getChildren().size() > 0) {
                closeItem(node, value);
            } else {
                expandOrSelectItem(node, value);
            }
        }
    };

    // Collapses an expanded node by removing its loaded children
    private void closeItem(TreeNode node, Object value) {
        // The child list is copied first so that deleting children does not change the list being
        // iterated. Children of a node that is not expanded are left in place.
        List<TreeNode> temp = new ArrayList<TreeNode>(node.getChildren());
        if (node.isExpanded()) {
            for (TreeNode child : temp) {
                node.deleteChild(child);
            }
        }
    }

    private void expandOrSelectItem(TreeNode node, Object value) {
        OrganizationNode organizationNode = (OrganizationNode) value;
        // Only type "school" ends the selection. Any other type loads its children: a node with
        // aid "12" calls getOrganizationNode("12", node).
        if (organizationNode.getType().equals("school")) {
            finishSelect(organizationNode);
        } else {
            getSchoolTree(organizationNode.getAid(), node);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_select_organization_llyt_search:
                jumpToSearch();
                break;
            case R.id.act_select_organization_rlyt_none:
                // The none row builds a node with empty aid and name and sends it down the same
                // finish path as a real pick, including history and the portal request.
                OrganizationNode organizationNode = new OrganizationNode();
                organizationNode.setAid("");
                organizationNode.setName("");
                finishSelect(organizationNode);
                break;
        }
    }

    private void jumpToSearch() {
        Intent intent = new Intent();
        intent.setClass(this, SearchOrganizationActivity.class);
        startActivity(intent);
        // Both animations are anim_none, so the search screen opens with no visible transition
        // while this screen stays on the back stack.
        this.overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
    }


    private void cancelChoose() {
        finish();
    }

    @Override
    public void onObtainedData(List<OrganizationNode> result, TreeNode treeNode) {
        HideLoadingDialog();
        loadData(result, treeNode);
    }

    private void loadData(List<OrganizationNode> result, TreeNode treeNode) {
        // A null or empty result shows a no-data toast and adds nothing. A clicked non-school node
        // that has no children therefore stays childless.
        if (result != null && result.size() >= 1) {
            for (OrganizationNode organizationNode : result) {
                Log.i("xxxxx", organizationNode.getName());
                TreeNode mOrganizationNode = new TreeNode(organizationNode);
                mOrganizationTreeView.addNode(treeNode, mOrganizationNode);
            }
            // The root made by TreeNode.root() holds no value, so this branch is taken only for
            // the top level. That is the point where the tree view is attached to the list
            // container.
            if (treeNode.getValue() == null) {
                loadRoot();
            }

        } else {
            ToastUtil.makeText(SelectOrganizationActivity.this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }

    }

    private void loadRoot() {
        mOrganizationListView.addView(mOrganizationTreeView.getView());
    }


    private void finishSelect(OrganizationNode organizationNode) {
        // The pick is stored in the passport info before the portal request, so it stays set even
        // if that request fails.
        PassportManagement.getInstance().getPassportInfo().setCompanyNotSubimt(organizationNode);
        mManagement.saveToSelectHistory(organizationNode);
        getOrganizationPortalInfo(organizationNode);
    }


    public void getOrganizationPortalInfo(OrganizationNode node) {
        ShowLoadingDialog();
        // Each call replaces mPortalManagement, and the success callback saves through that field.
        // All three outcomes hide the dialog and finish the activity; only success saves the
        // portal info.
        mPortalManagement = new OrganizationPortalManagement(this, new IOnRequestListenerWithBaseError() {
            @Override
            public void onNetWorkFail(String msg) {
                HideLoadingDialog();
                finish();
            }

            @Override
            public void onDataFail(String msg) {
                HideLoadingDialog();
                finish();
            }

            @Override
            public void onObtainedData(Object object) {
                HideLoadingDialog();
                OrganizationInfo organizationInfo = (OrganizationInfo) object;
                mPortalManagement.saveToPassport(organizationInfo);
                finish();
            }
        });
        mPortalManagement.getOrganizationInfo(node.getAid());
    }


    @Override
    public void onNetWorkFail(String msg) {
        HideLoadingDialog();
        ToastUtil.makeText(SelectOrganizationActivity.this, getString(R.string.passport_logout_timeout), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDataFail(String msg) {
        // Unlike the network failure, this toast shows the message passed in.
        HideLoadingDialog();
        ToastUtil.makeText(SelectOrganizationActivity.this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onObtainedData(Object object) {

    }

}
