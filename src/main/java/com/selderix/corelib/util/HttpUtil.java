/*
 * Blocking HTTP POST and GET over HttpURLConnection, each returning the whole response body. init
 * applies timeouts, method, caching and headers. The byte-level doPost and doGet do the transfer
 * and read the body in 1 KB chunks. Any status other than 200 throws an exception with a localized
 * network message plus the response code. The String overloads add Accept-Charset and
 * Accept-Encoding headers and 30-second defaults.
 */
package com.selderix.corelib.util;

import android.text.TextUtils;

import com.selderix.corelib.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpUtil {
	/**
	 * Output is enabled here for every request; doGet switches it off again after calling this.
	 */
	private static void init(HttpURLConnection conn, int connectTimeout, 
			int readTimeout, boolean useCaches, String requestMethod,
			Map<String, String> head) throws Exception {
		conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setDoInput(true);
        // 可以发送数据
        conn.setDoOutput(true);
        // 是否使用缓存
        conn.setUseCaches(useCaches);
        // 设置请求方式
        conn.setRequestMethod(requestMethod);
        if (head != null) {
            // Entries are set in iteration order, so a later key replaces an earlier one with the
            // same name.
            for (Map.Entry<String, String> entry : head.entrySet()) {
            	conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
	}
	
	/**
     * 发送post请求
     *
     * @param urlPost 访问路径
     * @param head 头部数据
     * @param postBytes 请求内容（字节数组）
     * @param connectTimeout 连接超时时间
     * @param readTimeout 数据读取超时时间
     * @param useCaches 是否使用缓存
     * @return 返回http请求返回内容
     * @throws Exception
     */
    public static byte[] doPost(String urlPost, Map<String, String> head, byte[] postBytes, 
            int connectTimeout, int readTimeout, boolean useCaches) throws Exception {
    	HttpURLConnection conn = null;
		ByteArrayOutputStream baos = null;
		try {
	        // 建立连接，设置连接超时、读取时间以及请求方式
            conn = (HttpURLConnection) new URL(urlPost).openConnection();
            init(conn, connectTimeout, readTimeout, useCaches, "POST", head);
            
            // A null body is sent as zero bytes, giving Content-Length 0.
            if(postBytes == null) {
                postBytes = new byte[] {};
            }
            conn.setRequestProperty("Content-Length", String.valueOf(postBytes.length));
            conn.connect();
            // 输出流，准备开始上传数据
            conn.getOutputStream().write(postBytes);
            conn.getOutputStream().flush();    
            // The response is read only on 200; any other code throws.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            	InputStream is = conn.getInputStream();
                baos = new ByteArrayOutputStream(); 
                byte[] buff = new byte[1024];
                int len = -1;
	    		// The loop stops when read returns -1 at end of stream.
	    		while( (len = is.read(buff)) > 0) {
	    			baos.write(buff, 0, len);
	    		}
	    		baos.flush();
	    		return baos.toByteArray();
            } else {
                throw new Exception(HelperUtil.getStringFromValues(R.string.DisplayException_Text_NetworkException) 
                		+ "，响应码：" + conn.getResponseCode());
            }
        } catch (Exception e) {
            throw e;
        } finally {
        	// The connection is disconnected on every path, including a non-200 response or a read
        	// failure.
        	if (baos != null) {
        		baos.close();
        	}
        	if (conn != null) {
        		conn.disconnect();
        	}
        }
    }
    
    /**
     * 发送post请求
     *
     * @param urlPost 访问路径
     * @param head 头部数据
     * @param postString 请求内容（String）
     * @param connectTimeout 连接超时时间
     * @param readTimeout 数据读取超时时间
     * @param useCaches 是否使用缓存
     * @return 返回http请求返回内容
     * @throws Exception
     */
    public static String doPost(String urlPost, Map<String, String> head, String postString, 
            int connectTimeout, int readTimeout, boolean useCaches) throws Exception { 
    	// The caller's headers are copied after the defaults, so a caller can override
    	// Accept-Charset or Accept-Encoding.
    	Map<String, String> newHead = new HashMap<String, String>();
    	// 字符集统一用utf-8 
    	newHead.put("Accept-Charset", "UTF-8");
    	// 不使用压缩编码
    	newHead.put("Accept-Encoding", "identity");
    	// 添加新的头部参数到头部
    	if(head != null) {
        	newHead.putAll(head);
        }
    	// 防止出现null
    	if(TextUtils.isEmpty(postString)) {
    		// Null or empty content becomes an empty body.
    		postString = "";
    	}
    	
    	// Both getBytes and new String use the platform default charset.
    	return new String(HttpUtil.doPost(
        		urlPost, newHead, postString.getBytes(), connectTimeout, readTimeout, useCaches));
    }
    
    /**
     * 发送post请求
     *
     * @param urlPost 访问路径
     * @param head 头部数据
     * @param postString 请求内容（String）
     * @return 返回http请求返回内容
     * @throws Exception
     */
    public static String doPost(String urlPost, Map<String, String> head, String postString) throws Exception {  
        // Both timeouts default to 30000 ms, with caching off.
        return HttpUtil.doPost(urlPost, head, postString, 30000, 30000, false);
    }

    /**
     * 发送post请求
     *
     * @param path 访问路径
     * @param postString 请求内容（String）
     * @return 返回http请求返回内容
     * @throws Exception
     */
    public static String doPost(String path, String postString) throws Exception {  
        return HttpUtil.doPost(path, null, postString);
    }
    
    /**
     * 发送get请求
     *
     * @param urlGet 访问路径
     * @param head 头部数据
     * @param params get的参数
     * @param encoding 参数编码格式
     * @param connectTimeout 连接超时时间
     * @param readTimeout 数据读取超时时间
     * @param useCaches 是否使用缓存
     * @return 返回http请求返回内容
     * @throws Exception
     */
    public static byte[] doGet(String urlGet, Map<String, String> head, Map<String, String> params, 
    		String encoding, int connectTimeout, int readTimeout, boolean useCaches) throws Exception {  
    	HttpURLConnection conn = null;
    	ByteArrayOutputStream baos = null;
        try {  
            // Keys and values are URL-encoded with the given encoding. For example, params {a: "x
            // y"} with UTF-8 append "?a=x+y", and pairs are joined with "&". An empty or null map
            // leaves the URL unchanged.
            if(params != null && params.size() > 0) {
            	urlGet += "?";

            	Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
    	 		while(it.hasNext()) {
    	 			Map.Entry<String, String> entry = it.next();
    	 			String key = entry.getKey();
    	 			String value = entry.getValue();
    	 			
    	 			urlGet += (URLEncoder.encode(key, encoding) + "=" + URLEncoder.encode(value, encoding));
    	 			if (it.hasNext()) {
    	 				urlGet += "&";
    	 			}
    	 		}
            }
           
            // 建立连接，设置连接超时、读取时间以及请求方式
            conn = (HttpURLConnection) new URL(urlGet).openConnection();
            // GET sends no body, so output is turned off after init and Content-Length is fixed at
            // 0.
            init(conn, connectTimeout, readTimeout, useCaches, "GET", head);
            // GET 请求不发送数据
            conn.setDoOutput(false);
            // 下面参数固定为0
            conn.setRequestProperty("Content-Length", String.valueOf(0));
            conn.connect();
            if (conn.getDoOutput()) {
            	conn.getOutputStream().flush();
            }
            
			// The status check and chunked read work the same way as in the POST version.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
	            baos = new ByteArrayOutputStream(); 
	            byte[] buff = new byte[1024];
	            int len = -1;
	    		while( (len = is.read(buff)) > 0) {
	    			baos.write(buff, 0, len);
	    		}
	    		baos.flush();
	    		return baos.toByteArray();
			} else {
				throw new Exception(HelperUtil.getStringFromValues(R.string.DisplayException_Text_NetworkException) 
						+ "，响应码：" + conn.getResponseCode());
			}
        } catch(Exception e){
            throw e;
        } finally {
	        if (baos != null) {
	    		baos.close();
	    	}
        	if (conn != null) {
        		conn.disconnect();
        	}
		}
    }
    
    /**
     * 发送get请求
     *
     * @param urlGet 访问路径
     * @param head 头部数据
     * @param params get的参数
     * @param encoding 编码格式
     * @return 返回http请求返回内容
     */
    public static String doGet(String urlGet, Map<String, String> head, Map<String, String> params, String encoding) throws Exception {
    	// The headers are merged the same way as for POST, with caller entries winning.
    	Map<String, String> newHead = new HashMap<String, String>();
    	// 字符集统一用utf-8 
    	newHead.put("Accept-Charset", "UTF-8"); 
    	// 不使用压缩编码
    	newHead.put("Accept-Encoding", "identity"); 
    	
    	// 添加新的头部参数到头部
    	if(head != null) {
        	newHead.putAll(head);
        }
    	
    	return new String(HttpUtil.doGet(
    			urlGet, newHead, params, encoding, 30000, 30000, false));
    }
    
    /**
     * 发送get请求（使用UTF-8编码）
     *
     * @param urlGet 访问路径
     * @param head 头部数据
     * @param params get的参数
     * @return 返回http请求返回内容
     * @throws Exception
     */
    public static String doGet(String urlGet, Map<String, String> head, Map<String, String> params) throws Exception {
    	// Uses UTF-8 for the query encoding only; the response is still decoded with the platform
    	// default charset.
    	return new String(
    			HttpUtil.doGet(urlGet, head, params, "UTF-8"));
    }
}
