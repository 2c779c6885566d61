/*
 * Part of the stand-in for the carrier's servers: the calls of the app's start chain. Device
 * verify and login, base-data download (staffs, sites, warehouses, problem types, bill rules, site
 * tags), version check / upgrade result with the package download, team (clazz) upload, snap-check
 * task poll, log task query and log upload.
 *
 * Tables read: devices {pistolSn, siteCode}, sites {COMP_*}, employees {STAFF_*, COMP_ID},
 * warehouses {siteCode (the owning site), wareHouse, wareHouseName, wareHouseCode (the site the
 * area's goods go to)}, problemtypes {type_id, type_name}, billrules {EWB_*, RD_STATUS,
 * BILL_RULE_ID}, sitetags {tag_code, site_code[]}, versions {taskId, verId, ver, verInfo, flag,
 * time, file, type, model (the app type and the device model code the package is for)},
 * snapchecks {id, ship_id, siteId, gh_oa (the user), str_cd, order_wgt, crt_tm, reserv_cd} and logtasks
 * {deviceCode, taskId, uploadType, taskAsk}.
 * Tables written: teams, upgradeRecords, logUploads (log files kept under their fileKey).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static standin.StandInServer.str;
import static standin.StandInServer.rowsOf;
import static standin.StandInServer.codeMsg;
import static standin.StandInServer.statusSuccess;
import static standin.StandInServer.statusFailure;

public class StartCalls {

    private final Store store;

    private StartCalls(Store store) {
        this.store = store;
    }

    public static void register(StandInServer server) {
        StartCalls c = new StartCalls(server.store());
        server.register("/ws/pda/verify", c::verify);
        server.register("/ws/pda/login", c::login);
        server.register("/ws/download/staffs", c::staffs);
        server.register("/ws/download/companies", c::companies);
        server.register("/wareHouse/wareHouseDown", c::warehouses);
        server.register("/ky_problem/public/api.php", "PROBLEM_GET_TYPE", c::problemTypes);
        server.register("/ky_inms_api/public/api.php", "INMS_LOGISTICS_RULE_DOWNLOAD", c::billRules);
        server.register("/ky_ucenter/public/api.php", "SITE_SEARCH_BY_TAG_CODE", c::siteTags);
        server.register("/tmpapi/taskinfo/find", c::updateService);
        server.register("/packages/", c::packageFile);
        server.register("/teamMatnUp/add.do", c::teamUpload);
        server.register("/kyrpts_api/data_interface/bqDataUpload", c::snapCheckTasks);
        server.register("/tmpapi/devinfo/log/task", c::logTasks);
        server.register("/tmpapi/devinfo/log/upload", c::logUpload);
    }

    /************************************ 注册验证、登录 ************************************/

    /** 表单 pistolSn, deviceType → {code, msg, data{pistolSn, pistolSiteCode, pistolSiteName, time}} */
    void verify(StandInServer.Req req) throws Exception {
        String sn = req.form().get("pistolSn");
        JsonObject device = store.find("devices", "pistolSn", sn);
        JsonObject site = device == null ? null : store.find("sites", "COMP_ID", str(device, "siteCode"));
        if (device == null || site == null) {
            req.json(codeMsg(1, "设备未注册：" + sn));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("pistolSn", sn);
        data.addProperty("pistolSiteCode", str(site, "COMP_ID"));
        data.addProperty("pistolSiteName", str(site, "COMP_NAME"));
        data.addProperty("time", StandInServer.now());
        JsonObject reply = codeMsg(0, "");
        reply.add("data", data);
        req.json(reply);
    }

    /** 表单 userID, passWord, pistolSn, siteCode → {code, msg} */
    void login(StandInServer.Req req) throws Exception {
        Map<String, String> f = req.form();
        String failure = checkUser(f.get("pistolSn"), f.get("siteCode"), f.get("userID"));
        if (failure == null && !str(store.find("employees", "STAFF_WORKID", f.get("userID")), "STAFF_PASS").equals(f.get("passWord"))) {
            failure = "用户名或密码错误";
        }
        req.json(failure == null ? codeMsg(0, "登录成功") : codeMsg(1, failure));
    }

    /** 设备、站点、工号是否都存在；都存在时为 null，否则为失败原因 */
    private String checkUser(String sn, String siteCode, String userId) {
        if (store.find("devices", "pistolSn", sn) == null) {
            return "设备未注册：" + sn;
        }
        if (store.find("sites", "COMP_ID", siteCode) == null) {
            return "站点不存在：" + siteCode;
        }
        if (store.find("employees", "STAFF_WORKID", userId) == null) {
            return "工号不存在：" + userId;
        }
        return null;
    }

    /************************************ 基础数据 ************************************/

    /** 员工下载 → {code:0, data:[BasicEmployeeEntity]}，COMP_NAME 取自站点 */
    void staffs(StandInServer.Req req) throws Exception {
        JsonArray data = new JsonArray();
        for (JsonObject e : store.all("employees")) {
            JsonObject row = e.deepCopy();
            row.addProperty("COMP_NAME", str(store.find("sites", "COMP_ID", str(e, "COMP_ID")), "COMP_NAME"));
            data.add(row);
        }
        JsonObject reply = codeMsg(0, "");
        reply.add("data", data);
        req.json(reply);
    }

    /** 站点下载（全量，app 先清表再写入）→ {code:0, data:[BasicSiteEntity]} */
    void companies(StandInServer.Req req) throws Exception {
        JsonObject reply = codeMsg(0, "");
        reply.add("data", rowsOf(store.all("sites")));
        req.json(reply);
    }

    /** JSON {siteID, requestTime, accToken} → {errorCode:"0", results:[WareHouseDbModel]}，只给本站点（siteCode）的库区 */
    void warehouses(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String site = str(q, "siteID");
        if (!StandInServer.accTokenOk(site, str(q, "accToken"))) {
            req.json(statusFailure("accToken校验失败"));
        } else if (store.find("sites", "COMP_ID", site) == null) {
            req.json(statusFailure("站点不存在：" + site));
        } else {
            req.json(statusSuccess(rowsOf(store.where("warehouses", "siteCode", site))));
        }
    }

    /** 表单 method, partnerid, data, validation=md5(data+partnerid+密钥) → {status:"S", results:[ProblemTypeModel]} */
    void problemTypes(StandInServer.Req req) throws Exception {
        Map<String, String> f = req.form();
        String expected = StandInServer.md5(f.get("data") + f.get("partnerid") + store.config("partnerSecret"));
        if (!expected.equals(f.get("validation"))) {
            req.json(statusFailure("validation校验失败"));
            return;
        }
        req.json(statusSuccess(rowsOf(store.all("problemtypes"))));
    }

    /**
     * 表单 method, version, data=base64({datetime, pagesize, curentpage}), validation=md5(data) →
     * {status:"S", results:{pagesize, currentpage, count, defaultinfos}}；count 是本页条数，app 在
     * count >= pagesize 时取下一页。
     */
    void billRules(StandInServer.Req req) throws Exception {
        Map<String, String> f = req.form();
        String data = f.get("data");
        if (data == null || !StandInServer.md5(data).equals(f.get("validation"))) {
            req.json(statusFailure("validation校验失败"));
            return;
        }
        JsonObject q = StandInServer.decodeJsonData(data);
        int pageSize = q.get("pagesize").getAsInt();
        int page = q.get("curentpage").getAsInt();
        List<JsonObject> rules = store.all("billrules");
        int from = Math.min(Math.max(page - 1, 0) * pageSize, rules.size());
        List<JsonObject> pageRows = rules.subList(from, Math.min(from + pageSize, rules.size()));
        JsonObject results = new JsonObject();
        results.addProperty("pagesize", pageSize);
        results.addProperty("currentpage", page);
        results.addProperty("count", pageRows.size());
        results.add("defaultinfos", rowsOf(pageRows));
        req.json(statusSuccess(results));
    }

    /** 表单 method, partnerid, data=base64({tag_code:[..]}), validation → {success, error_code, error_msg, result_info} */
    void siteTags(StandInServer.Req req) throws Exception {
        Map<String, String> f = req.form();
        JsonObject reply = new JsonObject();
        if (!store.config("tagValidation").equals(f.get("validation"))) {
            reply.addProperty("success", false);
            reply.addProperty("error_code", "1001");
            reply.addProperty("error_msg", "validation校验失败");
            reply.addProperty("msg", "validation校验失败");
            req.json(reply);
            return;
        }
        JsonArray resultInfo = new JsonArray();
        for (JsonElement tag : StandInServer.decodeJsonData(f.get("data")).getAsJsonArray("tag_code")) {
            JsonObject row = store.find("sitetags", "tag_code", tag.getAsString());
            if (row != null) {
                resultInfo.add(row.deepCopy());
            }
        }
        reply.addProperty("success", true);
        reply.addProperty("error_code", "0000");
        reply.addProperty("error_msg", "成功");
        reply.add("result_info", resultInfo);
        req.json(reply);
    }

    /************************************ 升级服务 ************************************/

    /**
     * JSON {appKey, timestamp, format, v, body, signature}；signature 同 app 的
     * BaseUpdateReqModel.toSignString。body.op gettask → code 0 带新版本 / code 15 无更新；
     * subrecord → code 200。
     */
    void updateService(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        JsonObject body = q == null ? null : q.getAsJsonObject("body");
        if (body == null) {
            req.json(codeMsg(1, "请求格式错误"));
            return;
        }
        if (!store.config("appKey").equals(str(q, "appKey")) || !sign(q).equals(str(q, "signature"))) {
            req.json(codeMsg(2, "签名错误"));
            return;
        }
        String failure = checkUser(str(body, "dev1"), str(body, "company"), str(body, "user"));
        JsonObject employee = store.find("employees", "STAFF_WORKID", str(body, "user"));
        if (failure == null && !StandInServer.md5(str(employee, "STAFF_PASS")).equals(str(body, "pass"))) {
            failure = "用户名或密码错误";
        }
        if (failure != null) {
            req.json(codeMsg(3, failure));
            return;
        }
        String op = str(body, "op");
        if ("gettask".equals(op)) {
            getTask(req, body);
        } else if ("subrecord".equals(op)) {
            subRecord(req, body);
        } else {
            req.json(codeMsg(4, "不支持的操作：" + op));
        }
    }

    /** MD5(secret + 按键名排序的 appKey/body/format/timestamp/v 键值 + secret) 大写；body 为 Gson 紧凑 JSON */
    private String sign(JsonObject q) {
        Map<String, String> params = new TreeMap<>();
        params.put("appKey", str(q, "appKey"));
        params.put("body", new Gson().toJson(q.get("body")));
        params.put("format", str(q, "format"));
        params.put("timestamp", str(q, "timestamp"));
        params.put("v", str(q, "v"));
        StringBuilder sb = new StringBuilder(store.config("appSecret"));
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(e.getKey()).append(e.getValue());
        }
        sb.append(store.config("appSecret"));
        return StandInServer.md5(sb.toString()).toUpperCase();
    }

    /**
     * 在库版本中取给这一 app 类型（body.type）和机型（body.model）的最高版本，是否比已装的新由 app
     * 比较；没有时 code 15。ver 带 12 位前缀（app 的 UpdateResModel.getVer 去掉它）
     */
    private void getTask(StandInServer.Req req, JsonObject body) throws Exception {
        JsonObject newest = null;
        for (JsonObject v : store.where("versions", "model", str(body, "model"))) {
            if (str(v, "type").equals(str(body, "type")) && (newest == null || compare(str(v, "ver"), str(newest, "ver")) > 0)) {
                newest = v;
            }
        }
        if (newest == null) {
            req.json(codeMsg(15, "当前已是最新版本"));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("time", str(newest, "time"));
        data.addProperty("taskId", str(newest, "taskId"));
        data.addProperty("path", req.base() + "/packages/" + str(newest, "file"));
        data.addProperty("verId", str(newest, "verId"));
        data.addProperty("ver", store.config("verPrefix") + str(newest, "ver"));
        data.addProperty("verInfo", str(newest, "verInfo"));
        data.addProperty("flag", newest.get("flag").getAsInt());
        JsonObject reply = codeMsg(0, "");
        reply.add("data", data);
        req.json(reply);
    }

    /** 升级结果上报：任务与版本须是下发过的，记入 upgradeRecords */
    private void subRecord(StandInServer.Req req, JsonObject body) throws Exception {
        JsonObject version = store.find("versions", "taskId", str(body, "taskId"));
        if (version == null || !str(version, "verId").equals(str(body, "verId"))) {
            req.json(codeMsg(5, "升级任务不存在：" + str(body, "taskId")));
            return;
        }
        JsonObject record = body.deepCopy();
        record.remove("pass");
        record.addProperty("received", StandInServer.now());
        store.add("upgradeRecords", record);
        req.json(codeMsg(200, "成功"));
    }

    /** 按数字比较 4 段版本号，缺的段为 0；前面的非数字（前缀、"V"）不计 */
    static int compare(String a, String b) {
        int[] x = parts(a);
        int[] y = parts(b);
        for (int i = 0; i < 4; i++) {
            if (x[i] != y[i]) {
                return Integer.compare(x[i], y[i]);
            }
        }
        return 0;
    }

    private static int[] parts(String version) {
        int[] n = new int[4];
        String[] s = (version == null ? "" : version.replaceAll("^[^0-9]+", "")).split("\\.");
        for (int i = 0; i < 4 && i < s.length; i++) {
            try {
                n[i] = Integer.parseInt(s[i].trim());
            } catch (NumberFormatException e) {
                n[i] = 0;
            }
        }
        return n;
    }

    /** GET /packages/文件名：只给 versions 里登记的安装包 */
    void packageFile(StandInServer.Req req) throws Exception {
        String name = req.path().substring("/packages/".length());
        File file = store.find("versions", "file", name) == null ? null : store.dataFile("packages/" + name);
        if (file == null || !file.isFile()) {
            req.send(404, "text/plain; charset=utf-8", ("no package " + name).getBytes("UTF-8"));
            return;
        }
        req.send(200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
    }

    /************************************ 班组上传 ************************************/

    /** JSON ClazzManageReqModel → {retCode:"0"} 成功；{retCode:"1", rslt} 失败。班组记入 teams */
    void teamUpload(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String site = str(q, "siteID");
        String failure = null;
        if (!StandInServer.accTokenOk(site, str(q, "accToken"))) {
            failure = "accToken校验失败";
        } else if (store.find("sites", "COMP_ID", site) == null) {
            failure = "站点不存在：" + site;
        } else {
            // team_mem 为 "班长|组员|…"，流水线组员在 sort_men
            String members = str(q, "team_mem") + (str(q, "sort_men") == null ? "" : "|" + str(q, "sort_men"));
            for (String id : members.split("\\|")) {
                if (!id.isEmpty() && store.find("employees", "STAFF_WORKID", id) == null) {
                    failure = "工号不存在：" + id;
                    break;
                }
            }
        }
        JsonObject reply = new JsonObject();
        if (failure != null) {
            reply.addProperty("retCode", "1");
            reply.addProperty("rslt", failure);
        } else {
            JsonObject team = q.deepCopy();
            team.remove("accToken");
            team.addProperty("received", StandInServer.now());
            store.add("teams", team);
            reply.addProperty("retCode", "0");
            reply.addProperty("rslt", "上传成功");
        }
        req.json(reply);
    }

    /************************************ 抽重任务 ************************************/

    /** JSON {userId, siteId} → {errorCode:"200", results:{data:[SnapCheckTaskEntity]}}，本站点派给该工号（gh_oa）的任务 */
    void snapCheckTasks(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String site = str(q, "siteId");
        JsonObject reply = new JsonObject();
        if (store.find("sites", "COMP_ID", site) == null || store.find("employees", "STAFF_WORKID", str(q, "userId")) == null) {
            reply.addProperty("errorCode", "404");
            reply.addProperty("errorMsg", "站点或工号不存在");
            req.json(reply);
            return;
        }
        JsonObject results = new JsonObject();
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject t : store.where("snapchecks", "siteId", site)) {
            if (str(q, "userId").equals(str(t, "gh_oa"))) {
                tasks.add(t);
            }
        }
        results.add("data", rowsOf(tasks));
        reply.addProperty("errorCode", "200");
        reply.addProperty("errorMsg", "");
        reply.add("results", results);
        req.json(reply);
    }

    /************************************ 日志任务与上传 ************************************/

    /** JSON {data=base64({userId, siteCd, deviceCode}), sign=md5(data+salt)} → {code:0, data:[LogTaskResEntity]} */
    void logTasks(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String data = str(q, "data");
        if (data == null || !StandInServer.md5(data + store.config("logTaskSalt")).equals(str(q, "sign"))) {
            req.json(codeMsg(2, "签名错误"));
            return;
        }
        String device = str(StandInServer.decodeJsonData(data), "deviceCode");
        if (store.find("devices", "pistolSn", device) == null) {
            req.json(codeMsg(3, "设备未注册：" + device));
            return;
        }
        JsonArray tasks = new JsonArray();
        for (JsonObject t : store.where("logtasks", "deviceCode", device)) {
            JsonObject task = new JsonObject();
            task.addProperty("taskId", str(t, "taskId"));
            task.addProperty("uploadType", str(t, "uploadType"));
            task.addProperty("taskAsk", str(t, "taskAsk"));
            tasks.add(task);
        }
        JsonObject reply = codeMsg(0, "");
        reply.add("data", tasks);
        req.json(reply);
    }

    /**
     * multipart：jsonData {data, sign}，file（zip）→ {code:0}。文件与记录存下，带 taskId 的上传
     * 交付该设备的这个任务，之后不再下发。
     */
    void logUpload(StandInServer.Req req) throws Exception {
        StandInServer.Part jsonPart = req.part("jsonData");
        StandInServer.Part filePart = req.part("file");
        JsonObject q = jsonPart == null ? null : JsonParser.parseString(jsonPart.text()).getAsJsonObject();
        String data = str(q, "data");
        if (data == null || !signedWithAny(data, str(q, "sign"), store.configList("logUploadSalts"))) {
            req.json(codeMsg(2, "签名错误"));
            return;
        }
        JsonObject info = StandInServer.decodeJsonData(data);
        String device = str(info, "deviceCode");
        if (store.find("devices", "pistolSn", device) == null) {
            req.json(codeMsg(3, "设备未注册：" + device));
            return;
        }
        if (filePart == null) {
            req.json(codeMsg(4, "没有日志文件"));
            return;
        }
        String fileKey = "logs/" + device + "/" + (store.all("logUploads").size() + 1) + "/" + filePart.fileName;
        store.putFile(fileKey, filePart.data);
        JsonObject record = info.deepCopy();
        record.addProperty("fileName", filePart.fileName);
        record.addProperty("fileKey", fileKey);
        record.addProperty("size", filePart.data.length);
        record.add("entries", zipEntries(filePart.data));
        record.addProperty("received", StandInServer.now());
        store.add("logUploads", record);
        for (JsonObject t : store.where("logtasks", "deviceCode", device)) {
            if (str(t, "taskId").equals(str(info, "taskId"))) {
                store.remove("logtasks", t);
            }
        }
        req.json(codeMsg(0, "上传成功"));
    }

    private static boolean signedWithAny(String data, String sign, List<String> salts) {
        for (String salt : salts) {
            if (StandInServer.md5(data + salt).equals(sign)) {
                return true;
            }
        }
        return false;
    }

    /** zip 里的文件名 */
    private static JsonArray zipEntries(byte[] zip) throws Exception {
        JsonArray names = new JsonArray();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                names.add(e.getName());
            }
        }
        return names;
    }
}
