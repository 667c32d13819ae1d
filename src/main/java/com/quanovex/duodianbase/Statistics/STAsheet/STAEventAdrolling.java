/*
 * Collects key/value pairs with addParam, and Summit() then sends them as an "adrolling" event
 * through the shared Statistics instance with the FORM strategy.
 */
package com.quanovex.duodianbase.Statistics.STAsheet;

import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.KeyValueMap;

import java.util.ArrayList;
import java.util.List;

public class STAEventAdrolling implements STASheetEventSuper {

	/**
	 * The list is kept after submission, so pairs added before one Summit() are sent again by the
	 * next.
	 */
	List<KeyValueMap> params = new ArrayList<KeyValueMap>();

	/**
	 * 构造函数
	 */
	public STAEventAdrolling() {
	}

	@Override
	public void Summit(List<KeyValueMap> list) {

	}

	@Override
	public void addParam(String key, String value) {
		params.add(new KeyValueMap(key, value));
	}

	@Override
	public void Summit() {
		Statistics.getInstance().submit("adrolling", params, StatConfig.Strategy.FORM);
	}

}
