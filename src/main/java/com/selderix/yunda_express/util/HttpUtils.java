/*
 * Sends the app's HTTP requests to the configured servers and returns each response body as a
 * string. uploadFile and testPostUpload post files as multipart forms, loginverification posts a
 * URL-encoded form, the four SOAP methods post a hand-built envelope, and doNewScanHttpPost posts
 * a signed form through OkHttpManager. Hosts and ports are read from SPUtil each call, so changed
 * settings apply to the next request without restarting. Every HttpURLConnection method sends its
 * body, treats any status other than 200 as a RuntimeException, and decodes the body through
 * getxmlStringFromGZIP, which unwraps gzip only when the magic bytes are present.
 */
package com.selderix.yunda_express.util;

import android.text.TextUtils;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.VerifyRegisterRequestEntity;
import com.selderix.yunda_express.util.common.Common;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Http请求工具类
 */
public class HttpUtils {
    /**
     * Holder for the signed payload of testPostUpload: data is the Base64 text, sign its MD5
     * signature and timestamp the milliseconds used in that signature; it is turned into JSON by
     * GsonUtil and sent as the jsonData part.
     */
    public static class reqModel {
        private String data;
        private String sign;
        private String timestamp;

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

    /**
     * 上传文件
     *
     * @param file 文件
     * @return
     * @throws Exception
     */
    public static String uploadFile(File file) throws Exception {
        // Builds the multipart body by hand over HttpURLConnection; the host and port come from
        // the saved settings, falling back to the Common defaults.
        String path = "/fileServer/pda.fileservice";
        String address = "http://" + SPUtil.getString("updateFileDataUrl", Common.UPDATEFILEDATAURL) + ":" + SPUtil.getString("updateFileDataPort", Common.UPDATEFILEDATAPORT) + path;
        LogUtil.info("请求address：" + address);
        Map<String, String> params = new HashMap<>();
        // A random UUID serves as the part boundary, so it is very unlikely to occur inside the
        // file bytes.
        String BOUNDARY = UUID.randomUUID().toString();
        String PREFIX = "--", LINE_END = "\r\n";
        Date ts = new Date();
        long times = DateUtil.getMillis(ts);
        String timestamp = times + "";
        String data = DateUtil.getDateTime(ts);
        // The digest is the MD5 of the formatted date, the millisecond timestamp and a fixed salt,
        // Base64-encoded; the server can recompute it from the timestamp and params fields sent
        // beside it.
        String digest = EncryptionUtil.getBase64str(EncryptionUtil.md5(data + timestamp + "YOUR_DIGEST_SALT"));
        URL uri = new URL(address);
        HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        // Connect waits up to 18 seconds, but reads may take 90 seconds because the server only
        // answers after the whole file has arrived.
        conn.setConnectTimeout(18000);//设置超时为18秒
        conn.setReadTimeout(90000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
        params.put("timestamp", timestamp);
        params.put("digest", digest);
        params.put("params", data);
        String xmlString;
        // With a null file nothing is written or sent and "-1" is returned, so callers must check
        // for that value.
        if (file != null) {
            OutputStream outputSteam = conn.getOutputStream();
            DataOutputStream dos = new DataOutputStream(outputSteam);
            StringBuffer sb = new StringBuffer();
            // The body starts with a line break before the first boundary, and each form field
            // then gets its own part with text headers.
            sb.append(LINE_END);
            // params is a HashMap, so the order of the timestamp, digest and params parts is not
            // fixed; the server must look them up by name.
            Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
            //发送表单字段数据
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINE_END);
                sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                sb.append("Content-Type: text/plain; charset=UTF-8" + LINE_END);
                sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
                sb.append(LINE_END);
                sb.append(entry.getValue());
                sb.append(LINE_END);
            }
            sb.append(PREFIX);
            sb.append(BOUNDARY);
            sb.append(LINE_END);
            // The file part uses the file's own name as filename; its raw bytes follow the blank
            // line added just below.
            sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END);
            sb.append("Content-Type: application/octet-stream; charset=UTF-8" + LINE_END);
            sb.append(LINE_END);
            // Only the headers are converted to bytes here; the file is streamed afterwards in
            // 1024-byte chunks, so a large file is never held in memory as a whole.
            dos.write(sb.toString().getBytes());
            InputStream is = new FileInputStream(file);
            try {
                byte[] bytes = new byte[1024];
                int len;
                while ((len = is.read(bytes)) != -1) {
                    dos.write(bytes, 0, len);
                }
            } finally {
                is.close();
            }
            // The file bytes end with a line break, then the closing boundary "--" + BOUNDARY +
            // "--" tells the server that no more parts follow.
            dos.write(LINE_END.getBytes());
            byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
            dos.write(end_data);
            dos.flush();
            dos.close();
            // Calling getResponseCode after closing the stream completes the request; only 200 is
            // read, any other code throws after being logged.
            int resCode = conn.getResponseCode();
            if (resCode == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                xmlString = getxmlStringFromGZIP(in);
            } else {
                LogUtil.info("服务器异常，响应码：" + conn.getResponseCode());
                throw new RuntimeException("服务器异常，响应码：" + conn.getResponseCode());
            }
        } else {
            xmlString = "-1";
        }
        LogUtil.info("[返回：]" + xmlString);

        return xmlString;
    }

    /**
     * Posts up to four photos plus a signed JSON part with OkHttp; filePath is expected to hold
     * four slots, empty where there is no photo, and each photo keeps the field name of its slot
     * (f1 to f4).
     */
    public static String testPostUpload(String at, List<String> filePath, int count) throws Exception {
        String path = "/ohms/pic/upload/task";
        String address = "https://" + SPUtil.getString("pictureUpLoad", Common.PictureTask) + ":" + SPUtil.getString("pictureUpLoadPort", Common.PictureTask_Port) + path;
        Date ts = new Date();
        long times = DateUtil.getMillis(ts);
        String timestamp = times + "";
        // data is the Base64 form of at, and sign is the upper-cased MD5 string of timestamp
        // followed by data, so the server can check both against each other.
        String data = EncryptionUtil.getBase64str(at);
        String sign = EncryptionUtil.getMD5Str(timestamp + data).toUpperCase();
        reqModel model = new reqModel();
        model.setData(data);
        model.setSign(sign);
        model.setTimestamp(timestamp);
        String toJson = GsonUtil.toJson(model);
        String uploadStr = "";
        String uploadStr1 = "";
        String uploadStr2 = "";
        String fName0 = "";
        String fName1 = "";
        String fName2 = "";

        // A fresh OkHttpClient is built on each call, using the default builder settings.
        OkHttpClient httpClient = new OkHttpClient().newBuilder().build();
        RequestBody requestBody = null;
        // count picks the branch; with count 4 all four slots are sent as f1 to f4, and for counts
        // other than 1 to 4 requestBody stays null.
        if (count == 4) {
            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("jsonData", null, RequestBody.create(MediaType.parse("application/json"), toJson.getBytes()))
                    .addFormDataPart("f1", filePath.get(0), RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath.get(0))))
                    .addFormDataPart("f2", filePath.get(1), RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath.get(1))))
                    .addFormDataPart("f3", filePath.get(2), RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath.get(2))))
                    .addFormDataPart("f4", filePath.get(3), RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath.get(3))))
                    .build();
        } else if (count == 3) {
            //哪个路径是空的，后面照片顺延
            if (TextUtils.isEmpty(filePath.get(0))) {
                // For count 3 the empty slot is skipped and the others keep their own names; for
                // example ["a", "", "c", "d"] matches only the second check and sends f1=a, f3=c,
                // f4=d. If several slots are empty, the last matching check wins.
                uploadStr = filePath.get(1);
                uploadStr1 = filePath.get(2);
                uploadStr2 = filePath.get(3);
                fName0 = "f2";
                fName1 = "f3";
                fName2 = "f4";
            }
            if (TextUtils.isEmpty(filePath.get(1))) {
                uploadStr = filePath.get(0);
                uploadStr1 = filePath.get(2);
                uploadStr2 = filePath.get(3);
                fName0 = "f1";
                fName1 = "f3";
                fName2 = "f4";
            }
            if (TextUtils.isEmpty(filePath.get(2))) {
                uploadStr = filePath.get(0);
                uploadStr1 = filePath.get(1);
                uploadStr2 = filePath.get(3);
                fName0 = "f1";
                fName1 = "f2";
                fName2 = "f4";
            }
            if (TextUtils.isEmpty(filePath.get(3))) {
                uploadStr = filePath.get(0);
                uploadStr1 = filePath.get(1);
                uploadStr2 = filePath.get(2);
                fName0 = "f1";
                fName1 = "f2";
                fName2 = "f3";
            }

            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("jsonData", null, RequestBody.create(MediaType.parse("application/json"), toJson.getBytes()))
                    .addFormDataPart(fName0, uploadStr, RequestBody.create(MediaType.parse("application/octet-stream"), new File(uploadStr)))
                    .addFormDataPart(fName1, uploadStr1, RequestBody.create(MediaType.parse("application/octet-stream"), new File(uploadStr1)))
                    .addFormDataPart(fName2, uploadStr2, RequestBody.create(MediaType.parse("application/octet-stream"), new File(uploadStr2)))
                    .build();

        } else if (count == 2) {
            //哪两个路径是不空的，再取这两个
            if (!TextUtils.isEmpty(filePath.get(0)) && !TextUtils.isEmpty(filePath.get(1))) {
                // For count 2 each pair of non-empty slots is tested in order and a later match
                // overwrites an earlier one; for example ["", "b", "", "d"] matches only the pair
                // of slots 1 and 3 and sends f2=b and f4=d.
                uploadStr = filePath.get(0);
                uploadStr1 = filePath.get(1);
                fName0 = "f1";
                fName1 = "f2";
            }
            if (!TextUtils.isEmpty(filePath.get(0)) && !TextUtils.isEmpty(filePath.get(2))) {
                uploadStr = filePath.get(0);
                uploadStr1 = filePath.get(2);
                fName0 = "f1";
                fName1 = "f3";
            }
            if (!TextUtils.isEmpty(filePath.get(0)) && !TextUtils.isEmpty(filePath.get(3))) {
                uploadStr = filePath.get(0);
                uploadStr1 = filePath.get(3);
                fName0 = "f1";
                fName1 = "f4";
            }
            if (!TextUtils.isEmpty(filePath.get(1)) && !TextUtils.isEmpty(filePath.get(2))) {
                uploadStr = filePath.get(1);
                uploadStr1 = filePath.get(2);
                fName0 = "f2";
                fName1 = "f3";
            }
            if (!TextUtils.isEmpty(filePath.get(1)) && !TextUtils.isEmpty(filePath.get(3))) {
                uploadStr = filePath.get(1);
                uploadStr1 = filePath.get(3);
                fName0 = "f2";
                fName1 = "f4";
            }
            if (!TextUtils.isEmpty(filePath.get(2)) && !TextUtils.isEmpty(filePath.get(3))) {
                uploadStr = filePath.get(2);
                uploadStr1 = filePath.get(3);
                fName0 = "f3";
                fName1 = "f4";
            }

            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("jsonData", null, RequestBody.create(MediaType.parse("application/json"), toJson.getBytes()))
                    .addFormDataPart(fName0, uploadStr, RequestBody.create(MediaType.parse("application/octet-stream"), new File(uploadStr)))
                    .addFormDataPart(fName1, uploadStr1, RequestBody.create(MediaType.parse("application/octet-stream"), new File(uploadStr1)))
                    .build();
        } else if (count == 1) {
            //哪个路径是不空的，再取这个
            if (!TextUtils.isEmpty(filePath.get(0))) {
                // For count 1 the last non-empty slot wins; ["", "", "c", ""] sends only f3=c.
                uploadStr = filePath.get(0);
                fName0 = "f1";
            }
            if (!TextUtils.isEmpty(filePath.get(1))) {
                uploadStr = filePath.get(1);
                fName0 = "f2";
            }
            if (!TextUtils.isEmpty(filePath.get(2))) {
                uploadStr = filePath.get(2);
                fName0 = "f3";
            }
            if (!TextUtils.isEmpty(filePath.get(3))) {
                uploadStr = filePath.get(3);
                fName0 = "f4";
            }

            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("jsonData", null, RequestBody.create(MediaType.parse("application/json"), toJson.getBytes()))
                    .addFormDataPart(fName0, uploadStr, RequestBody.create(MediaType.parse("application/octet-stream"), new File(uploadStr)))
                    .build();
        }

        // The response status is not checked; whatever body the server returns is logged and
        // handed back.
        Request request = new Request.Builder().url(address).method("POST",
                requestBody).build();
        Response response = httpClient.newCall(request).execute();
        String xmlString = response.body().string();
        LogUtil.info(xmlString);
        return xmlString;
    }

    /**
     * 登录验证注册接口
     *
     * @return
     * @throws Exception
     */
    public static String loginverification(VerifyRegisterRequestEntity entity) throws Exception {
        // Posts the four fields of the register request as an application/x-www-form-urlencoded
        // body to the bind-verify address.
        String address = SPUtil.getBindVerify() + "/yd-job/kaicom.cto";
        StringBuffer strBuf = new StringBuffer();
        // Each value is URL-encoded on its own so that '&' or '=' inside a value cannot split the
        // form fields.
        strBuf.append("data=" + URLEncoder.encode(entity.getData(), "UTF-8"))
                .append("&").append("data_digest=" + URLEncoder.encode(entity.getData_digest(), "UTF-8"))
                .append("&").append("msg_type=" + URLEncoder.encode(entity.getMsg_type(), "UTF-8"))
                .append("&").append("company_id=" + URLEncoder.encode(entity.getCompany_id(), "UTF-8"));
        LogUtil.info("请求地址[登录验证注册]：" + address);
        LogUtil.info("请求报文[登录验证注册]: " + strBuf.toString());
        URL url = new URL(address);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(20 * 1000);
        conn.setReadTimeout(50 * 1000);
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        // URL-encoded text contains only ASCII characters, so its character count equals the
        // number of bytes written below, which keeps Content-Length correct.
        conn.setRequestProperty("Content-Length", String.valueOf(strBuf.length()));
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.connect();
        OutputStream ou = conn.getOutputStream();
        ou.write(strBuf.toString().getBytes());
        ou.close();
        // A 200 answer is decoded and returned and the connection released; any other code throws
        // after being logged.
        int resCode = conn.getResponseCode();
        String xmlString = "";
        if (resCode == HttpURLConnection.HTTP_OK) {
            InputStream in = conn.getInputStream();
            xmlString = getxmlStringFromGZIP(in);
            LogUtil.info("[登录验证注册返回：]" + xmlString);
            conn.disconnect();
        } else {
            LogUtil.info("服务器异常，响应码：" + conn.getResponseCode());
            throw new RuntimeException("服务器异常，响应码：" + conn.getResponseCode());
        }
        return xmlString;
    }

    /**
     * soap请求 共用
     *
     * @param service
     * @param params
     * @return
     * @throws Exception
     */
    public static String postRequest(String service, String params) throws Exception {
        // Wraps service code and params in a SOAP envelope with fixed credentials and posts it to
        // the upload address; the response is returned as raw XML text.
        String address = SPUtil.getUploadAddress() + "/ws/instant.wsdl";
        String user = "YOUR_USERNAME";
        String pwd = "YOUR_PASSWORD";
        // service and params go through escapeXml so that '<', '>' and '&' in them cannot break
        // the envelope; a null value would appear as the text "null".
        String body = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ne=\"http://ne.soap-service.example\">\n" +
                "<soapenv:Header/>\n" +
                "<soapenv:Body>\n" +
                "<ne:callNE8>\n" +
                "<paramDto>\n" +
                "<password>" + pwd + "</password>\n" +
                "<serviceCode>" + escapeXml(service) + "</serviceCode>\n" +
                "<username>" + user + "</username>\n" +
                "<params>" + escapeXml(params) + "</params>\n" +
                "</paramDto>\n" +
                "</ne:callNE8>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>\n";

        LogUtil.info("请求报文：" + params);
        LogUtil.info("请求address：" + address);
        URL uri = new URL(address);
        HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
        conn.setConnectTimeout(20 * 1000);
        conn.setReadTimeout(50 * 1000);
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        conn.connect();
        OutputStream ou = conn.getOutputStream();
        ou.write(body.getBytes());
        ou.close();
        String xmlString;
        // Reading the response code waits for the server's answer; non-200 codes throw, and a 200
        // body is decoded whether or not it is gzipped.
        int resCode = conn.getResponseCode();
        if (resCode == HttpURLConnection.HTTP_OK) {
            InputStream in = conn.getInputStream();
            xmlString = getxmlStringFromGZIP(in);
        } else {
            LogUtil.info("服务器异常，响应码：" + conn.getResponseCode());
            throw new RuntimeException("服务器异常，响应码：" + conn.getResponseCode());
        }
        LogUtil.info("[返回：]" + xmlString);
        if (conn != null) {
            conn.disconnect();
        }
        return xmlString;
    }

    /**
     * 上传分拣结果
     * @param service
     * @param json
     * @return
     * @throws Exception
     */
    public static String postUploadSortingRequest(String service, String json) throws Exception {
        // Uses the same upload endpoint and envelope as postRequest, with params placed before the
        // credentials and the JSON on its own lines.
        String address = SPUtil.getUploadAddress() + "/ws/instant.wsdl";
        String body = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:ne=\"http://ne.soap-service.example\">\n" +
                "   <soapenv:Header/>\n" +
                "   <soapenv:Body>\n" +
                "      <ne:callNE8>\n" +
                "         <paramDto>\n" +
                "            <params>\n" +
                escapeXml(json) +
                "            </params>\n" +
                "            <password>YOUR_PASSWORD</password>\n" +
                "            <serviceCode>" + escapeXml(service) + "</serviceCode>\n" +
                "            <username>YOUR_USERNAME</username>\n" +
                "         </paramDto>\n" +
                "      </ne:callNE8>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        LogUtil.info("请求地址：" + address);
        LogUtil.info("请求服务码：" + service);
        LogUtil.info("请求json：" + json);
        URL url = new URL(address);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(20 * 1000);
        conn.setReadTimeout(50 * 1000);
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");

        conn.connect();
        OutputStream ou = conn.getOutputStream();
        ou.write(body.getBytes());
        ou.close();
        String xmlString;
        int resCode = conn.getResponseCode();

        if (resCode == HttpURLConnection.HTTP_OK) {
            InputStream in = conn.getInputStream();
            xmlString = getxmlStringFromGZIP(in);
        } else {
            LogUtil.info("服务器异常，响应码：" + conn.getResponseCode());
            throw new RuntimeException("服务器异常，响应码：" + conn.getResponseCode());
        }
        LogUtil.info("[返回：]" + xmlString);
        if (conn != null) {
            conn.disconnect();
        }
        // Turns &quot; entities in the response back into literal quotes so that JSON inside the
        // XML text can be parsed; a null from the decoder (timeout or error) passes through as
        // null.
        return xmlString == null ? null : xmlString.replace("&quot;", "\"");
    }

    /**
     * 分拣规则的post请求
     *
     * @param service
     * @param json
     * @return
     * @throws Exception
     */
    public static String postSortingRequest(String service, String json) throws Exception {
        // Same request shape as postUploadSortingRequest, but sent to the scan platform address
        // taken from SPUtil.getScanPlatform.
        String address = SPUtil.getScanPlatform() + "/ws/instant.wsdl";
        // The Optional comments inside the envelope are plain XML comments and do not change what
        // the server receives.
        String body = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:ne=\"http://ne.soap-service.example\">\n" +
                "   <soapenv:Header/>\n" +
                "   <soapenv:Body>\n" +
                "      <ne:callNE8>\n" +
                "         <!--Optional:-->\n" +
                "         <paramDto>\n" +
                "          <params>" + escapeXml(json) + "</params>\n" +
                "            <!--Optional:-->\n" +
                "            <password>YOUR_PASSWORD</password>\n" +
                "            <!--Optional:-->\n" +
                "            <serviceCode>" + escapeXml(service) + "</serviceCode>\n" +
                "            <!--Optional:-->\n" +
                "            <username>YOUR_USERNAME</username>\n" +
                "         </paramDto>\n" +
                "      </ne:callNE8>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        LogUtil.info("请求地址：" + address);
        LogUtil.info("请求服务码：" + service);
        LogUtil.info("请求json：" + json);
        URL url = new URL(address);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(20 * 1000);
        conn.setReadTimeout(50 * 1000);
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");

        conn.connect();
        OutputStream ou = conn.getOutputStream();
        ou.write(body.getBytes());
        ou.close();
        String xmlString;
        int resCode = conn.getResponseCode();
        if (resCode == HttpURLConnection.HTTP_OK) {
            InputStream in = conn.getInputStream();
            xmlString = getxmlStringFromGZIP(in);
        } else {
            LogUtil.info("服务器异常，响应码：" + conn.getResponseCode());
            throw new RuntimeException("服务器异常，响应码：" + conn.getResponseCode());
        }
        LogUtil.info("[返回：]" + xmlString);
        if (conn != null) {
            conn.disconnect();
        }
        // As in postUploadSortingRequest, &quot; becomes a literal quote and a null result stays
        // null.
        return xmlString == null ? null : xmlString.replace("&quot;", "\"");
    }

    /**
     * 同步Post请求
     *
     * @return 响应数据
     */
    public static String postDownloadRequest(String service, String json) throws Exception {
        // Calls the import operation on the download address, whose envelope differs from the
        // other SOAP methods: credentials are loginUser and loginPwd and the code goes in
        // serverCode.
        String address = SPUtil.getDownloadAddress() + "/yd-ops/services/NE8Service?wsdl";

        // The ip, scanParams and states elements are sent empty with i:null="true", where the i
        // prefix is bound to the XML Schema instance namespace.
        String body = "<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" " +
                "xmlns:d=\"http://www.w3.org/2001/XMLSchema\" " +
                "xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" " +
                "xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "<v:Header />\n" +
                "<v:Body>\n" +
                "<n0:callNE8PdaImport xmlns:n0=\"http://web.operation.ne.import-service.example/\">\n" +
                "<arg0>\n" +
                "<loginUser>YOUR_LOGIN_USER</loginUser>\n" +
                "<loginPwd>YOUR_LOGIN_PASSWORD</loginPwd>\n" +
                "<ip i:null=\"true\" />\n" +
                "<params>" + escapeXml(json) + "</params>\n" +
                "<scanParams i:null=\"true\" />\n" +
                "<serverCode>" + escapeXml(service) + "</serverCode>\n" +
                "<states i:null=\"true\"/>\n" +
                "</arg0>\n" +
                "</n0:callNE8PdaImport>\n" +
                "</v:Body>\n" +
                "</v:Envelope>\n";

        LogUtil.info("请求地址：" + address);
        LogUtil.info("请求服务码：" + service);
        LogUtil.info("请求json：" + json);
        URL url = new URL(address);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(20 * 1000);
        conn.setReadTimeout(50 * 1000);
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");

        conn.connect();
        OutputStream ou = conn.getOutputStream();
        ou.write(body.getBytes());//向服务器写入数据
        ou.close();
        String xmlString;
        int resCode = conn.getResponseCode();//响应码
        //当结果码是200的时候,表示请求成功了
        if (resCode == HttpURLConnection.HTTP_OK) {
            //获得输入流
            InputStream in = conn.getInputStream();
            xmlString = getxmlStringFromGZIP(in);
        } else {
            LogUtil.info("服务器异常，响应码：" + conn.getResponseCode());
            throw new RuntimeException("服务器异常，响应码：" + conn.getResponseCode());
        }
        LogUtil.info("[返回：]" + xmlString);
        if (conn != null) {
            conn.disconnect();
        }
        // Unlike the sorting methods, this result is returned without replacing &quot; entities.
        return xmlString;
    }

    /**
     * 解析GZIP中的xml String
     *
     * @param in
     * @return
     */
    private static String getxmlStringFromGZIP(InputStream in) {
        BufferedInputStream inp;
        InputStream stream;
        InputStreamReader reader;
        String xmlString = null;
        try {
            // Wraps the stream in a buffer so the first two bytes can be looked at and then read
            // again by the decoder.
            inp = new BufferedInputStream(in);
            // mark(2) with reset below puts the peeked bytes back, so GZIPInputStream still sees
            // the full gzip header.
            inp.mark(2);
            byte[] header = new byte[2];
            int result = inp.read(header); // 读取头两个字节
            inp.reset();
            // For a gzip body the first bytes are 0x1f and 0x8b: 0x1f shifted left 8 is 0x1f00, OR
            // 0x8b gives 0x1f8b, which matches the check below.
            int headerData = getShort(header); // 获取两个字节的整形数值
            // Gzip 前两个字节固定为 0x1f 与 0x8b，这是 Gzip 的 magic number
            stream = inp;
            // If the stream was empty (read returned -1) or the bytes do not match, the body is
            // read as plain text.
            if (result != -1 && headerData == 0x1f8b) {
                stream = new GZIPInputStream(inp);
            }
            int available = 0;
            Long startTime = System.currentTimeMillis();
            // Spins until some bytes are available; if none arrive within 2000 ms the method gives
            // up and returns null, which the callers log or pass on.
            while ((available = stream.available()) == 0) {
                //wait for inputStream
                if (Long.valueOf(System.currentTimeMillis()) - startTime > 2000) {
                    return null;
                }
            }

            // The body is decoded as UTF-8 and read in chunks of 1024 characters until the reader
            // reports the end.
            reader = new InputStreamReader(stream, "utf-8");
            char[] xml = new char[1024];
            StringBuffer buffer = new StringBuffer();
            int index = -1;
            while ((index = reader.read(xml)) > 0) {
                buffer.append(xml, 0, index);
            }
            xmlString = buffer.toString();
            inp.close();
            reader.close();
        } catch (Exception e) {
            LogUtil.error(e);
        }
        return xmlString;
    }

    /**
     * 新POST请求
     *
     * @param method
     * @param requestJson
     * @param head
     * @return
     */
    public static String doNewScanHttpPost(String method, String requestJson, String head) {
        // Sends requestJson to the address in head as a form of method, data and validation
        // through OkHttpManager's synchronous post and returns the body text.
        LogUtil.info("请求address：" + head);
        LogUtil.info("请求方法：" + method);
        LogUtil.info("请求json：" + requestJson);

        // data is the Base64 form of the JSON and validation is the MD5 string of that Base64
        // text, so the server can check the data field against it.
        String enData = EncryptionUtil.getBase64str(requestJson);
        String mdata = EncryptionUtil.getMD5Str(enData);
        Map<String, String> params = new HashMap<>();
        params.put("method", method);
        params.put("data", enData);
        params.put("validation", mdata);

        // This string only shows in the log what the form contains; the request itself is built
        // from params by OkHttpManager.
        String res = "method=" + method + "&data=" + enData + "&validation=" + mdata;
        LogUtil.info("请求body：" + res);

        String result = "";

        try {
            result = OkHttpManager.getInstance().postSync(head, params).body().string();
        } catch (IOException e) {
            LogUtil.info("[HttpUtil.doNewScanHttpPost]" + e);
            // A network IOException is logged and turned into "-1", so callers get that value
            // instead of an exception.
            result = "-1";
        }

        LogUtil.info("请求结果" + result);

        return result;
    }

    /**
     * 读取两个字节组成的整形数值（高位在前）
     *
     * @param buffer
     * @return
     */
    private static int getShort(byte[] buffer) {
        // Combines two bytes high byte first: { 0x1f, 0x8b } gives 0x1f8b; masking the second byte
        // with 0xff keeps its sign bit from spreading into the high bits.
        return (buffer[0] << 8) | (buffer[1] & 0xff);
    }

    /**
     * Escapes text for use inside an XML element; null is returned as null.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        // '&' is replaced first so the ampersands of the entities added afterwards are not escaped
        // again; for example "a<b&c" becomes "a&lt;b&amp;c".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
