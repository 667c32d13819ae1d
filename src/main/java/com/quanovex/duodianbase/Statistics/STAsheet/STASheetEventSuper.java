/*
 * Declares the report event contract only; what Summit() sends when addParam was never called is
 * left to the implementation.
 */
package com.quanovex.duodianbase.Statistics.STAsheet;

import com.quadafen.duodianstatistics.obj.KeyValueMap;

import java.util.List;

/**
 * 报表统计事件: 用 addParam 逐项添加后 Summit(), 或一次以列表 Summit(list) 提交
 */
public interface STASheetEventSuper {

	void Summit(List<KeyValueMap> list);

	void addParam(String key, String value);

	void Summit();
}
