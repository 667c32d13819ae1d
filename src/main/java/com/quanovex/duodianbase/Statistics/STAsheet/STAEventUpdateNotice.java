/*
 * Pairs gathered by addParam go out only through Summit(); Summit(list) sends just the list it is
 * given, and neither form calls submitDb.
 */
package com.quanovex.duodianbase.Statistics.STAsheet;

import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.KeyValueMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Update notice event. Both Summit forms report it as "updatenotice" using the FORM strategy.
 */
public class STAEventUpdateNotice implements STASheetEventSuper {

	/**
	 * Never cleared, so each Summit() call resends every pair added so far, duplicate keys
	 * included.
	 */
	List<KeyValueMap> params = new ArrayList<KeyValueMap>();

	@Override
	public void Summit(List<KeyValueMap> list) {
		Statistics.getInstance().submit("updatenotice", list, StatConfig.Strategy.FORM);
	}

	@Override
	public void addParam(String key, String value) {
		params.add(new KeyValueMap(key, value));
	}

	@Override
	public void Summit() {
		Statistics.getInstance().submit("updatenotice", params, StatConfig.Strategy.FORM);
	}

}
