/*
 * Sends "rollingclick" statistics events through the shared Statistics instance with the FORM
 * strategy. The pairs come either from a list the caller passes in or from those gathered by
 * addParam.
 */
package com.quanovex.duodianbase.Statistics.STAsheet;

import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.KeyValueMap;

import java.util.ArrayList;
import java.util.List;

public class STAEventRollingClick implements STASheetEventSuper {

	/**
	 * Never cleared, so calling Summit() twice sends the first call's pairs again along with any
	 * added since.
	 */
	List<KeyValueMap> params = new ArrayList<KeyValueMap>();

	/**
	 * 构造函数
	 */
	public STAEventRollingClick() {
	}

	@Override
	public void Summit(List<KeyValueMap> list) {
		Statistics.getInstance().submit("rollingclick", list, StatConfig.Strategy.FORM);
	}

	@Override
	public void addParam(String key, String value) {
		params.add(new KeyValueMap(key, value));
	}

	@Override
	public void Summit() {
		Statistics.getInstance().submit("rollingclick", params, StatConfig.Strategy.FORM);
	}

}
