/*
 * Turns a boolean into the digit strings the statistics expect.
 */
package com.lib.Tool.String;

/**
 * Type conversions for values sent to the statistics server.
 */
public class TypeConvertUtil {

	/** true -> "1", false -> "0" */
	public static String booleanToIntString(boolean b) {
		return b ? "1" : "0";
	}
}
