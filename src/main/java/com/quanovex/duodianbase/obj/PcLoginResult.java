package com.quanovex.duodianbase.obj;

/**
 * The PC's acknowledgement of LicenseToPcInfo; its arrival is all that counts.
 */
public class PcLoginResult {
}
