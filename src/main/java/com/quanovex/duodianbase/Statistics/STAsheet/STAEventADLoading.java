/*
 * Sends "adloading" statistics events through the shared Statistics instance with the FORM
 * strategy. Summit(list) sends the caller's list, while Summit() sends the pairs gathered by
 * addParam.
 */
package com.quanovex.duodianbase.Statistics.STAsheet;

import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.KeyValueMap;

import java.util.ArrayList;
import java.util.List;

public class STAEventADLoading implements STASheetEventSuper {

	/**
	 * Only addParam fills this list and nothing removes entries, so a second Summit() resends
	 * earlier pairs as well.
	 */
	List<KeyValueMap> params = new ArrayList<KeyValueMap>();

	/**
	 * 构造函数
	 */
	public STAEventADLoading() {
	}

	@Override
	public void Summit(List<KeyValueMap> list) {
		Statistics.getInstance().submit("adloading", list, StatConfig.Strategy.FORM);
	}

	@Override
	public void addParam(String key, String value) {
		params.add(new KeyValueMap(key, value));
	}

	@Override
	public void Summit() {
		Statistics.getInstance().submit("adloading", params, StatConfig.Strategy.FORM);
	}

}
