/*
 * Summit turns the event object into a Gson JSON tree and sends each top-level field as a string
 * pair under the type given by the factory. It then calls submitDb for the FORM strategy.
 */
package com.quanovex.duodianbase.Statistics.STAImmedia;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.KeyValueMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Immediate statistics event: the fields of the event object (e.g. EventStartup) become the
 * key/value pairs, submitted with the FORM strategy and uploaded at once.
 */
public class STAImmediaEvent {
	private final String mEventType;

	STAImmediaEvent(String eventType) {
		mEventType = eventType;
	}

	public void Summit(Object event) {
		List<KeyValueMap> params = new ArrayList<KeyValueMap>();
		JsonObject fields = new Gson().toJsonTree(event).getAsJsonObject();
		for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
			// getAsString works only for primitive values, so a nested object or array field
			// throws here; Gson leaves null fields out.
			params.add(new KeyValueMap(field.getKey(), field.getValue().getAsString()));
		}
		Statistics.getInstance().submit(mEventType, params, StatConfig.Strategy.FORM);
		Statistics.getInstance().submitDb(StatConfig.Strategy.FORM);
	}
}
