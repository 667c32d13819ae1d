/*
 * Maps each format to an integer id, offers a reverse lookup by linear scan, and exposes a
 * read-only list of every constant in declaration order.
 */
package com.quanovex.duodianbase.Tool.QR;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 条码格式, id 为 ZBar 的码制编号(ImageScanner.setConfig 与 Symbol.getType 使用)
 */
public enum BarcodeFormat {
    EAN8(8),
    UPCE(9),
    UPCA(12),
    EAN13(13),
    I25(25),
    DATABAR(34),
    DATABAR_EXP(35),
    CODABAR(38),
    CODE39(39),
    PDF417(57),
    QRCODE(64),
    CODE93(93),
    CODE128(128);

    /** 所有可识别的格式 */
    public static final Collection<BarcodeFormat> ALL_FORMATS;

    static {
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        Collections.addAll(formats, values());
        // Made unmodifiable so callers cannot change the shared static list.
        ALL_FORMATS = Collections.unmodifiableList(formats);
    }

    private final int mId;

    BarcodeFormat(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    /**
     * @return 对应的格式, 未知的 id 返回 null
     */
    public static BarcodeFormat getFormatById(int id) {
        // Linear search over values(): id 64 returns QRCODE, while an id missing from the table,
        // such as 0, returns null.
        for (BarcodeFormat format : values()) {
            if (format.mId == id) {
                return format;
            }
        }
        return null;
    }
}
