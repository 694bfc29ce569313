/*
 * Computes a file's MD5 digest as a 32-character lowercase hex string, returning an empty string
 * for a null or empty path, a missing file, a directory or any read error.
 */
package com.ky.luancheng.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Util {
    public static String getFileMD5(String filePath) {
        if (android.text.TextUtils.isEmpty(filePath)) return "";
        return getFileMD5(new File(filePath));
    }

    public static String getFileMD5(File file) {
        if (file == null || !file.exists() || !file.isFile()) return "";
        String filePath = "";
        MessageDigest digest;
        FileInputStream in = null;
        byte[] buffer = new byte[8*1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 8 KB chunks so large files are hashed without loading them whole.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            return "";
        }
        // Signum 1 keeps the value positive, but leading zero bytes disappear from the hex form.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        filePath =  bigInt.toString(16);
        // left-pad with zeros to 32 hex characters
        if (filePath.length() < 32) {
            String zeros = "";
            // For example, a 30-character result gets two zeros; the bound uses filePath's length,
            // which stays fixed during the loop.
            for (int i = 0; i < 32 - filePath.length(); i++) {
                zeros = zeros + "0";
            }
            filePath = zeros + filePath;
        }
        return filePath;
    }

}
