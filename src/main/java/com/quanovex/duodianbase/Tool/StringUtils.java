/*
 * Single static helper for dotted version comparison; it never throws on null or non-numeric
 * input.
 */
package com.quanovex.duodianbase.Tool;

/**
 * 字符串工具: 版本号比较
 */
public class StringUtils {

    /**
     * 按"."分段比较两个版本号, 数字段按数值比较, 缺少的段视为0("2.7" 等于 "2.7.0").
     *
     * @return 大于0: version1较新; 0: 相同; 小于0: version2较新
     */
    public static int compareVersion(String version1, String version2) {
        // Null or blank input becomes one empty segment, which counts as 0, so null compares equal
        // to "0".
        String[] v1 = (version1 == null ? "" : version1.trim()).split("\\.");
        String[] v2 = (version2 == null ? "" : version2.trim()).split("\\.");
        int length = Math.max(v1.length, v2.length);
        for (int i = 0; i < length; i++) {
            String s1 = i < v1.length ? v1[i].trim() : "0";
            String s2 = i < v2.length ? v2[i].trim() : "0";
            int result;
            try {
                // Numeric comparison avoids text order: "10" against "9" gives positive, whereas
                // compareTo would rank "10" lower.
                result = Long.compare(s1.equals("") ? 0 : Long.parseLong(s1), s2.equals("") ? 0 : Long.parseLong(s2));
            } catch (NumberFormatException e) {
                // 非数字段(如"1-beta")按字符串比较
                result = s1.compareTo(s2);
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
