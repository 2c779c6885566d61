/*
 * Static helpers for device storage that share no state. They report whether external storage is
 * mounted and pick a root path from that, build an upload file name with a random five-digit
 * suffix, GZIP-compress one file into another, and delete aged files from the app's external cache
 * directory.
 */
package com.selderix.yunda_express.util;

import android.content.Context;
import android.os.Environment;

import com.selderix.corelib.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.GZIPOutputStream;

public class FileUtils
{
    /**
     * 检测SD存储器是否可用
     */
    public static boolean checkSDState()
    {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return true;
        else
            return false;
    }
    
    /**
     * 有sd或nor(不论是模拟区还是物理机)的时候不会返回null，都会至少返回一个目录(没sd，在nor上开辟的目录也算为sd)
     */
    public static String sdPathstr()
    {
        // When external storage is not mounted, this falls back to the download cache directory,
        // so a path string is returned either way.
        if (checkSDState())
            return Environment.getExternalStorageDirectory().getPath();
        else
            return Environment.getDownloadCacheDirectory().getPath();
    }
    
    /**
     * 获取日期时间路径
     */
    public static String datePath(String userId)
    {
        // nextDouble() lies in [0,1), so temp ranges from 10000 to 99999 and always has five
        // digits; for example, 0.5 gives 45000 + 10000 = 55000.
        int temp = (int)(new Random().nextDouble() * 90000) + 10000; // 获取差异序号
        return "0" + "__" + PdaHelper.getDeviceId() + "_" + userId + "_" + DateUtil.getDateDetailTime() + temp + ".txt"; // 文件上传格式：0__PDA_UserID_CurrentTime序号.txt
    }
    
    /**
     * 压缩
     * @param inputFile 输入文件
     * @param outputFile 压缩后保存的文件
     * @throws IOException
     */
    public static void zip(File inputFile, File outputFile) throws IOException {
        GZIPOutputStream out = null;
        FileInputStream in = null;
        try
        {
            // The output file is opened (created or truncated) before the input, so if opening the
            // input fails, the output file is still left behind.
            out = new GZIPOutputStream(new FileOutputStream(outputFile));
            in = new FileInputStream(inputFile);
            byte[] buf = new byte[1024];
            int count;
            while ((count = in.read(buf)) != -1)
            {
                out.write(buf, 0, count);
            }
        }
        finally
        {
            // The nested finally closes the input stream even if closing the GZIP stream, which
            // writes the trailer, throws.
            try
            {
                if (out != null)
                    out.close();
            }
            finally
            {
                if (in != null)
                    in.close();
            }
        }
    }
    
    /**
     * 删除图片缓存
     * @param context 应用程序的上下文
     * @param maxAlive 最大的存活时长，单位毫秒
     */
    public static void deleteImageCache(Context context, long maxAlive)
    {
        try
        {
            // getExternalCacheDir returns null when external storage is unavailable, and then
            // there is nothing to clean.
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null)
            {
                return;
            } 
            File[] allFiles = cacheDir.listFiles();
            // If listFiles returns null, iterating throws, and the catch below only logs the
            // message.
            for (File file : allFiles)
            {
                // Only plain files directly inside the cache directory are aged; subdirectories
                // are skipped.
                if (file.exists() && file.isFile())
                {
                    // 缓存生存时长大于最大存活时长则删除
                    if ((System.currentTimeMillis() - file.lastModified()) > maxAlive)
                    {
                        // For example, a maxAlive of 86400000 removes files last modified more
                        // than one day ago.
                        file.delete();
                    } 
                } 
            } 
        }
        catch (Exception e)
        {
            LogUtil.info("删除图片缓存错误：" + e.getMessage());
        }
    }
}
