/*
 * Holder for a credit-add result: a ResultMsg plus the change value and points as strings. These
 * start as a new ResultMsg and empty strings, so getters return non-null values until a setter
 * replaces them.
 */
package com.quanovex.duodianbase.obj;

public class CreditAddResult {
	private ResultMsg resultMsg = new ResultMsg();
	String changeValue = "";
	String points = "";

	public ResultMsg getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(ResultMsg resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getChangeValue() {
		return changeValue;
	}

	public void setChangeValue(String changeValue) {
		this.changeValue = changeValue;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}
}
