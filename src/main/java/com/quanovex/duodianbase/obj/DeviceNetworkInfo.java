/*
 * Carries a PC's command number, device name, gateway address and protocol version as a read-only
 * object. Because it is Serializable, it can be put into an Intent or Bundle as an extra.
 */
package com.quanovex.duodianbase.obj;

import java.io.Serializable;

/**
 * What a PC sends over the socket after its QR code is scanned: the command, the PC's name and
 * gateway address, and the protocol version. Handed on as the extra "pcinfo".
 */
public class DeviceNetworkInfo implements Serializable {
    private int cmd;
    private String device;
    private String gatewayaddr;
    private String protocolver;

    public int getCmd() {
        return cmd;
    }

    public String getDevice() {
        return device;
    }

    public String getGatewayaddr() {
        return gatewayaddr;
    }

    public String getProtocolver() {
        return protocolver;
    }
}
