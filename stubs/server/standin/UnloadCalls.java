/*
 * Part of the stand-in for the carrier's servers: the calls of the unload side. Scan-platform
 * uploads of unload scans (unload-car, voids with DEL_TYP 1), the unload list (unload-car-diff),
 * pallets (add-collect, tally-collect), self-pickup scans (special-send, voids with DEL_TYP 1) and
 * abnormal-area moves (abnormal-area); the receipt query (INMS_RETURN_LOGISTICS_QUERY) and the
 * headless-item register (HEADLESS_PRE_RELEASE).
 *
 * Tables read: devices, sites, employees (StartCalls), waybills {receipt, routea[]} and handovers
 * {hdvrCd, nxtSiteCd} (LoadCalls; an unload scan or list must name a handover sent to the scanning site),
 * returnlabels {receipt, receiptIdentification (the printed return label), ewbNo}.
 * Tables written: unloadScans, unloadLists, collects, specialSends, abnormalAreaScans, headless;
 * platformUsage (LoadCalls) rows of the submitted handovers are marked released.
 * A void keeps the row and sets voided "1"; a self-pickup void and an abnormal-area move are checked
 * against the rows held.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.str;
import static standin.StandInServer.rows;
import static standin.StandInServer.received;
import static standin.StandInServer.codeMsg;
import static standin.StandInServer.statusFailure;

public class UnloadCalls {

    private final Store store;

    private UnloadCalls(Store store) {
        this.store = store;
    }

    public static void register(StandInServer server) {
        UnloadCalls c = new UnloadCalls(server.store());
        server.register("/ws/scan/unload-car", c::unloadScan);
        server.register("/ws/scan/unload-car-diff", c::unloadList);
        server.register("/ws/scan/add-collect", c::addCollect);
        server.register("/ws/scan/tally-collect", c::tallyCollect);
        server.register("/ws/scan/special-send", c::specialSend);
        server.register("/ws/scan/abnormal-area", c::abnormalArea);
        server.register("/ky_inms_api/public/api.php", "INMS_RETURN_LOGISTICS_QUERY", c::receiptQuery);
        server.register("/ky_problem/public/api.php", "HEADLESS_PRE_RELEASE", c::headless);
    }

    /************************************ 卸车扫描 ************************************/

    /**
     * [UnloadScanReqEntity]：SCAN_TYPE "19"，CLS_ID 为发往本站的交接单；DEL_TYP "0" 记入 unloadScans
     * （同一交接单的同一子单只记一次），"1" 作废已记的那一行（没有时记下作废行）。整批先校验，全部通过
     * 才写入 → {code, msg}
     */
    void unloadScan(StandInServer.Req req) throws Exception {
        List<JsonObject> rows = rows(req);
        String failure = rows.isEmpty() ? "没有上传数据" : null;
        for (int i = 0; failure == null && i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            failure = checkScan(r, "19", "SDOC_ID", "CLS_ID");
            if (failure == null) {
                failure = checkHandover(r);
            }
        }
        if (failure != null) {
            req.json(codeMsg(1, failure));
            return;
        }
        for (JsonObject r : rows) {
            JsonObject held = activeScan(r);
            if ("1".equals(str(r, "DEL_TYP"))) {
                // 作废未上传过的扫描（如断网卸车）时记下作废本身
                JsonObject voided = held != null ? held : received(r);
                voided.addProperty("voided", "1");
                voided.addProperty("voidTime", StandInServer.now());
                if (held == null) {
                    store.add("unloadScans", voided);
                }
            } else if (held == null) {
                store.add("unloadScans", received(r));
            }
        }
        req.json(codeMsg(0, "上传成功"));
    }

    /** 这个交接单里这个子单未作废的卸车扫描 */
    private JsonObject activeScan(JsonObject r) {
        for (JsonObject held : store.where("unloadScans", "SDOC_ID", str(r, "SDOC_ID"))) {
            if (str(r, "CLS_ID").equals(str(held, "CLS_ID")) && !"1".equals(str(held, "voided"))) {
                return held;
            }
        }
        return null;
    }

    /**
     * [UnloadListReqEntity]：SCAN_TYPE "27"，每行一个运单在发往本站的一个交接单里的计划/实卸件数 →
     * 记入 unloadLists，并释放这些交接单占用的月台
     */
    void unloadList(StandInServer.Req req) throws Exception {
        List<JsonObject> rows = rows(req);
        String failure = rows.isEmpty() ? "没有上传数据" : null;
        for (int i = 0; failure == null && i < rows.size(); i++) {
            failure = checkScan(rows.get(i), "27", "DOC_ID", "CLS_ID");
            if (failure == null) {
                failure = checkHandover(rows.get(i));
            }
        }
        if (failure != null) {
            req.json(codeMsg(1, failure));
            return;
        }
        for (JsonObject r : rows) {
            store.add("unloadLists", received(r));
        }
        // 卸车完成，释放这些交接单占用的月台（platformUsage 的 hdvrCd 为逗号连接的交接单号）
        for (JsonObject u : store.all("platformUsage")) {
            for (JsonObject r : rows) {
                if (Arrays.asList(String.valueOf(str(u, "hdvrCd")).split(",")).contains(str(r, "CLS_ID"))) {
                    u.addProperty("released", "1");
                }
            }
        }
        req.json(codeMsg(0, "提交成功"));
    }

    /************************************ 集托 ************************************/

    /** [CollectScanReqEntity]：SCAN_TYPE "31"，同一托（CMT_ID）的子单 → 记入 collects，托里已有的子单不重记 */
    void addCollect(StandInServer.Req req) throws Exception {
        collect(req, "31");
    }

    /** [TallySortUploadReqEntity]：理货集托，CMT_ID 为理货托号，SCAN_TYPE 为行的扫描类型 */
    void tallyCollect(StandInServer.Req req) throws Exception {
        collect(req, null);
    }

    private void collect(StandInServer.Req req, String scanType) throws Exception {
        List<JsonObject> rows = rows(req);
        String failure = rows.isEmpty() ? "没有上传数据" : null;
        for (int i = 0; failure == null && i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            failure = checkScan(r, scanType == null ? str(r, "SCAN_TYPE") : scanType, "SDOC_ID", "CMT_ID");
            if (failure == null && !str(r, "CMT_ID").equals(str(rows.get(0), "CMT_ID"))) {
                failure = "一次只能上传一个集托";
            }
        }
        if (failure != null) {
            req.json(codeMsg(1, failure));
            return;
        }
        for (JsonObject r : rows) {
            boolean held = false;
            for (JsonObject c : store.where("collects", "CMT_ID", str(r, "CMT_ID"))) {
                held |= str(r, "SDOC_ID").equals(str(c, "SDOC_ID"));
            }
            if (!held) {
                JsonObject row = received(r);
                row.addProperty("tally", scanType == null ? "1" : "0");
                store.add("collects", row);
            }
        }
        req.json(codeMsg(0, "集托上传成功"));
    }

    /************************************ 自提件 ************************************/

    /**
     * [ScanDataReqModel]：SCAN_TYPE "05"，下一站须是已有站点；DEL_TYP "0" 记入 specialSends（未作废的同一子单
     * 只记一次），"1" 作废已记的那一行 → {code, msg}
     */
    void specialSend(StandInServer.Req req) throws Exception {
        List<JsonObject> rows = rows(req);
        String failure = rows.isEmpty() ? "没有上传数据" : null;
        for (int i = 0; failure == null && i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            failure = checkScan(r, "05", "SDOC_ID", "DOC_ID");
            if (failure == null && store.find("sites", "COMP_ID", str(r, "NEXT_SITE")) == null) {
                failure = "下一站不存在：" + str(r, "NEXT_SITE");
            } else if (failure == null && "1".equals(str(r, "DEL_TYP")) && activeSend(r) == null) {
                failure = "单号" + str(r, "SDOC_ID") + "未上传，无法作废";
            }
        }
        if (failure != null) {
            req.json(codeMsg(1, failure));
            return;
        }
        for (JsonObject r : rows) {
            JsonObject held = activeSend(r);
            if ("1".equals(str(r, "DEL_TYP"))) {
                held.addProperty("voided", "1");
                held.addProperty("voidTime", StandInServer.now());
            } else if (held == null) {
                store.add("specialSends", received(r));
            }
        }
        req.json(codeMsg(0, "上传成功"));
    }

    private JsonObject activeSend(JsonObject r) {
        for (JsonObject held : store.where("specialSends", "SDOC_ID", str(r, "SDOC_ID"))) {
            if (!"1".equals(str(held, "voided"))) {
                return held;
            }
        }
        return null;
    }

    /************************************ 异常库区 ************************************/

    /**
     * [AbnormalAreaUploadModel]：SCAN_TYPE "09"，UDF_01 "1" 入库 / "2" 出库，UDF_02 库区，CMT_ID 货物类型；
     * 无头件没有 SDOC_ID，以 OBJ_ID 记。已在库区的件不能再入，不在库区的件不能出 → 记入 abnormalAreaScans
     */
    void abnormalArea(StandInServer.Req req) throws Exception {
        List<JsonObject> rows = rows(req);
        String failure = rows.isEmpty() ? "没有上传数据" : null;
        List<String> seen = new ArrayList<>();
        for (int i = 0; failure == null && i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            String piece = piece(r);
            failure = checkScan(r, "09", "UDF_02", "CMT_ID");
            if (failure == null && (piece == null || seen.contains(piece))) {
                failure = "单号为空或重复：" + piece;
            } else if (failure == null && "1".equals(str(r, "UDF_01")) && inArea(piece)) {
                failure = piece + "已在异常库区";
            } else if (failure == null && "2".equals(str(r, "UDF_01")) && !inArea(piece)) {
                failure = piece + " 未进行入库扫描，请先操作";
            } else if (failure == null && !"1".equals(str(r, "UDF_01")) && !"2".equals(str(r, "UDF_01"))) {
                failure = "出入库类型错误：" + str(r, "UDF_01");
            }
            seen.add(piece);
        }
        if (failure != null) {
            req.json(codeMsg(1, failure));
            return;
        }
        for (JsonObject r : rows) {
            store.add("abnormalAreaScans", received(r));
        }
        req.json(codeMsg(0, "上传成功"));
    }

    private static String piece(JsonObject r) {
        return str(r, "SDOC_ID") != null ? str(r, "SDOC_ID") : str(r, "OBJ_ID");
    }

    /** 这件的最后一次异常库区记录是入库 */
    private boolean inArea(String piece) {
        String last = null;
        for (JsonObject held : store.all("abnormalAreaScans")) {
            if (piece.equals(piece(held))) {
                last = str(held, "UDF_01");
            }
        }
        return "1".equals(last);
    }

    /************************************ 回单查询、无头件 ************************************/

    /**
     * 表单 method, version, data=base64({receipt}), validation=md5(data) →
     * {status:"S", results:{receipt, receiptIdentification, routeInfo}}：回单号须是某运单的回单（waybills 的
     * receipt）；receiptIdentification 为打印的回单标签号（returnlabels），没有回单标签时为 "1"（正程标签）；
     * routeInfo 为运单路由的站点编码，以逗号分隔
     */
    void receiptQuery(StandInServer.Req req) throws Exception {
        Map<String, String> f = req.form();
        String data = f.get("data");
        if (data == null || !StandInServer.md5(data).equals(f.get("validation"))) {
            req.json(statusFailure("validation校验失败"));
            return;
        }
        String receipt = str(StandInServer.decodeJsonData(data), "receipt");
        JsonObject waybill = store.find("waybills", "receipt", receipt);
        if (waybill == null) {
            req.json(statusFailure("回单号不存在：" + receipt));
            return;
        }
        JsonObject label = store.find("returnlabels", "receipt", receipt);
        StringBuilder route = new StringBuilder();
        for (JsonElement site : waybill.getAsJsonArray("routea")) {
            route.append(route.length() == 0 ? "" : ",").append(site.getAsString());
        }
        JsonObject results = new JsonObject();
        results.addProperty("receipt", receipt);
        results.addProperty("receiptIdentification", label == null ? "1" : str(label, "receiptIdentification"));
        results.addProperty("routeInfo", route.toString());
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "S");
        reply.addProperty("errorCode", "0");
        reply.addProperty("errorMsg", "");
        reply.add("results", results);
        req.json(reply);
    }

    /**
     * 表单 method, partnerid, data=base64(NoHeadRegisterUploadModel), validation=md5(data+partnerid+密钥)；
     * 须有登记网点、发现人与照片 → 记入 headless，{status:"S", results:登记号}
     */
    void headless(StandInServer.Req req) throws Exception {
        Map<String, String> f = req.form();
        String expected = StandInServer.md5(f.get("data") + f.get("partnerid") + store.config("partnerSecret"));
        if (!expected.equals(f.get("validation"))) {
            req.json(statusFailure("validation校验失败"));
            return;
        }
        JsonObject q = StandInServer.decodeJsonData(f.get("data"));
        JsonArray images = q.has("Image_arr") && q.get("Image_arr").isJsonArray() ? q.getAsJsonArray("Image_arr") : new JsonArray();
        String failure = null;
        if (store.find("sites", "COMP_ID", str(q, "registration_mc")) == null) {
            failure = "登记网点不存在：" + str(q, "registration_mc");
        } else if (store.find("employees", "STAFF_WORKID", str(q, "find_person")) == null) {
            failure = "发现人不存在：" + str(q, "find_person");
        } else if (images.size() == 0) {
            failure = "请上传无头件照片";
        }
        if (failure != null) {
            req.json(statusFailure(failure));
            return;
        }
        String number = "WT" + (store.all("headless").size() + 1);
        JsonObject row = q.deepCopy();
        row.remove("Image_arr");
        row.addProperty("images", images.size());
        row.addProperty("registerNo", number);
        row.addProperty("received", StandInServer.now());
        store.add("headless", row);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "S");
        reply.addProperty("errorCode", "0");
        reply.addProperty("errorMsg", "");
        reply.addProperty("results", number);
        req.json(reply);
    }

    /************************************ 校验与应答 ************************************/

    /** 扫描平台一行的共同校验：扫描类型、设备、站点、扫描员与两个必填字段；通过时为 null */
    private String checkScan(JsonObject r, String scanType, String field1, String field2) {
        if (!scanType.equals(str(r, "SCAN_TYPE"))) {
            return "扫描类型错误：" + str(r, "SCAN_TYPE");
        }
        if (store.find("devices", "pistolSn", str(r, "GUN_ID")) == null) {
            return "设备未注册：" + str(r, "GUN_ID");
        }
        if (store.find("sites", "COMP_ID", str(r, "SCAN_SITE")) == null) {
            return "站点不存在：" + str(r, "SCAN_SITE");
        }
        if (store.find("employees", "STAFF_WORKID", str(r, "SCAN_MAN")) == null) {
            return "扫描员不存在：" + str(r, "SCAN_MAN");
        }
        for (String field : new String[]{field1, field2}) {
            if (str(r, field) == null || str(r, field).isEmpty()) {
                return field + "不能为空";
            }
        }
        return null;
    }

    /** CLS_ID 须是发往扫描站点（SCAN_SITE）的交接单；通过时为 null */
    private String checkHandover(JsonObject r) {
        JsonObject h = store.find("handovers", "hdvrCd", str(r, "CLS_ID"));
        if (h == null) {
            return "交接单不存在：" + str(r, "CLS_ID");
        }
        if (!str(r, "SCAN_SITE").equals(str(h, "nxtSiteCd"))) {
            return "交接单" + str(r, "CLS_ID") + "不是发往本站的交接单";
        }
        return null;
    }
}
