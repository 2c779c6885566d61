/*
 * Part of the stand-in for the carrier's servers: the calls of sorting, weight and volume checks,
 * snap checks and the warehouse. The pick check (download/picking) and the pallet lookup
 * (download/queryCollectInfo[Tally]), pick uploads (add-picking, tally-picking, move-sorting and the
 * SOAP service addPicking), goods-area and pallet errors (traySortErr), weight and volume
 * declarations (checkHasLessWeightDeclare, czcf/up_data), the snap-check result (bqDataUpdate), the
 * goods types and abnormal areas (abnormalSite/queryInfo), retention scans (stay-store), the
 * headless-item count (GOODS_HEADLESS_CHECK) and the AGV calls.
 *
 * Tables read: sites, employees (StartCalls), snapchecks {id, ship_id, siteId, ...} (StartCalls
 * serves them; an uploaded result removes the task), collectinfos {siteId, collectNo, collectName,
 * ewbNo, subEwbNo[], goodsArea, nextSiteId, nextSiteName, tallyAreaCd, collectPics, ewbPics,
 * subCashWei, playType, serviceName, objWei, totalWei, beLeftWei, collectWei}, goodstypes
 * {goodsTypeCd, goodsTypeNm}, abnormalsites {dbctCd, abcbNm, crgAreaNum, crgAreaCd, crgAreaNm,
 * crgAreaType}, agvpoints {agvType ("0" AGV map, "1" JL), point, name, map}.
 * Tables written: pickings (add-picking / tally-picking rows; they make a sub-bill picked, and its
 * SCAN_MAN the pickingMan), mobileSortings, sortWeights, collectErrors, diffApplies, snapCheckResults,
 * stayStores, headlessChecks, agvMissions, agvForks. Photos are kept as files under their keys.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.str;
import static standin.StandInServer.rows;
import static standin.StandInServer.rowsOf;
import static standin.StandInServer.isEmpty;
import static standin.StandInServer.received;
import static standin.StandInServer.codeMsg;

public class SortCalls {

    private final Store store;

    private SortCalls(Store store) {
        this.store = store;
    }

    public static void register(StandInServer server) {
        SortCalls c = new SortCalls(server.store());
        server.register("/ws/download/picking", c::checkPicking);
        server.register("/ws/download/queryCollectInfo", c::collectInfo);
        server.register("/ws/download/queryCollectInfoTally", c::collectInfo);
        server.register("/ws/scan/add-picking", req -> c.picking(req, "32", "pickings"));
        server.register("/ws/scan/tally-picking", req -> c.picking(req, "37", "pickings"));
        server.register("/ws/scan/move-sorting", req -> c.picking(req, "38", "mobileSortings"));
        SoapCalls.register(server, "addPicking", c::sortWeight);
        server.register("/traySortErr/doCreateCollectErr", c::collectError);
        server.register("/kyzc/kyMistakeInterface/checkHasLessWeightDeclare", c::hasDeclare);
        server.register("/czcf/up_data", c::diffApply);
        server.register("/kyrpts/diff_wgt_square_dtl/bqDataUpdate", c::snapCheckResult);
        server.register("/kyrpts_api/data_interface/bqDataUpdate", c::snapCheckResult);
        server.register("/abnormalSite/queryInfo", c::abnormalAreas);
        server.register("/ws/scan/stay-store", c::stayStore);
        server.register("/ky_problem/public/api.php", "GOODS_HEADLESS_CHECK", c::headlessCheck);
        server.register("/v1/mission_execute", c::agvMission);
        server.register("/v1/map", c::agvMap);
        server.register("/yd/order/empty/vehicle", c::agvJLCallFork);
        server.register("/yd/order/get/mapping", c::agvJLMap);
        server.register("/AgvAutoCreateTask/AgvService/", c::agvLJTask);
    }

    /************************************ 分拣 ************************************/

    /** 表单 siteId, subEwb → {code:0, data:{blPicking, subEwb, scanMan, siteId}}；已分拣时 blPicking 为 true */
    void checkPicking(StandInServer.Req req) throws Exception {
        Map<String, String> f = req.form();
        String site = f.get("siteId");
        String subEwb = f.get("subEwb");
        if (store.find("sites", "COMP_ID", site) == null || subEwb == null || subEwb.isEmpty()) {
            req.json(codeMsg(1, "站点或子单号错误"));
            return;
        }
        JsonObject picked = picked(site, subEwb);
        JsonObject data = new JsonObject();
        data.addProperty("blPicking", picked != null);
        data.addProperty("subEwb", subEwb);
        data.addProperty("scanMan", picked == null ? "" : str(picked, "SCAN_MAN"));
        data.addProperty("siteId", site);
        JsonObject reply = codeMsg(0, "");
        reply.add("data", data);
        req.json(reply);
    }

    /** 本站点这个子单的分拣记录，没有时为 null */
    private JsonObject picked(String site, String subEwb) {
        for (JsonObject p : store.where("pickings", "SDOC_ID", subEwb)) {
            if (site.equals(str(p, "SCAN_SITE"))) {
                return p;
            }
        }
        return null;
    }

    /**
     * 表单 siteId, subEwb（子单号，理货与 AGV 也给运单号）→ {code:0, data:[SortingResultModle]}：所在集包（托）在本站点的全部运单行；
     * 运单有子单已分拣时 pickingMan 为分拣人。子单不在任何集包里时 data 为空列表。
     */
    void collectInfo(StandInServer.Req req) throws Exception {
        Map<String, String> f = req.form();
        String site = f.get("siteId");
        String subEwb = f.get("subEwb");
        if (store.find("sites", "COMP_ID", site) == null) {
            req.json(codeMsg(1, "站点不存在：" + site));
            return;
        }
        JsonObject hit = null;
        for (JsonObject row : store.where("collectinfos", "siteId", site)) {
            if (contains(row.getAsJsonArray("subEwbNo"), subEwb) || str(row, "ewbNo").equals(subEwb)) {
                hit = row;
                break;
            }
        }
        JsonArray data = new JsonArray();
        if (hit != null) {
            String collectNo = str(hit, "collectNo");
            for (JsonObject row : store.where("collectinfos", "siteId", site)) {
                if (row == hit || (collectNo != null && !collectNo.isEmpty() && collectNo.equals(str(row, "collectNo")))) {
                    JsonObject out = row.deepCopy();
                    out.remove("siteId");
                    String pickingMan = "";
                    for (JsonElement sub : row.getAsJsonArray("subEwbNo")) {
                        JsonObject p = picked(site, sub.getAsString());
                        if (p != null) {
                            pickingMan = str(p, "SCAN_MAN");
                        }
                    }
                    out.addProperty("pickingMan", pickingMan);
                    data.add(out);
                }
            }
        }
        JsonObject reply = codeMsg(0, "");
        reply.add("data", data);
        req.json(reply);
    }

    /**
     * [SortUploadReqEntity]，SCAN_TYPE 为 scanType；整批先校验（站点、扫描人、子单属于本站点的集包），
     * 通过后逐行记入 table → {code, msg}
     */
    void picking(StandInServer.Req req, String scanType, String table) throws Exception {
        List<JsonObject> rows = rows(req);
        String failure = rows.isEmpty() ? "没有上传数据" : null;
        for (int i = 0; failure == null && i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            if (!scanType.equals(str(r, "SCAN_TYPE"))) {
                failure = "扫描类型错误：" + str(r, "SCAN_TYPE");
            } else if (store.find("sites", "COMP_ID", str(r, "SCAN_SITE")) == null) {
                failure = "站点不存在：" + str(r, "SCAN_SITE");
            } else if (store.find("employees", "STAFF_WORKID", str(r, "SCAN_MAN")) == null) {
                failure = "工号不存在：" + str(r, "SCAN_MAN");
            } else if (collectRow(str(r, "SCAN_SITE"), str(r, "SDOC_ID")) == null) {
                failure = "子单" + str(r, "SDOC_ID") + "无分拣数据";
            }
        }
        if (failure != null) {
            req.json(codeMsg(1, failure));
            return;
        }
        for (JsonObject r : rows) {
            store.add(table, received(r));
        }
        req.json(codeMsg(0, "上传成功"));
    }

    /** 本站点含这个子单的集包行 */
    private JsonObject collectRow(String site, String subEwb) {
        for (JsonObject row : store.where("collectinfos", "siteId", site)) {
            if (contains(row.getAsJsonArray("subEwbNo"), subEwb)) {
                return row;
            }
        }
        return null;
    }

    /**
     * SOAP addPicking：SortingUploadModel {collectNo, pickingId, siteId, teamCode, ewbInfos[{ewbNo 子单,
     * objWei, ...}]}；子单须在本站点这个集包里。每个子单记入 pickings（分拣人 pickingId），整包记入 sortWeights
     */
    void sortWeight(StandInServer.Req req, String params) throws Exception {
        JsonObject q = JsonParser.parseString(params).getAsJsonObject();
        String site = str(q, "siteId");
        String failure = null;
        if (store.find("sites", "COMP_ID", site) == null) {
            failure = "站点不存在：" + site;
        } else if (store.find("employees", "STAFF_WORKID", str(q, "pickingId")) == null) {
            failure = "工号不存在：" + str(q, "pickingId");
        } else if (q.getAsJsonArray("ewbInfos") == null || q.getAsJsonArray("ewbInfos").size() == 0) {
            failure = "没有上传数据";
        } else {
            for (JsonElement e : q.getAsJsonArray("ewbInfos")) {
                JsonObject row = collectRow(site, str(e.getAsJsonObject(), "ewbNo"));
                if (row == null || !str(row, "collectNo").equals(str(q, "collectNo"))) {
                    failure = "子单" + str(e.getAsJsonObject(), "ewbNo") + "不在集包" + str(q, "collectNo");
                    break;
                }
            }
        }
        JsonObject reply = new JsonObject();
        if (failure != null) {
            reply.addProperty("status", "E");
            reply.addProperty("errorMsg", failure);
        } else {
            for (JsonElement e : q.getAsJsonArray("ewbInfos")) {
                JsonObject p = new JsonObject();
                p.addProperty("SDOC_ID", str(e.getAsJsonObject(), "ewbNo"));
                p.addProperty("CMT_ID", str(q, "collectNo"));
                p.addProperty("SCAN_SITE", site);
                p.addProperty("SCAN_MAN", str(q, "pickingId"));
                p.addProperty("SCAN_TYPE", "32");
                store.add("pickings", received(p));
            }
            store.add("sortWeights", received(q));
            reply.addProperty("status", "S");
            reply.addProperty("errorMsg", "");
        }
        SoapCalls.reply(req, reply.toString());
    }

    /**
     * JSON SortErrorUploadReqEntity {accToken, errType 1 货区错放 / 2 绑托错误, collectNo, ewbNo, imgInfo[{fileName,
     * fileString}], ...} → {errorCode:"0"}；运单须在本站点这个集包里，至少一张照片
     */
    void collectError(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String site = str(q, "siteID");
        String failure = null;
        if (!StandInServer.accTokenOk(site, str(q, "accToken"))) {
            failure = "accToken校验失败";
        } else if (!"1".equals(str(q, "errType")) && !"2".equals(str(q, "errType"))) {
            failure = "错误类型不正确：" + str(q, "errType");
        } else if (!inCollect(site, str(q, "collectNo"), str(q, "ewbNo"))) {
            failure = "运单" + str(q, "ewbNo") + "不在集包" + str(q, "collectNo");
        } else if (q.getAsJsonArray("imgInfo") == null || q.getAsJsonArray("imgInfo").size() == 0) {
            failure = "请上传照片";
        }
        JsonObject reply = new JsonObject();
        if (failure != null) {
            reply.addProperty("errorCode", "1");
            reply.addProperty("errorMsg", failure);
            req.json(reply);
            return;
        }
        JsonObject row = q.deepCopy();
        row.add("imgInfo", keepImages(q.getAsJsonArray("imgInfo"), "collectErr/" + str(q, "collectNo") + "/" + str(q, "ewbNo") + "/"));
        store.add("collectErrors", received(row));
        reply.addProperty("errorCode", "0");
        reply.addProperty("errorMsg", "上报成功");
        req.json(reply);
    }

    private boolean inCollect(String site, String collectNo, String ewbNo) {
        for (JsonObject row : store.where("collectinfos", "siteId", site)) {
            if (str(row, "collectNo").equals(collectNo) && str(row, "ewbNo").equals(ewbNo)) {
                return true;
            }
        }
        return false;
    }

    /************************************ 差重差方申报 ************************************/

    /** JSON {waybillCode, isLessWeight} → {code:"200", data:"N"}；这个运单已有查重申报时 data 为 "Y" */
    void hasDeclare(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String bill = str(q, "waybillCode");
        JsonObject reply = new JsonObject();
        if (bill == null || bill.isEmpty()) {
            reply.addProperty("code", "400");
            reply.addProperty("message", "运单号不能为空");
            req.json(reply);
            return;
        }
        String ewbNo = bill.length() > 9 ? bill.substring(0, bill.length() - 4) : bill;
        boolean declared = false;
        for (JsonObject d : store.where("diffApplies", "ewbNo", ewbNo)) {
            declared |= d.get("slipTypeId").getAsInt() == 0;
        }
        reply.addProperty("code", "200");
        reply.addProperty("message", "");
        reply.addProperty("data", declared ? "Y" : "N");
        req.json(reply);
    }

    /**
     * JSON 差异申报 {siteID, accToken, ewbNo, slipId, dutySiteCode, calcWeight, drawWeight, diffWeight,
     * slipTypeId 0 查重 / 1 查方, appStage, images[{fileString, fileName}], 查方另有 volDetail, drawVol} →
     * {status:"true"}；记入 diffApplies，照片存为文件
     */
    void diffApply(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String site = str(q, "siteID");
        String failure = null;
        if (!StandInServer.accTokenOk(site, str(q, "accToken"))) {
            failure = "accToken校验失败";
        } else if (isEmpty(str(q, "ewbNo")) || isEmpty(str(q, "slipId"))) {
            failure = "运单号或申报单号为空";
        } else if (store.find("diffApplies", "slipId", str(q, "slipId")) != null) {
            failure = "申报单号重复：" + str(q, "slipId");
        } else if (store.find("employees", "STAFF_WORKID", str(q, "reportedCreatedCode")) == null) {
            failure = "上报人不存在：" + str(q, "reportedCreatedCode");
        } else if (q.get("slipTypeId").getAsInt() == 0 && q.get("drawWeight").getAsDouble() <= 0) {
            failure = "实际重量不能为0";
        } else if (q.get("slipTypeId").getAsInt() == 1 && (isEmpty(str(q, "volDetail")) || q.get("drawVol").getAsDouble() <= 0)) {
            failure = "体积信息不完整";
        }
        JsonObject reply = new JsonObject();
        if (failure != null) {
            reply.addProperty("status", "false");
            reply.addProperty("errorMsg", failure);
            req.json(reply);
            return;
        }
        JsonObject row = q.deepCopy();
        row.remove("accToken");
        row.add("images", keepImages(q.getAsJsonArray("images"), "diffApply/" + str(q, "slipId") + "/"));
        store.add("diffApplies", received(row));
        reply.addProperty("status", "true");
        reply.addProperty("errorMsg", "");
        req.json(reply);
    }

    /************************************ 抽重 ************************************/

    /**
     * multipart：data {id, ship_id, ship_num, bm, bq_ckg "l,w,h,n;...", bq_wgt, bq_measure_wgt, userId,
     * bq_source, bq_equip}，file z.png 与每个规格的 l{i}/w{i}/h{i}.png → {errorCode:"200"}。任务须是下发的，
     * 件数须与规格件数合计相同；记入 snapCheckResults，任务不再下发
     */
    void snapCheckResult(StandInServer.Req req) throws Exception {
        StandInServer.Part dataPart = req.part("data");
        JsonObject q = dataPart == null ? null : JsonParser.parseString(dataPart.text()).getAsJsonObject();
        JsonObject task = null;
        for (JsonObject t : store.where("snapchecks", "id", str(q, "id"))) {
            if (str(t, "ship_id").equals(str(q, "ship_id"))) {
                task = t;
            }
        }
        List<String> files = new ArrayList<>();
        for (StandInServer.Part p : req.parts()) {
            if ("file".equals(p.name) && p.data.length > 0) {
                files.add(p.fileName);
            }
        }
        String[] specs = q == null || isEmpty(str(q, "bq_ckg")) ? new String[0] : str(q, "bq_ckg").split(";");
        int pieces = 0;
        String failure = null;
        if (task == null) {
            failure = "抽重任务不存在";
        } else if (store.find("employees", "STAFF_WORKID", str(q, "userId")) == null) {
            failure = "工号不存在：" + str(q, "userId");
        } else if (specs.length == 0 || !files.contains("z.png")) {
            failure = "规格或整体图缺失";
        }
        for (int i = 0; failure == null && i < specs.length; i++) {
            String[] lwhn = specs[i].split(",");
            if (lwhn.length != 4 || !files.contains("l" + (i + 1) + ".png") || !files.contains("w" + (i + 1) + ".png")
                    || !files.contains("h" + (i + 1) + ".png")) {
                failure = "规格" + (i + 1) + "数据或照片缺失";
            } else {
                pieces += Integer.parseInt(lwhn[3]);
            }
        }
        if (failure == null && !String.valueOf(pieces).equals(str(q, "ship_num"))) {
            failure = "件数不一致";
        }
        JsonObject reply = new JsonObject();
        if (failure != null) {
            reply.addProperty("errorCode", "400");
            reply.addProperty("errorMsg", failure);
            req.json(reply);
            return;
        }
        for (StandInServer.Part p : req.parts()) {
            if ("file".equals(p.name)) {
                store.putFile("snapCheck/" + str(q, "id") + "/" + p.fileName, p.data);
            }
        }
        JsonObject row = q.deepCopy();
        row.add("files", toArray(files));
        store.add("snapCheckResults", received(row));
        store.remove("snapchecks", task);
        reply.addProperty("errorCode", "200");
        reply.addProperty("errorMsg", "上传成功");
        req.json(reply);
    }

    /************************************ 留仓、异常库区 ************************************/

    /** JSON {crgAreaType, dbctCd, accToken, siteID} → {retCode:"0", rslt:{goodsTypeList, abnormalSiteList}}，本站点的异常库区 */
    void abnormalAreas(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String site = str(q, "siteID");
        JsonObject reply = new JsonObject();
        if (!StandInServer.accTokenOk(site, str(q, "accToken")) || store.find("sites", "COMP_ID", site) == null) {
            reply.addProperty("retCode", "1");
            reply.addProperty("retMsg", "站点或accToken校验失败");
            req.json(reply);
            return;
        }
        JsonArray areas = new JsonArray();
        for (JsonObject a : store.where("abnormalsites", "dbctCd", str(q, "dbctCd"))) {
            if (str(q, "crgAreaType") == null || str(q, "crgAreaType").equals(str(a, "crgAreaType"))) {
                areas.add(a.deepCopy());
            }
        }
        JsonObject rslt = new JsonObject();
        rslt.add("goodsTypeList", rowsOf(store.all("goodstypes")));
        rslt.add("abnormalSiteList", areas);
        reply.addProperty("retCode", "0");
        reply.add("rslt", rslt);
        req.json(reply);
    }

    /**
     * [WareHouseUploadReqEntity]：SCAN_TYPE "08"；子单 SDOC_ID 或无头件 OBJ_ID（w+12 位，CMT_ID "1"），
     * 滞留原因须是货物类型之一 → {code, msg}；记入 stayStores
     */
    void stayStore(StandInServer.Req req) throws Exception {
        List<JsonObject> rows = rows(req);
        String failure = rows.isEmpty() ? "没有上传数据" : null;
        for (int i = 0; failure == null && i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            String obj = str(r, "OBJ_ID");
            if (!"08".equals(str(r, "SCAN_TYPE"))) {
                failure = "扫描类型错误：" + str(r, "SCAN_TYPE");
            } else if (store.find("sites", "COMP_ID", str(r, "SCAN_SITE")) == null
                    || store.find("employees", "STAFF_WORKID", str(r, "SCAN_MAN")) == null) {
                failure = "站点或工号不存在";
            } else if (isEmpty(str(r, "SDOC_ID")) && (obj == null || !obj.matches("w[0-9]{12}"))) {
                failure = "单号非法";
            } else if (store.find("goodstypes", "goodsTypeCd", str(r, "UDF_02")) == null) {
                failure = "滞留原因不存在：" + str(r, "UDF_02");
            }
        }
        if (failure != null) {
            req.json(codeMsg(1, failure));
            return;
        }
        for (JsonObject r : rows) {
            store.add("stayStores", received(r));
        }
        req.json(codeMsg(0, "上传成功"));
    }

    /**
     * 表单 method GOODS_HEADLESS_CHECK, partnerid, data=base64({sdoc_ID, scan_SITE, scan_MAN, scan_TIME}),
     * validation=md5(data+partnerid+密钥) → {status:"S"}；无头件编号 w+12 位，记入 headlessChecks
     */
    void headlessCheck(StandInServer.Req req) throws Exception {
        Map<String, String> f = req.form();
        JsonObject reply = new JsonObject();
        String expected = StandInServer.md5(f.get("data") + f.get("partnerid") + store.config("partnerSecret"));
        JsonObject q = expected.equals(f.get("validation")) ? StandInServer.decodeJsonData(f.get("data")) : null;
        String failure = q == null ? "validation校验失败" : null;
        if (failure == null && (str(q, "sdoc_ID") == null || !str(q, "sdoc_ID").matches("w[0-9]{12}"))) {
            failure = "无头件编号格式错误";
        } else if (failure == null && store.find("employees", "STAFF_WORKID", str(q, "scan_MAN")) == null) {
            failure = "工号不存在：" + str(q, "scan_MAN");
        }
        if (failure != null) {
            reply.addProperty("status", "E");
            reply.addProperty("errorMsg", failure);
        } else {
            store.add("headlessChecks", received(q));
            reply.addProperty("status", "S");
            reply.addProperty("errorMsg", "");
        }
        req.json(reply);
    }

    /************************************ AGV ************************************/

    /**
     * JSON SortAGVReqEntity {token, robot_id, main_mission, template_id, pda_id, positions[]}：template 2
     * 分拣任务（robot_id 为 F1-xxxxxx 小车，positions 为目的地），template 1 叫叉车（positions[0] 为 AGV 点位）
     * → {data:{mission_id}, error}；失败时 data 为 null。记入 agvMissions / agvForks
     */
    void agvMission(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        JsonArray positions = q == null ? null : q.getAsJsonArray("positions");
        String first = positions == null || positions.size() == 0 || positions.get(0).isJsonNull() ? null : positions.get(0).getAsString();
        int template = q == null || !q.has("template_id") ? 0 : q.get("template_id").getAsInt();
        String failure = null;
        if (template == 2 && (str(q, "robot_id") == null || !str(q, "robot_id").matches("F1-[0-9]{6}"))) {
            failure = "小车编号错误：" + str(q, "robot_id");
        } else if (template == 2 && isEmpty(first)) {
            failure = "目的地为空";
        } else if (template == 1 && !agvPoint("0", first)) {
            failure = "点位不存在：" + first;
        } else if (template != 1 && template != 2) {
            failure = "任务模板错误：" + template;
        }
        JsonObject reply = new JsonObject();
        if (failure != null) {
            reply.add("data", null);
            reply.addProperty("error", failure);
        } else {
            String table = template == 2 ? "agvMissions" : "agvForks";
            String missionId = "M" + (store.all(table).size() + 1);
            JsonObject row = q.deepCopy();
            row.addProperty("mission_id", missionId);
            store.add(table, received(row));
            JsonObject data = new JsonObject();
            data.addProperty("mission_id", missionId);
            reply.add("data", data);
            reply.addProperty("error", "");
        }
        req.json(reply);
    }

    /** JSON AgvReqMapEntity → {data:{map_id, data: base64({mLaneMarks:[点位]})}, error}，agvType "0" 的点位 */
    void agvMap(StandInServer.Req req) throws Exception {
        JsonArray marks = new JsonArray();
        int id = 1;
        for (JsonObject p : store.where("agvpoints", "agvType", "0")) {
            JsonObject mark = new JsonObject();
            mark.addProperty("mLaneMarkID", id++);
            mark.addProperty("mLaneMarkName", str(p, "point"));
            mark.addProperty("mLaneMarkDescript", str(p, "name"));
            mark.addProperty("mLaneMarkType", 4);
            mark.addProperty("mMapName", str(p, "map"));
            marks.add(mark);
        }
        JsonObject map = new JsonObject();
        map.add("mLaneMarks", marks);
        JsonObject data = new JsonObject();
        data.addProperty("map_id", "1");
        data.addProperty("data", Base64.getEncoder().encodeToString(map.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.addProperty("error", "");
        req.json(reply);
    }

    /** JSON {barCodeNumber} → {code:0, message}：JL 叫空车到 agvType "1" 的点位，记入 agvForks */
    void agvJLCallFork(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String point = str(q, "barCodeNumber");
        JsonObject reply = new JsonObject();
        if (!agvPoint("1", point)) {
            reply.addProperty("code", 1);
            reply.addProperty("message", "点位不存在：" + point);
        } else {
            store.add("agvForks", received(q));
            reply.addProperty("code", 0);
            reply.addProperty("message", "叫车成功");
        }
        req.json(reply);
    }

    /** GET → {code:0, data:[{point, name}]}：JL 的点位 */
    void agvJLMap(StandInServer.Req req) throws Exception {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", "");
        reply.add("data", rowsOf(store.where("agvpoints", "agvType", "1")));
        req.json(reply);
    }

    /**
     * SOAP 1.1 CreateTheAgvTask {startPoint, endPoint, agv}（LJ 叉车 AGV）→ CreateTheAgvTaskResult "true"；
     * endPoint 与 agv 都要有。记入 agvMissions
     */
    void agvLJTask(StandInServer.Req req) throws Exception {
        String body = req.text();
        String endPoint = xmlText(body, "endPoint");
        String agv = xmlText(body, "agv");
        boolean ok = !isEmpty(endPoint) && !isEmpty(agv);
        if (ok) {
            JsonObject row = new JsonObject();
            row.addProperty("template", "LJ");
            row.addProperty("robot_id", agv);
            row.addProperty("endPoint", endPoint);
            store.add("agvMissions", received(row));
        }
        String xml = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<CreateTheAgvTaskResponse xmlns=\"http://tempuri.org/\"><CreateTheAgvTaskResult>" + ok
                + "</CreateTheAgvTaskResult></CreateTheAgvTaskResponse></s:Body></s:Envelope>";
        req.send(200, "text/xml; charset=utf-8", xml.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private boolean agvPoint(String agvType, String point) {
        for (JsonObject p : store.where("agvpoints", "agvType", agvType)) {
            if (str(p, "point").equals(point)) {
                return true;
            }
        }
        return false;
    }

    /** 元素 name（可带前缀）的文本，没有时为 null */
    private static String xmlText(String xml, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<(\\w+:)?" + name + "(\\s[^>]*)?>([^<]*)</").matcher(xml);
        return m.find() ? m.group(3) : null;
    }

    /************************************ 工具 ************************************/

    /** 图片 [{fileName, fileString(base64)}] 存为文件，返回 [{fileName, fileKey, size}]；解不开时抛出 */
    private JsonArray keepImages(JsonArray images, String prefix) {
        JsonArray kept = new JsonArray();
        if (images == null) {
            return kept;
        }
        for (JsonElement e : images) {
            JsonObject img = e.getAsJsonObject();
            byte[] data = Base64.getMimeDecoder().decode(str(img, "fileString"));
            String key = prefix + str(img, "fileName");
            store.putFile(key, data);
            JsonObject k = new JsonObject();
            k.addProperty("fileName", str(img, "fileName"));
            k.addProperty("fileKey", key);
            k.addProperty("size", data.length);
            kept.add(k);
        }
        return kept;
    }

    private static boolean contains(JsonArray array, String value) {
        if (array != null && value != null) {
            for (JsonElement e : array) {
                if (value.equals(e.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonArray toArray(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }
}
