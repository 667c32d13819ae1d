/*
 * Holds the event names and property keys passed to StatService; the event classes in this package
 * read these static strings when building their Properties.
 */
package com.quanovex.duodianbase.MTA;

/**
 * MTA Key的定义规则：		<br>
 * EVENTKEY下的是事件的Key		<br>
 * PARAM下的是事件中具体的参数Key	<br>
 * 一般需要增加事件参考已经存在的事件  <br>
 */
public class MTAKeys {
	public static String EVENTKEY_SERVERINFO				= "Event_Server_Info";
	public static String EVENTKEY_CLIENTINFO				= "Event_Client_Info";
	/**
	 * Sent by MTAEventInstallsum when no version was saved before.
	 */
	public static String EVENTKEY_NEWINSTALL				= "Event_new_install";
	/**
	 * Sent by MTAEventInstallsum when the saved version differs from the current one.
	 */
	public static String EVENTKEY_REINSTALL					= "Event_re_install";
	public static String EVENTKEY_Main_Token_Id		 		= "Main_Token_Id";					//推送的唯一标志

	public static String EVENTKEY_MTASERVICE_START			= "Event_MTAServer_Start";
	public static String EVENTKEY_PORTALID 					= "Event_PortalId";						//PortalId上传
	public static String EVENTKEY_PORTALID_TOKENID 			= "Event_PortalIdAndTokenId";					//PortalId与TokenId上传
	/**
	 * Its properties use the DrCOMWS version as the key rather than one of the PARAM constants.
	 */
	public static String EVENTKEY_DRCOMWS_MSG				= "Event_Drcomws_msg";								//获取多点微服务信息
	public static String EVENTKEY_UPDATE_SELECTED			= "Event_Update_Selected";								//更新多点的用户选择情况
	

	public static String PARAM_PROTALIP 							= "portal";
	public static String PARAM_ALIPASS 								= "alipass";
	public static String PARAM_ACCOUNT 								= "account";
	public static String PARAM_SUM 									= "sum";
	public static String PARAM_VERSION 								= "version";
	public static String PARAM_MODEL 								= "model";
	public static String PARAM_TOKEN_MODEL							= "tokenid_model";
	public static String PARAM_TOKENID 								= "TokenId";
	public static String PARAM_PORTALID 							= "PortalId";
	public static String PARAM_PORTALID_TOKENID 					= "PortalIdAndTokenId";
	/**
	 * Value is token, portal id, school id and username joined by colons; the next key holds the
	 * same parts joined by slashes.
	 */
	public static String PARAM_PORTALID_TOKENID_maohao				= "PortalID:UUID";
	public static String PARAM_PORTALID_TOKENID_fanxiegang			= "PortalID/UUID";
	public static String PARAM_UPDATE								= "update";
	public static String PARAM_CANCEL								= "cancel";
}
