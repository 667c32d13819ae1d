/*
 * Process-wide double-tap guard. One shared time stamp covers every button.
 */
package com.lib.Tool;

/**
 * Guards buttons against a quick second tap.
 */
public class ClickUtils {

	private static final long MIN_CLICK_DELAY = 500;
	private static long lastClickTime = 0;

	/** true when called again within 500 ms of the last accepted click */
	public static synchronized boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		// The time >= lastClickTime check means a clock set back is not taken as a fast click, and
		// the new time is stored instead. For example, with a last click at 1000, a click at 1300
		// is rejected, and a click at 1600 is accepted and becomes the new mark.
		if (time - lastClickTime < MIN_CLICK_DELAY && time >= lastClickTime) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
