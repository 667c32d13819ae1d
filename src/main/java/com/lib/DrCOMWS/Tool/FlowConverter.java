/*
 * Formats traffic amounts given in KB as KB, MB or GB text, and picks a display unit for one value
 * or for a list of chart entries. The divisors count 1024 KB as one MB and 1024 × 1024 KB as one
 * GB. Convert2 takes megabytes instead.
 */
package com.lib.DrCOMWS.Tool;

import com.lib.DrCOMWS.obj.MyEntry;

import java.util.ArrayList;

public class FlowConverter {

    /**
     * gb, mb and kb are divisors in KB; gb2 and mb2 are divisors in MB, used by Convert2.
     */
    private static int gb = 1024 * 1024;
    private static int mb = 1024;
    private static int kb = 1;
    private static int gb2 = 1024;
    private static int mb2 = 1;

    public enum Type {
        GB, MB, KB
    }

    /**
     * Uses the largest unit the value reaches, so 2048 gives "2.00 MB" and 500 gives "500 KB".
     * Values under 1 fall through, so 0.4 gives "0 KB".
     */
    public static String Convert(double length) {
        String format = "%.0f";
        String str = String.format(format, length) + " KB";
        if (length / gb >= 1)
            return String.format("%.2f", (length / gb)) + " GB";
        if (length / mb >= 1)
            return String.format("%.2f", (length / mb)) + " MB";
        if (length / kb >= 1)
            return String.format("%.0f", (length / kb)) + " KB";
        return str;
    }

    /**
     * Unparseable text leaves len at 0 and negatives become 0; both then return the raw text plus
     * "KB", e.g. "abc" gives "abcKB". Units here carry no space.
     */
    public static String Convert(String length) {

        String str = length + "KB";
        double len = 0;
        try {
            len = Double.valueOf(length);
        } catch (Exception e) {

        }

        if (len < 0) {
            len = 0;
        }

        if (len / gb >= 1)
            return String.format("%.2f", (len / gb)) + "GB";
        if (len / mb >= 1)
            return String.format("%.2f", (len / mb)) + "MB";
        if (len / kb >= 1)
            return String.format("%.2f", (len / kb)) + "KB";

        return str;
    }

    /**
     * Zero, negative or unparseable input is formatted in MB, so "abc" gives "0.00MB" and "-3"
     * gives "-3.00MB". 2048 gives "2.00GB", and "0.5" falls through to "0.5MB".
     */
    public static String Convert2(String length) {
        String str = length + "MB";
        double len = 0;
        try {
            len = Double.valueOf(length);
        } catch (Exception e) {

        }
        if (len <= 0) {
            return String.format("%.2f", (len / mb2)) + "MB";
        }
        if (len / gb2 >= 1)
            return String.format("%.2f", (len / gb2)) + "GB";
        if (len / mb2 >= 1)
            return String.format("%.2f", (len / mb2)) + "MB";

        return str;
    }



    /**
     * The unit follows the largest entry; an empty list, or all values below 1, yields KB.
     */
    public static Type getMaxFlowUnit(ArrayList<MyEntry> arr) {
        float max = 0;
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i).getVal() > max)
                max = arr.get(i).getVal();
        }

        if (max / gb >= 1)
            return Type.GB;
        if (max / mb >= 1)
            return Type.MB;
        if (max / kb >= 1)
            return Type.KB;

        return Type.KB;
    }
    public static Type getFlowUnit(Float flow) {
        if (flow / gb >= 1)
            return Type.GB;
        if (flow / mb >= 1)
            return Type.MB;
        if (flow / kb >= 1)
            return Type.KB;

        return Type.KB;
    }

    /**
     * 3072 with MB gives 3.0; KB returns the value unchanged.
     */
    public static float Convert(float length, Type type) {
        if (type == Type.GB) {
            return length / gb;
        }
        if (type == Type.MB) {
            return length / mb;
        }
        return length;
    }
}
