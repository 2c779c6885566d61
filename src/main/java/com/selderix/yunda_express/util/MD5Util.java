/*
 * Computes MD5 hex digests: strings go to EncryptionUtil, while files are read in chunks and
 * hashed here.
 */
package com.selderix.yunda_express.util;

import com.selderix.corelib.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 工具，字符串用 EncryptionUtil.md5，文件按内容计算
 */
public class MD5Util {

    /**
     * 字符串 MD5，小写十六进制
     */
    public static String md5(String info) {
        return EncryptionUtil.md5(info);
    }

    /**
     * 文件内容 MD5，小写十六进制，读取失败返回""
     */
    public static String getMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Reads 8192 bytes at a time so large files are never loaded whole; read returns -1 at
            // end of file.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff gives an unsigned value and %02x pads it, so byte -1 becomes
                // "ff" and 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.error("getMd5错误：" + e.getMessage());
            // A null file, a missing file or a read error all end here with an empty result.
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
