/*
 * Gzip-compresses text files into an archive at the source path plus .gz. initGz decodes one file
 * as UTF-8 and writes each character back as UTF-8 into the gzip stream. mergeFiles1 does the same
 * in GBK for a list of files, concatenating them into one archive named after the first file. Both
 * log failures and return null rather than throwing, and closeQuietly in finally releases
 * whichever streams were opened.
 */
package com.selderix.yunda_express.util;

import com.selderix.corelib.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public class ComplessGzUtils {
	
	/**
	 * Synchronized on the class, so two calls cannot write the same archive at once.
	 */
	public static synchronized File initGz(File file) {
		File newFile = null;
		BufferedReader bis = null;
		BufferedOutputStream bos = null;
		try {
			bis = new BufferedReader(new InputStreamReader(new FileInputStream(file.getAbsolutePath()), "UTF-8"));
			int temp = 0;
			bos = new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file.getAbsolutePath() + ".gz")));
			while((temp = bis.read()) != -1) {
				bos.write((String.valueOf((char) temp)).getBytes("UTF-8"));
			}
			bis.close();
			// Closing the gzip stream writes its trailer, so newFile is set only after the archive
			// is complete and only if every step succeeded.
			bos.close();
			newFile = new File(file.getAbsolutePath() + ".gz");
		}
		catch (Exception e) {
			LogUtil.error("压缩File" + e.getMessage());
		}
		finally {
			closeQuietly(bis);
			closeQuietly(bos);
		}
		return newFile;
	}
	
	
	public static File mergeFiles1(List<File> files)
	{
		// An empty list returns null before any file is created.
		if (files.isEmpty())
        {
            return null;
        }
		BufferedOutputStream bos = null;
		BufferedReader reader = null;
		try
		{
			// files.get(0) + ".gz" uses the File's path string, so the archive sits beside the
			// first file.
			bos = new BufferedOutputStream(new GZIPOutputStream(
					new FileOutputStream(files.get(0) + ".gz")));
			 
            for (int i = 0; i < files.size(); i++)
			{
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(files.get(i)
						.getAbsolutePath()), "GBK"));
				int temp = 0;
				while ((temp = reader.read()) != -1)
				{
					bos.write((String.valueOf((char) temp)).getBytes("GBK"));
				}
				// Flushing after each file pushes its bytes into the gzip stream before the next
				// reader opens.
				bos.flush();
				reader.close();
			}
			bos.close();
			return new File(files.get(0) + ".gz");
		}
		catch (Exception e)
		{
			LogUtil.error("mergeFiles1错误：" + e.getMessage());
		}
		finally
		{
			closeQuietly(reader);
			closeQuietly(bos);
		}
		return null;
	}

	private static void closeQuietly(Closeable c)
	{
		// Null is accepted because a stream may never have been opened when an earlier step
		// failed.
		if (c == null)
		{
			return;
		}
		try
		{
			c.close();
		}
		catch (IOException e)
		{
			// ignore
		}
	}

}
