/*
 * Uploads the scanned unload records passed in by the caller to the unloadScan endpoint as one
 * JSON request. On a success status it marks each record locally with the caller's flag. Every
 * entry gets the same team code, name and members, read once from the checked team record. The
 * site code comes from the cached value when that is non-empty, and from each record otherwise.
 * The local marking runs only after the reply has been parsed with status "S", so a rejected post
 * leaves every record unmarked.
 */
package com.selderix.yunda_express.runner;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsUnload;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.entity.BaseJsonEntity;
import com.selderix.yunda_express.runner.entity.BaseXmlParsing;
import com.selderix.yunda_express.runner.entity.UploadHewbsUnloadEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.HttpUtils;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 卸车页面， 【补传】，上传所有已扫数据
 */
public class UploadAllHewbsUnloadRunner extends BaseNetRunner {
    /**
     * The whole run is wrapped in one try. Any exception, including a failed cast, a null team
     * record or a bad weight, is logged and rethrown, and success is then never set to true.
     */
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        try {
            // 获取入参
            List<LoadUnloadDbModel> mscanList = (List<LoadUnloadDbModel>) event.getParamAtIndex(0);
            String flag = (String) event.getParamAtIndex(1);
            //次网点号,班等信息
            ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
            String team_cd = clazzDbModel.getTeam_cd();
            String team_name = clazzDbModel.getTeam_name();
            String team_mem = clazzDbModel.getTeam_mem();
            UploadHewbsUnloadEntity uploadHewbsUnloadEntity = new UploadHewbsUnloadEntity();
            List<UploadHewbsUnloadEntity.SubRoot> listSubRoot = new ArrayList<UploadHewbsUnloadEntity.SubRoot>();

            // Builds one SubRoot per scanned record, in list order. An empty list still posts a
            // request whose scan info list is empty.
            for (int i=0; i<mscanList.size(); i++){
                LoadUnloadDbModel loadUnloadDbModel_ = mscanList.get(i);
                UploadHewbsUnloadEntity.SubRoot sub = new UploadHewbsUnloadEntity.SubRoot();
                sub.setCarNo(loadUnloadDbModel_.getCarNo());
                sub.setCreatedBy(Common.UseId);
                sub.setDeviceCode(PdaHelper.getDeviceId());
                sub.setEwbListNo(loadUnloadDbModel_.getEwbsListNo());
                sub.setEwbNo(loadUnloadDbModel_.getHewbNo());
                sub.setOperateFlag(loadUnloadDbModel_.getInputType());
                // The record's next-site code is what fills the prior-site field of the request.
                sub.setPriorSiteCode(loadUnloadDbModel_.getNextSiteCode());
                sub.setScanSourceId(loadUnloadDbModel_.getScanSourceId());
                sub.setScanTime(DateUtil.getStringDate(loadUnloadDbModel_.getScanTime()));
                // 如果缓存网点号为空取运单网点号
                if(!TextUtils.isEmpty(SPUtil.getSiteCode())){
                    sub.setSiteCode(SPUtil.getSiteCode());
                } else {
                    sub.setSiteCode(loadUnloadDbModel_.getSiteCode());
                }
                sub.setEncryption(loadUnloadDbModel_.getEncryption());
                // remark2 must hold a numeric string. A null value throws NullPointerException and
                // text such as "abc" throws NumberFormatException, which aborts the whole batch
                // before any request is made.
                sub.setWeight(Double.parseDouble(loadUnloadDbModel_.getRemark2()));
                sub.setTeamMember(team_mem);
                sub.setTeamName(team_name);
                sub.setTeamCode(team_cd);
                sub.setDelType(0);
                listSubRoot.add(sub);
            }


            uploadHewbsUnloadEntity.setScanInfos(listSubRoot);


            // Json化发送服务器
            Gson gson = new Gson();

            // 拼接URL
            String url = "unloadScan";

            // 请求服务器
            String response = HttpUtils.postRequest(url, gson.toJson(uploadHewbsUnloadEntity));
            // Only a parsed status of "S" counts as success. Any other status leaves success
            // unset, returns no message and leaves the records unmarked.
            BaseJsonEntity responseEntity = BaseXmlParsing.getResponseEntity(BaseJsonEntity.class , response);
            if ("S".equals(responseEntity.status)) {
                for (int i=0; i<mscanList.size(); i++) {
                    // Each record is marked by its waybill number with the caller's flag, one
                    // database update per uploaded entry.
                    TmsUnload.getInstance().updateRemarkByHewbs(mscanList.get(i).getHewbNo(), flag);
                }
                event.setSuccess(true);
            }

        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            throw e;
        }
    }
}
