/*
 * Turns image files into Base64 strings of reduced JPEGs, and also computes Base64-encoded MD5
 * digests and decodes Base64 text. File2Base64 decodes the file at half size through
 * parseToProveBitmap and getBitmapByPath, then bitmaptoString compresses and encodes it. A failed
 * decode yields null at every step.
 */
package com.selderix.yunda_express.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.selderix.corelib.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Base64编码工具类
 */
public class Base64Util {

    /**
     * @param image_Path 要编码转换的图片文件
     * @return 编码后的Base64字符串
     * @Description: 将一个图片文件缩小后以JPEG质量50压缩，再转换成Base64字符串
     */



    public static String File2Base64(File image_Path) {
        // Returns null if the file cannot be read or decoded.
        Bitmap bmp = parseToProveBitmap(image_Path);
        return bitmaptoString(bmp);//转换为字符串

    }

    /*
    *
    * @Description : 将Bitmap转换成字符串
    * @param bitmap
    * @return Base64编码的字符串
    */

    private static String bitmaptoString(Bitmap bitmap) {
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        if (bitmap == null) {
            return string;
        }
        // JPEG at quality 50 on a half-size bitmap keeps the string small; Base64.DEFAULT wraps
        // long output into lines that end in newlines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    /*
    * 通过给定的路径参数，来获取相应的Bitmap--2
    * @param image_Path
    * @return Bitmap对象
    */

    private static Bitmap parseToProveBitmap(File image_Path) {
        Bitmap bmp = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // 设置为true，只解析图片边沿获取宽高，并不生产bitmap对象
        // 120 X 120为获取展示图的宽高
        int SHOW_HEIGHT = 120;
        opts.outHeight = SHOW_HEIGHT;
        int SHOW_WIDTH = 120;
        opts.outWidth = SHOW_WIDTH;
        // Reset before decoding, so the call below returns pixels rather than only dimensions.
        opts.inJustDecodeBounds = false;
        // inSampleSize=2，表示图片宽高都为原来的二分之一，即图片为原来的大小的四分之一
        // 注意这里，inSampleSize 应该是2的指数
        opts.inSampleSize = 2;
        bmp = getBitmapByPath(image_Path, opts);
        return bmp;
    }

    /*
    * 按给定的解码参数从文件中读取Bitmap对象--1
    * @param image_Path 图片文件
    * @param options 解码参数
    * @return Bitmap对象，读取失败时为null
    */

    private static Bitmap getBitmapByPath(File image_Path, BitmapFactory.Options options) {
        FileInputStream fs = null;
        Bitmap bitmap = null;
        try {
            // A missing file throws here and is logged, leaving bitmap null.
            fs = new FileInputStream(image_Path);
            bitmap = BitmapFactory.decodeStream(fs, null, options);
        } catch (Exception e) {
            LogUtil.error("getBitmapByPath错误：" + e.getMessage());
        } finally {
            try {
                fs.close();
            } catch (Exception e) {

            }
        }
        return bitmap;
    }

    public static String EncoderByMd5(String str) throws Exception {
        // Empty or null input gives an empty string; otherwise the digest is computed a second
        // time for encoding, e.g. "abc" gives a 16-byte digest and a 24-character Base64 string
        // plus a newline.
        if (md5(str) == null) {
            return "";
        } else {
            String newstr = Base64.encodeToString(md5(str), Base64.DEFAULT);
            return newstr;
        }
    }

    public static byte[] md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        MessageDigest md5 = null;
        try {
            // The digest covers str.getBytes() in the platform default charset, so for non-ASCII
            // text the result depends on that encoding.
            md5 = MessageDigest.getInstance("MD5");
            //计算摘要
            md5.update(str.getBytes());
            return md5.digest();
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error("md5错误：" + e.getMessage());
        }
        return null;
    }

    /**
     * 把Base64字符串解码成json串
     * @param json
     * @return
     */
    public static String getJosnBase64(String json){
        String Base64Res = "";

        // Invalid Base64 input throws IllegalArgumentException, which is not caught here; the
        // decoded bytes are read with the default charset.
        Base64Res = new String(android.util.Base64.decode(json, android.util.Base64.DEFAULT));

        return Base64Res;
    }

}
