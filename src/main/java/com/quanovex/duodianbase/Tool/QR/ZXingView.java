/*
 * Decodes barcodes and QR codes in camera frames for QRCodeView using the ZBar ImageScanner.
 * Construction builds the scanner and enables only the formats returned by getFormats(), or every
 * format when none are set. For each frame, processData wraps the raw bytes as a greyscale image,
 * scans it, and returns the text of the first symbol with non-empty content, or null when nothing
 * is decoded or ZBar throws.
 */
package com.quanovex.duodianbase.Tool.QR;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

/**
 * 基于ZBar库的二维码/条码扫描接口实现
 *
 */
public class ZXingView extends QRCodeView {
    //region 属性
    
    private ImageScanner mScanner;
    private List<BarcodeFormat> mFormats;
    
    //endregion
    
    //region 构造函数
    
    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // processData uses mScanner, so the scanner must be configured during construction, before
        // any frame arrives.
        setupScanner();
    }
    
    //endregion
    
    //region 扫描处理
    
    @Override
    public String processData(byte[] data, int width, int height, boolean isRetry) {
        try {
            mScanBoxView.getScanBoxAreaRect(height);
            
            String result = null;
            
            // "Y800" is a single 8-bit luminance plane, so ZBar reads the first width*height bytes
            // of data as greyscale.
            Image barcode = new Image(width, height, "Y800");
            
            barcode.setData(data);
            
            // scanImage returns the number of symbols found; 0 means the frame yields null.
            int matcherNum = mScanner.scanImage(barcode);
            
            if (matcherNum != 0) {
                SymbolSet syms = mScanner.getResults();
                
                Result rawResult = new Result();
                
                for (Symbol sym : syms) {
                    String qrCodeResult;
                    // On API 19 and later the raw bytes are decoded as UTF-8; older versions fall
                    // back to ZBar's own string.
                    if (Build.VERSION.SDK_INT >= 19) { // 4.4
                        qrCodeResult = new String(sym.getDataBytes(), StandardCharsets.UTF_8);
                    } else {
                        qrCodeResult = sym.getData();
                    }
                    
                    // Symbols with empty text are skipped, and the first non-empty one wins even
                    // if the set holds more.
                    if (!TextUtils.isEmpty(qrCodeResult)) {
                        rawResult.setContents(qrCodeResult);
                        rawResult.setBarcodeFormat(BarcodeFormat.getFormatById(sym.getType()));
                        break;
                    }
                }
                
                if (rawResult.getContents() != null) {
                    result = rawResult.getContents();
                }
            }
            
            return result;
        } catch (RuntimeException e) {
            // Any runtime failure inside ZBar is reported as "no result" rather than being
            // propagated to the caller.
            return null;
        }
    }
    
    //endregion
    
    //region 配置
    
    public Collection<BarcodeFormat> getFormats() {
        // A null list means no restriction, so every known format is enabled.
        if (mFormats == null) {
            return BarcodeFormat.ALL_FORMATS;
        }
        
        return mFormats;
    }
    
    static {
        // Loads the iconv native library once, when the class is first used and before any scanner
        // is created.
        System.loadLibrary("iconv");
    }
    
    /**
     * 初始化扫描器
     */
    public void setupScanner() {
        mScanner = new ImageScanner();
        // A density of 3 scans every third pixel column and row, which is faster than a density of
        // 1 but may miss thin codes.
        mScanner.setConfig(0, Config.X_DENSITY, 3);
        mScanner.setConfig(0, Config.Y_DENSITY, 3);
        
        // Symbol type 0 turns off every format first, so the loop below leaves only the chosen
        // formats enabled.
        mScanner.setConfig(0, Config.ENABLE, 0);
        for (BarcodeFormat format : getFormats()) {
            mScanner.setConfig(format.getId(), Config.ENABLE, 1);
        }
    }
    
    //endregion
}
