/*
 * Submits a "schoolnewsswitch" statistics event via the shared Statistics instance using the FORM
 * strategy. The caller must supply the full pair list to Summit(list), since this class stores
 * nothing from addParam.
 */
package com.quanovex.duodianbase.Statistics.STAsheet;

import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.KeyValueMap;

import java.util.List;

public class STAEventSchoolNewsSwitch implements STASheetEventSuper {

	public STAEventSchoolNewsSwitch() {
	}

	@Override
	public void Summit(List<KeyValueMap> list) {
		Statistics.getInstance().submit("schoolnewsswitch", list, StatConfig.Strategy.FORM);
	}

	@Override
	public void addParam(String key, String value) {
	}

	@Override
	public void Summit() {
	}
}
