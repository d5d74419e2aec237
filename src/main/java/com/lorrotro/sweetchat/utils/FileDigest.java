/*
 * Computes MD5 digests as 32-character lowercase hex strings, either for one file or for every
 * file in a directory. getDirMD5 calls getFileMD5 for each entry and can recurse into
 * subdirectories.
 */
package com.lorrotro.sweetchat.utils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class FileDigest {
    /**
     * Returns null for anything that is not a regular file, and for any read or digest error. The
     * file is read in 1024-byte chunks.
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        BigInteger bigInt = new BigInteger(1, digest.digest());
        // The hex of a BigInteger drops leading zeros, so %032x pads it back to 32 digits: a
        // digest whose first byte is 0x0a still starts with "0a".
        return String.format("%032x", bigInt);
    }


    /**
     * Maps each file path to its MD5. With listChild true, subdirectories are merged in
     * recursively; with false they go to getFileMD5, which returns null, so they are left out.
     * Returns null for a non-directory, and an empty map if the directory can't be listed.
     */
    public static Map<String, String> getDirMD5(File file, boolean listChild) {
        if (!file.isDirectory()) {
            return null;
        }

        Map<String, String> map = new HashMap<String, String>();

        File[] files = file.listFiles();
        if (files == null) {
            return map;
        }
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            if (f.isDirectory() && listChild) {
                map.putAll(getDirMD5(f, listChild));
            } else {
                String md5 = getFileMD5(f);
                if (md5 != null) {
                    map.put(f.getPath(), md5);
                }
            }
        }

        return map;
    }
}
