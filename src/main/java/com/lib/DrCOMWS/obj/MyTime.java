/*
 * Abstract LitePal base that pairs a Calendar timestamp with a flux string; both fields are public
 * and also exposed through getters and setters.
 */
package com.lib.DrCOMWS.obj;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.litepal.crud.DataSupport;

public abstract class MyTime extends DataSupport {
	/**
	 * One instance shared by all subclasses, formatting to minute precision with the US locale.
	 */
	static final SimpleDateFormat sDateFormatYYYYMMDDHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
	public String flux;
	public Calendar time;
	public MyTime() {
		
	}
	
	public MyTime(Calendar time, String flux) {
		super();
		this.time = time;
		this.flux = flux;
	}

	public String getFlux() {
		return flux;
	}
	public void setFlux(String flux) {
		this.flux = flux;
	}
	public Calendar getTime() {
		return time;
	}
	public void setTime(Calendar calendar) {
		this.time = calendar;
	}
}
