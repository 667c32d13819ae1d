/*
 * Both fields are set once in the constructor and have no getters or setters.
 */
package com.quadafen.duodianstatistics.obj;

/**
 * One key and value of a statistics event; a list of them is sent as the event's detail.
 */
public class KeyValueMap {
    private String key;
    private String value;

    public KeyValueMap(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
