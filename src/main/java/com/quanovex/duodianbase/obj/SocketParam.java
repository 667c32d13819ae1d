/*
 * The constructor sets the address, port and JSON once, and after that they are read only through
 * getters. There are no setters, so a built instance keeps its values.
 */
package com.quanovex.duodianbase.obj;

/**
 * One socket request: the address and port to connect to and the JSON to send.
 */
public class SocketParam {
    private String ip;
    private int port;
    private String json;

    public SocketParam(String ip, int port, String json) {
        this.ip = ip;
        this.port = port;
        this.json = json;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getJson() {
        return json;
    }
}
