/*
 * Turns a Type constant into a new instance of the matching event class. Callers can then add
 * pairs and submit through STASheetEventSuper without naming the concrete class. Each call builds
 * a fresh object, so pairs collected in one event never appear in another.
 */
package com.quanovex.duodianbase.Statistics.STAsheet;

public class STASheetFactory {

	/**
	 * <p>
	 * 创建一个统计对象
	 */
	public static STASheetEventSuper CreatEvent(Type type) {
		// Stays null only when no case matches. Every Type constant currently has a case, so that
		// happens only if a constant is added without one. A null type makes the switch throw
		// NullPointerException instead.
		STASheetEventSuper stases = null;

		switch (type) {
		case EVENT_SSOLOGNI:
			stases = new STAEventSSOLogin();
			break;
		case EVENT_PORTALLOGIN:
			stases = new STAEventPortallogin();
			break;
		case EVENT_CONNECTION:
			stases = new STAEventConnection();
			break;
		case EVENT_UPDATE_SELECTED:
			stases = new STAEventUpdateNotice();
			break;
		case EVENT_DRCOMWS_MSG:
			stases = new STAEventDrcomwsMsg();
			break;
		case EVENT_SCHOOL_NEWS_SWITCH:
			stases = new STAEventSchoolNewsSwitch();
			break;
			case EVENT_ADCLICK:
			stases = new STAEventADClick();
			break;
			case EVENT_ADLOADING:
			stases = new STAEventADLoading();
			break;
			case EVENT_LOADINGCLICK:
			stases = new STAEventLoadingClick();
			break;
			case EVENT_SELECT2INDEX:
			stases = new STAEventSelect2Index();
			break;
			case EVENT_ADROLLING:
			stases = new STAEventAdrolling();
			break;
			case EVENT_ROLLINGCLICK:
			stases = new STAEventRollingClick();
			break;
			case EVENT_BTNCLICK:
			stases = new STAEventBtnClick();
			break;
			case EVENT_POPUPSHOW:
			stases = new STAEventPopupShow();
			break;
			case EVENT_POPUPCLICK:
			stases = new STAEventPopupClick();
			break;
			case EVENT_OFFLINE:
			stases = new STAEventOffline();
			break;
			case EVENT_INCORRECT:
			stases = new STAEventIncorrect();
			break;
		default:
		}
		return stases;
	}

	/**
	 * Adding a constant here needs a matching case in CreatEvent, otherwise CreatEvent returns
	 * null for it.
	 */
	public enum Type {
		EVENT_SSOLOGNI, EVENT_PORTALLOGIN, EVENT_CONNECTION, EVENT_UPDATE_SELECTED, EVENT_DRCOMWS_MSG, EVENT_SCHOOL_NEWS_SWITCH, EVENT_ADCLICK, EVENT_ADLOADING, EVENT_LOADINGCLICK, EVENT_SELECT2INDEX, EVENT_ADROLLING, EVENT_ROLLINGCLICK, EVENT_BTNCLICK, EVENT_POPUPSHOW, EVENT_POPUPCLICK,EVENT_OFFLINE,EVENT_INCORRECT
	}

}
