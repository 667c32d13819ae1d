/*
 * Mutable holder filled through setters; the format has a setter but no getter here, so only the
 * contents can be read back.
 */
package com.quanovex.duodianbase.Tool.QR;

/**
 * 一次扫描的结果: 识别出的文字和码的格式
 */
public class Result {
    private String mContents;
    private BarcodeFormat mBarcodeFormat;

    public String getContents() {
        return mContents;
    }

    public void setContents(String contents) {
        mContents = contents;
    }

    public void setBarcodeFormat(BarcodeFormat barcodeFormat) {
        mBarcodeFormat = barcodeFormat;
    }
}
