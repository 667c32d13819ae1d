/*
 * Loads organization tree children and search matches from a remote API, keeps a small local
 * history of chosen organizations, and reports results through the listener given at construction.
 * Both network calls run on a new thread and deliver on the Android main thread. They then pass
 * success to onObtainedData and any failure to onDataFail or onNetWorkFail through shared result
 * and error handlers. History is read with a raw SQL query and written through the node's own
 * save.
 */
package com.quanovex.duodianbase.Tool.Passport;

import android.content.Context;
import android.database.Cursor;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.InterFace.IOnRequestListenerInSelectOrganization;
import com.quanovex.duodianbase.Tool.Exception.RequestExceptionUtil;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.quanovex.duodianbase.obj.OrganizationNode;
import com.quanovex.duodianbase.obj.OrganizationNodeResult;
import com.quanovex.duodianbase.obj.SearchOrganizationResult;
import com.lib.Tool.Log.LogDebug;
import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelcetOrganizationManagement {

	private Context mContext;
	private IOnRequestListenerInSelectOrganization mOnRequestListener;

	public SelcetOrganizationManagement(Context context,
			IOnRequestListenerInSelectOrganization listener) {
		mContext = context;
		mOnRequestListener = listener;
	}
	
	/**
	 * The tree node is not read here; it is carried through to the listener so the caller can
	 * attach the returned children to the node that was expanded.
	 */
	public void getOrganizationNode(String aid,final TreeNode tNode) {
		RetrofitUtils4SAPI.getInstance(mContext).GetOrganizationNode(aid)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<OrganizationNodeResult>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						LogDebug.i("retrofit", e.toString());
						processError(e);
					}

					@Override
					public void onNext(OrganizationNodeResult result) {
						processNodeResult(result,tNode);
					}
				});
	}
	
	private void processNodeResult(OrganizationNodeResult result,TreeNode node){
		// Success needs opflag "1", and a null sublist becomes an empty list so the listener is
		// still called. Otherwise a non-empty server code is passed on as the failure text, and
		// anything else, including a null result or opret, falls back to the no_data string.
		if (null != result && null != result.getOpret() && result.getOpret().getOpflag().equals("1")) {
			List<OrganizationNode> list = result.getSublist() == null ? new ArrayList<OrganizationNode>() : result.getSublist();
			mOnRequestListener.onObtainedData(list, node);
		} else if (null != result && null != result.getOpret() && null != result.getOpret().getCode() && !result.getOpret().getCode().equals("")) {
			mOnRequestListener.onDataFail(result.getOpret().getCode());
		} else {
			mOnRequestListener.onDataFail(mContext.getString(R.string.no_data));
		}
	}
	
	private void processError(Throwable e){
		// 490: network connection error
		switch (RequestExceptionUtil.getRequestExceptionType(e)) {
		case 490:
			mOnRequestListener.onNetWorkFail("");
			break;
		default:
			mOnRequestListener.onDataFail(mContext.getString(R.string.no_data));
			break;
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<OrganizationNode> getSelectHistory(){
		// GROUP BY aid collapses repeated saves of one organization to a single row, and ORDER BY
		// id DESC with LIMIT 3 keeps the newest; five saves of aids A, B, A, C, D yield three rows
		// starting with D and C.
		String sql = "SELECT DISTINCT * FROM organizationnode GROUP BY aid ORDER BY id DESC LIMIT 3";
		Cursor cursor = DataSupport.findBySQL(sql);
		List<OrganizationNode> datas = new ArrayList<OrganizationNode>();
		// Each row becomes a new node holding only aid, name, type, status and pid.
		while(cursor.moveToNext()){
			OrganizationNode mON = new OrganizationNode();
			mON.setAid(cursor.getString(cursor.getColumnIndex("aid")));
			mON.setName(cursor.getString(cursor.getColumnIndex("name")));
			mON.setType(cursor.getString(cursor.getColumnIndex("type")));
			mON.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			mON.setPid(cursor.getString(cursor.getColumnIndex("pid")));
			datas.add(mON);
		}
		cursor.close();
		return datas;
	}
	
	/**
	 * A null node reports false; a node with an empty aid or name is not saved yet still reports
	 * true, so only a null node or a false from save signals failure.
	 */
	public boolean saveToSelectHistory(OrganizationNode node){
		if(null == node){
			return false;
		}
		if(!node.getAid().equals("") && !node.getName().equals("")){
			return node.save();
		}else{
			return true;
		}
	}

	public void searchOrganization(String searchkeys){
		RetrofitUtils4SAPI.getInstance(mContext).SearchOrganization(searchkeys)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<SearchOrganizationResult>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						LogDebug.i("retrofit", e.toString());
						processError(e);
					}

					@Override
					public void onNext(SearchOrganizationResult result) {
						processSearchResult(result);
					}
				});
	}
	
	/**
	 * This follows the same success and failure rules as processNodeResult, but the result is a
	 * list of lists, handed on flattened into one list of nodes.
	 */
	private void processSearchResult(SearchOrganizationResult result){
		if (null != result && null != result.getOpret() && result.getOpret().getOpflag().equals("1")) {
			List<List<OrganizationNode>> list = result.getList() == null ? new ArrayList<List<OrganizationNode>>() : result.getList();
			List<OrganizationNode> nodes = new ArrayList<OrganizationNode>();
			// Inner lists are appended in order, so [[a, b], [c]] becomes [a, b, c]; an empty
			// outer list sends an empty list to the listener.
			for (List<OrganizationNode> l : list) nodes.addAll(l);
			mOnRequestListener.onObtainedData(nodes);
		} else if (null != result && null != result.getOpret() && null != result.getOpret().getCode() && !result.getOpret().getCode().equals("")) {
			mOnRequestListener.onDataFail(result.getOpret().getCode());
		} else {
			mOnRequestListener.onDataFail(mContext.getString(R.string.no_data));
		}
	}
}
