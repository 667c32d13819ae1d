/*
 * Collects key/value pairs with addParam, and Summit() then submits them as a "select2index" event
 * through the shared Statistics instance with the FORM strategy.
 */
package com.quanovex.duodianbase.Statistics.STAsheet;

import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.KeyValueMap;

import java.util.ArrayList;
import java.util.List;

public class STAEventSelect2Index implements STASheetEventSuper {

	/**
	 * Only appended to, so each Summit() resends every pair added since this object was built.
	 */
	List<KeyValueMap> params = new ArrayList<KeyValueMap>();

	/**
	 * 构造函数
	 */
	public STAEventSelect2Index() {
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
		Statistics.getInstance().submit("select2index", params, StatConfig.Strategy.FORM);
	}

}
