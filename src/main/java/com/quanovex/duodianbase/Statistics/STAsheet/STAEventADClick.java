/*
 * Sends "adclick" statistics events through the shared Statistics instance with the FORM strategy.
 * The pairs come either from a list the caller passes in or from pairs collected with addParam.
 */
package com.quanovex.duodianbase.Statistics.STAsheet;

import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.KeyValueMap;

import java.util.ArrayList;
import java.util.List;

public class STAEventADClick implements STASheetEventSuper {

	/**
	 * Pairs build up across addParam calls and are never cleared, so each Summit() sends
	 * everything added so far.
	 */
	List<KeyValueMap> params = new ArrayList<KeyValueMap>();

	/**
	 * 构造函数
	 */
	public STAEventADClick() {
	}

	@Override
	public void Summit(List<KeyValueMap> list) {
		Statistics.getInstance().submit("adclick", list, StatConfig.Strategy.FORM);
	}

	@Override
	public void addParam(String key, String value) {
		params.add(new KeyValueMap(key, value));
	}

	@Override
	public void Summit() {
		Statistics.getInstance().submit("adclick", params, StatConfig.Strategy.FORM);
	}

}
