/*
 * Keeps a server reply as text for subclasses to parse, decoding byte replies as UTF-8.
 */
package com.quadafen.quanovex.Tool.service;

import java.io.UnsupportedEncodingException;

/**
 * Base of the reply parsers: holds the reply text. A reply that cannot be decoded leaves
 * mString null, which the parsers treat as nothing to parse.
 */
public class DealErrorRequestParse {

	protected String mString = null;

	public DealErrorRequestParse(String inputString) {
		mString = inputString;
	}

	public DealErrorRequestParse(byte[] inputBytes) {
		// Null bytes leave mString at its initial null, the same state as a failed decode.
		if (inputBytes == null) {
			return;
		}
		try {
			mString = new String(inputBytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			mString = null;
		}
	}
}
