/*
 * Sends an unload void request for a batch of stored load/unload rows. Each row becomes a scan
 * record carrying the checked team, the current user and device, the current time and the row's
 * weight. The batch is serialised as JSON and posted through HttpUtils under "unloadScan", and the
 * XML reply is parsed into a status. The event succeeds only when that status is "S". Any
 * exception, including a missing checked team or a bad weight, fails the event with the exception
 * message.
 */
package com.selderix.yunda_express.runner;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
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

public class UnloadVoidRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        try {
            @SuppressWarnings("unchecked")
            List<LoadUnloadDbModel> dataList = (List<LoadUnloadDbModel>) event.getParamAtIndex(0);
            String delType = (String) event.getParamAtIndex(1);
            // The team values come from the checked class row; if queryByChecked yields null, the
            // getters throw and the catch reports failure.
            ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
            String teamCode = clazzDbModel.getTeam_cd();
            String team_name = clazzDbModel.getTeam_name();
            String team_mem = clazzDbModel.getTeam_mem();
            UploadHewbsUnloadEntity unloadEntity = new UploadHewbsUnloadEntity();
            List<UploadHewbsUnloadEntity.SubRoot> unloadList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                LoadUnloadDbModel loadUnoadModel = dataList.get(i);
                UploadHewbsUnloadEntity.SubRoot subRoot = new UploadHewbsUnloadEntity.SubRoot();
                subRoot.setCarNo(loadUnoadModel.getCarNo());
                subRoot.setCreatedBy(Common.UseId);
                subRoot.setDeviceCode(PdaHelper.getDeviceId());
                subRoot.setEwbListNo(loadUnoadModel.getEwbsListNo());
                subRoot.setEwbNo(loadUnoadModel.getHewbNo());
                subRoot.setOperateFlag(loadUnoadModel.getInputType());
                subRoot.setPriorSiteCode(loadUnoadModel.getNextSiteCode());
                subRoot.setScanSourceId(loadUnoadModel.getScanSourceId());
                // Scan time is taken per record when it is built, not from the stored row.
                subRoot.setScanTime(DateUtil.getDateDetailTime());
                // A site code saved in preferences overrides each row's own site code. The row's
                // value is used only when the preference is null or empty.
                if (!TextUtils.isEmpty(SPUtil.getSiteCode())) {
                    subRoot.setSiteCode(SPUtil.getSiteCode());
                } else {
                    subRoot.setSiteCode(loadUnoadModel.getSiteCode());
                }

                // remark2 must hold the weight as decimal text. A null or non-numeric value
                // throws, which the catch below reports as failed, and nothing is sent.
                subRoot.setWeight(Double.parseDouble(loadUnoadModel.getRemark2()));
                subRoot.setTeamMember(team_mem);
                subRoot.setTeamName(team_name);
                subRoot.setTeamCode(teamCode);
                subRoot.setDelType(1);

                unloadList.add(subRoot);
            }
            unloadEntity.setScanInfos(unloadList);
            Gson gson = new Gson();
            String request = gson.toJson(unloadEntity);

            String responseXml = HttpUtils.postRequest("unloadScan", request);

            BaseJsonEntity responseEntity = BaseXmlParsing.getResponseEntity(BaseJsonEntity.class,
                    responseXml);

            // Any status other than "S" fails the event without adding a return parameter, so the
            // caller gets no message in that case.
            if ("S".equals(responseEntity.status)) {
                event.setSuccess(true);
            } else {
                event.setSuccess(false);
            }
        } catch (Exception e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
            event.addReturnParam(e.getMessage());
            event.setSuccess(false);
        }
    }

}
