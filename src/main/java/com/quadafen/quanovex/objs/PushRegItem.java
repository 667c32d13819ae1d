/*
 * Plain holder whose fields start as empty strings rather than null.
 */
package com.quadafen.quanovex.objs;

/**
 * One push registration read from the PushRegList XML by PushRegItemHandler.
 */
public class PushRegItem {
	public String packageName = "";
	public String SchoolID = "";
	public String SchoolKey = "";
	public String appver = "";
}
