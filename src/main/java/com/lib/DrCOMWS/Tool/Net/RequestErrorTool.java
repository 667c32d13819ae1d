/*
 * Turns an error code string into a localized message, looked up through the shared application
 * context's string resources. Each code constant below selects its own resource. Any other
 * non-empty code gets the generic error text followed by a colon and the raw code, and an empty
 * code yields an empty string.
 */
package com.lib.DrCOMWS.Tool.Net;

import com.quadafen.duodianlib.R;
import com.lib.DrCOMWS.DrcomwsApplicationManager;

public class RequestErrorTool {
	public static String getErrorString(String errCode) {
		String str = "";
		// Codes are compared with equals on errCode, so a null code throws before any branch is
		// tried, and the first matching constant wins.
		if (errCode.equals(ErrorCodeJsonParser))
			str = DrcomwsApplicationManager.mContext.getString(
					R.string.JsonParserError);
		else if (errCode.equals(ErrorCodeJsonNodata))
			str = DrcomwsApplicationManager.mContext.getString(
					R.string.JsonNodata);
		else if (errCode.equals(AccountISExist))
			str = DrcomwsApplicationManager.mContext.getString(
					R.string.AccountIsExist);
		else if (errCode.equals(AccountNotExist))
			str = DrcomwsApplicationManager.mContext.getString(
					R.string.AccountNotExist);
		else if (errCode.equals(VerificationCodeExpired))
			str = DrcomwsApplicationManager.mContext.getString(
					R.string.VerificationCodeExpired);
		else if (errCode.equals(VerificationCodeError))
			str = DrcomwsApplicationManager.mContext.getString(
					R.string.VerificationCodeError);
		else if (errCode.equals(EmailFormatError))
			str = DrcomwsApplicationManager.mContext.getString(
					R.string.EmailFormatError);
		else if (errCode.equals(GatewayRegisterError))
			str = DrcomwsApplicationManager.mContext.getString(
					R.string.GatewayRegisterError);
		else if (errCode.equals(PwdLengthError))
			str = DrcomwsApplicationManager.mContext.getString(
					R.string.PwdLengthError);
		else if (errCode.equals(PwdError))
			str = DrcomwsApplicationManager.mContext.getString(
					R.string.PwdError);
		else if (errCode.length() > 0)
			str = DrcomwsApplicationManager.mContext.getString(
					R.string.ElseError)
					+ ":" + errCode;
		// For example, an unlisted code "123" returns the generic text plus ":123", while "" falls
		// through every branch and returns the initial empty string.
		return str;
	}

	/**
	 * RequestTool produces these first two codes itself for unparseable and empty or timed-out
	 * replies; the others are matched against the code parsed from a response.
	 */
	public static final String ErrorCodeJsonParser = "999999";
	public static final String ErrorCodeJsonNodata = "999998";
	public static final String AccountISExist = "800001";
	public static final String AccountNotExist = "800011";
	public static final String VerificationCodeExpired = "800005";
	public static final String VerificationCodeError = "800006";
	public static final String EmailFormatError = "800007";
	public static final String GatewayRegisterError = "800008";
	public static final String PwdLengthError = "800009";
	public static final String PwdError = "800010";
}
