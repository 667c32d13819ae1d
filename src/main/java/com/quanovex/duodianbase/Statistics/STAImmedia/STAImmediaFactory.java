/*
 * Every call returns a fresh STAImmediaEvent holding only the type name.
 */
package com.quanovex.duodianbase.Statistics.STAImmedia;

/**
 * Maps each Type to a new immediate event, one whose data is uploaded as soon as it is submitted.
 */
public class STAImmediaFactory {

	public static STAImmediaEvent CreatEvent(Type type) {
		// A null type throws NullPointerException at this switch.
		switch (type) {
		case EVENT_STARTUP:
			return new STAImmediaEvent("startup");
		case EVENT_REGISTER:
			return new STAImmediaEvent("register");
		default:
			return null;
		}
	}

	public enum Type {
		EVENT_STARTUP, EVENT_REGISTER
	}
}
