/*
 * Computes an HMAC-SHA1 over the UTF-8 bytes of the JSON, keyed with the UTF-8 bytes of the key,
 * and Base64-encodes the result without line breaks; null inputs are replaced before hashing.
 */
package com.quanovex.duodianbase.Tool.sign;

import android.util.Base64;

import com.lib.Tool.Log.LogDebug;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 业务服务(QuadafenService)请求签名: 以服务密钥对业务JSON做 HmacSHA1, 结果为Base64(无换行)
 */
public class SignUtil {

    public static String createQuadafenServiceSign(String json, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((key == null ? "" : key).getBytes("UTF-8"), "HmacSHA1"));
            byte[] signData = mac.doFinal((json == null ? "" : json).getBytes("UTF-8"));
            return Base64.encodeToString(signData, Base64.NO_WRAP);
        } catch (Exception e) {
            LogDebug.e("SignUtil", "签名失败:" + e.toString());
            // Any failure returns an empty string instead of throwing, so an empty result means
            // signing failed.
            return "";
        }
    }
}
