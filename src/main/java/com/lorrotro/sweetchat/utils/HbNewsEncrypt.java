/*
 * Builds and checks request signatures. createSign joins a TreeMap's parameters in sorted order as
 * key=value& pairs, appends the shared key and hashes the result into 32 uppercase hex MD5
 * characters. verifySign takes the received "sign" out of the map, checks the "t" timestamp, then
 * compares the received value with a freshly computed signature. The remaining helpers give Base64
 * text and lowercase MD5 hex for raw input.
 */
package com.lorrotro.sweetchat.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class HbNewsEncrypt {

    /**
     * base64编码
     *
     * @param content
     * @return
     */
    public static String base64Encode(String content) {
        // getBytes uses the platform default charset, and Base64.DEFAULT wraps long output and
        // ends it with a newline.
        return Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
    }

    /**
     * 按 key=value& 拼接参数并追加 key，取 MD5 大写十六进制作为签名
     */
    public static String createSign(TreeMap<String, String> src, String key) {
        // TreeMap iterates in ascending key order, so {b=2, a=1} with key k always hashes
        // a=1&b=2&key=k, whatever the insertion order.
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = src.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            sb.append(entry.getKey()).append("=");
            sb.append(entry.getValue()).append("&");
        }
        sb.append("key=").append(key);
        return md5HexUpper(sb.toString().getBytes()).toUpperCase();
    }

    public static String md5HexUpper(byte[] b) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(b);
            byte[] md5Byte = md.digest();
            int j = md5Byte.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md5Byte) {
                // The byte is sign-extended to an int, so shifting and masking isolates the high
                // nibble: byte 0xAB gives 0xA, then 0xB, written as "AB". The 16 digest bytes
                // yield 32 characters.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught above, so callers can receive null.
        return null;
    }

    /**
     * md5 摘要（小写十六进制）
     *
     * @param content
     */
    public static String md5HexLower(byte[] content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(content);
            // 字节数组转成16进制字符串
            StringBuilder strBuf = new StringBuilder();
            for (int i = 0; i < result.length; i++) {
                // OR-ing in 0xffffff00 forces eight hex digits, so substring(6) keeps exactly two
                // and preserves leading zeros: byte 0x05 becomes "ffffff05", then "05".
                strBuf.append(Integer.toHexString(
                        (result[i] & 0x000000ff) | 0xffffff00).substring(6));
            }
            return strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }


    public static boolean verifySign(TreeMap<String, String> src, String key) {
        // Removing "sign" changes the caller's map and keeps the signature out of the recomputed
        // string, while "t" stays in and is signed.
        String sign = src.remove("sign");
        if (TextUtils.isEmpty(sign)) {
            return false;
        }
        String strT = src.get("t");
        if (TextUtils.isEmpty(strT)) {
            return false;
        }
        long t = 0;
        try {
            t = Long.parseLong(strT);
            long now = System.currentTimeMillis();
            long diff = now - t;
            // Only times more than 3,600,000 ms (one hour) in the past are rejected; a value ahead
            // of the current clock makes diff negative and passes.
            if (diff > 3600 * 1000) {
                return false;
            }
        } catch (Exception e) {
            // A non-numeric "t" ends up here.
            return false;
        }
        String mySign = createSign(src, key);
        if (sign.equals(mySign)) {
            return true;
        }
        return false;
    }


}
