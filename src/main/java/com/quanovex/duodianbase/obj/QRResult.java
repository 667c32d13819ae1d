/*
 * Wraps the Shareinfo carried by the reply and exposes it read-only.
 */
package com.quanovex.duodianbase.obj;

/**
 * Reply of the share settings (qrinfo) request.
 */
public class QRResult {
    private Shareinfo shareinfo;

    public Shareinfo getShareinfo() {
        return shareinfo;
    }
}
