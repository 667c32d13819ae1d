/*
 * Runs the app's background sync jobs: a one-time update check, a one-time fetch of share
 * settings, incremental downloads of message-center items, feedback replies with their details,
 * and cross-platform ad tips. Each network job calls a Retrofit service through RxJava, runs the
 * request off the main thread and writes the results into LitePal tables. The message-center and
 * feedback syncs read the newest stored time, ask the server only for rows from that time on, then
 * delete the overlapping rows and save the sorted response. Two string fields carry those last
 * times from the read into the callback.
 */
package com.quanovex.duodianbase.Activity.main;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4AD;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Update.CheckversionFactory;
import com.quanovex.duodianbase.obj.ExternalMsg;
import com.quanovex.duodianbase.obj.FeedbackReplyContentResult;
import com.quanovex.duodianbase.obj.FeedbackReplyDetailMsg;
import com.quanovex.duodianbase.obj.FeedbackReplyListMsg;
import com.quanovex.duodianbase.obj.FeedbackReplyListResult;
import com.quanovex.duodianbase.obj.MsgCenterListMsg;
import com.quanovex.duodianbase.obj.MsgCenterListResult;
import com.quanovex.duodianbase.obj.OtherPlatItem;
import com.quanovex.duodianbase.obj.OtherPlatResult;
import com.quanovex.duodianbase.obj.QRResult;
import com.quanovex.duodianbase.obj.Shareinfo;
import com.lib.DrCOMWS.Activity.SpeedTest.SpeedTestManager;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;
import com.lib.Tool.Net.NetWorkUtil;
import com.lib.Tool.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainManager
{
	/**
	 * Holds the msgid of the feedback item whose detail request was last dispatched in
	 * getFeedbackReplyList.
	 */
	private String currentMsgId;

	private Context mContext;

	/**
	 * Keeps only the application context, so the manager, its Handler and its async callbacks hold
	 * no reference to the caller's Activity.
	 */
	public MainManager(Context c)
	{
		mContext = c.getApplicationContext();
	}

	/**
	 * Created with no Looper argument, so it is bound to the Looper of the thread that constructs
	 * this MainManager, and handleMessage runs there; that thread must have a Looper.
	 */
	private Handler mHandlerCheckVersion = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			// Message 0 passes 2 to the factory and message 1 passes 3. Any message, whatever its
			// value, then clears the static update flag, so the guard in checkVersion turns later
			// calls into no-ops.
			if (msg.what == 0)
			{
				CheckversionFactory.CreatCheckversion(mContext, 2).getNewVersion();
			}
			else if (msg.what == 1)
			{
				CheckversionFactory.CreatCheckversion(mContext, 3).getNewVersion();
			}

			//去掉本次不再更新
			ExternalMsg.mIsNeedCheckUpdate = false;
		}
	};

	//检查版本更新
	public void checkVersion()
	{
		// Runs only while the static update flag is still set and the online status type is one of
		// the two accepted codes; gExternalMsg.mIsNeedCheckUpdate reads the same static field that
		// the Handler clears.
		if (GlobalVariables.gExternalMsg.mIsNeedCheckUpdate
				&& ((DrcomwsApplicationManager.onlineInfo.statusType == 584)
				|| (DrcomwsApplicationManager.onlineInfo.statusType == 1032)))
		{
			//检查新版本
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						// Waits one second on the worker thread before probing the network; an
						// interrupt only prints the stack trace, and the check still goes on.
						Thread.sleep(1000);
					}
					catch (InterruptedException e1)
					{
						e1.printStackTrace();
					}

					//如果是wifi的情况下
					if (NetWorkUtil.getCurrentNetworkType(mContext) == NetWorkUtil.NetworkType.WiFi)
					{
						if (NetStatusTool.ping())
						{
							mHandlerCheckVersion.sendEmptyMessage(0);
						}
						else
						{
							mHandlerCheckVersion.sendEmptyMessage(1);
						}
					}
					else
					{
						mHandlerCheckVersion.sendEmptyMessage(1);
					}
				}
			}).start();
		}
	}

	// mTempIsgetQR标志位，保证QR是在开启页面APP的时候只会取一次
	private boolean mTempIsgetQR = false;

	//获取网络质量测试所需要的数据
	public void getQR()
	{
		// The flag becomes true only in onNext, after a response has been handled, so an error
		// leaves it false and the next call sends the request again; two calls made before the
		// first response both send it.
		if (!mTempIsgetQR)
		{
			RetrofitUtils4SAPI.getInstance(mContext).GetQRCode().subscribeOn(Schedulers.newThread())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<QRResult>()
					{
						@Override
						public void onCompleted()
						{
						}

						@Override
						public void onError(Throwable e)
						{
							LogDebug.i("retrofit",e.toString());
						}

						@Override
						public void onNext(QRResult qrResult)
						{
							// A null result or a null Shareinfo skips all storage, but the QR
							// fetch is still marked done below.
							if (qrResult != null)
							{
								Shareinfo info = qrResult.getShareinfo();
								if (info != null)
								{
									LogDebug.i("reportinterval", "info.getReportinterval()=" + info.getReportinterval());
									//获取网络质量测试开关的间隔键值对
									SPUtils.put(mContext, "SP_KEY_REPORT_INTERVAL", info.getReportinterval());
									//获取数据文件到网络质量测试三框架中；
									SpeedTestManager.getInstance().setTestFileURL(info.getNetworkspeedurl());

									// Both branches save the share message and the ICP record; the
									// only difference is that existing Shareinfo rows are deleted
									// first, so after info.save() at most the new Shareinfo row
									// remains.
									if (DataSupport.findFirst(Shareinfo.class) == null)
									{
										//如果本地没有数据，则直接插入
										info.getSharemsg().save();
										info.getIcpNO().save();
									}
									else
									{
										//删库重新插入
										DataSupport.deleteAll(Shareinfo.class);
										info.getSharemsg().save();
										info.getIcpNO().save();
									}

									boolean newInsertSuccess = info.save();

									if (!newInsertSuccess)
									{
										DataSupport.isExist(Shareinfo.class);
										LogDebug.e("info.save() fail");
									}

									// Values 1 and 0 both set isShowZMAD to false; any other value
									// leaves the global unchanged, and whatever value it then
									// holds is written to preferences.
									int discoverpagecontent = info.getDiscoverpagecontent();

									if (discoverpagecontent == 1)
									{
										GlobalVariables.isShowZMAD = false;
									}
									else if (discoverpagecontent == 0)
									{
										GlobalVariables.isShowZMAD = false;
									}

									//是否显示纵盟广告的标志
									SPUtils.put(mContext, "IS_SHOW_ZONGMENG_AD", GlobalVariables.isShowZMAD);
									LogDebug.i("ZMADTAG", "isShowZMAD= " + GlobalVariables.isShowZMAD);
								}
							}
							mTempIsgetQR = true;
						}
					});
		}
	}

	/**
	 * Newest feedback-list time; getFeedbackReplyList reads it before the request and again in the
	 * callback to choose between a full wipe and an overlap delete, and "0" means there were no
	 * local rows.
	 */
	String lasttime = "";

	//个人中心
	public void getPersonCenterList()
	{
		// Rows are saved below in ascending time order, so the last row returned is taken as the
		// newest time and sent to the server as the lower bound; with no rows "0" is sent, and the
		// callback then replaces the whole table.
		List<MsgCenterListMsg> msgCenterList = DataSupport.findAll(MsgCenterListMsg.class);
		if ((msgCenterList != null) && (msgCenterList.size() > 0))
		{
			lasttimeMsg = msgCenterList.get(msgCenterList.size() - 1).getTime();
		}
		else
		{
			lasttimeMsg = "0";
		}
		LogDebug.i("getPersonCenterList", "lasttime=" + lasttimeMsg);
		LogDebug.i("getPersonCenterList", "启动调用");
		String uuId = DeviceManagement.getInstance(mContext).getUuId();
		String pushTokenId = DeviceManagement.getInstance(mContext).getPushTokenId();
		String userName = PassportManagement.getInstance().getUserName();

		RetrofitUtils4SAPI.getInstance(mContext).getPersonCenterList(uuId, pushTokenId, userName, lasttimeMsg)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<MsgCenterListResult>()
				{
					@Override
					public void onCompleted()
					{

					}

					@Override
					public void onError(Throwable e)
					{
						LogDebug.i("getPersonCenterList", "错误信息:" + e.toString());
					}

					@Override
					public void onNext(MsgCenterListResult msgCenterListResult)
					{
						if (msgCenterListResult == null)
						{
							return;
						}
						// Only opflag "1" is handled, and an empty list returns before the
						// broadcast, so listeners and the MSG_CENTER_NEW preference are signalled
						// only when at least one message arrived.
						if (msgCenterListResult.getOpret().getOpflag().equals("1"))
						{
							List<MsgCenterListMsg> list = msgCenterListResult.getList();
							LogDebug.i("getPersonCenterList", "list.size=" + (list != null ? list.size() : 0));
							if (list == null || list.size() <= 0)
							{
								return;
							}
							else
								{
									LogDebug.i("getPersonCenterList", "消息中心有新消息");
									Intent intent = new Intent("lib.broadcastactions.HAS_NEW_CENTER_MSG");
									mContext.sendBroadcast(intent);
									SPUtils.put(mContext, "MSG_CENTER_NEW", true);
								}
								// Sorting ascending makes list.get(0) the earliest new time.
								// Example: local rows at 100 and 200 send lasttime 200; the server
								// returns 300 and 200, sorted to 200, 300; rows with time >= 200
								// are deleted, which removes the old 200, and both new rows are
								// saved, so nothing is duplicated.
								sortList(list, true);
								if (lasttimeMsg.equals("0"))
								{
									DataSupport.deleteAll(MsgCenterListMsg.class);
								}
								else
								{
									DataSupport.deleteAll(MsgCenterListMsg.class, "time >= ?", list.get(0).getTime());
								}
								DataSupport.saveAll(list);
							}
					}
				});
	}

	//意见反馈
	public void getFeedbackReplyList()
	{
		// Follows the same incremental scheme as getPersonCenterList, but keeps its time in the
		// lasttime field.
		List<FeedbackReplyListMsg> feedbackReplyList = DataSupport.findAll(FeedbackReplyListMsg.class);
		if ((feedbackReplyList != null) && (feedbackReplyList.size() > 0))
		{
			lasttime = feedbackReplyList.get(feedbackReplyList.size() - 1).getTime();
		}
		else
		{
			lasttime = "0";
		}
		LogDebug.i("getFeedbackReplyList", "lasttime=" + lasttime);
		LogDebug.i("getFeedbackReplyList", "启动调用");
		String uuId = DeviceManagement.getInstance(mContext).getUuId();
		String pushTokenId = DeviceManagement.getInstance(mContext).getPushTokenId();
		String userName = PassportManagement.getInstance().getUserName();
		// Three stages run in order: the list response is stored and split into single items,
		// concatMap then chains each item's detail request one at a time, and each detail list is
		// saved on the main thread.
		RetrofitUtils4SAPI.getInstance(mContext).getFeedbackAndNetworkList(uuId, pushTokenId, userName, lasttime)
				.concatMap(new Func1<FeedbackReplyListResult, Observable<FeedbackReplyListMsg>>()
				{
					@Override
					public Observable<FeedbackReplyListMsg> call(FeedbackReplyListResult feedbackReplyListResult)
					{
						// Storage and the broadcast happen only for opflag "1" with a non-empty
						// list, and sortList is called with false so the feedback element type is
						// used.
						if (feedbackReplyListResult != null && feedbackReplyListResult.getOpret().getOpflag().equals("1"))
						{
							LogDebug.i("getFeedbackReplyList", "成功返回");
							List<FeedbackReplyListMsg> list = feedbackReplyListResult.getList();
							if (list != null && list.size() > 0)
							{
								LogDebug.i("hotActive", "意见反馈有新回复");
								Intent intent = new Intent("lib.broadcastactions.HAS_NEW_FEEDBACK_REPLY");
								mContext.sendBroadcast(intent);

								LogDebug.i("getFeedbackReplyList", "list.size=" + list.size());
								sortList(list, false);
								if (lasttime.equals("0"))
								{
									DataSupport.deleteAll(FeedbackReplyListMsg.class);
								}
								else
								{
									DataSupport.deleteAll(FeedbackReplyListMsg.class, "time >= ?", list.get(0).getTime());
								}
								DataSupport.saveAll(list);
							}
						}

						// Items are emitted from getList() whenever it is non-null, whatever the
						// opflag, so a detail request follows each listed item.
						List<FeedbackReplyListMsg> detailList = new ArrayList<>();
						if (feedbackReplyListResult.getList() != null)
						{
							for (int i = 0; i < feedbackReplyListResult.getList().size(); i++)
							{
								FeedbackReplyListMsg feedbackReplyListMsg = feedbackReplyListResult.getList().get(i);
								detailList.add(feedbackReplyListMsg);
							}
						}
						return Observable.from(detailList);
					}
				})
				.concatMap(new Func1<FeedbackReplyListMsg, Observable<List<FeedbackReplyDetailMsg>>>()
				{
					@Override
					public Observable<List<FeedbackReplyDetailMsg>> call(FeedbackReplyListMsg feedbackReplyListMsg)
					{
						currentMsgId = feedbackReplyListMsg.getMsgid();
						// msgtype "1" loads the feedback reply content and "2" the
						// remote-diagnosis log; both loaders tag every detail row with this msgid.
						if (feedbackReplyListMsg.getMsgtype().equals("1"))
						{
							return getFeedbackReplyContent(feedbackReplyListMsg.getMsgid());
						}
						else if (feedbackReplyListMsg.getMsgtype().equals("2"))
						{
							return getNetworkLogDetail(feedbackReplyListMsg.getMsgid());
						}
						else
						{
							return null;
						}
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FeedbackReplyDetailMsg>>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onNext(List<FeedbackReplyDetailMsg> feedbackReplyDetailMsgs)
                    {
                        // Each list holds the detail rows of a single msgid, because the loaders
                        // set that msgid on every row, so deleting by the first row's msgid
                        // replaces that item's stored details as a whole; an empty list leaves the
                        // stored rows untouched.
                        if (feedbackReplyDetailMsgs == null || feedbackReplyDetailMsgs.size() <= 0)
                        {
                            return;
                        }
                        else
                            {
                                DataSupport.deleteAll(FeedbackReplyDetailMsg.class, "msgid = ?", feedbackReplyDetailMsgs.get(0).getMsgid());
                                DataSupport.saveAll(feedbackReplyDetailMsgs);
                            }
                    }
                });
	}

	//按照时间进行升序排序
	public void sortList(List list, boolean isMsgCenter)
	{
		// Sorts in place, ascending by getTime() compared as strings, so the order is
		// lexicographic ("0999" before "1000"). isMsgCenter must match the element type, because
		// the list is cast unchecked and a mismatch fails with ClassCastException inside the
		// comparator.
		if (list == null)
		{
			return;
		}
		if (isMsgCenter)
		{
			Collections.sort((List<MsgCenterListMsg>) list, new Comparator<MsgCenterListMsg>()
			{
				@Override
				public int compare(MsgCenterListMsg m1, MsgCenterListMsg m2)
				{
					return m1.getTime().compareTo(m2.getTime());
				}
			});
		}
		else
		{
			Collections.sort((List<FeedbackReplyListMsg>) list, new Comparator<FeedbackReplyListMsg>()
			{
				@Override
				public int compare(FeedbackReplyListMsg m1, FeedbackReplyListMsg m2)
				{
					return m1.getTime().compareTo(m2.getTime());
				}
			});
		}
	}

	//意见反馈回复
	public Observable<List<FeedbackReplyDetailMsg>> getFeedbackReplyContent(final String msgid)
	{
		// Emits the whole reply list as one item after setting msgid on each row; the subscriber
		// in getFeedbackReplyList uses that msgid to replace the message's stored details.
		return RetrofitUtils4SAPI.getInstance(mContext)
				.getFeedbackReplyContent(msgid)
				.concatMap(new Func1<FeedbackReplyContentResult, Observable<List<FeedbackReplyDetailMsg>>>()
				{
					@Override
					public Observable<List<FeedbackReplyDetailMsg>> call(FeedbackReplyContentResult feedbackReplyContentResult)
					{
						for (int i = 0; i < feedbackReplyContentResult.getList().size(); i++)
						{
							feedbackReplyContentResult.getList().get(i).setMsgid(msgid);
						}
						return Observable.just(feedbackReplyContentResult.getList());
					}
				});
	}

    //远程诊断
    public Observable<List<FeedbackReplyDetailMsg>> getNetworkLogDetail(final String msgid)
    {
        // Same shape as getFeedbackReplyContent, but against the network-log endpoint, which
        // returns the same result type.
        return RetrofitUtils4SAPI.getInstance(mContext)
                .getNetworkLogDetail(msgid)
                .concatMap(new Func1<FeedbackReplyContentResult, Observable<List<FeedbackReplyDetailMsg>>>()
                {
                    @Override
                    public Observable<List<FeedbackReplyDetailMsg>> call(FeedbackReplyContentResult feedbackReplyContentResult)
                    {
                        for (int i = 0; i < feedbackReplyContentResult.getList().size(); i++)
                        {
                            feedbackReplyContentResult.getList().get(i).setMsgid(msgid);
                        }
                        return Observable.just(feedbackReplyContentResult.getList());
                    }
                });
    }

	/**
	 * Newest message-center time, set in getPersonCenterList and read again in its callback.
	 */
	String lasttimeMsg = "";


	//同其平台的广告tips
	public void getOtherPlatformTips()
	{
		// Syncs the ad tips with a mark-and-sweep pass: all local rows are marked for deletion,
		// each server item clears its mark through an update or an insert, and the rows still
		// marked are deleted.
		RetrofitUtils4AD.getInstance()
				.getOtherPlatformTips()
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<OtherPlatResult>()
				{
					@Override
					public void onCompleted()
					{

					}

					@Override
					public void onError(Throwable e)
					{
						LogDebug.i("otherPlatResult", "onError="+e.toString());
					}

					@Override
					public void onNext(OtherPlatResult otherPlatResult)
					{
						// A missing or empty item list returns before any marking, so the local
						// rows stay as they are.
						if ((otherPlatResult.getOpret() != null) && ("1".equals(otherPlatResult.getOpret().getOpflag())))
						{
							List<OtherPlatItem> items = otherPlatResult.getItems();
							if ((items == null) || (items.size() <= 0))
							{
								return;
							}
							else
							{
								LogDebug.i("otherPlatResult", "size="+items.size());
								List<OtherPlatItem> itemss = DataSupport.findAll(OtherPlatItem.class);
								if ((itemss != null) && (itemss.size() > 0))
								{
									LogDebug.i("otherPlatResult", "读本地数据库items.size()= "+itemss.size());
									ContentValues values1 = new ContentValues();
									values1.put("isNeedDelete", true);
									DataSupport.updateAll(OtherPlatItem.class, values1);
								}

								// Example: with local ad ids 1 and 2 and server ids 2 and 3, id 2
								// is updated and keeps its stored showedTimes, id 3 is saved with
								// showedTimes 0, and id 1 stays marked and is removed.
								for (int i = 0; i < items.size(); i++)
								{
									// The reset to 0 takes effect only for new items saved in the
									// else branch; updated rows write back their stored count
									// instead.
									items.get(i).setShowedTimes(0);
									String adId = String.valueOf(items.get(i).getAd_Id());

									OtherPlatItem otherPlatItem = DataSupport.where("ad_id = ?", adId).findFirst(OtherPlatItem.class);
									if ((otherPlatItem != null))
									{
										int showedTiems = otherPlatItem.getShowedTimes();
										LogDebug.i("otherPlatResult", "showedTiems="+showedTiems);
										LogDebug.i("otherPlatResult", "ad_Id="+adId);

										LogDebug.i("otherPlatResult", "更新字段ad_url="+items.get(i).getAd_url());
										ContentValues values = new ContentValues();
										values.put("ad_Id", items.get(i).getAd_Id());
										values.put("ad_url", items.get(i).getAd_url());
										values.put("tips", items.get(i).getTips());
										values.put("frequency", items.get(i).getFrequency());
										values.put("showedTimes", showedTiems);
										values.put("isNeedDelete", false);
										DataSupport.updateAll(OtherPlatItem.class, values, "ad_id = ?", adId);
									}
									else
									{
										LogDebug.i("otherPlatResult", "本地数据库没有当前id的url，直接入库");
										items.get(i).save();
									}
								}

								// SQLite stores booleans as integers, so rows still marked true
								// match "1".
								String[] conditions = { "isNeedDelete = ?", "1" };
								DataSupport.deleteAll(OtherPlatItem.class, conditions);
							}
						}
					}
				});
	}


}
