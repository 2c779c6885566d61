/*
 * Uploads recent log files for a list of server-side log tasks. Before the loop it collects names
 * of normal logs and crash logs from the last seven days. For each task it picks those whose
 * dash-free name contains one of the task's comma-separated keys and zips them into a date-named
 * archive in the matching log folder. It then posts that archive with a signed JSON part as a
 * multipart form and deletes the archive. Common.logBoolean is set while the loop runs.
 * doInBackground returns 0 in every path shown, so onPostExecute reports success whenever a
 * callback is set.
 */
package com.selderix.yunda_express.task;

import android.content.Context;
import android.os.AsyncTask;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.BaseEntity7;
import com.selderix.yunda_express.runner.entity.request.LogUploadReqEntity;
import com.selderix.yunda_express.runner.entity.response.LogTaskResEntity;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.NetCallBack;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.common.Common;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogUploadAsync extends AsyncTask<Void, Void, Integer> {

  /**
   * Appended to the Base64 payload before MD5 hashing to form the sign field.
   */
  private static final String salt = "YOUR_SIGN_SALT";
  List<LogTaskResEntity> logTaskModels;
  private NetCallBack netCallBack;
  /**
   * Reassigned for each task to the folder chosen by its upload type. Both the source files and
   * the zip are resolved against it.
   */
  private String logDir;
  /**
   * 1 048 576-byte buffer handed to zip4j.
   */
  private static final int BUFF_SIZE = (1024 * 1024);
  private Context context;

  /**
   * The list must be non-null, because doInBackground calls size() on it. The context is used only
   * to resolve log folders.
   */
  public LogUploadAsync(Context context, List<LogTaskResEntity> list){
    logTaskModels=list;
    netCallBack=netCallBack;
    this.context=context;
  }

  @Override
  protected Integer doInBackground(Void... voids) {
    LogUtil.info("开始上传");
    // Raised before any file work and lowered at the end of doInBackground.
    Common.logBoolean =true;
    String logUploadUrl = HttpUrlConfigUtil.getLogUploadUrl();
    List<String> fails = new ArrayList<>();
    // Both lists are built once, so every task matches against the same snapshot of files.
    List<String> normal = getNormalFile();
    List<String> error = getErrorFile();
    if(logTaskModels.size() > 0){
      for (LogTaskResEntity model:logTaskModels){
        List<String> mUploadFiles = new ArrayList<>();
        try {
          // Type "2" selects crash logs from CrashLog; any other type uses normal logs from
          // YunDaLog.
          if(model.getUploadType().equals("2")){
            logDir = setLogPath("CrashLog");
            for(String t:model.getTaskAsk().split(",")){
              for(String m:error){
                // Dashes are stripped from the file name only, so a key written without dashes
                // still matches a dash-separated name. A file matched by two keys is added twice.
                if(m.replace("-","").contains(t)){
                  mUploadFiles.add(m);
                }
              }
            }
          } else{
            logDir = setLogPath("YunDaLog");
            for(String t:model.getTaskAsk().split(",")){
              for(String m:normal){
                if(m.replace("-","").contains(t)){
                  mUploadFiles.add(m);
                }
              }
            }
          }
          // An empty selection is only logged; the task still goes on to build and send the
          // request.
          if(mUploadFiles.size() == 0){
            LogUtil.info(model.getTaskId()+"未找到文件上传"+model.getTaskAsk());
          }
          LogUtil.info("需要上传的日志文件=" + mUploadFiles);
          // A non-numeric upload type makes parseInt throw. The outer catch then skips just this
          // task.
          String data = GsonUtil.toJson(new LogUploadReqEntity(Integer.parseInt(model.getUploadType()),model.getTaskId()));
          String base64str = EncryptionUtil.getBase64str(data);
          // sign = MD5(Base64(json) + salt). The server receives data and sign together in the
          // jsonData part.
          String sign = EncryptionUtil.getMD5Str(base64str + salt);
          Map<String,Object> mParams = new HashMap<>();
          mParams.put("data", base64str);
          mParams.put("sign", sign);
          String jsonData = GsonUtil.toJson(mParams);
          LogUtil.info("[LogUploadAsync] req = " + jsonData);

          SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
          // The name depends only on the current date, so tasks in the same folder reuse one path.
          // This is why it is deleted after each upload.
          String fileName = mSimpleDateFormat.format(new Date())+".zip";
          File fileZip = new File(logDir, fileName);
          ZipFile zipFile = new ZipFile(fileZip);
          zipFile.setBufferSize(BUFF_SIZE);
          for(String file:mUploadFiles){
            try {
              File fileName1 = new File(logDir, file);
              // Missing or unreadable files are recorded in fails and skipped; the rest are still
              // zipped.
              if (!fileName1.exists()) {
                LogUtil.error("[LogUploadAsync] 未找到" + file);
                fails.add(file);
                continue;
              }
              ZipParameters parameters = new ZipParameters();
              parameters.setCompressionMethod(CompressionMethod.DEFLATE);
              parameters.setCompressionLevel(CompressionLevel.FASTEST);
              // Entries use the bare file name, so the archive is flat.
              parameters.setFileNameInZip(file);
              zipFile.addFile(fileName1, parameters);
            } catch (Exception e) {
              LogUtil.error("[LogUploadRunner] error : "+e.getMessage());
              fails.add(file);
            }
          }

          // Two form parts are built: jsonData as application/json, and file carrying the zip as
          // an octet stream under the dated name.
          MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
              .setType(MultipartBody.FORM)
              .addFormDataPart("jsonData", null, RequestBody.create(MediaType.parse("application/json"), jsonData.getBytes()))
              .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), fileZip));
          // build 添加完毕的 body

          Request request = new Request.Builder()
              .url(logUploadUrl)
              .method("POST", multipartBuilder.build())
              .build();

          // A blocking call, which is acceptable here because doInBackground runs off the main
          // thread.
          Response response = OkHttpManager.getInstance().postSyncWithRequest(request);
          if (response.isSuccessful()) {
            String res = response.body().string();
            LogUtil.info("[LogUploadAsync] res = " + res);
            BaseEntity7 resEntity = GsonUtil.fromJson(res, BaseEntity7.class);
            // A code of 0 in the parsed body means the task was accepted. Either outcome is only
            // logged, with no retry and no effect on the return value.
            if(resEntity.code == 0){
              LogUtil.info(model.getTaskId()+"任务上传成功");
            }else {
              LogUtil.info(model.getTaskId()+"任务上传失败");
            }
          }else {
            response.close();
            LogUtil.info(model.getTaskId()+"任务上传失败");
          }

          // Skipped when an exception jumps to the catch. The leftover zip would then be reused by
          // the next task in that folder.
          fileZip.delete();
        } catch (Exception e) {
          LogUtil.error(e.getMessage());
        }
      }
    }
    Common.logBoolean =false;
    return 0;
  }
  @Override
  protected void onPostExecute(Integer result) {
    super.onPostExecute(result);
    if(netCallBack!=null){
      if(result == 0){
        netCallBack.onSuccess(null);
      }else{
        netCallBack.onFailed(null);
      }
    }
  }

  /**
   * 获取最近7天的日志文件
   */
  private List<String> getNormalFile() {
    String logDir = setLogPath( "YunDaLog");
    Date current = new Date();
    List<String> filesList = new ArrayList<>();
    // 86 400 000 ms; this type is long, so i * saveTime is computed in long.
    long saveTime = 1000 * 60 * 60 * 24;// 1天的时间
    long currentmills = current.getTime();// 当前时间的时间戳
    int SAVE_DAYS = 7;// 最近7天
    // Checks the files named by date for today and the six previous days, i = 0 to 6. For example,
    // i = 6 steps back 518 400 000 ms. Existing names are kept, newest first.
    for (int i = 0; i < SAVE_DAYS; i++) {
      SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
      String filePath = logDir + "/" + myFmt.format(new Date(currentmills - i * saveTime)) + ".log";
      File file = new File(filePath);
      if (file.exists()) {
        filesList.add(file.getName());
      }
    }
    return filesList;
  }

  /**
   * 获取最近7天的崩溃日志文件
   */
  private List<String> getErrorFile() {
    String logDir = setLogPath("CrashLog");
    final Date current = new Date();
    final long saveTime = 1000 * 60 * 60 * 24;// 1天的时间
    List<String> filesList = new ArrayList<>();
    int SAVE_DAYS = 7;// 最近7天
    File localDir = new File(logDir);
    if (localDir.isDirectory()) {
      List<File> files = new ArrayList<>();
      Collections.addAll(files, localDir.listFiles(new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
          // Only names of four dash-separated digit groups ending in .log are accepted. The date
          // is the text before the last dash.
          if (!Pattern.matches("\\d+-\\d+-\\d+-\\d+\\.log", filename)) {
            return false;
          }
          String dateStr = filename.substring(0, filename.lastIndexOf("-"));
          long fileTime;
          long currentTime;
          try {
            fileTime = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr).getTime();
            currentTime = current.getTime();
          } catch (Exception e) {
            LogUtil.error("[LogUploadActivity]" + e.getMessage());
            return false;
          }
          // The parsed date is midnight, so a file dated six days back gives midnight tomorrow and
          // is kept. A file dated seven days back gives midnight today and drops out: the same
          // seven-day window as normal logs.
          return fileTime + saveTime * SAVE_DAYS >= currentTime;
        }
      }));
      Collections.sort(files, new Comparator<File>() {
        @Override
        public int compare(File lhs, File rhs) {
          // Names start with the date, so the negated comparison sorts newest first.
          return -lhs.getName().compareTo(rhs.getName());
        }
      });
      for (File file : files) {
        filesList.add(file.getName());
      }
    }
    return filesList;
  }

  private String setLogPath(String folderName){
    String logDir;
    // External files dir when an SD card is present, otherwise external cache dir, or the
    // internal cache dir when that is unavailable.
    if (StringUtils.isExistSDCard()) {
      // A path string is always returned; callers check whether files exist themselves.
      logDir = context.getExternalFilesDir(null) + "/" + folderName;
    } else {
      File cacheDir = context.getExternalCacheDir();
      logDir = (cacheDir != null ? cacheDir : context.getCacheDir()) + "/" + folderName;
    }
    return logDir;
  }
}
