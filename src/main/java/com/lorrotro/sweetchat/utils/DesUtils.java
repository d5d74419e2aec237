/*
 * Encrypts UTF-8 text with DES in ECB mode with PKCS5 padding and returns the result as Base64.
 * The cipher is built once per instance in the constructor from the fixed key.
 */
package com.lorrotro.sweetchat.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密（DES/ECB/PKCS5Padding，Base64）
 */
public class DesUtils {

    private static final String DEFAULT_KEY = "YOUR_DES_KEY";
    /**
     * Stays null if setup in the constructor fails; encrypt then catches the failure and returns
     * null.
     */
    private Cipher encryptCipher;

    public DesUtils() {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            javax.crypto.SecretKey secretKey = factory.generateSecret(new DESKeySpec(DEFAULT_KEY.getBytes("UTF-8")));
            encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String encrypt(String plainText) {
        try {
            return Base64Utils.encode(encryptCipher.doFinal(plainText.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
