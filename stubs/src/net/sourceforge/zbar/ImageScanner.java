// Stand-in for ZBar's ImageScanner (native library, not served): finds the enabled codes in a
// luminance frame; the decoding is handed on to ZXing core.
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ImageScanner {

    /** Each symbology id of Symbol and the ZXing format that reads it. */
    private static final Map<Integer, BarcodeFormat> FORMATS = new HashMap<>();

    static {
        FORMATS.put(Symbol.EAN8, BarcodeFormat.EAN_8);
        FORMATS.put(Symbol.UPCE, BarcodeFormat.UPC_E);
        FORMATS.put(Symbol.UPCA, BarcodeFormat.UPC_A);
        FORMATS.put(Symbol.EAN13, BarcodeFormat.EAN_13);
        FORMATS.put(Symbol.I25, BarcodeFormat.ITF);
        FORMATS.put(Symbol.DATABAR, BarcodeFormat.RSS_14);
        FORMATS.put(Symbol.DATABAR_EXP, BarcodeFormat.RSS_EXPANDED);
        FORMATS.put(Symbol.CODABAR, BarcodeFormat.CODABAR);
        FORMATS.put(Symbol.CODE39, BarcodeFormat.CODE_39);
        FORMATS.put(Symbol.PDF417, BarcodeFormat.PDF_417);
        FORMATS.put(Symbol.QRCODE, BarcodeFormat.QR_CODE);
        FORMATS.put(Symbol.CODE93, BarcodeFormat.CODE_93);
        FORMATS.put(Symbol.CODE128, BarcodeFormat.CODE_128);
    }

    private final Set<BarcodeFormat> mEnabled = EnumSet.copyOf(FORMATS.values());
    private final MultiFormatReader mReader = new MultiFormatReader();
    private SymbolSet mResults = new SymbolSet(Collections.<Symbol>emptyList());

    /** Config.ENABLE turns a symbology (0: all of them) on or off; the densities are ZXing's own. */
    public void setConfig(int symbology, int config, int value) {
        if (config != Config.ENABLE) return;
        Set<BarcodeFormat> formats = symbology == 0 ? EnumSet.copyOf(FORMATS.values())
                : FORMATS.containsKey(symbology) ? EnumSet.of(FORMATS.get(symbology)) : EnumSet.noneOf(BarcodeFormat.class);
        if (value != 0) mEnabled.addAll(formats);
        else mEnabled.removeAll(formats);
    }

    /** Returns the number of codes found (0 or 1); getResults() then holds them. */
    public int scanImage(Image image) {
        mResults = new SymbolSet(Collections.<Symbol>emptyList());
        if (mEnabled.isEmpty()) return 0;
        // Without TRY_HARDER, ZXing reads one-dimensional codes along rows only, so a barcode
        // turned upright is missed here. ZBar scans both rows and columns by default and finds it.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, mEnabled);
        mReader.setHints(hints);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                0, 0, image.width, image.height, false);
        try {
            Result r = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            for (Map.Entry<Integer, BarcodeFormat> e : FORMATS.entrySet()) {
                if (e.getValue() == r.getBarcodeFormat()) {
                    ArrayList<Symbol> found = new ArrayList<>();
                    found.add(new Symbol(e.getKey(), r.getText()));
                    mResults = new SymbolSet(found);
                    return 1;
                }
            }
            return 0;
        } catch (ReaderException e) {
            return 0;
        } finally {
            mReader.reset();
        }
    }

    public SymbolSet getResults() {
        return mResults;
    }
}
