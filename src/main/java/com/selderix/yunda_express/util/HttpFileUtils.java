/*
 * Uploads a list of files in one multipart/form-data POST to a fixed file-server address and
 * returns the response body as text. uploadFile signs the request with a timestamp and a
 * Base64-encoded MD5 digest of the date-time, timestamp and app secret. It then writes three text
 * fields, each file as its own part, and the closing boundary. On HTTP 200 the body is read
 * through getxmlStringFromGZIP, which peeks at two bytes via getShort to decide whether to
 * decompress. Any failure disconnects and rethrows, and a null list sends nothing and returns
 * "-1".
 */
package com.selderix.yunda_express.util;

import com.selderix.corelib.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class HttpFileUtils {

	// 参与摘要计算的应用密钥
	private static final String APP_SECRET = "APP_SECRET_PLACEHOLDER";
	
	public static String uploadFile(List<File> fileList) throws Exception {
		String address = "http://uat.fileserver.example:26057/fileServer/pda.fileservice";//上传地址
		String result = "-1";
		LogUtil.info("请求address：" + address);
		
		// 客户端生成的指定格式的Boundary
		String BOUNDARY = UUID.randomUUID().toString();
		
		// 获取时间戳
		Date dte = new Date();
		// timestamp and dateTime come from one Date, so the values sent in the timestamp and
		// params fields match those hashed into digest.
		String timestamp = "" + DateUtil.getMillis(dte);
		String dateTime = DateUtil.getDateTime(dte);
		String digest = EncryptionUtil.md5(dateTime + timestamp + APP_SECRET);
		// base64 digest
		digest = EncryptionUtil.getBase64str(digest);

		URL url = new URL(address);
		// openConnection does not connect yet, and every request property below must be set before
		// getOutputStream connects.
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setConnectTimeout(20 * 1000); // 设置超时时间
		con.setReadTimeout(90 * 1000); // 读取超时时间
		con.setRequestMethod("POST");
		con.setRequestProperty("Charset", "UTF-8");
		con.setRequestProperty("connection", "keep-alive");
		// The random UUID boundary separates parts as "--" + BOUNDARY, and the body ends with "--"
		// + BOUNDARY + "--".
		con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

		// 开始上传
		try {
		if (null != fileList) {

			OutputStream out = con.getOutputStream();
			DataOutputStream dos = new DataOutputStream(out);

			// 发送普通字段:参数
			StringBuffer sb = new StringBuffer();		
			// HashMap iteration order is unspecified, so timestamp, digest and params may be sent
			// in any order.
			Map<String, String> textParams = new HashMap<String, String>();// 普通字段
			textParams.put("timestamp", timestamp);	
			textParams.put("digest", digest);
			textParams.put("params", dateTime);
			sb.append("\r\n");
			for (Map.Entry<String, String> entry : textParams.entrySet()) {
				sb.append("--").append(BOUNDARY).append("\r\n");
				sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
				sb.append("Content-Type: text/plain; charset=UTF-8").append("\r\n");
				sb.append("Content-Transfer-Encoding: 8bit").append("\r\n");
				sb.append("\r\n");
				sb.append(entry.getValue());
				sb.append("\r\n");
			}
			dos.write(sb.toString().getBytes());

			// 发送文件数据
			for (int i = 0; i < fileList.size(); i++) {
				dos.write("--".getBytes());
				dos.write(BOUNDARY.getBytes());
				dos.write("\r\n".getBytes());
				// Every file part uses the field name "file" and carries the file's own name as
				// filename.
				dos.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileList.get(i).getName() + "\"\r\n").getBytes());
				dos.write(("Content-Type: application/octet-stream; charset=UTF-8" + "\r\n").getBytes());
				dos.write("\r\n".getBytes());
				// Each file is streamed 1024 bytes at a time, and the finally closes it even when
				// a write throws.
				FileInputStream fis = new FileInputStream(fileList.get(i));
				try {
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = fis.read(buffer)) != -1) {
					dos.write(buffer, 0, len);
				}
				dos.write("\r\n".getBytes());
				} finally {
				fis.close();
				}
			}

			// 发送结束标志位
			// 发送BOUNDARY结束标志，表示请求体结束，每个请求体的BOUNDARY前后都有--
			byte[] end_data = ("--" + BOUNDARY + "--\r\n").getBytes();
			dos.write(end_data);

			dos.flush();
			// Closing the body finishes the request before getResponseCode reads the status.
			dos.close();

			// 获取返回结果
			int res = con.getResponseCode();
			if (res == 200) {
				// 获取服务器返回内容
				result = getxmlStringFromGZIP(con.getInputStream());
			} else {
				LogUtil.info("服务器异常，响应码：" + con.getResponseCode());
				throw new RuntimeException("服务器异常，响应码：" + con.getResponseCode());
			}
		}
		} catch (Exception e) {
			// This catch also receives the non-200 RuntimeException thrown above, so every failure
			// path disconnects before rethrowing to the caller.
			con.disconnect();
			throw e;
		}

		LogUtil.info("[返回：]" + result);
		
		return result;
	}

	private static String getxmlStringFromGZIP(InputStream in) {
		String jsonString = null;
		try {
			BufferedInputStream bis = new BufferedInputStream(in);
			// mark(2) lets reset() rewind after peeking at the two header bytes, so the body is
			// then read from its first byte.
			bis.mark(2);
			// 取前两个字节
			byte[] header = new byte[2];
			int result = bis.read(header);
			// reset输入流到开始位置
			bis.reset();
			// 判断是否是GZIP格式
			int headerData = getShort(header);
			// Gzip 流 的前两个字节是 0x1f8b
			if (result != -1 && headerData == 0x1f8b) {
				// 获取解压的输入流
				in = new GZIPInputStream(bis);
			} else {
				in = bis;
			}
			// This spins without sleeping until available() is nonzero, and returns null instead
			// of the body if 2000 ms pass first.
			Long now = System.currentTimeMillis();
			int avl = 0;
			while (true) {
				avl = in.available(); //为避免字符串编码转换时无法解码，只有当available不为0时，才get string
				if ((Long.valueOf(System.currentTimeMillis()) - now) > 2 * 1000) { //等待超过2秒则放弃读取
					return null;
				}
				if (avl != 0) break;
			}
			// Decodes as UTF-8 and appends 1024-char chunks until read returns a non-positive
			// count.
			InputStreamReader isr = new InputStreamReader(in, "utf-8");
			char[] retData = new char[1024];
			int len = 0;
			StringBuffer sb = new StringBuffer();
			while ((len = isr.read(retData)) > 0) {
				sb.append(retData, 0, len);
			}
			jsonString = sb.toString();
			bis.close();
			isr.close();
		} catch (Exception e) {
		    // Any failure is logged and rethrown unchecked with the cause attached, and
		    // uploadFile's catch then disconnects.
		    LogUtil.error("getxmlStringFromGZIP错误：" + e.getMessage());
		    throw new RuntimeException("getxmlStringFromGZIP错误：" + e.getMessage(), e);
		}
		
		return jsonString;
	}
	
	private static int getShort(byte[] bytes) {
		// Combines two bytes big-endian: 0x1f and 0x8b give 0x1f00 | 0x8b = 0x1f8b. If only one
		// byte was read, the second is 0, so there is no match.
		int res = (bytes[0] << 8);
		res = res | (bytes[1] & 0xFF);
		return res;
	}
}
