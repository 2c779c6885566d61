/*
 * Refreshes the device's local reference tables (sites, warehouse areas, employees, problem-item
 * types, waybill-number rules and site tags) from several HTTP services, synchronously on the
 * runner's thread. onEventRunInside reads a bit mask from the event and calls the matching
 * download methods in a fixed order. Each download method posts a request, parses the JSON reply
 * with Gson, and on success clears the matching table through its Tms* helper before inserting the
 * new rows. Progress and failures go to toasts and the log. Common.isDownLoad stays true while a
 * run is in progress, and Common.ISSITEDOWNLOAD stays true while the site table is being replaced.
 */
package com.selderix.yunda_express.runner;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.db.dbhelper.TmsBillRule;
import com.selderix.yunda_express.db.dbhelper.TmsDownLimit;
import com.selderix.yunda_express.db.dbhelper.TmsEmployee;
import com.selderix.yunda_express.db.dbhelper.TmsProblemType;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.db.dbhelper.TmsSiteTag;
import com.selderix.yunda_express.db.dbhelper.TmsWareHouse;
import com.selderix.yunda_express.model.BillRuleEntity;
import com.selderix.yunda_express.model.EmployeeModle;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.model.SiteTagModel;
import com.selderix.yunda_express.model.WareHouseDbModel;
import com.selderix.yunda_express.model.problem.BaseProblemRequestModel;
import com.selderix.yunda_express.model.problem.ProblemTypeModel;
import com.selderix.yunda_express.runner.entity.BaseXmlParsing;
import com.selderix.yunda_express.runner.entity.DownloadLimitResponseEntity;
import com.selderix.yunda_express.runner.entity.SiteTagResModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BasicEmployeeEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BasicSiteEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.req.BaseReqEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity1;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity3;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.RuleDownloadResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.HttpUtils;
import com.selderix.yunda_express.util.MD5Util;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class DownloadBaseDataRunner2 extends BaseNetRunner {

    private String resemp="{\n" +
            "\t\"success\": true,\n" +
            "\t\"error_code\": \"0000\",\n" +
            "\t\"error_msg\": \"成功\",\n" +
            "\t\"result_info\": [{\n" +
            "\t\t\t\"tag_code\": \"TZTF_H\",\n" +
            "\t\t\t\"site_code\": [\"56056656\", \"56056709\"]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"tag_code\": \"TZTF_M\",\n" +
            "\t\t\t\"site_code\": [\"56571143\", \"12340015\"]\n" +
            "\t\t}\n" +
            "\t]\n" +
            "\n" +
            "}";

    @Override
    protected void onEventRunInside(Event event) throws Exception {

        try {
            Common.isDownLoad = true;

            // The first event parameter must be an Integer bit mask. A null or non-Integer value
            // throws here, the catch logs it, and the event is not marked successful. Example:
            // 0x25 (0x01|0x04|0x20) runs the site, employee and bill-rule downloads, and also the
            // site-tag download because 0x01 overlaps 0x03.
            int type = (int) event.getParamAtIndex(0);
            LogUtil.info("下载数据类型:" + type);
            // 下载基础信息
            if ((type & 0x01) != 0) {
                downloadSite();
            }

            if ((type & 0x02) != 0) {
                downloadWareHouse();
            }
            if ((type & 0x04) != 0) {
                downloadEmployee();
            }

            //问件上报类型
            if ((type & 0x10) != 0) {
                downloadProblemType();
            }
            //单号规则
            if ((type & 0x20) != 0) {
                downloadBillRuleNewPlatform();
            }

            //网点标签
            if ((type & 0x03) != 0) {
                downloadSiteTag();
            }

            // Each download method catches its own exceptions and reports them by toast, so this
            // line is reached once the selected steps return, whether or not they stored data.
            event.setSuccess(true);
        } catch (Exception e) {
            LogUtil.info("基础数据下载异常：" + e.getMessage());
        } finally {
            // The flag is cleared in finally so that it drops even when the mask cast or a toast
            // throws.
            Common.isDownLoad = false;
        }
    }

    /**
     * 网点标签获取
     */
    private void downloadSiteTag() {

        ToastUtil.showToast(YUNDAApplication.getInstance(), "开始下载网点标签");
        // The request body is a JSON object whose "tag_code" key holds the list of tag codes to
        // look up. Only sites carrying these three tags come back.
        Map map = new HashMap<>();
        List<String> tag_code = new ArrayList<>();
        tag_code.add("TZTF_H");
        tag_code.add("TZTF_M");
        tag_code.add("TZTF_L");
        map.put("tag_code", tag_code);

        BaseProblemRequestModel requestModel = new BaseProblemRequestModel(2,"SITE_SEARCH_BY_TAG_CODE",GsonUtil.toJson(map));

        try {
            String siteTagUrl = HttpUrlConfigUtil.getSiteTagUrl();
            LogUtil.info("[downloadSiteTag] url = " + siteTagUrl);
            LogUtil.info("[downloadSiteTag] req = " + requestModel.toString());
            okhttp3.Response result = OkHttpManager.getInstance().postSync(siteTagUrl, requestModel.toMap());
            if (result.isSuccessful()) {
                String response = result.body().string();
                LogUtil.info("[downloadSiteTag] " + response);
                BaseResEntity3 responseModel = GsonUtil.fromJson(response, new TypeToken<BaseResEntity3>() {
                }.getType());
                // The reply is flattened into one row per site and tag. A tag entry with two site
                // codes yields two SiteTagModel rows carrying the same tag code.
                if(responseModel.getSuccess()){
                    // The old rows are removed before the new list is built. If the delete reports
                    // false, nothing is inserted and no success toast appears. If the delete
                    // succeeds and the insert fails, the table is left empty.
                    if(TmsSiteTag.getInstance().delete()){
                        List<SiteTagModel> models = new ArrayList<>();
                        for(SiteTagResModel resModel:responseModel.getResult_info()){
                            //插入
                            for(String s:resModel.getSite_code()){
                                models.add(new SiteTagModel(s, resModel.getTag_code()));
                            }
                        }
                        if(TmsSiteTag.getInstance().inserts(models)){
                            ToastUtil.showToast(YUNDAApplication.getInstance(), "下载网点标签成功");
                        }
                    }
                }else{
                    ToastUtil.showToast(YUNDAApplication.getInstance(), "下载网点标签失败:" + JsonObjectUtil.getErrMsg(response));
                }
            } else {
                // The body of a non-2xx response is never read, so the response is closed here to
                // release the connection.
                result.close();
                ToastUtil.showToast(YUNDAApplication.getInstance(), "下载网点标签失败");
            }
        } catch (Exception e) {
            ToastUtil.showToast(YUNDAApplication.getInstance(), "下载网点标签失败:" + e.getMessage());
            LogUtil.error("[downloadSiteTag] " + e.getMessage());
        }


    }

    /**
     * 问件类型
     */
    private void downloadProblemType() {
        ToastUtil.showToast(YUNDAApplication.getInstance(), "开始下载问题件类型");
        // The request carries only the action name. The null third argument means this action
        // sends no parameters.
        BaseProblemRequestModel requestModel = new BaseProblemRequestModel(0, "PROBLEM_GET_TYPE", null);

        try {
            String problemTypeUrl = HttpUrlConfigUtil.getProblemTypeUrl();
            LogUtil.info("[downloadProblemType] url = " + problemTypeUrl);
            LogUtil.info("[downloadProblemType] " + new Gson().toJson(requestModel));
            okhttp3.Response result = OkHttpManager.getInstance().postSync(problemTypeUrl, requestModel.toMap());
            if (result.isSuccessful()) {
                String response = result.body().string();
                LogUtil.info("[downloadProblemType] " + response);
                // Success is checked on the raw JSON before it is parsed into the typed model. The
                // table is cleared before parsing, so a reply that passes this check but fails to
                // parse leaves the problem-type table empty.
                if(JsonObjectUtil.isSuccess(response)){
                    if(TmsProblemType.getInstance().deleteAll()){
                        BaseResEntity1<List<ProblemTypeModel>> responseModel = GsonUtil.fromJson(response, new TypeToken<BaseResEntity1<List<ProblemTypeModel>>>() {}.getType());
                        if(TmsProblemType.getInstance().inserts(responseModel.getResults())){
                            ToastUtil.showToast(YUNDAApplication.getInstance(), "下载问题件类型成功");
                        }
                    }
                }else{
                    ToastUtil.showToast(YUNDAApplication.getInstance(), "下载问题件类型失败:" + JsonObjectUtil.getErrMsg(response));
                }

            } else {
                result.close();
                ToastUtil.showToast(YUNDAApplication.getInstance(), "下载问题件类型失败");
            }
        } catch (Exception e) {
            ToastUtil.showToast(YUNDAApplication.getInstance(), "下载问题件类型失败:" + e.getMessage());
            LogUtil.error("[downloadProblemType] " + e.getMessage());
        }
    }

    /**
     * 下载到发件限制网点表
     */
    private void downloadLimit() {
        ToastUtil.showToast(YUNDAApplication.getInstance(), "开始下载到发件限制网点表");
        LogUtil.info("开始下载到发件限制网点表");
        DownloadLimitResponseEntity responseEntity = null;
        String content = "{\"siteId\":\"" + Common.SiteId_registration + "\"}";
        try {
            String response = HttpUtils.postDownloadRequest(Actions.DownloadLimit, content);
            responseEntity = BaseXmlParsing.getResponseEntity(DownloadLimitResponseEntity.class, response);
        } catch (Exception e) {
            LogUtil.error("[下载到发件限制网点表]" + e.getMessage());
            ToastUtil.showToast(YUNDAApplication.getInstance(), "下载到发件限制网点表失败");
        }

        if (responseEntity.getResult() == 0 && responseEntity.getServercode().equals(Actions.DownloadLimit)) {
            if (TmsDownLimit.getInstance().delete()) {
                TmsDownLimit.getInstance().inserts(responseEntity.getPdasitelimit());
            }
            ToastUtil.showToast(YUNDAApplication.getInstance(), "下载到发件限制网点表成功");
            LogUtil.info("下载到发件限制网点表成功");
        } else {
            ToastUtil.showToast(YUNDAApplication.getInstance(), "下载到发件限制网点表失败");
            LogUtil.info("下载到发件限制网点表失败");
        }
    }

    /**
     * 下载基本站点数据
     */
    private void downloadSite() {
        Common.ISSITEDOWNLOAD = true;
        ToastUtil.showToast(YUNDAApplication.getInstance(), "开始下载站点信息");
        LogUtil.info("开始下载站点信息");
        String url = HttpUrlConfigUtil.BASIC_SITE_URL;
        try {
            // The stored "SiteUpdateSite" value, when present, is sent as the TIME_STR header.
            // With no stored value, the request goes out without that header.
            String timeStr = SPUtil.getString("SiteUpdateSite", "");
            Map<String, String> header = null;
            if (!TextUtils.isEmpty(timeStr)) {
                header = new HashMap<>();
                header.put("TIME_STR", timeStr);
            }
            okhttp3.Response response = OkHttpManager.getInstance().postSyncJsonWithHead(url, "", header);
            LogUtil.info("下载站点 url = " + url);
            // The body is read without checking the HTTP status. A non-JSON error body makes Gson
            // throw, and the catch block reports the failure.
            String body = response.body().string();
            BaseResEntity<List<BasicSiteEntity>> baseResEntity = new Gson().fromJson(body, new TypeToken<BaseResEntity<List<BasicSiteEntity>>>() {
            }.getType());
            if (baseResEntity.getCode() == 0) {
                List<BasicSiteEntity> data = baseResEntity.getData();
                //删除站点
                TmsSite.deleteAll();
                if (data != null && data.size() > 0) {
                    List<SiteInformModle> models = new ArrayList<>();
                    for (BasicSiteEntity entity : data) {
                        models.add(entity.transform());
                    }
                    //写入到数据库
                    TmsSite.inserts(models);
                }
                ToastUtil.showToast(YUNDAApplication.getInstance(), "下载站点信息成功");
                LogUtil.info("下载站点信息成功");

                // After the table is rebuilt, the row for the configured site code is looked up
                // and its SITE_ID is cached. If no row matches, any previously cached id is left
                // as it is.
                SiteInformModle item = TmsSite.findBySiteCode(SPUtil.getSiteCode());
                if (item != null) {
                    //把siteid保存到缓存
                    SPUtil.setSiteId(item.getSITE_ID());
                }

            } else {
                ToastUtil.showToast(YUNDAApplication.getInstance(), "下载站点信息失败");
                LogUtil.info("下载站点信息失败");
            }
        } catch (Exception e) {
            ToastUtil.showToast(YUNDAApplication.getInstance(), "下载站点信息失败");
            LogUtil.error("下载站点信息失败:" + e.getMessage());
            // The flag is also reset on this early return, so that ISSITEDOWNLOAD never stays true
            // after a failed download.
            Common.ISSITEDOWNLOAD = false;
            return;
        }
        Common.ISSITEDOWNLOAD = false;
    }

    /**
     * 下载员工信息
     */
    private void downloadEmployee() {
        ToastUtil.showToast(YUNDAApplication.getInstance(), "开始下载员工信息");
        LogUtil.info("开始下载员工信息");
        String url = HttpUrlConfigUtil.getScanDownloadUrl() + "download/staffs";
        LogUtil.info("员工信息 url " + url);
        try {
            OkHttpManager manager = OkHttpManager.getInstance();
            // The request body is an empty string. The call relies on the headers from
            // createDownloadEmployeeHeader to identify the caller.
            okhttp3.Response response = manager.postSyncJsonWithHead(url, "", OkHttpHeaderConfig.createDownloadEmployeeHeader());
            String body = response.body().string();
            LogUtil.info("员工信息 res" + body);
            BaseResEntity<List<BasicEmployeeEntity>> baseResEntity = new Gson().fromJson(body, new TypeToken<BaseResEntity<List<BasicEmployeeEntity>>>() {
            }.getType());

            // Only a code of 0 replaces the employee table. Any other code leaves the existing
            // rows untouched. A code of 0 with an empty list clears the table.
            if (baseResEntity.getCode() == 0) {
                //删除员工相关的数据
                TmsEmployee.deleteAll();
                List<BasicEmployeeEntity> data = baseResEntity.getData();
                if (data != null && data.size() > 0) {
                    List<EmployeeModle> models = new ArrayList<>();
                    for (BasicEmployeeEntity entity : data) {
                        models.add(entity.transform());
                    }
                    //写入到数据库
                    TmsEmployee.inserts(models);
                }
                ToastUtil.showToast(YUNDAApplication.getInstance(), "下载员工信息成功");
                LogUtil.info("下载员工信息成功");
            } else {
                ToastUtil.showToast(YUNDAApplication.getInstance(), "下载员工信息失败");
                LogUtil.info("下载员工信息失败");
            }


        } catch (Exception e) {
            ToastUtil.showToast(YUNDAApplication.getInstance(), "下载员工信息失败");
            LogUtil.error("下载员工信息失败: " + e.getMessage());
            return;
        }

    }

    /**
     * 下载单号规则(新平台)
     */
    private void downloadBillRuleNewPlatform() {

        // Rules from every page are collected here first and written to the database only after
        // the last page, so a failure partway through never leaves a partial rule table.
        List<BillRuleEntity> model_list = new ArrayList<BillRuleEntity>();
        ToastUtil.showToast(YUNDAApplication.getInstance(), "开始下载单号规则");
        LogUtil.info("开始下载单号规则");

        model_list.clear();
        String url = HttpUrlConfigUtil.getSiteUrl();
        LogUtil.info("DownloadBaseDataRunner2(单号规则下载) url=" + url);
        boolean hasRcd = true;
        int page = 1;
        while(hasRcd) {
            // The page number is read and then incremented, so the first request asks for page 1.
            // Each request asks for 100 rules and is stamped with the current date-time.
            RuleDownloadReqEntity reqEntity = new RuleDownloadReqEntity(DateUtil.getDateTime(new Date()), 100, page++);
            BaseReqEntity baseReqEntity = new BaseReqEntity("INMS_LOGISTICS_RULE_DOWNLOAD", new Gson().toJson(reqEntity));
            LogUtil.info("DownloadBaseDataRunner2(单号规则下载) req=" + new Gson().toJson(baseReqEntity));
            try {
                okhttp3.Response post = OkHttpManager.getInstance().postSync(url, baseReqEntity.toMap());
                String response = post.body().string();
                LogUtil.info("DownloadBaseDataRunner2(单号规则下载) res=" + response);
                if (JsonObjectUtil.isSuccess(response)) {
                    BaseResEntity1<RuleDownloadResEntity> responseModel = GsonUtil.fromJson(response, new TypeToken<BaseResEntity1<RuleDownloadResEntity>>() {
                    }.getType());
                    model_list.addAll(responseModel.getResults().getDefaultinfos());
                    // Paging continues while the reported count is at least the page size. With a
                    // page size of 100, a count of 100 fetches the next page and a count of 37
                    // ends the loop.
                    hasRcd = responseModel.getResults().getCount() >= responseModel.getResults().getPagesize();
                } else {
                    // A reply that is not a success shows the server's error message and returns.
                    // Pages fetched earlier are dropped and the rule table is not touched.
                    ToastUtil.showToast(YUNDAApplication.getInstance(), JsonObjectUtil.getErrMsg(response));
                    return;
                }
            } catch (Exception e) {
                // An exception aborts the whole download. Rules collected from earlier pages are
                // discarded and the table is left untouched.
                hasRcd = false;
                LogUtil.error(e.getMessage());
                ToastUtil.showToast(YUNDAApplication.getInstance(), "单号规则下载失败");
                return;
            }
        }
        // The table is replaced only when at least one rule arrived. A download that succeeds but
        // returns no rules keeps the old rules and is reported as a failure.
        if (model_list.size() > 0) {
            TmsBillRule.deleteAll();
            TmsBillRule.inserts(model_list);
            ToastUtil.showToast(YUNDAApplication.getInstance(), "单号规则下载成功");
            LogUtil.info("单号规则下载成功");
        } else {
            ToastUtil.showToast(YUNDAApplication.getInstance(), "单号规则下载失败");
            LogUtil.info("单号规则下载失败");
        }

    }

    /**
     * 下载库区数据
     */
    private void downloadWareHouse() {
        ToastUtil.showToast(YUNDAApplication.getInstance(), "开始下载库区数据");
        LogUtil.info("开始库区数据");
        String url = HttpUrlConfigUtil.DownloadWareHouse;
        LogUtil.info("downloadWareHouse(开始下载库区数据) url=" + url);
        // The request is a JSON object holding the site code, an empty requestTime and an access
        // token. This call goes through the HTTPS client instance.
        Map<Object, Object> req = new HashMap<>();
        req.put("siteID", SPUtil.getSiteCode());
        req.put("requestTime", "");
        // The access token is the MD5 of the site code concatenated with the string from
        // DateUtil.getYMD2(), so it changes whenever that date string changes.
        req.put("accToken", MD5Util.md5(SPUtil.getSiteCode() + DateUtil.getYMD2()));
        LogUtil.info("开始下载库区数据 request:" + new Gson().toJson(req));
        try {
            okhttp3.Response response = OkHttpManager.getHttpsInstance().postSyncJson(url, new Gson().toJson(req));
            String body = response.body().string();
            LogUtil.info("开始下载库区数据 res:" + body);
            BaseResEntity1<List<WareHouseDbModel>> baseResEntity = new Gson().fromJson(body, new TypeToken<BaseResEntity1<List<WareHouseDbModel>>>() {
            }.getType());

            // The error code is compared as the string "0". A missing code reads as "" and fails;
            // a null one throws here and is reported by the catch block as a failure.
            if (baseResEntity.getErrorCode().equals("0")) {
                //删除库区相关的数据
                TmsWareHouse.deleteAll();
                // The warehouse models are inserted exactly as parsed, with no per-entity
                // transform step as in the site and employee downloads.
                List<WareHouseDbModel> data = baseResEntity.getResults();
                if (data != null && data.size() > 0) {

                    //写入到数据库
                    TmsWareHouse.inserts(data);
                }

                ToastUtil.showToast(YUNDAApplication.getInstance(), "下载库区数据成功");
                LogUtil.info("下载库区数据成功");
            } else {
                ToastUtil.showToast(YUNDAApplication.getInstance(), "下载库区数据失败");
                LogUtil.info("下载库区数据失败");
            }


        } catch (Exception e) {
            ToastUtil.showToast(YUNDAApplication.getInstance(), "下载库区数据失败");
            LogUtil.error("下载库区数据失败: " + e.getMessage());
            return;
        }

    }


    /**
     * Gson serializes this class by field name, so datetime, pagesize and curentpage become the
     * JSON keys of the rule-download request. Renaming a field changes the request sent.
     */
    private static class RuleDownloadReqEntity {
        private String datetime;//	日期
        private int pagesize;//	每页条数
        private int curentpage;//	当前页

        public RuleDownloadReqEntity(String datetime, int pagesize, int curentpage) {
            this.datetime = datetime;
            this.pagesize = pagesize;
            this.curentpage = curentpage;
        }
    }



}
