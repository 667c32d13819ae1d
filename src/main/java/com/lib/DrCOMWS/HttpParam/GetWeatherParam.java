/*
 * Builds the cityname service's GET query from one city name, with no POST fields or files.
 */
package com.lib.DrCOMWS.HttpParam;

import com.lib.DrCOMWS.Interface.IHttpParam;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetWeatherParam implements IHttpParam {
	private String mCityName;

	/**
	 * 
	 * @param cityname
	 *            城市名称
	 */
	public void setCityName(String cityname) {
		mCityName = cityname;
	}

	@Override
	public String getName() {
		return "cityname?";
	}

	@Override
	public String getHttpGetParam() {
		StringBuffer stringBuffer = new StringBuffer();
		// setCityName("X") gives "cityname=X"; without a prior call the result is "cityname=null".
		// The name is appended as is.
		stringBuffer.append("cityname=").append(mCityName);

		return stringBuffer.toString();
	}

	@Override
	public List<NameValuePair> getHttpPostParam() {
		return null;
	}

	@Override
	public List<String> getFilepaths() {
		return null;
	}

}
