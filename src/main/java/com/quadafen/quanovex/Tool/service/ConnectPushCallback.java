/*
 * onSuccess runs after PushManager has marked the connection up and started QuanoVexPushService.
 */
package com.quadafen.quanovex.Tool.service;

/**
 * Result of connecting to the push server (PushManager.init).
 */
public interface ConnectPushCallback {

	void onSuccess();

	/**
	 * @param error why the connection failed
	 */
	void onError(String error);
}
