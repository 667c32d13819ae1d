// Stand-in for ZBar's Symbol (native library, not served): one decoded code and its symbology.
package net.sourceforge.zbar;

public class Symbol {

    /** Symbology ids, as ImageScanner.setConfig and getType use them. */
    public static final int EAN8 = 8;
    public static final int UPCE = 9;
    public static final int UPCA = 12;
    public static final int EAN13 = 13;
    public static final int I25 = 25;
    public static final int DATABAR = 34;
    public static final int DATABAR_EXP = 35;
    public static final int CODABAR = 38;
    public static final int CODE39 = 39;
    public static final int PDF417 = 57;
    public static final int QRCODE = 64;
    public static final int CODE93 = 93;
    public static final int CODE128 = 128;

    private final int mType;
    private final String mData;

    Symbol(int type, String data) {
        mType = type;
        mData = data;
    }

    public int getType() {
        return mType;
    }

    public String getData() {
        return mData;
    }

    /** The text as UTF-8 bytes. */
    public byte[] getDataBytes() {
        // Re-encodes the decoded text as UTF-8. For a code whose bytes were not UTF-8, this
        // differs from the raw bytes that ZBar's getDataBytes returns.
        return mData.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
