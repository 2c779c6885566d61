/*
 * Part of the stand-in for the carrier's servers (used here instead of the real back end, which
 * can't be reached). One process, two loopback ports: http 18080 and https 18443, the same calls
 * on both. Every path is one call registered by a family class (StartCalls, LoadCalls, ...); the
 * calls answer from Store: seed data loaded from stubs/server/data plus what the app uploads.
 *
 * Start: java -cp <classes>:<gson jar> standin.StandInServer [dataDir]   (default stubs/server/data)
 * Tests: StandInServer s = StandInServer.start(dataDir); ... s.stop();
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    public static final int HTTP_PORT = 18080;
    public static final int HTTPS_PORT = 18443;
    private static final char[] KEY_PASS = "standin".toCharArray();

    /** 调用族：存在的类在启动时登记自己的路径（public static void register(StandInServer)） */
    private static final String[] FAMILIES = {"StartCalls", "LoadCalls", "UnloadCalls", "SortCalls", "ClearCalls"};

    /** 一个接口调用 */
    public interface Call {
        void handle(Req req) throws Exception;
    }

    private final Store store;
    private final Map<String, Call> calls = new HashMap<>();
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    private StandInServer(Store store) {
        this.store = store;
    }

    public static void main(String[] args) throws Exception {
        start(new File(args.length > 0 ? args[0] : "stubs/server/data"));
        System.out.println("stand-in server: http://localhost:" + HTTP_PORT + " https://localhost:" + HTTPS_PORT);
    }

    /**
     * Loads the seed data of dataDir and starts both ports. The https key is standin-server.p12
     * beside dataDir.
     */
    public static StandInServer start(File dataDir) throws Exception {
        StandInServer server = new StandInServer(new Store(dataDir));
        for (String name : FAMILIES) {
            Class<?> family;
            try {
                family = Class.forName("standin." + name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            family.getMethod("register", StandInServer.class).invoke(null, server);
        }
        server.listen(new File(dataDir.getAbsoluteFile().getParentFile(), "standin-server.p12"));
        return server;
    }

    private void listen(File keyFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyFile)) {
            keyStore.load(in, KEY_PASS);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEY_PASS);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getLoopbackAddress();
        pool = Executors.newCachedThreadPool();
        http = HttpServer.create(new InetSocketAddress(loopback, HTTP_PORT), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", this::dispatch);
            s.setExecutor(pool);
            s.start();
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** 按路径登记；以 "/" 结尾的路径按前缀匹配 */
    public void register(String path, Call call) {
        calls.put(path, call);
    }

    /** api.php 一类的接口：同一路径按表单字段 method 区分 */
    public void register(String path, String method, Call call) {
        calls.put(path + "?method=" + method, call);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex);
            Call call = find(req);
            if (call == null) {
                System.out.println("stand-in: no call for " + ex.getRequestMethod() + " " + req.path());
                req.send(404, "text/plain; charset=utf-8", ("no call for " + req.path()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            call.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            if (ex.getResponseCode() == -1) {
                byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, msg.length);
                ex.getResponseBody().write(msg);
            }
        } finally {
            ex.close();
        }
    }

    private Call find(Req req) {
        String path = req.path();
        Call call = calls.get(path);
        if (call == null && req.isForm() && req.form().containsKey("method")) {
            call = calls.get(path + "?method=" + req.form().get("method"));
        }
        if (call == null) {
            for (Map.Entry<String, Call> e : calls.entrySet()) {
                if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return call;
    }

    /************************************ helpers ************************************/

    /** 小写十六进制 md5（UTF-8），与 app 的 EncryptionUtil 相同 */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** app 的 data 字段：Base64（Base64.DEFAULT，带换行）编码的 UTF-8 文本 */
    public static String decodeData(String data) {
        return new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8);
    }

    /** data 字段解码后的 JSON 对象 */
    public static JsonObject decodeJsonData(String data) {
        return JsonParser.parseString(decodeData(data)).getAsJsonObject();
    }

    /** accToken = md5(站点编码 + 当天 yyyyMMdd)，同 app 的 DateUtil.getYMD2()/formatSamp() */
    public static boolean accTokenOk(String site, String token) {
        return site != null && md5(site + new SimpleDateFormat("yyyyMMdd").format(new Date())).equals(token);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** JSON 对象的字符串字段，缺省或 null 时为 null */
    public static String str(JsonObject o, String field) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** JSON 数组请求体的各行；空或不是数组时为空 */
    public static List<JsonObject> rows(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        String text = req.text().trim();
        JsonElement e = text.isEmpty() ? null : JsonParser.parseString(text);
        if (e != null && e.isJsonArray()) {
            for (JsonElement row : e.getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** 各行副本组成的 JSON 数组 */
    public static JsonArray rowsOf(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o.deepCopy());
        }
        return a;
    }

    /** JSON 对象的字符串数组字段，缺省时为空 */
    public static List<String> strings(JsonObject o, String field) {
        List<String> values = new ArrayList<>();
        if (o != null && o.has(field) && o.get(field).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(field)) {
                values.add(e.getAsString());
            }
        }
        return values;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** 收到的一行的副本，记上收到时间 received */
    public static JsonObject received(JsonObject r) {
        JsonObject row = r.deepCopy();
        row.addProperty("received", now());
        return row;
    }

    /** {code, msg} */
    public static JsonObject codeMsg(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** {status:"S", errorCode:"0", errorMsg:"", results} */
    public static JsonObject statusSuccess(JsonElement results) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "S");
        o.addProperty("errorCode", "0");
        o.addProperty("errorMsg", "");
        o.add("results", results);
        return o;
    }

    /** {status:"E", errorCode:"1", errorMsg} */
    public static JsonObject statusFailure(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "E");
        o.addProperty("errorCode", "1");
        o.addProperty("errorMsg", msg);
        return o;
    }

    public static class Req {
        public final HttpExchange ex;
        public final byte[] body;
        private Map<String, String> form;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.body = ex.getRequestBody().readAllBytes();
        }

        public String path() {
            return ex.getRequestURI().getPath();
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** 请求到达的地址，如 http://localhost:18080，用于应答里给出本服务的下载地址 */
        public String base() {
            return (ex instanceof HttpsExchange ? "https://" : "http://") + header("Host");
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        boolean isForm() {
            String type = header("Content-Type");
            return type != null && type.startsWith("application/x-www-form-urlencoded");
        }

        /** application/x-www-form-urlencoded 的字段 */
        public Map<String, String> form() {
            if (form == null) {
                form = new LinkedHashMap<>();
                String text = new String(body, StandardCharsets.ISO_8859_1);
                for (String pair : text.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            return form;
        }

        /** JSON 对象请求体；空体或不是对象时为 null */
        public JsonObject json() {
            String text = text().trim();
            if (text.isEmpty()) {
                return null;
            }
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        /** multipart 请求的各部分 */
        public List<Part> parts() {
            String type = header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            List<Part> parts = new ArrayList<>();
            if (at < 0) {
                return parts;
            }
            String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
            byte[] dash = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, dash, 0);
            while (pos >= 0) {
                int start = pos + dash.length;
                // "--boundary--" 结束
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
                if (next < 0) {
                    break;
                }
                Part part = new Part();
                for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        part.name = param(line, "name");
                        part.fileName = param(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = line.substring(13).trim();
                    }
                }
                part.data = Arrays.copyOfRange(body, headEnd + 4, next);
                parts.add(part);
                pos = next + 2;
            }
            return parts;
        }

        /** 按名字取 multipart 的一部分，没有时为 null */
        public Part part(String name) {
            for (Part p : parts()) {
                if (name.equals(p.name)) {
                    return p;
                }
            }
            return null;
        }

        /** JSON 应答 200 */
        public void json(Object reply) throws IOException {
            String text = reply instanceof JsonElement ? reply.toString() : new Gson().toJson(reply);
            send(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public void send(int status, String contentType, byte[] data) throws IOException {
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
            System.out.println("stand-in: " + ex.getRequestMethod() + " " + path() + " -> " + status);
        }

        private static String param(String header, String name) {
            for (String piece : header.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(name + "=")) {
                    return piece.substring(name.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            if (from < 0) {
                return -1;
            }
            outer:
            for (int i = from; i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** multipart 的一部分 */
    public static class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] data;

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }
}
