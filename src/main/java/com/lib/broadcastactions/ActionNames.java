/*
 * Collects the string identifiers for broadcast actions used across the library as public
 * compile-time constants; the class has no behaviour or state. Every value starts with
 * lib.broadcastactions. and, for most constants, ends with the constant's own name, which keeps
 * the values distinct from each other. Because the fields are static final Strings initialised
 * with literals, their values are inlined into any class that references them. Changing a value
 * therefore only reaches those classes once they are recompiled.
 */
package com.lib.broadcastactions;

public class ActionNames {

    /**
     * Keep the values unique: if two constants shared the same text, comparing an action string
     * against either one would match both.
     */
    public static final String PREPARE_TO_SHOW_GUIDING = "lib.broadcastactions.PREPARE_TO_SHOW_GUIDING";
    public static final String SHOW_CAMPUS_CONTROL_BUTTON = "lib.broadcastactions.SHOW_CAMPUS_CONTROL_BUTTON";
    public static final String BLACKLIST_UPDATE = "lib.broadcastactions.BLACKLIST_UPDATE";
    public static final String MAINUIREFLASH_ACTION = "lib.broadcastactions.MAINUIREFLASH_ACTION";
    public static final String DUODIAN_AUTH_SUCCESSFUL = "lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL";
    public static final String DUODIAN_AUTH_FAIL = "lib.broadcastactions.DUODIAN_AUTH_FAIL";
    public static final String NETWORK_CHANGE_END = "lib.broadcastactions.NETWORK_CHANGE_END";
    public static final String RESIDENT_NOTIFICATION = "lib.broadcastactions.RESIDENT_NOTIFICATION";
    public static final String TZ_GETGATEWAY = "lib.broadcastactions.TZ_GETGATEWAY";
    public static final String NEED_SECOND_AUTH = "lib.broadcastactions.NEED_SECOND_AUTH";
    public static final String OPEN_SPEED_SHARE = "lib.broadcastactions.OPEN_SPEED_SHARE";
    public static final String ONEPLUS_PULLLAYOUT_TITLE = "lib.broadcastactions.ONEPLUS_PULLLAYOUT_TITLE";
    public static final String XINXIPAGE_SYNDATA = "lib.broadcastactions.XINXIPAGE_SYNDATA";
    public static final String XINXIPAGE_UPDATE_FINISH = "lib.broadcastactions.XINXIPAGE_UPDATE_FINISH";
    public static final String XINXIPAGE_LOAD_SCHOOLCHOSEN = "lib.broadcastactions.XINXIPAGE_LOAD_SCHOOLCHOSEN";
    public static final String XINXIPAGE_LOAD_PORTAL = "lib.broadcastactions.XINXIPAGE_LOAD_PORTAL";
    public static final String BH_XINXIPAGE_SYNDATA = "lib.broadcastactions.BH_XINXIPAGE_SYNDATA";
    public static final String BH_XINXIPAGE_SYNDATA_INBACKGROUND = "lib.broadcastactions.BH_XINXIPAGE_SYNDATA_INBACKGROUND";
    public static final String BH_XINXIPAGE_STOPSYNDATA = "lib.broadcastactions.BH_XINXIPAGE_STOPSYNDATA";
    public static final String BH_XINXIPAGE_PRESYNDATA = "lib.broadcastactions.BH_XINXIPAGE_PRESYNDATA";
    public static final String ON_AUTH_RESULT_ONLINE = "lib.broadcastactions.ON_AUTH_RESULT_ONLINE";
    public static final String BH_OFFLINE2ONLINE = "lib.broadcastactions.BH_OFFLINE2ONLINE";
    public static final String BH_WIFIONLINE = "lib.broadcastactions.BH_WIFIONLINE";
    public static final String BH_MOBILEONLINE = "lib.broadcastactions.BH_MOBILEONLINE";
    /**
     * The value carries the library prefix, so it is a different string from any action called
     * CONNECTIVITY_ACTION that lacks that prefix.
     */
    public static final String CONNECTIVITY_ACTION = "lib.broadcastactions.CONNECTIVITY_ACTION";
    public static final String EXITAPP = "lib.broadcastactions.EXITAPP";

    /**
     * The constants below follow the same prefix rule; the blank line only groups them and has no
     * effect on the values.
     */
    public static final String BASE_STARTAPP_FROM_NOTY = "lib.broadcastactions.BASE_STARTAPP_FROM_NOTY";
    public static final String NO_NEW_MSG = "lib.broadcastactions.NO_NEW_MSG";
    public static final String HAS_NEW_MSG = "lib.broadcastactions.HAS_NEW_MSG";
    public static final String NO_NEW_FEEDBACK_REPLY = "lib.broadcastactions.NO_NEW_FEEDBACK_REPLY";
    public static final String HAS_NEW_FEEDBACK_REPLY = "lib.broadcastactions.HAS_NEW_FEEDBACK_REPLY";
    public static final String NO_NEW_CENTER_MSG = "lib.broadcastactions.NO_NEW_CENTER_MSG";
    public static final String HAS_NEW_CENTER_MSG = "lib.broadcastactions.HAS_NEW_CENTER_MSG";
    public static final String ALL_SHOWLOADINGAD = "lib.broadcastactions.ALL_SHOWLOADINGAD";
    public static final String ALL_STASTARTUP = "lib.broadcastactions.ALL_STASTARTUP";
    public static final String BASE_JUMP_TO_MAKING_SHARE = "lib.broadcastactions.BASE_JUMP_TO_MAKING_SHARE";
    public static final String BASE_PASSPORT_LOGOUT_SUCCEED= "lib.broadcastactions.BASE_PASSPORT_LOGOUT_SUCCEED";
    public static final String BASE_PASSPORT_FIRST_LOGIN_SUCCEED= "lib.broadcastactions.BASE_PASSPORT_FIRST_LOGIN_SUCCEED";
    public static final String BASE_PASSPORT_LOGIN_SUCCEED= "lib.broadcastactions.BASE_PASSPORT_LOGIN_SUCCEED";
    public static final String BASE_USERSELECTSCHOOL= "lib.broadcastactions.BASE_USERSELECTSCHOOL";
    public static final String BASE_BOSSDEMO_CHANGE= "lib.broadcastactions.BASE_BOSSDEMO_CHANGE";
    /**
     * The value ends in MSGPAGEREFLASH, not BASE_MSGPAGEREFLASH, so the string cannot be rebuilt
     * from the constant's name. Anything matching on the text must use this exact value.
     */
    public static final String BASE_MSGPAGEREFLASH= "lib.broadcastactions.MSGPAGEREFLASH";
    public static final String BASE_SYNXINXIPANE_TIMEOUT= "lib.broadcastactions.BASE_SYNXINXIPANE_TIMEOUT";
    /**
     * The value repeats the BASE_PASSPORT_ segment, giving
     * lib.broadcastactions.BASE_PASSPORT_BASE_PASSPORT_NOTIFYSSOSTATUS. Refer to the constant
     * rather than retyping the text.
     */
    public static final String BASE_PASSPORT_NOTIFYSSOSTATUS= "lib.broadcastactions.BASE_PASSPORT_BASE_PASSPORT_NOTIFYSSOSTATUS";
    public static final String BASE_UPDATE_CREDIT= "lib.broadcastactions.BASE_UPDATE_CREDIT";
    public static final String BASE_SSO_USERINFO= "lib.broadcastactions.BASE_SSO_USERINFO";

    /**
     * Declared apart from both groups above but built the same way: the prefix followed by its own
     * name.
     */
    public static final String REFRESH_STATE_ONLINE= "lib.broadcastactions.REFRESH_STATE_ONLINE";

}
