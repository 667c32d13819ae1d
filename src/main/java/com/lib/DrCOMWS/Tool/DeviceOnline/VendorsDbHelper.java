/*
 * Looks up device vendors by MAC prefix in a bundled SQLite database. Callers first run
 * createDatabase, which copies the asset into the app's database directory once, and then
 * openDatabase, which opens it read-only. getVendor answers "unknown" until a database is open,
 * and after closeDataBase it answers "unknown" again.
 */
package com.lib.DrCOMWS.Tool.DeviceOnline;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * 设备厂商库：把随应用发布的 assets/vendors.db（表 vendors：prefix 为 MAC 前三段如 "00:0C:29"，
 * vendor 为厂商名）复制到应用数据库目录后只读打开，按 MAC 前缀查厂商。
 */
public class VendorsDbHelper {

    private static final String DB_NAME = "vendors.db";
    private Context mContext;
    private SQLiteDatabase mDataBase;

    public VendorsDbHelper(Context context) {
        this.mContext = context;
    }

    //数据库不存在时从 assets 复制
    public void createDatabase() throws IOException {
        File dbFile = mContext.getDatabasePath(DB_NAME);
        // An existing file is never refreshed, so a newer bundled asset is not copied over it.
        if (dbFile.exists()) {
            return;
        }
        // The databases directory may not exist before the first database is created, and
        // FileOutputStream needs it.
        dbFile.getParentFile().mkdirs();
        InputStream in = mContext.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(dbFile);
        byte[] buffer = new byte[4096];
        int length;
        // Copies in 4 KB chunks until read reports no more bytes.
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        out.close();
        in.close();
    }

    public void openDatabase() {
        mDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * A second call sees null and does nothing.
     */
    public synchronized void closeDataBase() throws SQLException {
        if (mDataBase != null) {
            mDataBase.close();
            mDataBase = null;
        }
    }

    /**
     * @param prefix 大写的 MAC 前三段，如 "00:0C:29"
     * @return 厂商名，库未打开或查不到时为 "unknown"
     */
    public String getVendor(String prefix) {
        if (mDataBase == null) {
            return "unknown";
        }
        // The prefix is bound as a parameter and matched exactly against the prefix column.
        Cursor cursor = mDataBase.rawQuery("SELECT vendor FROM vendors WHERE prefix = ?", new String[]{prefix});
        try {
            // Only the first matching row is used; the cursor is closed in finally even if reading
            // fails.
            return cursor.moveToFirst() ? cursor.getString(0) : "unknown";
        } finally {
            cursor.close();
        }
    }
}
