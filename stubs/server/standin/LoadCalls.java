/*
 * Part of the stand-in for the carrier's servers: the calls of the load side and those that load and
 * unload share. Task (handover) download, sub-bill query, handover query / creation / check,
 * platforms, stock, load scans (load-car, group-record, voids with DEL_TYP 1), the load list
 * (load-car-inventory), seals (lock-car, unlock-car), receipts (send-goods, reach-goods), plate to IC
 * card, departure confirmation and the load/unload photo tasks.
 *
 * Tables read: sites, employees, devices (StartCalls); waybills {ewbNo, servicesType, productType,
 * piece, weight, vol, calcWeight, packageType, ewbData, sendSiteCode, dispatchSiteCode, routea[site
 * codes], receipt, receiptIdentification, receiptType, hewbs[]}, handovers {hdvrCd, frgtNo, sndSiteCd,
 * nxtSiteCd, hdvrStatus (0 open, 1 sealed, 2 departed, 3 unsealed), carLic, carLine, carLineNm,
 * carLineAttr, carNormLoad, tralCarNo, arvSiteBlStore, sealNum "a|b", hewbs[] planned pieces}, stock
 * {siteCode, ewbNo, hewbs[]}, platforms {siteCd, pfCd, optType}, iccards {carLic, icCard, dbctCode},
 * picturetasks {taskNo, taskDate, taskType, carLineNm, carNo, taskSite, refSite, frgtNo, hdvrCd};
 * unloadScans (UnloadCalls) for the pieces already unloaded. The load rate (realFrgtSum) is the
 * loaded pieces' calc weight against the vehicle's carNormLoad.
 * Tables written: handovers (created ones, status and times), platformUsage, loadScans (load-car and
 * DX group-record rows, SCAN_TYPE "18" / "16"), loadLists,
 * seals, unseals, receipts, departures, pictureUploads (photos kept under their fileKey). A void
 * keeps the row and sets voided "1".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.StandInServer.str;
import static standin.StandInServer.rows;
import static standin.StandInServer.strings;
import static standin.StandInServer.isEmpty;
import static standin.StandInServer.received;
import static standin.StandInServer.codeMsg;
import static standin.StandInServer.statusSuccess;
import static standin.StandInServer.statusFailure;

public class LoadCalls {

    private final Store store;

    private LoadCalls(Store store) {
        this.store = store;
    }

    public static void register(StandInServer server) {
        LoadCalls c = new LoadCalls(server.store());
        server.register("/ohms/pda/hdvrCks/down", c::missionDown);
        server.register("/ky_inms_api/public/api.php", "INMS_SUBLOGISTICS_QUERY", c::subBillQuery);
        server.register("/ohms/pda/hdvr/readyForScan", c::handoverQuery);
        server.register("/ohms/pda/hdvr/generateForScan", c::handoverCreate);
        server.register("/ohms/pda/hdvr/checkHdvrData", c::handoverCheck);
        server.register("/ohms/area/downloadPlatformUsage", c::platformQuery);
        server.register("/ohms/area/uploadPlatformUsage", c::platformUpload);
        server.register("/ws/download/stock", c::stockDown);
        server.register("/ws/scan/load-car", c::loadScan);
        server.register("/ws/scan/group-record", c::loadScan);
        server.register("/ws/scan/load-car-inventory", c::loadList);
        server.register("/ws/scan/lock-car", c::lockCar);
        server.register("/ws/scan/unlock-car", c::unlockCar);
        server.register("/ws/pcsubmit", "send-goods", c::receiptUpload);
        server.register("/ws/pcsubmit", "reach-goods", c::receiptUpload);
        server.register("/kyapi/brchDevlPick/iccard.do", c::icCard);
        server.register("/ohms/pda/hdvr/sndCfm", c::departure);
        server.register("/ohms/pda/hdvr/realFrgtSum", c::stowRate);
        server.register("/ohms/pic/download/task", c::pictureTasks);
        server.register("/ohms/pic/upload/task", c::pictureUpload);
    }

    /************************************ 任务下载 ************************************/

    /**
     * JSON {ewbsListNo, status ("23" 装车 / "22" 卸车), ewbsListIden, moduleType, siteID, accToken} →
     * {errorCode:"0", results: EwbsListNoResEntity}。装车：本站发出的交接单，件为计划件加已装车扫描的件，
     * scanHewbList 为已装车的件；卸车：发往本站的交接单，scanHewbList 为本站已卸车扫描的件。
     */
    void missionDown(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String site = str(q, "siteID");
        String status = str(q, "status");
        JsonObject h = store.find("handovers", "hdvrCd", str(q, "ewbsListNo"));
        String failure = null;
        if (!StandInServer.accTokenOk(site, str(q, "accToken"))) {
            failure = "accToken校验失败";
        } else if (h == null) {
            failure = "交接单不存在：" + str(q, "ewbsListNo");
        } else if ("23".equals(status) && !site.equals(str(h, "sndSiteCd"))) {
            failure = "该交接单不是本站发出的交接单";
        } else if ("22".equals(status) && !site.equals(str(h, "nxtSiteCd"))) {
            failure = "该交接单不是发往本站的交接单";
        } else if (!"23".equals(status) && !"22".equals(status)) {
            failure = "参数异常：status";
        }
        if (failure != null) {
            req.json(errorCode(failure));
            return;
        }
        boolean load = "23".equals(status);
        String hdvrCd = str(h, "hdvrCd");
        Set<String> pieces = handoverPieces(h);
        Set<String> scanned = load ? loadedPieces(hdvrCd) : unloadedPieces(pieces, str(h, "nxtSiteCd"));

        JsonObject r = new JsonObject();
        r.addProperty("siteCode", str(h, "sndSiteCd"));
        r.addProperty("siteName", siteName(str(h, "sndSiteCd")));
        r.addProperty("siteTypeE", siteType(str(h, "sndSiteCd")));
        r.addProperty("nextSiteCode", str(h, "nxtSiteCd"));
        r.addProperty("nextSiteName", siteName(str(h, "nxtSiteCd")));
        r.addProperty("nestSiteType", siteType(str(h, "nxtSiteCd")));
        r.addProperty("carNo", str(h, "carLic"));
        r.addProperty("ewbsListNo", hdvrCd);
        r.addProperty("ewbListStatus", String.valueOf(status(h)));
        r.addProperty("frgtNo", str(h, "frgtNo"));
        r.addProperty("tralCarNo", str(h, "tralCarNo"));
        r.addProperty("carLineName", str(h, "carLineNm"));
        r.addProperty("carNormLoad", str(h, "carNormLoad"));
        r.addProperty("carLineAttr", str(h, "carLineAttr"));
        r.addProperty("arvSiteBlStore", h.has("arvSiteBlStore") ? h.get("arvSiteBlStore").getAsInt() : 0);

        Map<String, List<String>> byWaybill = byWaybill(pieces);
        JsonArray ewbInfo = new JsonArray();
        JsonArray receiptList = new JsonArray();
        for (Map.Entry<String, List<String>> e : byWaybill.entrySet()) {
            JsonObject w = store.find("waybills", "ewbNo", e.getKey());
            int piece = piece(w);
            JsonObject info = new JsonObject();
            info.addProperty("ewbNo", e.getKey());
            info.addProperty("ewbData", str(w, "ewbData"));
            info.addProperty("servicesType", str(w, "servicesType"));
            info.addProperty("mainWeight", num(w, "weight"));
            info.addProperty("mainVol", num(w, "vol"));
            info.addProperty("sonWeight", round(num(w, "weight") / piece));
            info.addProperty("sonVol", round(num(w, "vol") / piece));
            info.addProperty("sonSetlWeight", round(num(w, "calcWeight") / piece));
            info.addProperty("Piece", piece);
            info.addProperty("outStockPiece", e.getValue().size());
            info.addProperty("calcWeight", String.valueOf(round(num(w, "calcWeight") * e.getValue().size() / piece)));
            info.addProperty("packageType", str(w, "packageType"));
            info.addProperty("sendSiteCode", str(w, "sendSiteCode"));
            info.addProperty("sendSiteName", siteName(str(w, "sendSiteCode")));
            info.addProperty("dispatchSiteCode", str(w, "dispatchSiteCode"));
            info.addProperty("dispatchSiteName", siteName(str(w, "dispatchSiteCode")));
            info.addProperty("disCenterSiteCode", parent(str(w, "dispatchSiteCode")));
            info.addProperty("disCenterSiteName", siteName(parent(str(w, "dispatchSiteCode"))));
            JsonArray hewbList = new JsonArray();
            JsonArray scanHewbList = new JsonArray();
            JsonArray nextHewbList = new JsonArray();
            for (String hewb : e.getValue()) {
                hewbList.add(hewbRow(hewb, e.getKey()));
                if (scanned.contains(hewb)) {
                    scanHewbList.add(hewbRow(hewb, e.getKey()));
                }
                JsonObject loadScan = liveScan("loadScans", hewb, hdvrCd);
                if (!load && loadScan != null && !isEmpty(str(loadScan, "UDF_14"))) {
                    JsonObject next = hewbRow(hewb, e.getKey());
                    next.addProperty("tallyCollectNo", str(loadScan, "UDF_14"));
                    next.addProperty("blWholeTray", "1".equals(str(loadScan, "UDF_15")) ? 1 : 0);
                    nextHewbList.add(next);
                }
            }
            info.add("hewbList", hewbList);
            info.add("scanHewbList", scanHewbList);
            info.add("nextHewbList", nextHewbList);
            ewbInfo.add(info);
            if (!isEmpty(str(w, "receipt")) && "1".equals(str(w, "receiptIdentification"))) {
                receiptList.add(receiptRow(w));
            }
        }
        JsonArray scanReceiptList = new JsonArray();
        for (JsonObject rec : store.where("receipts", "cls_id", hdvrCd)) {
            if ((load ? "02" : "03").equals(str(rec, "scan_type"))) {
                scanReceiptList.add(receiptRow(store.find("waybills", "ewbNo", str(rec, "doc_id"))));
            }
        }
        r.add("ewbInfo", ewbInfo);
        r.add("receiptList", receiptList);
        r.add("scanReceiptList", scanReceiptList);

        JsonObject reply = new JsonObject();
        reply.addProperty("status", "S");
        reply.addProperty("errorCode", "0");
        reply.addProperty("errorMsg", "");
        reply.add("results", r);
        req.json(reply);
    }

    private static JsonObject hewbRow(String hewb, String ewbNo) {
        JsonObject o = new JsonObject();
        o.addProperty("HEWB_NO", hewb);
        o.addProperty("EWB_NO", ewbNo);
        return o;
    }

    private static JsonObject receiptRow(JsonObject w) {
        JsonObject o = new JsonObject();
        o.addProperty("ewbNo", str(w, "ewbNo"));
        o.addProperty("receipt", str(w, "receipt"));
        o.addProperty("trace", str(w, "receiptIdentification"));
        return o;
    }

    /************************************ 子单查询 ************************************/

    /**
     * 表单 method INMS_SUBLOGISTICS_QUERY, data=base64({hewbNo, siteId, scanTyp}), validation=md5(data) →
     * {status:"S", results: EwbNoResEntity}。hewbNo 可为子单或运单号；不认识的单号给 results {}（无 hewbList）。
     * outStockPiece 为该运单在 siteId 的库存件数（没有库存时为总件数）；weight/vol/calcWeight 为单件的值。
     */
    void subBillQuery(StandInServer.Req req) throws Exception {
        Map<String, String> f = req.form();
        String data = f.get("data");
        if (data == null || !StandInServer.md5(data).equals(f.get("validation"))) {
            req.json(statusFailure("validation校验失败"));
            return;
        }
        JsonObject q = StandInServer.decodeJsonData(data);
        String no = str(q, "hewbNo");
        String site = str(q, "siteId");
        JsonObject w = waybillOf(no);
        JsonObject r = new JsonObject();
        if (w != null) {
            String ewbNo = str(w, "ewbNo");
            int piece = piece(w);
            int inStock = stockPieces(site, ewbNo).size();
            r.addProperty("ewbNo", ewbNo);
            r.addProperty("servicesType", str(w, "servicesType"));
            r.addProperty("productType", str(w, "productType"));
            r.addProperty("packageType", str(w, "packageType"));
            r.addProperty("piece", piece);
            r.addProperty("outStockPiece", String.valueOf(inStock > 0 ? inStock : piece));
            r.addProperty("mainWeight", num(w, "weight"));
            r.addProperty("mainVol", num(w, "vol"));
            r.addProperty("weight", round(num(w, "weight") / piece));
            r.addProperty("vol", round(num(w, "vol") / piece));
            r.addProperty("calcWeight", round(num(w, "calcWeight") / piece));
            r.addProperty("ewbData", str(w, "ewbData"));
            r.addProperty("sendSiteCode", str(w, "sendSiteCode"));
            r.addProperty("sendSiteName", siteName(str(w, "sendSiteCode")));
            r.addProperty("dispatchSiteCode", str(w, "dispatchSiteCode"));
            r.addProperty("dispatchSiteName", siteName(str(w, "dispatchSiteCode")));
            r.addProperty("discenterSiteCode", parent(str(w, "dispatchSiteCode")));
            r.addProperty("discenterSiteName", siteName(parent(str(w, "dispatchSiteCode"))));
            r.addProperty("receipt", str(w, "receipt"));
            r.addProperty("receiptIdentification", str(w, "receiptIdentification"));
            r.addProperty("receiptType", str(w, "receiptType"));
            r.addProperty("isLoadingSite", "0");
            r.addProperty("printTagFlag", 0);
            r.addProperty("promptMsg", "");
            JsonArray route = new JsonArray();
            for (String s : strings(w, "routea")) {
                JsonObject o = new JsonObject();
                o.addProperty("siteCode", s);
                o.addProperty("siteName", siteName(s));
                route.add(o);
            }
            r.add("routeaArr", route);
            JsonArray hewbList = new JsonArray();
            for (String hewb : hewbs(w)) {
                JsonObject o = new JsonObject();
                o.addProperty("ewbNo", ewbNo);
                o.addProperty("hewbNo", hewb);
                hewbList.add(o);
            }
            r.add("hewbList", hewbList);
        }
        req.json(statusSuccess(r));
    }

    /************************************ 交接单 ************************************/

    /**
     * 签名请求 EwbsQueryReqModel → {success, data:[EwbsQueryResModel]}。optType 2（装车/封车）：本站发出、
     * 未封车的交接单；optType 1（卸车/解封）：发往本站的交接单，按铅封查询时只给已封车、未解封的。
     * 其余非空字段（nxtSite, frgtNo, hdvrCd, carLic, sealNum, sdocId, carLineNm）都作筛选条件。
     */
    void handoverQuery(StandInServer.Req req) throws Exception {
        JsonObject q = signedData(req);
        if (q == null) {
            req.json(signedFailure("参数异常，请检查data"));
            return;
        }
        int optType = q.has("optType") ? q.get("optType").getAsInt() : 0;
        String site = str(q, "optSite");
        JsonArray data = new JsonArray();
        for (JsonObject h : store.all("handovers")) {
            int status = status(h);
            boolean ok;
            if (optType == 2) {
                ok = site != null && site.equals(str(h, "sndSiteCd")) && status == 0;
            } else if (optType == 1) {
                ok = site != null && site.equals(str(h, "nxtSiteCd"))
                        && (isEmpty(str(q, "sealNum")) || status == 1 || status == 2);
            } else {
                ok = false;
            }
            ok = ok && matches(str(q, "nxtSite"), str(h, "nxtSiteCd")) && matches(str(q, "frgtNo"), str(h, "frgtNo"))
                    && matches(str(q, "hdvrCd"), str(h, "hdvrCd")) && matches(str(q, "carLic"), str(h, "carLic"))
                    && matches(str(q, "carLineNm"), str(h, "carLineNm"));
            if (ok && !isEmpty(str(q, "sealNum"))) {
                ok = seals(h).contains(str(q, "sealNum"));
            }
            if (ok && !isEmpty(str(q, "sdocId"))) {
                ok = handoverPieces(h).contains(str(q, "sdocId"));
            }
            if (ok) {
                data.add(handoverRow(h));
            }
        }
        if (data.size() == 0) {
            req.json(signedFailure("未查询到符合条件的交接单"));
        } else {
            req.json(signedSuccess(data));
        }
    }

    /** 签名请求 EwbsQueryReqModel(2, nxtSite) → 新建本站发往 nxtSite 的交接单，{success, data:[EwbsQueryResModel]} */
    void handoverCreate(StandInServer.Req req) throws Exception {
        JsonObject q = signedData(req);
        if (q == null) {
            req.json(signedFailure("参数异常，请检查data"));
            return;
        }
        String site = str(q, "optSite");
        String next = str(q, "nxtSite");
        if (store.find("sites", "COMP_ID", site) == null || store.find("sites", "COMP_ID", next) == null) {
            req.json(signedFailure("站点不存在：" + (store.find("sites", "COMP_ID", site) == null ? site : next)));
            return;
        }
        if (site.equals(next)) {
            req.json(signedFailure("下一站不能是本站"));
            return;
        }
        int seq = 1;
        while (store.find("handovers", "hdvrCd", "HD" + site + next + String.format("%02d", seq)) != null) {
            seq++;
        }
        JsonObject h = new JsonObject();
        h.addProperty("hdvrCd", "HD" + site + next + String.format("%02d", seq));
        h.addProperty("frgtNo", "");
        h.addProperty("sndSiteCd", site);
        h.addProperty("nxtSiteCd", next);
        h.addProperty("hdvrStatus", 0);
        h.addProperty("carLic", "");
        h.addProperty("carLine", "");
        h.addProperty("carLineNm", "");
        h.addProperty("carLineAttr", "0");
        h.addProperty("carNormLoad", "");
        h.addProperty("tralCarNo", "");
        h.addProperty("arvSiteBlStore", 0);
        h.addProperty("sealNum", "");
        h.add("hewbs", new JsonArray());
        h.addProperty("createdBy", str(q, "optBy"));
        h.addProperty("created", StandInServer.now());
        store.add("handovers", h);
        JsonArray data = new JsonArray();
        data.add(handoverRow(h));
        req.json(signedSuccess(data));
    }

    /** 签名请求 {optBy, optSite, hdvrCd} → {success, data: CheckEwbsResModel}；hdvrStatus 1 为已封车 */
    void handoverCheck(StandInServer.Req req) throws Exception {
        JsonObject q = signedData(req);
        if (q == null) {
            req.json(signedFailure("参数异常，请检查data"));
            return;
        }
        JsonObject h = store.find("handovers", "hdvrCd", str(q, "hdvrCd"));
        if (h == null) {
            req.json(signedFailure("交接单不存在：" + str(q, "hdvrCd")));
            return;
        }
        int status = status(h);
        JsonObject d = new JsonObject();
        d.addProperty("hdvrCd", str(h, "hdvrCd"));
        d.addProperty("frgtNo", str(h, "frgtNo"));
        d.addProperty("hdvrStatus", status);
        d.addProperty("sndLodTip", status == 0 ? "" : "交接单已封车，不允许装车，有疑问联系操作部！");
        d.addProperty("sndLockTm", str(h, "sndLockTm"));
        d.addProperty("sndCfmTm", str(h, "sndCfmTm"));
        d.addProperty("arvCfmTm", str(h, "arvCfmTm"));
        req.json(signedSuccess(d));
    }

    private JsonObject handoverRow(JsonObject h) {
        JsonObject o = new JsonObject();
        o.addProperty("hdvrCd", str(h, "hdvrCd"));
        o.addProperty("frgtNo", str(h, "frgtNo"));
        o.addProperty("carLic", str(h, "carLic"));
        o.addProperty("carLine", str(h, "carLine"));
        o.addProperty("carLineNm", str(h, "carLineNm"));
        o.addProperty("sealNum", str(h, "sealNum"));
        o.addProperty("sndSiteCd", Integer.parseInt(str(h, "sndSiteCd")));
        o.addProperty("sndSiteNm", siteName(str(h, "sndSiteCd")));
        o.addProperty("nxtSiteCd", Integer.parseInt(str(h, "nxtSiteCd")));
        o.addProperty("nxtSiteNm", siteName(str(h, "nxtSiteCd")));
        o.addProperty("hdvrStatus", status(h));
        for (String t : new String[]{"sndLockTm", "sndCfmTm", "arvCfmTm", "sndPlanTm", "arvPlanTm"}) {
            o.addProperty(t, str(h, t));
        }
        return o;
    }

    /************************************ 月台 ************************************/

    /** 签名请求 {optType, optBy, optSite, hdvrCd} → {success, data:[{siteCd, pfCd, hdvrCd, pfStatus}]}，pfStatus 0 空闲 */
    void platformQuery(StandInServer.Req req) throws Exception {
        JsonObject q = signedData(req);
        if (q == null) {
            req.json(signedFailure("参数异常，请检查data"));
            return;
        }
        String site = str(q, "optSite");
        int optType = q.has("optType") ? q.get("optType").getAsInt() : 0;
        JsonArray data = new JsonArray();
        for (JsonObject p : store.where("platforms", "siteCd", site)) {
            if (p.get("optType").getAsInt() != optType) {
                continue;
            }
            JsonObject use = platformInUse(site, str(p, "pfCd"));
            JsonObject o = new JsonObject();
            o.addProperty("siteCd", Integer.parseInt(site));
            o.addProperty("pfCd", str(p, "pfCd"));
            o.addProperty("hdvrCd", use == null ? "" : str(use, "hdvrCd"));
            o.addProperty("pfStatus", use == null ? 0 : 1);
            data.add(o);
        }
        req.json(signedSuccess(data));
    }

    /**
     * 签名请求 {optType, optBy, optSite, hdvrCd ("A,B"), pfCd, deviceCode, frgtNo, prePfCd} → {success,
     * data:{siteCd, pfCd, hdvrCd, pfStatus}}：pfStatus 0 占用成功（记入 platformUsage），1 已被其他交接单占用。
     * 装车清单（load-car-inventory）提交后释放。
     */
    void platformUpload(StandInServer.Req req) throws Exception {
        JsonObject q = signedData(req);
        if (q == null) {
            req.json(signedFailure("参数异常，请检查data"));
            return;
        }
        String site = str(q, "optSite");
        String pfCd = str(q, "pfCd");
        JsonObject platform = null;
        for (JsonObject p : store.where("platforms", "siteCd", site)) {
            if (p.get("pfCd").getAsString().equals(pfCd)) {
                platform = p;
            }
        }
        if (platform == null) {
            req.json(signedFailure("月台号不存在：" + pfCd));
            return;
        }
        for (String hdvrCd : str(q, "hdvrCd").split(",")) {
            if (store.find("handovers", "hdvrCd", hdvrCd) == null) {
                req.json(signedFailure("交接单不存在：" + hdvrCd));
                return;
            }
        }
        JsonObject use = platformInUse(site, pfCd);
        JsonObject d = new JsonObject();
        d.addProperty("siteCd", Integer.parseInt(site));
        d.addProperty("pfCd", pfCd);
        if (use != null && !str(use, "hdvrCd").equals(str(q, "hdvrCd"))) {
            d.addProperty("hdvrCd", str(use, "hdvrCd"));
            d.addProperty("pfStatus", 1);
        } else {
            if (use == null) {
                JsonObject row = received(q);
                store.add("platformUsage", row);
            }
            d.addProperty("hdvrCd", str(q, "hdvrCd"));
            d.addProperty("pfStatus", 0);
        }
        req.json(signedSuccess(d));
    }

    private JsonObject platformInUse(String site, String pfCd) {
        for (JsonObject u : store.where("platformUsage", "optSite", site)) {
            if (pfCd.equals(str(u, "pfCd")) && !"1".equals(str(u, "released"))) {
                return u;
            }
        }
        return null;
    }

    /************************************ 库存 ************************************/

    /**
     * 表单 SCAN_SITE_CODE, NEXT_SITE_CODE → {code:0, data:{ewbinfo:[…]}}：本站库存中下一站（按路由）是
     * NEXT_SITE_CODE 的运单；scanHewbList 为待装的库存件，hewbList 为其中已装车扫描的件。没有时 code 0、ewbinfo 空。
     */
    void stockDown(StandInServer.Req req) throws Exception {
        Map<String, String> f = req.form();
        String site = f.get("SCAN_SITE_CODE");
        String next = f.get("NEXT_SITE_CODE");
        if (store.find("sites", "COMP_ID", site) == null || store.find("sites", "COMP_ID", next) == null) {
            req.json(codeMsg(1, "站点不存在"));
            return;
        }
        Map<String, List<String>> byWaybill = new LinkedHashMap<>();
        for (JsonObject s : store.where("stock", "siteCode", site)) {
            JsonObject w = store.find("waybills", "ewbNo", str(s, "ewbNo"));
            if (w != null && next.equals(nextHop(w, site))) {
                byWaybill.put(str(s, "ewbNo"), stockPieces(site, str(s, "ewbNo")));
            }
        }
        JsonArray ewbinfo = new JsonArray();
        for (Map.Entry<String, List<String>> e : byWaybill.entrySet()) {
            if (e.getValue().isEmpty()) {
                continue;
            }
            JsonObject w = store.find("waybills", "ewbNo", e.getKey());
            int piece = piece(w);
            JsonObject o = new JsonObject();
            o.addProperty("EWB_NO", e.getKey());
            o.addProperty("SCAN_SITE_CODE", site);
            o.addProperty("SCAN_SITE_NAME", siteName(site));
            o.addProperty("NEXT_SITE_CODE", next);
            o.addProperty("NEXT_SITE_NAME", siteName(next));
            o.addProperty("TYP", str(w, "servicesType"));
            o.addProperty("DB_TIME", str(w, "ewbData"));
            o.addProperty("EWB_DATE", str(w, "ewbData"));
            o.addProperty("MAIN_WEIGHT", num(w, "weight"));
            o.addProperty("MAIN_VOL", num(w, "vol"));
            o.addProperty("SON_WEIGHT", round(num(w, "weight") / piece));
            o.addProperty("SON_VOL", round(num(w, "vol") / piece));
            o.addProperty("CALC_WEIGHT", num(w, "calcWeight"));
            o.addProperty("PIECE", piece);
            o.addProperty("OUT_STOCK_PIECE", e.getValue().size());
            o.addProperty("PACKAGE_TYPE", str(w, "packageType"));
            o.addProperty("SEND_SITE_CODE", str(w, "sendSiteCode"));
            o.addProperty("SEND_SITE_NAME", siteName(str(w, "sendSiteCode")));
            o.addProperty("DISPATCH_SITE_CODE", str(w, "dispatchSiteCode"));
            o.addProperty("DISPATCH_SITE_NAME", siteName(str(w, "dispatchSiteCode")));
            o.addProperty("DIS_CENTER_SITE_CODE", parent(str(w, "dispatchSiteCode")));
            o.addProperty("DIS_CENTER_SITE_NAME", siteName(parent(str(w, "dispatchSiteCode"))));
            JsonArray toLoad = new JsonArray();
            JsonArray loaded = new JsonArray();
            for (String hewb : e.getValue()) {
                toLoad.add(hewbRow(hewb, e.getKey()));
                if (liveScan("loadScans", hewb, null) != null) {
                    loaded.add(hewbRow(hewb, e.getKey()));
                }
            }
            o.add("scanHewbList", toLoad);
            o.add("hewbList", loaded);
            ewbinfo.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("ewbinfo", ewbinfo);
        JsonObject reply = codeMsg(0, "");
        reply.add("data", data);
        req.json(reply);
    }

    /************************************ 装车扫描 ************************************/

    /**
     * [LoadScanReqEntity]（load-car：SCAN_TYPE "18"，CLS_ID 交接单；group-record：SCAN_TYPE "16"，CMT_ID 包号）
     * DEL_TYP "0" 记入 loadScans（同一交接单/包的同一子单只记一次），"1" 作废已记的那一行。整批先校验 → {code, msg}
     */
    void loadScan(StandInServer.Req req) throws Exception {
        boolean dx = req.path().endsWith("group-record");
        List<JsonObject> rows = rows(req);
        String failure = rows.isEmpty() ? "没有上传数据" : null;
        for (int i = 0; failure == null && i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            String list = dx ? str(r, "CMT_ID") : str(r, "CLS_ID");
            JsonObject w = waybillOf(str(r, "SDOC_ID"));
            if (!(dx ? "16" : "18").equals(str(r, "SCAN_TYPE"))) {
                failure = "扫描类型错误：" + str(r, "SCAN_TYPE");
            } else if (w == null || !str(w, "ewbNo").equals(str(r, "DOC_ID")) || !hewbs(w).contains(str(r, "SDOC_ID"))) {
                failure = "子单不存在：" + str(r, "SDOC_ID");
            } else if (store.find("sites", "COMP_ID", str(r, "SCAN_SITE")) == null) {
                failure = "站点不存在：" + str(r, "SCAN_SITE");
            } else if (store.find("employees", "STAFF_WORKID", str(r, "SCAN_MAN")) == null) {
                failure = "工号不存在：" + str(r, "SCAN_MAN");
            } else if (isEmpty(list)) {
                failure = dx ? "包号不能为空" : "交接单号不能为空";
            } else if (!dx) {
                failure = checkHandover(r, list);
            }
            if (failure == null && "1".equals(str(r, "DEL_TYP")) && liveScan("loadScans", str(r, "SDOC_ID"), list) == null) {
                failure = "子单" + str(r, "SDOC_ID") + "未装车扫描，无法作废";
            }
            if (failure == null && "0".equals(str(r, "DEL_TYP"))) {
                JsonObject other = liveScan("loadScans", str(r, "SDOC_ID"), null);
                if (other != null && !list.equals(scanList(other))) {
                    failure = "子单" + str(r, "SDOC_ID") + "已装入" + scanList(other);
                }
            }
        }
        if (failure != null) {
            req.json(codeMsg(1, failure));
            return;
        }
        for (JsonObject r : rows) {
            String list = dx ? str(r, "CMT_ID") : str(r, "CLS_ID");
            JsonObject live = liveScan("loadScans", str(r, "SDOC_ID"), list);
            if ("1".equals(str(r, "DEL_TYP"))) {
                live.addProperty("voided", "1");
                live.addProperty("voidTime", StandInServer.now());
            } else if (live == null) {
                JsonObject row = received(r);
                store.add("loadScans", row);
            }
        }
        req.json(codeMsg(0, "上传成功"));
    }

    /** 装车的交接单须存在、由扫描站点发出、未封车、未发车 */
    private String checkHandover(JsonObject r, String hdvrCd) {
        JsonObject h = store.find("handovers", "hdvrCd", hdvrCd);
        if (h == null) {
            return "交接单不存在：" + hdvrCd;
        }
        if (!str(h, "sndSiteCd").equals(str(r, "SCAN_SITE"))) {
            return "交接单" + hdvrCd + "不是本站发出的交接单";
        }
        if (status(h) != 0) {
            return "交接单" + hdvrCd + "已封车，不允许装车";
        }
        return null;
    }

    /**
     * [LoadListReqEntity]（SCAN_TYPE "26"，CLS_ID 交接单，UDF_02 每票已装件数）→ {code, msg}：交接单须本站发出、
     * 未封车。记入 loadLists，释放该交接单占用的月台；其中已装车扫描的库存件出库。
     */
    void loadList(StandInServer.Req req) throws Exception {
        List<JsonObject> rows = rows(req);
        String failure = rows.isEmpty() ? "没有上传数据" : null;
        for (int i = 0; failure == null && i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            String hdvrCd = str(r, "CLS_ID");
            if (!"26".equals(str(r, "SCAN_TYPE"))) {
                failure = "扫描类型错误：" + str(r, "SCAN_TYPE");
            } else if (store.find("waybills", "ewbNo", str(r, "DOC_ID")) == null) {
                failure = "运单不存在：" + str(r, "DOC_ID");
            } else if (!str(r, "UDF_02").matches("[0-9]+")) {
                failure = "运单" + str(r, "DOC_ID") + "已装件数错误：" + str(r, "UDF_02");
            } else {
                failure = checkHandover(r, hdvrCd);
            }
        }
        if (failure != null) {
            req.json(codeMsg(1, failure));
            return;
        }
        for (JsonObject r : rows) {
            store.add("loadLists", received(r));
        }
        for (JsonObject u : store.where("platformUsage", "hdvrCd", str(rows.get(0), "CLS_ID"))) {
            u.addProperty("released", "1");
        }
        req.json(codeMsg(0, "上传成功"));
    }

    /************************************ 封签 ************************************/

    /**
     * [SealCarReqEntity]（SCAN_TYPE "33"）→ {code, msg}：CMT_IDS 为本站发出、未封车的交接单，SEAL_NUM 须都是
     * 这些交接单的铅封。记入 seals（照片 IMG_DATAS 另存），交接单置为已封车（1）。
     */
    void lockCar(StandInServer.Req req) throws Exception {
        List<JsonObject> rows = rows(req);
        String failure = rows.isEmpty() ? "没有上传数据" : null;
        for (int i = 0; failure == null && i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            Set<String> seals = new LinkedHashSet<>();
            List<String> ids = strings(r, "CMT_IDS");
            if (!"33".equals(str(r, "SCAN_TYPE"))) {
                failure = "扫描类型错误：" + str(r, "SCAN_TYPE");
            } else if (ids.isEmpty()) {
                failure = "交接单号不能为空";
            } else if (strings(r, "SEAL_NUM").isEmpty()) {
                failure = "封签号不能为空";
            }
            for (String id : ids) {
                if (failure == null) {
                    failure = checkHandover(r, id);
                    if (failure == null) {
                        seals.addAll(seals(store.find("handovers", "hdvrCd", id)));
                    }
                }
            }
            for (String seal : strings(r, "SEAL_NUM")) {
                if (failure == null && !seals.contains(seal)) {
                    failure = "封签号" + seal + "不属于该交接单";
                }
            }
        }
        if (failure != null) {
            req.json(codeMsg(1, failure));
            return;
        }
        for (JsonObject r : rows) {
            store.add("seals", withImages(r, "seal"));
            for (String id : strings(r, "CMT_IDS")) {
                JsonObject h = store.find("handovers", "hdvrCd", id);
                h.addProperty("hdvrStatus", 1);
                h.addProperty("sndLockTm", str(r, "SCAN_TIME"));
            }
        }
        req.json(codeMsg(0, "封车成功"));
    }

    /**
     * [UnbindCarReqEntity]（SCAN_TYPE "34"）→ {code, msg}：CMT_IDS 为发往本站、已封车未解封的交接单；
     * 铅封须与交接单的一致，不一致时须写明原因（CMT_INF）并带照片。记入 unseals，交接单置为已解封（3）。
     */
    void unlockCar(StandInServer.Req req) throws Exception {
        List<JsonObject> rows = rows(req);
        String failure = rows.isEmpty() ? "没有上传数据" : null;
        for (int i = 0; failure == null && i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            Set<String> seals = new LinkedHashSet<>();
            List<String> ids = strings(r, "CMT_IDS");
            if (!"34".equals(str(r, "SCAN_TYPE"))) {
                failure = "扫描类型错误：" + str(r, "SCAN_TYPE");
            } else if (ids.isEmpty()) {
                failure = "交接单号不能为空";
            }
            for (String id : ids) {
                JsonObject h = store.find("handovers", "hdvrCd", id);
                if (failure != null) {
                    break;
                } else if (h == null) {
                    failure = "交接单不存在：" + id;
                } else if (!str(h, "nxtSiteCd").equals(str(r, "SCAN_SITE"))) {
                    failure = "交接单" + id + "不是发往本站的交接单";
                } else if (status(h) != 1 && status(h) != 2) {
                    failure = "交接单" + id + "未封车或已解封";
                } else {
                    seals.addAll(seals(h));
                }
            }
            boolean same = failure == null && seals.equals(new LinkedHashSet<>(strings(r, "SEAL_NUM")));
            if (failure == null && !same && (isEmpty(str(r, "CMT_INF")) || strings(r, "IMG_DATAS").isEmpty())) {
                failure = "封签号与交接单不一致，请登记异常并拍照";
            }
        }
        if (failure != null) {
            req.json(codeMsg(1, failure));
            return;
        }
        for (JsonObject r : rows) {
            store.add("unseals", withImages(r, "unseal"));
            for (String id : strings(r, "CMT_IDS")) {
                JsonObject h = store.find("handovers", "hdvrCd", id);
                h.addProperty("hdvrStatus", 3);
                h.addProperty("arvCfmTm", str(r, "SCAN_TIME"));
            }
        }
        req.json(codeMsg(0, "解封成功"));
    }

    /** 行的副本，照片（base64）解码后另存，行里只留 imageKeys */
    private JsonObject withImages(JsonObject r, String kind) {
        JsonObject row = r.deepCopy();
        row.remove("IMG_DATAS");
        JsonArray keys = new JsonArray();
        int n = 0;
        for (String img : strings(r, "IMG_DATAS")) {
            String key = kind + "/" + strings(r, "CMT_IDS").get(0) + "/" + (++n) + ".jpg";
            store.putFile(key, Base64.getMimeDecoder().decode(img));
            keys.add(key);
        }
        row.add("imageKeys", keys);
        row.addProperty("received", StandInServer.now());
        return row;
    }

    /************************************ 回单 ************************************/

    /**
     * 表单 method send-goods / reach-goods, data=base64([ReceiptUploadModel]), validation=md5(data) →
     * {"code":"0"}：回单号须是运单的回单（doc_id 的 receipt），交接单（cls_id）须存在且由本站发出（发货）
     * 或发往本站（到货）；同一交接单的同一回单只记一次。记入 receipts（带 method）。
     */
    void receiptUpload(StandInServer.Req req) throws Exception {
        Map<String, String> f = req.form();
        String data = f.get("data");
        boolean send = "send-goods".equals(f.get("method"));
        if (data == null || !StandInServer.md5(data).equals(f.get("validation"))) {
            req.json(pcs("1", "validation校验失败"));
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(StandInServer.decodeData(data)).getAsJsonArray()) {
            rows.add(e.getAsJsonObject());
        }
        String failure = rows.isEmpty() ? "没有上传数据" : null;
        for (int i = 0; failure == null && i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            JsonObject w = store.find("waybills", "ewbNo", str(r, "doc_id"));
            JsonObject h = store.find("handovers", "hdvrCd", str(r, "cls_id"));
            if (!(send ? "02" : "03").equals(str(r, "scan_type"))) {
                failure = "扫描类型错误：" + str(r, "scan_type");
            } else if (w == null || isEmpty(str(w, "receipt")) || !str(w, "receipt").equals(str(r, "sdoc_id"))) {
                failure = "回单号不存在：" + str(r, "sdoc_id");
            } else if (h == null) {
                failure = "交接单不存在：" + str(r, "cls_id");
            } else if (!str(r, "scan_site").equals(str(h, send ? "sndSiteCd" : "nxtSiteCd"))) {
                failure = "交接单" + str(r, "cls_id") + (send ? "不是本站发出的交接单" : "不是发往本站的交接单");
            } else if (store.find("employees", "STAFF_WORKID", str(r, "scan_man")) == null) {
                failure = "工号不存在：" + str(r, "scan_man");
            }
        }
        if (failure != null) {
            req.json(pcs("1", failure));
            return;
        }
        for (JsonObject r : rows) {
            boolean known = false;
            for (JsonObject old : store.where("receipts", "sdoc_id", str(r, "sdoc_id"))) {
                known |= str(r, "cls_id").equals(str(old, "cls_id")) && str(r, "scan_type").equals(str(old, "scan_type"));
            }
            if (!known) {
                JsonObject row = r.deepCopy();
                row.addProperty("method", f.get("method"));
                row.addProperty("received", StandInServer.now());
                store.add("receipts", row);
            }
        }
        req.json(pcs("0", ""));
    }

    /**
     * 签名请求 {optBy, optSite, hdvrCd} → {success, data: RealFrgtSumModel}：交接单已装车件的结算重量
     * （setlWgtStow）与车辆载重（carNormLoad）之比的百分数（setlWgtStowRate）；没有载重时为 0。
     */
    void stowRate(StandInServer.Req req) throws Exception {
        JsonObject q = signedData(req);
        JsonObject h = q == null ? null : store.find("handovers", "hdvrCd", str(q, "hdvrCd"));
        if (h == null) {
            req.json(signedFailure(q == null ? "参数异常，请检查data" : "交接单不存在：" + str(q, "hdvrCd")));
            return;
        }
        double stow = 0;
        for (String hewb : loadedPieces(str(h, "hdvrCd"))) {
            JsonObject w = waybillOf(hewb);
            stow += num(w, "calcWeight") / piece(w);
        }
        double load = isEmpty(str(h, "carNormLoad")) ? 0 : Double.parseDouble(str(h, "carNormLoad"));
        JsonObject d = new JsonObject();
        d.addProperty("carLineNm", str(h, "carLineNm"));
        d.addProperty("carNo", str(h, "carLic"));
        d.addProperty("frgtNo", str(h, "frgtNo"));
        d.addProperty("setlWgtStow", round(stow));
        d.addProperty("setlWgtStowRate", load > 0 ? round(stow * 100 / load) : 0);
        d.addProperty("carNormLoad", load);
        d.addProperty("downloadTm", StandInServer.now());
        req.json(signedSuccess(d));
    }

    /************************************ 发车 ************************************/

    /**
     * GET ?method=getBdIcCardData&brchCode&dbctCode&carLic → {success:true, msg, result:{total, detail:[{CAR_LIC,
     * IC_CARD}]}}：该车牌登记的 IC 卡，没有时 total "0"
     */
    void icCard(StandInServer.Req req) throws Exception {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = req.ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject reply = new JsonObject();
        if (!"getBdIcCardData".equals(query.get("method"))) {
            reply.addProperty("success", false);
            reply.addProperty("msg", "method错误");
            req.json(reply);
            return;
        }
        JsonArray detail = new JsonArray();
        for (JsonObject c : store.where("iccards", "carLic", query.get("carLic"))) {
            JsonObject o = new JsonObject();
            o.addProperty("CAR_LIC", str(c, "carLic"));
            o.addProperty("IC_CARD", str(c, "icCard"));
            detail.add(o);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", String.valueOf(detail.size()));
        result.add("detail", detail);
        reply.addProperty("success", true);
        reply.addProperty("msg", "");
        reply.add("result", result);
        req.json(reply);
    }

    /**
     * JSON LoadconfirmReqModel {siteId, scanMan, hdvrCd, carLic, accToken} → {status:"true"} 成功，否则
     * {status:"false", errorMsg}：交接单须本站发出、已提交装车清单、未发车，车牌须已登记。交接单置为已发车（2）。
     */
    void departure(StandInServer.Req req) throws Exception {
        JsonObject q = req.json();
        String site = str(q, "siteId");
        JsonObject h = store.find("handovers", "hdvrCd", str(q, "hdvrCd"));
        String failure = null;
        if (!StandInServer.accTokenOk(site, str(q, "accToken"))) {
            failure = "accToken校验失败";
        } else if (h == null) {
            failure = "交接单不存在：" + str(q, "hdvrCd");
        } else if (!site.equals(str(h, "sndSiteCd"))) {
            failure = "该交接单不是本站发出的交接单";
        } else if (status(h) >= 2) {
            failure = "该交接单已发车";
        } else if (store.find("loadLists", "CLS_ID", str(h, "hdvrCd")) == null) {
            failure = "该交接单未提交装车清单";
        } else if (store.find("iccards", "carLic", str(q, "carLic")) == null) {
            failure = "车牌未登记：" + str(q, "carLic");
        } else if (store.find("employees", "STAFF_WORKID", str(q, "scanMan")) == null) {
            failure = "工号不存在：" + str(q, "scanMan");
        }
        JsonObject reply = new JsonObject();
        if (failure != null) {
            reply.addProperty("status", "false");
            reply.addProperty("errorCode", "1");
            reply.addProperty("errorMsg", failure);
            req.json(reply);
            return;
        }
        h.addProperty("hdvrStatus", 2);
        h.addProperty("carLic", str(q, "carLic"));
        h.addProperty("sndCfmTm", StandInServer.now());
        JsonObject row = q.deepCopy();
        row.remove("accToken");
        row.addProperty("received", StandInServer.now());
        store.add("departures", row);
        reply.addProperty("status", "true");
        reply.addProperty("errorCode", "0");
        reply.addProperty("errorMsg", "");
        req.json(reply);
    }

    /************************************ 装卸拍照 ************************************/

    /** 签名请求 {taskSite, optBy} → {success, data:[DownPictureTaskModel]}，picLabelN 1 表示第 N 张已上传 */
    void pictureTasks(StandInServer.Req req) throws Exception {
        JsonObject q = signedData(req);
        JsonObject reply = new JsonObject();
        if (q == null || store.find("employees", "STAFF_WORKID", str(q, "optBy")) == null) {
            reply.addProperty("success", false);
            reply.addProperty("errorMsg", q == null ? "签名错误" : "工号不存在：" + str(q, "optBy"));
            req.json(reply);
            return;
        }
        JsonArray data = new JsonArray();
        for (JsonObject t : store.where("picturetasks", "taskSite", str(q, "taskSite"))) {
            JsonObject o = t.deepCopy();
            o.addProperty("taskSite", Integer.parseInt(str(t, "taskSite")));
            o.addProperty("taskSiteNm", siteName(str(t, "taskSite")));
            o.addProperty("refSite", Integer.parseInt(str(t, "refSite")));
            o.addProperty("refSiteNm", siteName(str(t, "refSite")));
            for (int i = 1; i <= 4; i++) {
                o.addProperty("picLabel" + i, store.file(pictureKey(str(t, "taskNo"), i)) == null ? 0 : 1);
            }
            data.add(o);
        }
        reply.addProperty("success", true);
        reply.addProperty("errorMsg", "");
        reply.add("data", data);
        req.json(reply);
    }

    /**
     * multipart：jsonData {data=base64(ReqPictureTaskEntity), sign, timestamp}，文件 f1..f4 → {success,
     * errorMsg}：任务须是该站点的，每张照片的 md5 须与 picNMd5 一致。照片存下，记入 pictureUploads。
     */
    void pictureUpload(StandInServer.Req req) throws Exception {
        StandInServer.Part jsonPart = req.part("jsonData");
        JsonObject q = jsonPart == null ? null : signedData(JsonParser.parseString(jsonPart.text()).getAsJsonObject());
        String failure = null;
        JsonObject task = null;
        List<StandInServer.Part> files = new ArrayList<>();
        if (q == null) {
            failure = "签名错误";
        } else if ((task = store.find("picturetasks", "taskNo", str(q, "taskNo"))) == null
                || !str(task, "taskSite").equals(str(q, "taskSite"))) {
            failure = "拍照任务不存在：" + str(q, "taskNo");
        } else {
            for (int i = 1; i <= 4; i++) {
                StandInServer.Part p = req.part("f" + i);
                if (p != null && !bytesMd5(p.data).equalsIgnoreCase(str(q, "pic" + i + "Md5"))) {
                    failure = "第" + i + "张照片校验失败";
                }
                files.add(p);
            }
            if (failure == null && files.stream().allMatch(p -> p == null)) {
                failure = "没有照片";
            }
        }
        JsonObject reply = new JsonObject();
        if (failure != null) {
            reply.addProperty("success", false);
            reply.addProperty("errorMsg", failure);
            req.json(reply);
            return;
        }
        JsonObject row = q.deepCopy();
        JsonArray keys = new JsonArray();
        for (int i = 1; i <= 4; i++) {
            if (files.get(i - 1) != null) {
                store.putFile(pictureKey(str(q, "taskNo"), i), files.get(i - 1).data);
                keys.add(pictureKey(str(q, "taskNo"), i));
            }
        }
        row.add("fileKeys", keys);
        row.addProperty("received", StandInServer.now());
        store.add("pictureUploads", row);
        reply.addProperty("success", true);
        reply.addProperty("errorMsg", "");
        req.json(reply);
    }

    private static String pictureKey(String taskNo, int n) {
        return "pictures/" + taskNo + "/f" + n;
    }

    private static String bytesMd5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /************************************ 数据 ************************************/

    /** 子单（或运单号、运单号+件序）所属的运单，没有时为 null */
    JsonObject waybillOf(String no) {
        if (no == null || no.length() < 9) {
            return null;
        }
        JsonObject w = store.find("waybills", "ewbNo", no.substring(0, 9));
        return w != null && (no.length() == 9 || hewbs(w).contains(no)) ? w : null;
    }

    private static int piece(JsonObject w) {
        return w.has("piece") ? w.get("piece").getAsInt() : Math.max(1, hewbs(w).size());
    }

    private static int status(JsonObject h) {
        return h.has("hdvrStatus") ? h.get("hdvrStatus").getAsInt() : 0;
    }

    private static List<String> hewbs(JsonObject w) {
        return strings(w, "hewbs");
    }

    /** 交接单的件：计划件加已装车扫描（未作废）的件 */
    private Set<String> handoverPieces(JsonObject h) {
        Set<String> pieces = new LinkedHashSet<>(strings(h, "hewbs"));
        pieces.addAll(loadedPieces(str(h, "hdvrCd")));
        return pieces;
    }

    /** 装入交接单（未作废）的件 */
    private Set<String> loadedPieces(String hdvrCd) {
        Set<String> pieces = new LinkedHashSet<>();
        for (JsonObject s : store.where("loadScans", "CLS_ID", hdvrCd)) {
            if (!"1".equals(str(s, "voided"))) {
                pieces.add(str(s, "SDOC_ID"));
            }
        }
        return pieces;
    }

    /** 其中在 site 已卸车扫描（unloadScans，未作废）的件 */
    private Set<String> unloadedPieces(Set<String> pieces, String site) {
        Set<String> done = new LinkedHashSet<>();
        for (JsonObject s : store.all("unloadScans")) {
            if (pieces.contains(str(s, "SDOC_ID")) && site.equals(str(s, "SCAN_SITE")) && !"1".equals(str(s, "voided"))) {
                done.add(str(s, "SDOC_ID"));
            }
        }
        return done;
    }

    /** 运单在 site 的库存件：库存中未装入已提交装车清单的交接单的件 */
    private List<String> stockPieces(String site, String ewbNo) {
        List<String> pieces = new ArrayList<>();
        for (JsonObject s : store.where("stock", "siteCode", site)) {
            if (!ewbNo.equals(str(s, "ewbNo"))) {
                continue;
            }
            for (String hewb : strings(s, "hewbs")) {
                JsonObject scan = liveScan("loadScans", hewb, null);
                if (scan == null || store.find("loadLists", "CLS_ID", scanList(scan)) == null) {
                    pieces.add(hewb);
                }
            }
        }
        return pieces;
    }

    /** table 中该子单（list 非空时且在该交接单/包下）未作废的扫描行 */
    private JsonObject liveScan(String table, String hewb, String list) {
        for (JsonObject s : store.where(table, "SDOC_ID", hewb)) {
            if (!"1".equals(str(s, "voided")) && (list == null || list.equals(scanList(s)))) {
                return s;
            }
        }
        return null;
    }

    private static String scanList(JsonObject scan) {
        return "16".equals(str(scan, "SCAN_TYPE")) ? str(scan, "CMT_ID") : str(scan, "CLS_ID");
    }

    /** 按运单分组，保持顺序 */
    private static Map<String, List<String>> byWaybill(Set<String> pieces) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        for (String p : pieces) {
            map.computeIfAbsent(p.substring(0, 9), k -> new ArrayList<>()).add(p);
        }
        return map;
    }

    /** 路由上 site 的下一站，不在路由上或已是末站时为 null */
    private static String nextHop(JsonObject w, String site) {
        List<String> route = strings(w, "routea");
        int i = route.indexOf(site);
        return i < 0 || i == route.size() - 1 ? null : route.get(i + 1);
    }

    private static List<String> seals(JsonObject h) {
        List<String> seals = new ArrayList<>();
        for (String s : (str(h, "sealNum") == null ? "" : str(h, "sealNum")).split("\\|")) {
            if (!s.isEmpty()) {
                seals.add(s);
            }
        }
        return seals;
    }

    private String siteName(String code) {
        return str(store.find("sites", "COMP_ID", code), "COMP_NAME");
    }

    private String parent(String code) {
        String p = str(store.find("sites", "COMP_ID", code), "SUPER_COMP_ID");
        return isEmpty(p) ? code : p;
    }

    /** 网点 / 分拨 / 未知，同 app 的 StringUtils.getSiteType（COMP_TYPE 139-141 网点，143-145 分拨） */
    private String siteType(String code) {
        String type = str(store.find("sites", "COMP_ID", code), "COMP_TYPE");
        if ("139".equals(type) || "140".equals(type) || "141".equals(type)) {
            return "网点";
        }
        if ("143".equals(type) || "144".equals(type) || "145".equals(type)) {
            return "分拨";
        }
        return "未知";
    }

    /************************************ 请求与应答 ************************************/

    /** 签名请求 {data: base64(json), timestamp, sign: MD5(timestamp + data) 大写} 的 data；签名不对时为 null */
    private static JsonObject signedData(StandInServer.Req req) {
        JsonObject q = req.json();
        return q == null ? null : signedData(q);
    }

    private static JsonObject signedData(JsonObject q) {
        String data = str(q, "data");
        if (data == null || !StandInServer.md5(str(q, "timestamp") + data).toUpperCase().equals(str(q, "sign"))) {
            return null;
        }
        return StandInServer.decodeJsonData(data);
    }

    private static boolean matches(String filter, String value) {
        return isEmpty(filter) || filter.equals(value);
    }

    private static double num(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsDouble() : 0;
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }


    private static JsonObject pcs(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** {errorCode:"1", errorMsg}（任务下载的失败） */
    private static JsonObject errorCode(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "E");
        o.addProperty("errorCode", "1");
        o.addProperty("errorMsg", msg);
        return o;
    }



    private static JsonObject signedSuccess(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("errorCode", "0");
        o.addProperty("errorMsg", "");
        o.add("data", data);
        return o;
    }

    private static JsonObject signedFailure(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("errorCode", "1");
        o.addProperty("errorMsg", msg);
        return o;
    }
}
