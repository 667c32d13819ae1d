/*
 * Static state the library tools share with the app. It starts empty, as initialising, and at 0
 * until the app sets it.
 */
package com.lib.Tool;

/**
 * Values the library tools share with the app: the device id, whether the app is still
 * initialising, and the last measured web page height.
 */
public class GlobalVariables4Tool {
	public static String U_ID = "";
	public static boolean isFirstInitApp = true;
	public static int webviewHeight = 0;
}
