/*
 * Wraps the default TelephonyManager. Each getter first requires the service and a present SIM
 * (SimUtils.hasSimCard) before reading anything. getProvidersNameCh builds on getProvidersName,
 * which maps the SIM's operator code through SimUtils.getSimType.
 */
package com.lib.Tool.siminfo;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The operator of the phone's (default) SIM card.
 */
public class SIMCardInfo {

	/** no SIM, or an operator other than the three below */
	public static final String TYPE_NOCARD = "NOCARD";
	/** 中国移动 */
	public static final String TYPE_GSM = "GSM";
	/** 中国联通 */
	public static final String TYPE_WCDMA = "WCDMA";
	/** 中国电信 */
	public static final String TYPE_CDMA = "CDMA";

	private Context mContext;
	private TelephonyManager mTelephonyManager;

	public SIMCardInfo(Context context) {
		mContext = context;
		// The service can come back null; each getter checks for that and returns its fallback
		// instead.
		mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** one of the TYPE_ constants, from the SIM's operator code */
	public String getProvidersName() {
		if (mTelephonyManager == null || !SimUtils.hasSimCard(mContext)) {
			return TYPE_NOCARD;
		}
		// An empty or unlisted code also maps to TYPE_NOCARD, so a present SIM from another
		// operator reports NOCARD too.
		return SimUtils.getSimType(mTelephonyManager.getSimOperator());
	}

	/** the operator name the SIM reports (e.g. "CMCC", "中国移动"); "" without a SIM */
	public String getProviderName() {
		if (mTelephonyManager == null || !SimUtils.hasSimCard(mContext)) {
			return "";
		}
		String name = mTelephonyManager.getSimOperatorName();
		return name == null ? "" : name;
	}

	/** "中国移动", "中国联通", "中国电信", or "" for anything else */
	public String getProvidersNameCh() {
		// A missing SIM and an unlisted operator both end up as "".
		String type = getProvidersName();
		if (TYPE_GSM.equals(type)) {
			return "中国移动";
		} else if (TYPE_WCDMA.equals(type)) {
			return "中国联通";
		} else if (TYPE_CDMA.equals(type)) {
			return "中国电信";
		}
		return "";
	}
}
