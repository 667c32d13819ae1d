// Stand-in for ZBar's Config (native library, not served): the scanner settings that
// ImageScanner.setConfig takes.
package net.sourceforge.zbar;

public class Config {

    /** Value 1 turns a symbology on, 0 off; for symbology 0, all of them. */
    public static final int ENABLE = 0;
    /** Scan density across and down; decoding is ZXing's, which takes no density. */
    public static final int X_DENSITY = 256;
    public static final int Y_DENSITY = 257;

    private Config() {
    }
}
