/*
 * Part of the stand-in for the carrier's servers: the calls of the stock count (clearance), problem
 * parcel and query jobs. Count tasks (create, list, piece list, submit, scan upload), difference
 * tasks (list, piece list, scan upload), problem registration, problem query, damage repair check
 * and repair report, the open load/unload task list and the vehicle plate list.
 *
 * Tables read: sites, employees, warehouses {siteCode, wareHouse, wareHouseName, wareHouseCode},
 * problemtypes {type_id, type_name} (StartCalls); waybills {ewbNo, productType, packageType, piece,
 * hewbs[]}, handovers {hdvrCd, sndSiteCd, nxtSiteCd, hdvrStatus (0 open, 1 sealed, 2 departed,
 * 3 unsealed), carLic, hewbs[]}, iccards {carLic} (LoadCalls); areastock {siteCode, shipArea, ewbNo,
 * hewbs[]} (the pieces stored in a goods area); cleartasks {docId, prgeSite, shipArea, mc, prgeTyp
 * ("未清仓" open / "已清仓" submitted), prgeMan, endTm, prodTyp}; cleardocs {prgeId, sdocId} (the
 * pieces a count task expects); cleardiffs {diffCod, docId, prgeSite, shipArea, mc, prgeMan, endTm,
 * diffStatus ("未处理" open / "已处理" submitted)}; cleardiffdocs {diffCod, sdocId, invCnt} (the
 * pieces the count missed, invCnt = pieces of that waybill the count found); problems {pieces_num,
 * type_id, type_name, created_time (epoch seconds), describe, pro_pic[], site[{site_id, site_name}],
 * scan_site}; repairduty {ship_sub, duty_center_code} (a responsibility already decided).
 * Tables written: cleartasks / cleardocs (created tasks, state), clearSubmits, clearanceScans,
 * cleardiffs (state), clearanceDiffScans, problems (registrations; photos kept under their fileKey),
 * repairs.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static standin.StandInServer.str;
import static standin.StandInServer.received;
import static standin.StandInServer.rows;
import static standin.StandInServer.strings;
import static standin.StandInServer.isEmpty;
import static standin.StandInServer.codeMsg;
import static standin.StandInServer.statusSuccess;
import static standin.StandInServer.statusFailure;

public class ClearCalls {

    private static final String OPEN_TASK = "未清仓";
    private static final String DONE_TASK = "已清仓";
    private static final String OPEN_DIFF = "未处理";
    private static final String DONE_DIFF = "已处理";
    private static final int OTHER_TYPE = 282;

    private final Store store;

    private ClearCalls(Store store) {
        this.store = store;
    }

    public static void register(StandInServer server) {
        ClearCalls c = new ClearCalls(server.store());
        server.register("/clearStore/create", c::createTask);
        server.register("/clearStore/download/taskList", c::taskList);
        server.register("/clearStore/download/taskDocList", c::taskDocList);
        server.register("/clearStore/submit", c::submitTask);
        server.register("/ws/scan/clearance", c::clearanceUpload);
        server.register("/clearStore/download/taskDiffList", c::diffList);
        server.register("/clearStore/download/taskDiffDocList", c::diffDocList);
        server.register("/ws/scan/clearance_dif", c::clearanceDiffUpload);
        server.register("/ws/pcsubmit", "problem-goods", c::problemUpload);
        server.register("/ws/download/problem-goods", c::problemQuery);
        server.register("/problem-pics/", c::problemPicture);
        server.register("/ky_problem/public/api.php", "DAMAGED_REPAIR_CHECK", c::repairCheck);
        server.register("/ky_problem/public/api.php", "DAMAGED_REPAIR_CREATE", c::repairCreate);
        server.register("/ohms/pda/hdvrIfo/down", c::openTasks);
        server.register("/kyapi/carLic", c::carLics);
    }

    /************************************ 清仓任务 ************************************/

    /**
     * JSON {siteID, accToken, shipArea, prgeManId, prgeSite} → {status:"S", resDesc}。货区须是本站点的库区；
     * 新任务的件为该货区的库存件。
     */
    void createTask(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String site = str(q, "prgeSite");
        String area = str(q, "shipArea");
        JsonObject warehouse = null;
        for (JsonObject w : store.where("warehouses", "siteCode", site)) {
            if (w.get("wareHouse").getAsString().equals(area)) {
                warehouse = w;
            }
        }
        String failure = checkSite(q);
        if (failure == null && store.find("employees", "STAFF_WORKID", str(q, "prgeManId")) == null) {
            failure = "工号不存在：" + str(q, "prgeManId");
        } else if (failure == null && warehouse == null) {
            failure = "货区不存在：" + area;
        }
        if (failure != null) {
            req.json(clearFailure(failure));
            return;
        }
        String docId = newTaskId();
        JsonObject task = new JsonObject();
        task.addProperty("docId", docId);
        task.addProperty("prgeSite", site);
        task.addProperty("shipArea", area);
        task.addProperty("mc", str(warehouse, "wareHouseName"));
        task.addProperty("prgeTyp", OPEN_TASK);
        task.addProperty("prgeMan", str(q, "prgeManId"));
        task.addProperty("endTm", "");
        task.addProperty("prodTyp", "");
        task.addProperty("created", StandInServer.now());
        for (JsonObject stock : store.all("areastock")) {
            if (site.equals(str(stock, "siteCode")) && area.equals(str(stock, "shipArea"))) {
                for (String hewb : strings(stock, "hewbs")) {
                    JsonObject doc = new JsonObject();
                    doc.addProperty("prgeId", docId);
                    doc.addProperty("sdocId", hewb);
                    store.add("cleardocs", doc);
                }
            }
        }
        store.add("cleartasks", task);
        JsonObject reply = clearSuccess(null);
        reply.addProperty("resDesc", "清仓任务创建成功：" + docId);
        req.json(reply);
    }

    /** QC + 当天 yyyyMMdd + 3 位序号 */
    private String newTaskId() {
        String prefix = "QC" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        for (int n = 1; ; n++) {
            String id = prefix + String.format("%03d", n);
            if (store.find("cleartasks", "docId", id) == null) {
                return id;
            }
        }
    }

    /** JSON {siteID, accToken, prgeSite} → {status:"S", result:[BuildCleanStoreModel]}，本站点的全部任务（app 只列未清仓的） */
    void taskList(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String failure = checkSite(q);
        if (failure != null) {
            req.json(clearFailure(failure));
            return;
        }
        JsonArray result = new JsonArray();
        for (JsonObject task : store.where("cleartasks", "prgeSite", str(q, "prgeSite"))) {
            List<String> pieces = taskPieces(str(task, "docId"));
            JsonObject o = new JsonObject();
            o.addProperty("docId", str(task, "docId"));
            o.addProperty("shipArea", str(task, "shipArea"));
            o.addProperty("mc", str(task, "mc"));
            o.addProperty("prgeTyp", str(task, "prgeTyp"));
            o.addProperty("invDocCnt", byWaybill(pieces).size());
            o.addProperty("invSdocCnt", pieces.size());
            o.addProperty("endTm", str(task, "endTm"));
            o.addProperty("prodTyp", str(task, "prodTyp"));
            o.addProperty("prgeMan", str(task, "prgeMan"));
            result.add(o);
        }
        req.json(clearSuccess(result));
    }

    /**
     * JSON {siteID, accToken, prgeSite (= the task id), prgeManId, scannerId} → {status:"S",
     * result:[TaskDocListModel]}：未清仓任务的件，每件一行，storageStatus "0"。
     */
    void taskDocList(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String failure = checkSite(q);
        JsonObject task = store.find("cleartasks", "docId", str(q, "prgeSite"));
        if (failure == null) {
            failure = taskFailure(task, str(q, "prgeSite"), str(q, "siteID"));
        }
        if (failure != null) {
            req.json(clearFailure(failure));
            return;
        }
        JsonArray result = new JsonArray();
        Map<String, List<String>> byWaybill = byWaybill(taskPieces(str(task, "docId")));
        for (Map.Entry<String, List<String>> e : byWaybill.entrySet()) {
            JsonObject w = store.find("waybills", "ewbNo", e.getKey());
            for (String hewb : e.getValue()) {
                JsonObject o = docRow(w, hewb);
                o.addProperty("invSdocCnt", e.getValue().size());
                result.add(o);
            }
        }
        JsonObject reply = clearSuccess(result);
        if (result.size() == 0) {
            reply.addProperty("resDesc", "该清仓任务没有库存件");
        }
        req.json(reply);
    }

    /** JSON {siteID, accToken, prgeId, gunId, scanMan} → {status:"S"}：不带扫描数据提交（一件未扫） */
    void submitTask(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        JsonObject task = store.find("cleartasks", "docId", str(q, "prgeId"));
        String failure = checkSite(q);
        if (failure == null) {
            failure = taskFailure(task, str(q, "prgeId"), str(q, "siteID"));
        }
        if (failure == null && store.find("employees", "STAFF_WORKID", str(q, "scanMan")) == null) {
            failure = "工号不存在：" + str(q, "scanMan");
        }
        if (failure != null) {
            req.json(clearFailure(failure));
            return;
        }
        JsonObject submit = q.deepCopy();
        submit.remove("accToken");
        submit.addProperty("scanned", 0);
        submit.addProperty("received", StandInServer.now());
        store.add("clearSubmits", submit);
        close(task);
        JsonObject reply = clearSuccess(null);
        reply.addProperty("resDesc", "提交成功");
        req.json(reply);
    }

    /** JSON [UploadClearanceModel]（CLS_ID 为任务号）→ {code:0}：扫描数据上传即提交该任务 */
    void clearanceUpload(StandInServer.Req req) throws Exception {
        List<JsonObject> rows = rows(req);
        String failure = rows.isEmpty() ? "没有上传数据" : null;
        JsonObject task = rows.isEmpty() ? null : store.find("cleartasks", "docId", str(rows.get(0), "CLS_ID"));
        if (failure == null) {
            failure = taskFailure(task, str(rows.get(0), "CLS_ID"), str(rows.get(0), "SCAN_SITE"));
        }
        if (failure == null) {
            failure = scanRowsFailure(rows, str(task, "docId"), "28");
        }
        if (failure != null) {
            req.json(codeMsg(1, failure));
            return;
        }
        for (JsonObject row : rows) {
            JsonObject scan = received(row);
            store.add("clearanceScans", scan);
        }
        close(task);
        req.json(codeMsg(0, "上传成功"));
    }

    /** 任务状态为已清仓，结束时间为现在 */
    private void close(JsonObject task) {
        task.addProperty("prgeTyp", DONE_TASK);
        task.addProperty("endTm", StandInServer.now());
    }

    /** 任务须存在、属于该站点且未提交；可以时为 null */
    private static String taskFailure(JsonObject task, String id, String site) {
        if (task == null) {
            return "清仓任务不存在：" + id;
        } else if (!str(task, "prgeSite").equals(site)) {
            return "该清仓任务不是本站点的任务：" + id;
        } else if (!OPEN_TASK.equals(str(task, "prgeTyp"))) {
            return "清仓任务已提交：" + id;
        }
        return null;
    }

    /** 每行：同一任务号、子单是运单的件、作业员存在、作业类型相符 */
    private String scanRowsFailure(List<JsonObject> rows, String clsId, String scanType) {
        for (JsonObject row : rows) {
            if (!clsId.equals(str(row, "CLS_ID"))) {
                return "一次只能上传一个任务：" + str(row, "CLS_ID");
            } else if (waybillOf(str(row, "SDOC_ID")) == null) {
                return "子单号不存在：" + str(row, "SDOC_ID");
            } else if (store.find("employees", "STAFF_WORKID", str(row, "SCAN_MAN")) == null) {
                return "工号不存在：" + str(row, "SCAN_MAN");
            } else if (!scanType.equals(str(row, "SCAN_TYPE"))) {
                return "作业类型错误：" + str(row, "SCAN_TYPE");
            }
        }
        return null;
    }

    /** 任务期望的件：创建时的库存件 */
    private List<String> taskPieces(String docId) {
        List<String> pieces = new ArrayList<>();
        for (JsonObject doc : store.where("cleardocs", "prgeId", docId)) {
            pieces.add(str(doc, "sdocId"));
        }
        return pieces;
    }

    /** 一件的 TaskDocListModel 行（计数字段由调用者补） */
    private static JsonObject docRow(JsonObject waybill, String hewb) {
        JsonObject o = new JsonObject();
        o.addProperty("docId", str(waybill, "ewbNo"));
        o.addProperty("sdocId", hewb);
        o.addProperty("sndSdocCnt", waybill.get("piece").getAsInt());
        o.addProperty("prodTyp", str(waybill, "productType"));
        o.addProperty("packTyp", str(waybill, "packageType"));
        o.addProperty("storageStatus", "0");
        return o;
    }

    /************************************ 清仓差异任务 ************************************/

    /** JSON {siteID, accToken, prgeSite} → {status:"S", result:[BuildCleanStoreModel]}：本站点未处理的差异任务 */
    void diffList(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String failure = checkSite(q);
        if (failure != null) {
            req.json(clearFailure(failure));
            return;
        }
        JsonArray result = new JsonArray();
        for (JsonObject diff : store.where("cleardiffs", "prgeSite", str(q, "prgeSite"))) {
            if (OPEN_DIFF.equals(str(diff, "diffStatus"))) {
                JsonObject o = new JsonObject();
                for (String field : new String[]{"diffCod", "docId", "shipArea", "mc", "prgeMan", "endTm", "diffStatus"}) {
                    o.addProperty(field, str(diff, field));
                }
                o.addProperty("lessCnt", store.where("cleardiffdocs", "diffCod", str(diff, "diffCod")).size());
                result.add(o);
            }
        }
        JsonObject reply = clearSuccess(result);
        if (result.size() == 0) {
            reply.addProperty("resDesc", "暂无清仓差异任务");
        }
        req.json(reply);
    }

    /**
     * JSON {siteID, accToken, diffCod} → {status:"S", result:[TaskDocListModel + invCnt, diffCnt]}：
     * 差异任务少的件，每件一行；invCnt 为清仓时该运单清到的件数，diffCnt 为该运单少的件数。
     */
    void diffDocList(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        JsonObject diff = store.find("cleardiffs", "diffCod", str(q, "diffCod"));
        String failure = checkSite(q);
        if (failure == null) {
            failure = diffFailure(diff, str(q, "diffCod"), str(q, "siteID"));
        }
        if (failure != null) {
            req.json(clearFailure(failure));
            return;
        }
        List<JsonObject> docs = store.where("cleardiffdocs", "diffCod", str(diff, "diffCod"));
        List<String> pieces = new ArrayList<>();
        Map<String, String> invCnt = new LinkedHashMap<>();
        for (JsonObject doc : docs) {
            pieces.add(str(doc, "sdocId"));
            invCnt.put(str(doc, "sdocId"), str(doc, "invCnt"));
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, List<String>> e : byWaybill(pieces).entrySet()) {
            JsonObject w = store.find("waybills", "ewbNo", e.getKey());
            for (String hewb : e.getValue()) {
                JsonObject o = docRow(w, hewb);
                o.addProperty("invCnt", invCnt.get(hewb));
                o.addProperty("diffCnt", String.valueOf(e.getValue().size()));
                result.add(o);
            }
        }
        req.json(clearSuccess(result));
    }

    /** JSON [UploadClearanceModel]（CLS_ID 为差异编号）→ {code:0}：上传即处理完该差异任务 */
    void clearanceDiffUpload(StandInServer.Req req) throws Exception {
        List<JsonObject> rows = rows(req);
        String failure = rows.isEmpty() ? "没有上传数据" : null;
        JsonObject diff = rows.isEmpty() ? null : store.find("cleardiffs", "diffCod", str(rows.get(0), "CLS_ID"));
        if (failure == null) {
            failure = diffFailure(diff, str(rows.get(0), "CLS_ID"), str(rows.get(0), "SCAN_SITE"));
        }
        if (failure == null) {
            failure = scanRowsFailure(rows, str(diff, "diffCod"), "17");
        }
        if (failure != null) {
            req.json(codeMsg(1, failure));
            return;
        }
        for (JsonObject row : rows) {
            JsonObject scan = received(row);
            store.add("clearanceDiffScans", scan);
        }
        diff.addProperty("diffStatus", DONE_DIFF);
        req.json(codeMsg(0, "上传成功"));
    }

    private static String diffFailure(JsonObject diff, String id, String site) {
        if (diff == null) {
            return "清仓差异任务不存在：" + id;
        } else if (!str(diff, "prgeSite").equals(site)) {
            return "该差异任务不是本站点的任务：" + id;
        } else if (!OPEN_DIFF.equals(str(diff, "diffStatus"))) {
            return "清仓差异任务已处理：" + id;
        }
        return null;
    }

    /************************************ 问题件 ************************************/

    /**
     * 表单 method problem-goods, partnerid, data=base64(ProblemRegisterReq), validation=md5(data) →
     * {code:0}。运单、问题类型、通知站点、登记人须存在，1 到 5 张图片；登记存入 problems，图片按 fileKey 保存。
     */
    void problemUpload(StandInServer.Req req) throws Exception {
        JsonObject q = problemData(req, 1);
        if (q == null) {
            req.json(codeMsg(2, "validation校验失败"));
            return;
        }
        JsonObject type = store.find("problemtypes", "type_id", str(q, "cmt_id"));
        List<String> images = strings(q, "image");
        String[] notify = str(q, "udf_01") == null ? new String[0] : str(q, "udf_01").split(",");
        String failure = null;
        if (store.find("waybills", "ewbNo", str(q, "doc_id")) == null) {
            failure = "运单不存在：" + str(q, "doc_id");
        } else if (type == null || !str(type, "type_name").equals(str(q, "cmt_inf"))) {
            failure = "问题类型不存在：" + str(q, "cmt_id") + " " + str(q, "cmt_inf");
        } else if (store.find("employees", "STAFF_WORKID", str(q, "scan_man")) == null) {
            failure = "工号不存在：" + str(q, "scan_man");
        } else if (images.isEmpty() || images.size() > 5) {
            failure = "问题件图片须为1到5张";
        } else if (type.get("type_id").getAsInt() == OTHER_TYPE
                && (isEmpty(str(q, "udf_03")) || isEmpty(str(q, "udf_04")) || isEmpty(str(q, "udf_05")))) {
            failure = "请填写破损类型、破损环节和破损程度";
        }
        JsonArray sites = new JsonArray();
        for (String code : notify) {
            JsonObject site = store.find("sites", "COMP_ID", code);
            if (failure == null && site == null) {
                failure = "通知站点不存在：" + code;
            } else if (site != null) {
                JsonObject o = new JsonObject();
                o.addProperty("site_id", Integer.parseInt(code));
                o.addProperty("site_name", str(site, "COMP_NAME"));
                sites.add(o);
            }
        }
        if (failure == null && sites.size() == 0) {
            failure = "请选择通知站点";
        }
        if (failure != null) {
            req.json(codeMsg(1, failure));
            return;
        }
        int n = store.all("problems").size() + 1;
        JsonArray pictures = new JsonArray();
        for (int i = 0; i < images.size(); i++) {
            String key = "problems/" + n + "/" + (i + 1) + ".jpg";
            store.putFile(key, Base64.getMimeDecoder().decode(images.get(i)));
            pictures.add(req.base() + "/problem-pics/" + n + "/" + (i + 1) + ".jpg");
        }
        JsonObject record = new JsonObject();
        record.addProperty("pieces_num", str(q, "doc_id"));
        record.addProperty("type_id", type.get("type_id").getAsInt());
        record.addProperty("type_name", str(type, "type_name"));
        record.addProperty("created_time", String.valueOf(System.currentTimeMillis() / 1000));
        record.addProperty("describe", str(q, "udf_14"));
        record.add("pro_pic", pictures);
        record.add("site", sites);
        record.addProperty("scan_site", str(q, "scan_site"));
        record.addProperty("scan_man", str(q, "scan_man"));
        record.addProperty("scan_time", str(q, "scan_time"));
        record.addProperty("gun_id", str(q, "gun_id"));
        for (String field : new String[]{"udf_03", "udf_04", "udf_05"}) {
            record.addProperty(field, str(q, field));
        }
        store.add("problems", record);
        req.json(codeMsg(0, "上传成功"));
    }

    /**
     * 表单 method problem-goods, data=base64({pieces_num}), validation=md5(data) → {code:0, data:[ProblemListModel]}：
     * 该运单（子单按其运单）的问题件记录，新的在前；没有时 data 为空。
     */
    void problemQuery(StandInServer.Req req) throws Exception {
        JsonObject q = problemData(req, 1);
        if (q == null) {
            req.json(codeMsg(2, "validation校验失败"));
            return;
        }
        String no = str(q, "pieces_num");
        JsonObject waybill = waybillOf(no);
        String ewbNo = waybill == null ? no : str(waybill, "ewbNo");
        List<JsonObject> found = store.where("problems", "pieces_num", ewbNo);
        JsonArray data = new JsonArray();
        for (int i = found.size() - 1; i >= 0; i--) {
            JsonObject r = found.get(i);
            JsonObject o = new JsonObject();
            for (String field : new String[]{"pieces_num", "type_name", "created_time", "describe"}) {
                o.addProperty(field, str(r, field));
            }
            o.addProperty("type_id", r.get("type_id").getAsInt());
            o.add("pro_pic", r.get("pro_pic").deepCopy());
            o.add("site", r.get("site").deepCopy());
            o.addProperty("scan_site", str(store.find("sites", "COMP_ID", str(r, "scan_site")), "COMP_NAME"));
            data.add(o);
        }
        JsonObject reply = codeMsg(0, "");
        reply.add("data", data);
        req.json(reply);
    }

    /** GET /problem-pics/<n>/<i>.jpg：登记时上传的图片 */
    void problemPicture(StandInServer.Req req) throws Exception {
        byte[] data = store.file("problems/" + req.path().substring("/problem-pics/".length()));
        if (data == null) {
            req.send(404, "text/plain; charset=utf-8", "no picture".getBytes("UTF-8"));
            return;
        }
        req.send(200, "image/jpeg", data);
    }

    /**
     * 表单 method DAMAGED_REPAIR_CHECK, data=base64({ship_sub, scan_site}), validation=md5(data+partnerid+密钥)
     * → {status:"S", results:{ship_no, ship_sub, upcar_center_*, duty_center_*}}。上车分拨为把该件装车发往
     * 本站点的站点；责任分拨为 repairduty 里已定的，没有时为空（由操作员选择）。
     */
    void repairCheck(StandInServer.Req req) throws Exception {
        JsonObject q = problemData(req, 0);
        if (q == null) {
            req.json(statusFailure("validation校验失败"));
            return;
        }
        String sub = str(q, "ship_sub");
        JsonObject waybill = waybillOf(sub);
        if (waybill == null || sub.equals(str(waybill, "ewbNo"))) {
            req.json(statusFailure("子单号不存在：" + sub));
            return;
        }
        String upcar = "";
        for (JsonObject h : store.where("handovers", "nxtSiteCd", str(q, "scan_site"))) {
            if (strings(h, "hewbs").contains(sub)) {
                upcar = str(h, "sndSiteCd");
            }
        }
        JsonObject duty = store.find("repairduty", "ship_sub", sub);
        String dutyCode = duty == null ? "" : str(duty, "duty_center_code");
        JsonObject r = new JsonObject();
        r.addProperty("ship_no", str(waybill, "ewbNo"));
        r.addProperty("ship_sub", sub);
        r.addProperty("upcar_center_code", upcar);
        r.addProperty("upcar_center_name", siteName(upcar));
        r.addProperty("duty_center_code", dutyCode);
        r.addProperty("duty_center_name", siteName(dutyCode));
        req.json(statusSuccess(r));
    }

    /**
     * 表单 method DAMAGED_REPAIR_CREATE, data=base64(ProblemRepairUploadModel) → {status:"S"}：子单、
     * 扫描人、修复人、责任分拨须存在，须有修复后的图片；存入 repairs（图片只记张数）。results 为文字。
     */
    void repairCreate(StandInServer.Req req) throws Exception {
        JsonObject q = problemData(req, 0);
        if (q == null) {
            req.json(statusFailure("validation校验失败"));
            return;
        }
        JsonObject waybill = waybillOf(str(q, "ship_sub"));
        String failure = null;
        if (waybill == null || str(q, "ship_sub").equals(str(waybill, "ewbNo"))) {
            failure = "子单号不存在：" + str(q, "ship_sub");
        } else if (store.find("employees", "STAFF_WORKID", str(q, "scan_by")) == null) {
            failure = "工号不存在：" + str(q, "scan_by");
        } else if (store.find("employees", "STAFF_WORKID", str(q, "repair_by")) == null) {
            failure = "修复人不存在：" + str(q, "repair_by");
        } else if (store.find("sites", "COMP_ID", str(q, "duty_center_code")) == null) {
            failure = "责任分拨不存在：" + str(q, "duty_center_code");
        } else if (strings(q, "Image_arr").isEmpty()) {
            failure = "请上传修复后的图片";
        }
        if (failure != null) {
            req.json(statusFailure(failure));
            return;
        }
        JsonObject repair = new JsonObject();
        for (Map.Entry<String, JsonElement> e : q.entrySet()) {
            if (!e.getKey().startsWith("Image_arr")) {
                repair.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        repair.addProperty("imagesAfter", strings(q, "Image_arr").size());
        repair.addProperty("imagesBefore", strings(q, "Image_arr_one").size());
        repair.addProperty("received", StandInServer.now());
        store.add("repairs", repair);
        req.json(statusSuccess(new JsonPrimitive("上报成功")));
    }

    /** 问题件接口的 data：val 1 校验 md5(data)，val 0 校验 md5(data+partnerid+密钥)；不符时为 null */
    private JsonObject problemData(StandInServer.Req req, int val) {
        Map<String, String> f = req.form();
        String data = f.get("data");
        String expected = data == null ? null
                : StandInServer.md5(val == 1 ? data : data + f.get("partnerid") + store.config("partnerSecret"));
        if (expected == null || !expected.equals(f.get("validation"))) {
            return null;
        }
        return StandInServer.decodeJsonData(data);
    }

    /************************************ 任务查询、车牌 ************************************/

    /**
     * JSON {hdvrType ("02" 装车 / "01" 卸车), siteID, accToken} → {status:"true", results:[{ewbsListNo,
     * carNo, scanSite, nextSiteId}]}：装车为本站发出、未封车的交接单；卸车为发往本站、已封车或已发车、未解封的。
     */
    void openTasks(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String site = str(q, "siteID");
        String type = str(q, "hdvrType");
        JsonObject reply = new JsonObject();
        if (!StandInServer.accTokenOk(site, str(q, "accToken"))) {
            reply.addProperty("status", "false");
            reply.addProperty("errorMsg", "accToken校验失败");
        } else if (!"01".equals(type) && !"02".equals(type)) {
            reply.addProperty("status", "false");
            reply.addProperty("errorMsg", "参数异常：hdvrType");
        } else {
            JsonArray results = new JsonArray();
            for (JsonObject h : store.all("handovers")) {
                int status = h.get("hdvrStatus").getAsInt();
                boolean open = "02".equals(type) ? site.equals(str(h, "sndSiteCd")) && status == 0
                        : site.equals(str(h, "nxtSiteCd")) && (status == 1 || status == 2);
                if (open) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ewbsListNo", str(h, "hdvrCd"));
                    o.addProperty("carNo", str(h, "carLic"));
                    o.addProperty("scanSite", str(h, "sndSiteCd"));
                    o.addProperty("nextSiteId", str(h, "nxtSiteCd"));
                    results.add(o);
                }
            }
            reply.addProperty("status", "true");
            reply.addProperty("errorMsg", "");
            reply.add("results", results);
        }
        req.json(reply);
    }

    /** POST /kyapi/carLic?method=getAllCarLic → {success:true, result:[{carLic}]}：登记过的车牌（IC 卡与交接单上的） */
    void carLics(StandInServer.Req req) throws Exception {
        TreeSet<String> plates = new TreeSet<>();
        for (String table : new String[]{"iccards", "handovers"}) {
            for (JsonObject row : store.all(table)) {
                if (!isEmpty(str(row, "carLic"))) {
                    plates.add(str(row, "carLic"));
                }
            }
        }
        JsonObject reply = new JsonObject();
        if (!"method=getAllCarLic".equals(req.ex.getRequestURI().getQuery())) {
            reply.addProperty("success", false);
            reply.addProperty("msg", "不支持的方法");
            req.json(reply);
            return;
        }
        JsonArray result = new JsonArray();
        for (String plate : plates) {
            JsonObject o = new JsonObject();
            o.addProperty("carLic", plate);
            result.add(o);
        }
        reply.addProperty("success", true);
        reply.addProperty("msg", "");
        reply.add("result", result);
        req.json(reply);
    }

    /************************************ 公用 ************************************/

    /** accToken 与站点；可以时为 null */
    private String checkSite(JsonObject q) {
        String site = str(q, "siteID");
        if (!StandInServer.accTokenOk(site, str(q, "accToken"))) {
            return "accToken校验失败";
        } else if (store.find("sites", "COMP_ID", site) == null) {
            return "站点不存在：" + site;
        }
        return null;
    }

    /** 单号（运单号或子单号）所属的运单，没有时为 null */
    private JsonObject waybillOf(String no) {
        if (no == null) {
            return null;
        }
        for (JsonObject w : store.all("waybills")) {
            if (no.equals(str(w, "ewbNo")) || strings(w, "hewbs").contains(no)) {
                return w;
            }
        }
        return null;
    }

    /** 件按运单分组，保持顺序 */
    private Map<String, List<String>> byWaybill(List<String> pieces) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        for (String hewb : pieces) {
            JsonObject w = waybillOf(hewb);
            if (w != null) {
                map.computeIfAbsent(str(w, "ewbNo"), k -> new ArrayList<>()).add(hewb);
            }
        }
        return map;
    }

    private String siteName(String code) {
        JsonObject site = store.find("sites", "COMP_ID", code);
        return site == null ? "" : str(site, "COMP_NAME");
    }

    /** 清仓接口成功：{status:"S", resDesc:"", errorCode:"0", errorMsg:"", result} */
    private static JsonObject clearSuccess(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "S");
        o.addProperty("resDesc", "");
        o.addProperty("errorCode", "0");
        o.addProperty("errorMsg", "");
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    /** 清仓接口失败：{status:"E", errorCode:"1", errorMsg} */
    private static JsonObject clearFailure(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "E");
        o.addProperty("resDesc", "");
        o.addProperty("errorCode", "1");
        o.addProperty("errorMsg", msg);
        return o;
    }
}
