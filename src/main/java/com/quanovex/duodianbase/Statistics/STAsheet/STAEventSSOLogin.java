/*
 * Submits an "ssologin" statistics event through the shared Statistics instance with the FORM
 * strategy. Callers build the pair list themselves and pass it to Summit(list), because this class
 * keeps no pairs of its own.
 */
package com.quanovex.duodianbase.Statistics.STAsheet;

import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.KeyValueMap;

import java.util.List;

public class STAEventSSOLogin implements STASheetEventSuper {

	/**
	 * 构造函数
	 */
	public STAEventSSOLogin() {
	}

	@Override
	public void Summit(List<KeyValueMap> list) {
		Statistics.getInstance().submit("ssologin", list, StatConfig.Strategy.FORM);
	}

	@Override
	public void addParam(String key, String value) {

	}

	@Override
	public void Summit() {

	}
}
