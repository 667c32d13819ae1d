/*
 * Computes an HMAC-SHA1 signature over a map of parameters. Keys are sorted; each key and value is
 * percent-encoded and joined as "&k=v". The string to sign is "POST&%2F&" followed by the encoded
 * canonical string without its leading "&". It is signed with secret+"&" as the key and returned
 * in Base64.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils.apiSign;

import com.lib.Tool.AES.Base64Encoder;
import com.lib.Tool.Log.LogDebug;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SsoSignature {

            /**
             * The fixed first segment of every string to sign.
             */
            private static String httpMethod = "POST";
            private static final String ENCODING = "UTF-8";


        public static String computeSignature(Map<String,String> map, String mSecret) throws Exception {

            String[] sortedKeys = map.keySet().toArray(new String[] {});
            // Natural String order, so for example "apiver" sorts before "cjinfo" and "uid", which
            // makes the result independent of the map's iteration order.
            Arrays.sort(sortedKeys);

            final StringBuilder canonicalizedQueryString = new StringBuilder();
            // An empty map leaves the builder empty, and substring(1) below then throws
            // StringIndexOutOfBoundsException to the caller.
            for (String key : sortedKeys) {
                // 这里注意对key和value进行编码
                canonicalizedQueryString.append("&")
                        .append(percentEncode(key)).append("=")
                        .append(percentEncode(map.get(key)));
            }
            LogDebug.i("signature","canonicalizedQueryString="+canonicalizedQueryString);

            // 这里注意对canonicalizedQueryString进行编码
            StringBuilder stringToSign = new StringBuilder();
            stringToSign.append(httpMethod).append("&")
                    .append(percentEncode("/")).append("&")
                    .append(percentEncode(canonicalizedQueryString.toString().substring(1)));
            LogDebug.i("signature","stringToSign="+stringToSign);

            System.out.println(stringToSign);

            String signature = calculateSignature(mSecret+"&", stringToSign.toString());

            return signature;
        }





        private static String calculateSignature(String secret, String stringToSign) throws Exception {
            // 使用HmacSHA1算法计算签名
            Mac mac = Mac.getInstance("HmacSHA1");
            // Both the key and the data are turned into bytes as UTF-8.
            mac.init(new SecretKeySpec(secret.getBytes(ENCODING), "HmacSHA1"));
            final byte[] signData = mac.doFinal(stringToSign.getBytes(ENCODING));
            return Base64Encoder.encode(signData);
        }


        /**
         * 对value和key值编码
         */
        private static String percentEncode(String value) throws UnsupportedEncodingException {
            // URLEncoder does form encoding; the replacements turn a space ("+") into "%20", "*"
            // into "%2A" and restore "~". A null value returns null, which StringBuilder appends
            // as the text "null".
            return value != null ? URLEncoder.encode(value, ENCODING).replace("+", "%20").replace("*", "%2A").replace("%7E", "~") : null;
        }


}
