/*
 * Formats balances as money text, either with China-locale currency grouping or as two decimals
 * followed by 元.
 */
package com.lib.DrCOMWS.Tool;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * 将余额转换成货币形式的字符串的函数
 */
public class MoneyNumberUtils {
    /**
     * 千分位计数法显示
     */
    public static String getMoneyType(String money){
        // parseDouble throws NumberFormatException on non-numeric text.
        Double d=Double.parseDouble(money);
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.CHINA);
        String s = nf.format(d);
        return s;

    }

    public static String ConvertCNY(double length) {
        return String.format("%.2f",length)+" 元";
    }
}
