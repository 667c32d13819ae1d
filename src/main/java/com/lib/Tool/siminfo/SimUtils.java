/*
 * hasSimCard reads the default SIM's state. getSimOperator prefers the subscription in a given
 * slot and falls back to the default SIM for slot 0 only. getSimType maps such a code to one of
 * SIMCardInfo's TYPE_ constants by a fixed table.
 */
package com.lib.Tool.siminfo;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/**
 * SIM card presence and per-slot operator codes (MCC+MNC, e.g. "46000").
 */
public class SimUtils {

	public static boolean hasSimCard(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return false;
		}
		int state = tm.getSimState();
		// Every state other than ABSENT and UNKNOWN counts as present, so a locked or not-ready
		// SIM still counts.
		return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
	}

	/**
	 * Operator code of the SIM in slot (0 or 1); "" when the slot is empty or cannot be read.
	 * Reading a slot needs READ_PHONE_STATE; without it only slot 0 is read, from the default SIM.
	 */
	public static String getSimOperator(Context context, int slot) {
		// Per-slot lookup through SubscriptionManager is used only from API 22 on; older versions
		// go straight to the fallback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			try {
				SubscriptionInfo info = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(slot);
				// The code is rebuilt from numbers with zero padding. MCC 460 with MNC 0 gives
				// "46000", and with MNC 11 gives "46011".
				return info == null ? "" : String.format("%03d%02d", info.getMcc(), info.getMnc());
			} catch (SecurityException e) {
			}
		}
		// A SecurityException from the lookup above also ends here. Only slot 0 has a fallback,
		// because TelephonyManager reports the default SIM.
		if (slot == 0 && hasSimCard(context)) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String operator = tm.getSimOperator();
			return operator == null ? "" : operator;
		}
		return "";
	}

	/** SIMCardInfo.TYPE_GSM (China Mobile), TYPE_WCDMA (China Unicom), TYPE_CDMA (China Telecom) or TYPE_NOCARD */
	public static String getSimType(String operator) {
		// Null, and any code not in the table, including "", give TYPE_NOCARD.
		if (operator == null) {
			return SIMCardInfo.TYPE_NOCARD;
		}
		switch (operator) {
			case "46000":
			case "46002":
			case "46004":
			case "46007":
			case "46008":
			case "46013":
				return SIMCardInfo.TYPE_GSM;
			case "46001":
			case "46006":
			case "46009":
			case "46010":
				return SIMCardInfo.TYPE_WCDMA;
			case "46003":
			case "46005":
			case "46011":
			case "46012":
				return SIMCardInfo.TYPE_CDMA;
			default:
				return SIMCardInfo.TYPE_NOCARD;
		}
	}
}
