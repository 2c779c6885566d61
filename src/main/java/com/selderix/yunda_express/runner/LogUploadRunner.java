/*
 * Zips the named log files from one directory into a single dated archive and posts it as a
 * multipart form to the log-upload URL. The form also carries a signed JSON descriptor: the
 * request entity is Base64-encoded, and the sign is an MD5 over that encoded text plus the salt
 * constant. Files that are missing or cannot be added are collected as it goes. On a server code
 * of 0 that list is returned to the caller; any other outcome returns an error message. The
 * archive is deleted afterwards whatever the result.
 */
package com.selderix.yunda_express.runner;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.BaseEntity7;
import com.selderix.yunda_express.runner.entity.request.LogUploadReqEntity;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 日志上传接口
 */
public class LogUploadRunner extends BaseNetRunner {

    /**
     * Buffer size handed to zip4j: 1024 × 1024 = 1,048,576 bytes.
     */
    private static final int BUFF_SIZE = 1024 * 1024;

    /**
     * Appended to the Base64 request data before MD5 hashing to form the sign field, so the
     * receiving side must use the same value.
     */
    private static final String salt = "YOUR_LOG_UPLOAD_SALT";

    @Override
    protected void onEventRunInside(Event event) throws Exception {

        String url = HttpUrlConfigUtil.getLogUploadUrl();
        // Parameter order is fixed: index 0 is the list of file names relative to outputFileDir,
        // index 1 the log type as an int, index 2 the directory. These casts sit outside any try
        // block, so a wrong type throws out of this method.
        List<String> files = (List<String>) event.getParamAtIndex(0);
        int logType = (int) event.getParamAtIndex(1);
        String outputFileDir = (String) event.getParamAtIndex(2);
        // Names of files that were not put into the archive; on a code-0 reply it is returned even
        // when empty.
        List<String> uploadFailed = new ArrayList<>();

        //准备参数
        LogUploadReqEntity logUploadReqEntity = new LogUploadReqEntity(logType, "");
        String reqJson = GsonUtil.toJson(logUploadReqEntity);
        LogUtil.info("[LogUploadRunner] url = " + url);
        LogUtil.info("[LogUploadRunner] 请求参数:" + reqJson);

        //网络请求参数
        String rigthData = EncryptionUtil.getBase64str(reqJson);//Base64编码请求参数
        // The sign is MD5(data + salt) in that order, hashing the encoded text rather than the raw
        // JSON.
        String rigthSign = EncryptionUtil.getMD5Str(rigthData + salt);//添加salt后MD5签名
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("data", rigthData);
        bodyMap.put("sign", rigthSign);
        String bodyJson = GsonUtil.toJson(bodyMap);

        LogUtil.info("[LogUploadRunner] req = " + bodyJson);

        // The archive is named after today's date in yyyy-MM-dd form, in the device's default time
        // zone, plus ".zip".
        String fileName = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".zip";

        //操作zip文件
        File output = new File(outputFileDir, fileName);
        // The archive sits in the same directory as the logs it contains.
        ZipFile zipFile = new ZipFile(output);
        zipFile.setBufferSize(BUFF_SIZE);

        // Each file is handled on its own. A missing file or a zip4j failure is logged and
        // recorded, and the loop moves on, so one bad file does not stop the upload.
        for (String file : files) {
            try {
                File fileIn = new File(outputFileDir, file);
                if (!fileIn.exists()) {
                    LogUtil.error("[LogUploadRunner] 未找到" + file);
                    uploadFailed.add(file);
                    continue;
                }

                ZipParameters zipParameters = new ZipParameters();
                zipParameters.setCompressionMethod(CompressionMethod.DEFLATE);
                zipParameters.setCompressionLevel(CompressionLevel.FASTEST);
                // The entry name inside the archive is the relative name exactly as given.
                zipParameters.setFileNameInZip(file);

                zipFile.addFile(fileIn, zipParameters);
            }catch (Exception e){
                LogUtil.error("[LogUploadRunner] error : " + e.getMessage());
                uploadFailed.add(file);
            }
        }

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Two form parts are sent: jsonData holds the signed descriptor and file holds the archive
        // read from disk under the dated name.
        builder.addFormDataPart("jsonData", null, RequestBody.create(MediaType.parse("application/json"), bodyJson.getBytes()))
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), output));

        Request request = new Request.Builder()
                .url(url)
                .method("POST", builder.build())
                .build();

        try {
            Response response = OkHttpManager.getInstance().postSyncWithRequest(request);

            // Success needs both an HTTP 2xx status and a parsed code of 0; a 2xx reply with
            // another code returns the server's msg instead.
            if (response.isSuccessful()) {
                String resString = response.body().string();
                LogUtil.info("[LogUploadRunner] res = " + resString);
                BaseEntity7 baseResEntity = GsonUtil.fromJson(resString, BaseEntity7.class);
                if (baseResEntity.code == 0) {
                    event.setSuccess(true);
                    event.addReturnParam(uploadFailed);
                } else {
                    event.setSuccess(false);
                    event.addReturnParam(baseResEntity.msg);
                }
            } else {
                // Closes the unread response so its connection is released.
                response.close();
                event.setSuccess(false);
                event.addReturnParam("上传失败");
            }
        }catch (Exception e){
            LogUtil.error("[LogUploadRunner] error : " + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam("上传失败");
        }finally {
            // Runs after success, after an error reply and after an exception alike, so no archive
            // is left in the log directory.
            output.delete();//无论请求是否成功,压缩包都会删除
        }
    }
}
