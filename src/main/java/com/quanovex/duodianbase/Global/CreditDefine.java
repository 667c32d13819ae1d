/*
 * Integer codes for the events that earn a user credit, such as registering, sharing, binding a
 * phone or email, using or sending invitations, signing in and online authentication.
 */
package com.quanovex.duodianbase.Global;

/**
 * The codes are not contiguous: 1 to 13, 16, 23, 24, 26, 28 and 30 are used. Code handling them
 * must not assume a dense range or index arrays by them.
 */
public class CreditDefine {
	//用户任务积分事件
	public static final int CREDIT_MISSION_REGISTER = 1;
	public static final int CREDIT_MISSION_INITDUODIAN = 2;
	/**
	 * Code 3 is the general app share. Codes 8 to 13 below name each share channel separately.
	 */
	public static final int CREDIT_MISSION_SHAREAPP = 3;
	public static final int CREDIT_MISSION_SHAREMASTER = 4;
	public static final int CREDIT_MISSION_LINKACCOUNT = 5;
	public static final int CREDIT_MISSION_BINDPHONE = 6;
	public static final int CREDIT_MISSION_BINDEMAIL = 7;
	//通过邀请码使用应用
	public static final int CREDIT_MISSION_USE_INVITATION_CODE = 23;
	//邀请好友使用应用
    public static final int CREDIT_MISSION_INVITE_FRIENDS = 24;
    //网速测速测速上传成功
    public static final int CREDIT_MISSION_SPEED_SHARE = 26;
    //老用户认证成功
    public static final int CREDIT_MISSION_CERTIFICATION_ONLINE_SUCCESS = 28;
    //两边都有校园认证账号，但两边portalid一样
    public static final int CREDIT_MISSION_SAME_PORTALID = 30;
    //签到
    public static final int CREDIT_MISSION_SIGN_IN = 16;
    /**
     * The channel codes 8 to 13 fill the gap between 7 and 16 and do not overlap any other code.
     */
    public static final int CREDIT_MISSION_SHAREAPP_WEIXIN_FRIENDS = 8; //分享到微信好友
    public static final int CREDIT_MISSION_SHAREAPP_WEIXIN_CIRCLE = 9; //分享到微信朋友圈
    public static final int CREDIT_MISSION_SHAREAPP_QQ_FRIENDS = 10;	//分享到QQ好友
    public static final int CREDIT_MISSION_SHAREAPP_QQ_ZONE = 11; //分享到qq空间
    public static final int CREDIT_MISSION_SHAREAPP_EMAIL = 12;	//分享到邮件
    public static final int CREDIT_MISSION_SHAREAPP_SMS = 13;	//分享到短信
}
