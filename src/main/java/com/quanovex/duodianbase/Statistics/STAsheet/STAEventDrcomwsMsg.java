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
 * Installed DrCOMWS client version event. Both Summit forms report it as "drcomwsmsg" using the FORM strategy.
 */
public class STAEventDrcomwsMsg implements STASheetEventSuper {

	/**
	 * Never cleared, so each Summit() call resends every pair added so far, duplicate keys
	 * included.
	 */
	List<KeyValueMap> params = new ArrayList<KeyValueMap>();

	@Override
	public void Summit(List<KeyValueMap> list) {
		Statistics.getInstance().submit("drcomwsmsg", list, StatConfig.Strategy.FORM);
	}

	@Override
	public void addParam(String key, String value) {
		params.add(new KeyValueMap(key, value));
	}

	@Override
	public void Summit() {
		Statistics.getInstance().submit("drcomwsmsg", params, StatConfig.Strategy.FORM);
	}

}
