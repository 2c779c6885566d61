/*
 * Wraps OkHttp for blocking and callback-style HTTP calls. Two lazily created singletons share the
 * same request methods but set up their clients differently. One uses 60-second connect, write and
 * read timeouts; the other uses 30-second connect and read timeouts plus a TLS socket factory
 * built on the platform's default trust manager. Each public method builds a Request (form, JSON,
 * custom-header or multipart body) through a private helper and runs it on the instance's
 * mOkHttpClient. Synchronous calls hand the raw Response back to the caller, while the
 * asynchronous path enqueues the call and delivers the body string or a failure to a MyCallback on
 * the main thread through okHttpHandler.
 */
package com.selderix.yunda_express.util;

import android.os.Handler;
import android.os.Looper;

import com.selderix.corelib.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpManager {
    private static final String TAG = "OkHttpManager";
    /**
     * Despite JSON in its name, this is the form-urlencoded media type; JSON_TYPE below is the one
     * used for JSON bodies.
     */
    public static final MediaType JSON_TYPE_INTERNET= MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Set by whichever constructor ran; every request method of the instance goes through this
     * client.
     */
    private OkHttpClient mOkHttpClient;

    /**
     * Bound to the main looper so deliveryResult can move callback work off OkHttp's worker
     * threads onto the UI thread.
     */
    private Handler okHttpHandler;

    /**
     * Used only by the getInstance holder; builds a client with 60-second limits on connecting,
     * writing and reading.
     */
    private OkHttpManager(){
        OkHttpClient.Builder client = new OkHttpClient().newBuilder();
        //设置超时时间
        client.connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
        mOkHttpClient = client.build();

        okHttpHandler = new Handler(Looper.getMainLooper());
    }
    
    /**
     * Holder class: the JVM creates manger only when getInstance first touches this class, and
     * class initialization guarantees it is created once even under concurrent first calls.
     */
    private static final class SingleFactory {
        private static final OkHttpManager manger = new OkHttpManager();
    }
    
    public static final OkHttpManager getInstance(){
        return SingleFactory.manger;
    }

    /**
     * Separate holder, so the HTTPS instance is built independently of the plain one and only on
     * the first getHttpsInstance call; it always passes sslType 1.
     */
    private static final class SingleHttpsFactory {
        private static final OkHttpManager manager = new OkHttpManager(1);
    }

    public static final OkHttpManager getHttpsInstance() {
        return SingleHttpsFactory.manager;
    }

    private OkHttpManager(int sslType) {
        initHttpsClient(sslType);
    }

    /**
     * An exception anywhere in this setup, such as no TLS provider or no X509 trust manager, is
     * caught and logged at the end, so mOkHttpClient and okHttpHandler are then not assigned for
     * this instance.
     */
    private void initHttpsClient(int sslType) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
            SSLContext sslContext;
            // The same platform trust manager goes into the SSLContext and into OkHttp's builder,
            // so both check certificates against the device's default trust store.
            X509TrustManager trustManager = platformTrustManager();
            // sslType 1 uses the TLS context's socket factory directly; any other value wraps it
            // in Tls12SocketFactory.
            if (sslType == 1) {
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            } else {
                sslContext = null;
                try {
                    sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                } catch (Exception e) {
                    LogUtil.error("initHttpsClient错误：" + e.getMessage());
                }
                builder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()), trustManager);
            }

            mOkHttpClient = builder.build();
            okHttpHandler = new Handler(Looper.getMainLooper());
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * Initializing with a null KeyStore loads the system default trust store. The first
     * X509TrustManager found is returned, and an IllegalStateException is thrown if there is none.
     */
    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * 同步的Get请求
     * @param url
     * @return Response
     */
    public Response getSync(String url) throws IOException {
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .url(url)
                .build();
        // The caller owns the returned Response and must close it or read its body fully to
        // release the connection; the same holds for every synchronous method here.
        Response response = mOkHttpClient.newCall(request)
                .execute();
        return response;
    }

    /**
     * 同步的Post请求
     * @param url
     * @param params post的参数
     * @return Response
     */
    public Response postSync(String url, Param... params) throws IOException {
        // Form-encodes each Param in array order; a null array sends an empty form.
        Request request = buildPostRequst(url, params);
        Response response = mOkHttpClient.newCall(request)
                .execute();
        return response;
    }

    /**
     * 同步的Post请求
     * @param url
     * @param map post的参数
     * @return Response
     */
    public Response postSync(String url, Map<String, String> map) throws IOException {
        // Each map entry becomes one form field, in the map's iteration order; a null map sends an
        // empty form.
        Request request = buildPostRequst(url, map);
        Response response = mOkHttpClient.newCall(request)
                .execute();
        return response;
    }

    /**
     * 同步的Post请求
     * @param url
     * @param json json的参数
     * @return Response
     */
    public Response postSyncJson(String url, String json) throws IOException {
        // The body is typed from JSON_TYPE, so the request goes out as application/json with
        // UTF-8.
        RequestBody body = RequestBody.create(JSON_TYPE, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Response response = mOkHttpClient.newCall(request)
                .execute();
        return response;
    }

    /**
     * 同步的Post请求
     * @param url
     * @param json json的参数
     * @return Response
     */
    public Response postSyncJson(String url, String json,MediaType JSON_TYPE) throws IOException {
        // The MediaType parameter shadows the static JSON_TYPE field, so the body uses whatever
        // type the caller passes, for example JSON_TYPE_INTERNET for a form-encoded string.
        RequestBody body = RequestBody.create(JSON_TYPE, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Response response = mOkHttpClient.newCall(request)
                .execute();
        return response;
    }
    
    public Response postSyncJsonWithHead(String url, String json) throws Exception {
        // Delegates with a null header map, which makes buildRequest add its default Content-Type
        // header.
        return postSyncJsonWithHead(url, json, null);
    }

    public Response postSyncJsonWithHead(String url, String json, Map<String, String> map) throws Exception {
        RequestBody body = RequestBody.create(JSON_TYPE, json);
        Request request = buildRequest(url, body,map);
        Response response = mOkHttpClient.newCall(request).execute();
        return response;
    }

    /**
     * With no map, the request gets a Content-Type: application/json header. With a map, only the
     * given headers are added; addHeader appends, so a key is never replaced.
     */
    private Request buildRequest(String url, RequestBody body,Map<String,String> map) {
        Request.Builder requestBuilder = new Request.Builder();
        if (map == null) {
            requestBuilder.url(url)
                    .post(body)
                    .addHeader("Content-Type","application/json");
        }else {
            for(String key : map.keySet()){
                requestBuilder.addHeader(key, map.get(key));
            }
            requestBuilder.url(url).post(body);
        }
        return requestBuilder.build();

    }

    /**
     * 同步的Post请求-上传文件
     * @param url
     * @param file 文件
     * @param fileKey 文件对应的key值
     * @return Response
     */
    public Response uploadSync(String url, File file, String fileKey) throws IOException {
        // Wraps the single file and key into one-element arrays with no extra form fields, so the
        // multipart body has exactly one part.
        return uploadSync(url, new File[]{file}, new String[]{fileKey}, new Param[]{});
    }

    /**
     * 同步的Post请求-上传文件
     * @param url
     * @param files 文件数组
     * @param fileKeys 文件数组对应的key值数组
     * @param params post的参数
     * @return Response
     */
    public Response uploadSync(String url, File[] files, String[] fileKeys, Param[] params) throws IOException {
        // Fails with ArrayStoreException from the body builder when files and fileKeys differ in
        // length.
        RequestBody requestBody = buildMultipartFormRequestBody(files, fileKeys, params);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Response response = mOkHttpClient.newCall(request)
                .execute();
        return response;
    }

    /**
     * 同步请求 自定义request
     *
     * @param request
     * @return
     * @throws IOException
     */
    public Response postSyncWithRequest(Request request) throws IOException {
        // Runs a caller-built Request unchanged, so whatever method, headers and body it carries
        // are kept despite the method's name.
        Response response = mOkHttpClient.newCall(request).execute();
        return response;
    }

    /**
     * 异步的Post请求
     * @param url
     * @param json
     * @param callback
     */
    public void postAsyncJsonn(String url,String json, MyCallback callback) throws IOException {
            // The request is only enqueued here. Network errors arrive through callback.onFailture
            // on the main thread instead of being thrown from this method.
            RequestBody body = RequestBody.create(JSON_TYPE,json);
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            deliveryResult(mOkHttpClient.newCall(request), callback);
    }

    /**
     * OkHttp calls these methods on its own worker thread, so each outcome is re-posted to
     * okHttpHandler; a null callback turns both outcomes into no-ops.
     */
    private void deliveryResult(Call call, final MyCallback mCallback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The IOException itself is dropped; MyCallback only learns that the call failed.
                okHttpHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null){
                            mCallback.onFailture();
                        }

                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on the worker thread because string() blocks on the
                // network and consumes the body, so it cannot be read again later. Any HTTP
                // status, such as 404 or 500, is reported through onSuccess with whatever body
                // came back.
                final String responseStr = response.body().string();
                okHttpHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null){
                            mCallback.onSuccess(responseStr);
                        }

                    }
                });
            }
        });
    }

    private Request buildPostRequst(String url, Param... params) {
        // A null array, as from postSync(url, (Param[]) null), is replaced by an empty one so the
        // loop runs zero times and an empty form is sent.
        params = params == null ? new Param[0] : params;
        FormBody.Builder formBuilder = new FormBody.Builder();
        for(Param param : params){
            formBuilder.add(param.key, param.value);
        }
        return new Request.Builder()
                .url(url)
                .post(formBuilder.build())
                .build();
    }

    private Request buildPostRequst(String url, Map<String, String> map) {
        // A null map is swapped for an empty HashMap, giving an empty form instead of a failure on
        // entrySet.
        map = map == null ? new HashMap<String, String>() : map;
        Set<Map.Entry<String, String>> entries = map.entrySet();
        FormBody.Builder formBuilder = new FormBody.Builder();
        for(Map.Entry<String, String> entry : entries){
            formBuilder.add(entry.getKey(), entry.getValue());
        }

        return new Request.Builder()
                .url(url)
                .post(formBuilder.build())
                .build();
    }

    /**
     * Parts are added in a fixed order: every Param as a plain field with no content type, then
     * each file with its field name and file name. Null arrays count as empty; if both end up
     * empty, OkHttp's MultipartBody.Builder.build throws, because a multipart body needs at least
     * one part.
     */
    private RequestBody buildMultipartFormRequestBody(File[] files, String[] fileKeys, Param[] params) {
        params = params == null ? new Param[0] : params;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for(Param param : params){
            builder.addPart(
                    Headers.of(
                            "Content-Disposition",
                            "form-data; name=\"" + param.key + "\""),
                    RequestBody.create(null, param.value)
            );
        }

        files = files == null ? new File[0] : files;
        fileKeys = fileKeys == null ? new String[0] : fileKeys;
        // Keys pair with files by index, so the lengths must match. For example, two files and one
        // key throw here before any file part is added.
        if(fileKeys.length != files.length){
            throw new ArrayStoreException("fileKeys.length != files.length");
        }
        RequestBody fileBody;
        for(int i = 0; i < files.length; i++){
            File file = files[i];
            String fileName = file.getName();
            // Every file is sent as application/octet-stream whatever its extension; OkHttp reads
            // its bytes from disk when the request is written, not at this point.
            fileBody = RequestBody.create(MediaType.parse("application/octet-stream; charset=UTF-8"), file);
            builder.addPart(
                    Headers.of(
                            "Content-Disposition",
                            "form-data; name=\"" + fileKeys[i] + "\"; filename=\"" + fileName + "\""),
                    fileBody
            );
        }

        return builder.build();
    }

    /**
     * Looks the path's extension up in the JDK's file-name-to-type table and falls back to a
     * generic binary type when the extension is unknown.
     */
    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream; charset= UTF-8";
        }
        return contentTypeFor;
    }

    /**
     * Returns the text after the last slash, so "a/b/c.jpg" gives "c.jpg"; a path with no slash
     * comes back unchanged.
     */
    private String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        if (start >= 0) {
            return pathandname.substring(start + 1, pathandname.length());
        }
        return pathandname;
    }


    /**
     * The fields are private, but the enclosing class's form and multipart builders read them
     * directly.
     */
    public static final class Param{
        private String key;
        private String value;
        public Param(String key, String value){
            this.key = key;
            this.value = value;
        }

    }
    
    /**
     * Package-private, so only classes in this package can supply a callback to postAsyncJsonn;
     * both methods are invoked on the main thread.
     */
    interface MyCallback{
        void onSuccess(String responseBody);
        void onFailture();
    }
    
}
