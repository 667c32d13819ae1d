// Stand-in for Tencent MTA's StatReportStrategy (analytics, not rebuilt): when reports would be sent.
package com.tencent.stat;

public enum StatReportStrategy {
    INSTANT
}
