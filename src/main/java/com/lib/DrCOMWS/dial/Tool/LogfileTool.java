/*
 * Builds log file paths on external storage and appends text to debug logs. getFilePath and
 * newFile share one directory rule: the app-specific external files folder, or a Quadafen folder
 * in shared storage. Each creates the folder and an empty file if they are missing and returns the
 * full path as a string. getFilePath names the file after the current local minute, while newFile
 * uses the caller's name. The static save2File works on its own, appending lines to a file in the
 * app-specific debuglog folder.
 */
package com.lib.drcomws.dial.Tool;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class LogfileTool {

    /**
     * Uses the app-specific directory on API 30 and up, or on API 23 and up when
     * WRITE_EXTERNAL_STORAGE is not granted; below API 23 it always uses Quadafen under shared
     * storage. The path is returned even if creating the directory or file failed, because
     * exceptions are swallowed.
     */
    public String getFilePath(Context mac, String subDir) {
        String filePath;
        // 无写外部存储权限或 api >= 30 时使用应用专属目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || mac.checkSelfPermission(Manifest.permission
                .WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED)) {
            filePath = mac.getExternalFilesDir(null).getAbsolutePath() + "/" + subDir + "/";
        } else {
            filePath = Environment.getExternalStorageDirectory().toString() + "/Quadafen/" + subDir + "/";
        }
        File dirPath = new File(filePath);

        //时间日期
        Date date = new Date(System.currentTimeMillis());
        Calendar ct = Calendar.getInstance();
        int y = ct.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added: January reads 0 and becomes "01" after
        // formatting.
        int m = ct.get(Calendar.MONTH) + 1;
        int d = ct.get(Calendar.DATE);
        int h = ct.get(Calendar.HOUR_OF_DAY);// 时
        int f = ct.get(Calendar.MINUTE);// 分
        // The "00" pattern pads to at least two digits and never cuts, so 7 becomes "07" while the
        // year keeps all its digits; with a four-digit year the name is twelve digits plus ".txt".
        java.text.DecimalFormat df = new java.text.DecimalFormat("00");
        // The name changes only once a minute, so calls within the same minute return the same
        // path and leave the file already there as it is.
        String nd = df.format(y) + df.format(m) + df.format(d) + df.format(h) + df.format(f) + ".txt";
        File file = new File(filePath + nd);
        try {
            if (!dirPath.exists()) {
                // mkdirs also creates any missing parent directories, as in newFile.
                dirPath.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {

        }

        return filePath + nd;
    }


    /**
     * Same directory rule as getFilePath, but name is used unchanged as the file name, so the
     * caller decides extension and uniqueness; existing folders and files are kept and errors in
     * creating them are swallowed.
     */
    public String newFile(Context mac, String subDir, String name) {
        String filePath;
        // 无写外部存储权限或 api >= 30 时使用应用专属目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || mac.checkSelfPermission(Manifest.permission
                .WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED)) {
            filePath = mac.getExternalFilesDir(null).getAbsolutePath() + "/" + subDir + "/";
        } else {
            filePath = Environment.getExternalStorageDirectory().toString() + "/Quadafen/" + subDir + "/";
        }
        File dirPath = new File(filePath);

        //时间日期
        Date date = new Date(System.currentTimeMillis());
        Calendar ct = Calendar.getInstance();
        int y = ct.get(Calendar.YEAR);
        int m = ct.get(Calendar.MONTH);
        int d = ct.get(Calendar.DATE);
        int h = ct.get(Calendar.HOUR_OF_DAY);// 时
        int f = ct.get(Calendar.MINUTE);// 分
        String nd = name;
        File file = new File(filePath + nd);
        try {
            if (!dirPath.exists())
                dirPath.mkdirs();

            if (!file.exists())
                file.createNewFile();

        } catch (Exception e) {

        }
        return filePath + nd;
    }

    /**
     * Each call opens the file in append mode, writes result plus a newline and closes it, so
     * earlier lines are kept; the folder is always debuglog in the app-specific directory,
     * whatever the API level or permission.
     */
    public static void save2File(Context context, String name1, String result) {
        try {
            String f;
            f = context.getExternalFilesDir(null).getAbsolutePath() + "/" + "debuglog" + "/";
            File dirPath = new File(f);
            if (!dirPath.exists()) {
                // mkdir makes only this last level, unlike the mkdirs used above; if it fails,
                // opening the stream throws and the exception is printed and dropped.
                dirPath.mkdir();
            }
            File file1 = new File(f + name1);
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file1, true)));
            bw.write(result + "\n");

            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
