/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters, printing and
 * swallowing any failure.
 */
package com.lorrotro.sweetchat.utils;

import java.security.MessageDigest;

/**
 * MD5 工具
 */
public class MD5Util {

    /**
     * @return 32 位小写 md5
     */
    public static String MD5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The mask and %02x keep every byte as two digits, so 0x0a prints as "0a" and -1
                // as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
