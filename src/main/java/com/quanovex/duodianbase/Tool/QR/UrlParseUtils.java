/*
 * Single static parser that splits the query part of a URL into a map with lowercase keys; values
 * are trimmed but not URL-decoded.
 */
package com.quanovex.duodianbase.Tool.QR;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析二维码中链接的参数, 如 "http://host/scan.html?type=2&ip=192.168.1.2&port=8000"
 */
public class UrlParseUtils {

    /**
     * 取出链接"?"之后的参数.
     *
     * @return 参数名(小写)到参数值的表; 无参数时为空表, 只有名字的参数值为""
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (url == null) {
            return params;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        String query = url.substring(start + 1);
        // 去掉锚点
        int anchor = query.indexOf('#');
        if (anchor >= 0) {
            query = query.substring(0, anchor);
        }
        for (String pair : query.split("&")) {
            // Empty pieces left by a doubled or trailing & are skipped.
            if (pair.trim().equals("")) {
                continue;
            }
            int eq = pair.indexOf('=');
            // The key is trimmed and lowercased, so Type=2 is stored as type mapped to 2; a later
            // duplicate key overwrites the earlier value.
            String key = (eq < 0 ? pair : pair.substring(0, eq)).trim().toLowerCase();
            // Splits at the first '=', so a=b=c gives key a and value b=c.
            String value = eq < 0 ? "" : pair.substring(eq + 1).trim();
            if (!key.equals("")) {
                params.put(key, value);
            }
        }
        return params;
    }
}
