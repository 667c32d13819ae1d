/*
 * Encodes a known URL as a QR code with ZXing and draws its modules into a square greyscale byte
 * frame. It then checks two results from the same scanner instance: processData returns the URL
 * for that frame, and it returns null once the frame is blanked to all white.
 */
package com.quadafen.DuoDian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quanovex.duodianbase.Tool.QR.ZXingView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The QR scanner's decoding (ZXingView over the zbar replacement) reads a camera frame.
 * ZXingView is instrumented so that Robolectric turns its System.loadLibrary("iconv") into a no-op.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.quanovex.duodianbase.Tool.QR.ZXingView")
public class QRDecodeTest {

    @Test
    public void scannerReadsTheQrCodeInAFrameAndNothingInABlankOne() throws Exception {
        String text = "http://campus.example/qrlogin?type=2&id=42";
        int size = 240;
        // The writer scales the code to fill the whole 240 by 240 matrix, so each matrix cell maps
        // to exactly one frame byte.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // a luminance (Y800) frame: black modules on white
        byte[] frame = new byte[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Frame bytes are row-major (y * size + x): a set module becomes 0 and an unset
                // one 255, which as a Java byte is the bit pattern -1.
                frame[y * size + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        ZXingView scanner = new ZXingView(RuntimeEnvironment.getApplication(), null);
        assertEquals(text, scanner.processData(frame, size, size, false));

        // The frame is reused rather than reallocated, so the size passed below still matches the
        // array's 57,600 bytes.
        Arrays.fill(frame, (byte) 255);
        assertNull(scanner.processData(frame, size, size, false));
    }
}
