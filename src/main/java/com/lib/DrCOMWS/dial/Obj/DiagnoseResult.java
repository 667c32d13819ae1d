/*
 * Immutable pair of flags with no setters; BaseDial.diagnose builds one as its final result.
 */
package com.lib.drcomws.dial.Obj;

/**
 * 网络诊断的结果。
 */
public class DiagnoseResult {

	/**
	 * 1 能上外网，0 不能
	 */
	private int netstatus;
	/**
	 * 1 已连上 Wi-Fi 并取到IP却上不了外网，建议上传诊断日志；0 不需要
	 */
	private int uploadFlag;

	public DiagnoseResult(int netstatus, int uploadFlag) {
		this.netstatus = netstatus;
		this.uploadFlag = uploadFlag;
	}

	public int getNetstatus() {
		return netstatus;
	}

	public int getUploadFlag() {
		return uploadFlag;
	}
}
