// Stand-in for ZBar's Image (native library, not served): a frame of luminance bytes to scan.
package net.sourceforge.zbar;

public class Image {

    final int width;
    final int height;
    byte[] data;

    /** format: "Y800" or "GREY", one byte of luminance a pixel, row by row (as the Y plane of NV21). */
    public Image(int width, int height, String format) {
        // The format argument is ignored here. ZBar's Image keeps it as the frame's fourcc.
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
