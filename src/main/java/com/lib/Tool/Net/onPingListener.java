/*
 * Callback pair for the background ping, called on the ping thread.
 */
package com.lib.Tool.Net;

/**
 * Result of NetStatusTool.ping(onPingListener); onFail gets the host that did not answer.
 */
public interface onPingListener {

	void onSuccess();

	void onFail(String ip);
}
