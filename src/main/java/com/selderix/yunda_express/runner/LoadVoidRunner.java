/*
 * Cancels loaded parcels on the server. Each LoadUnloadDbModel in the first event parameter
 * becomes a SubRoot with delType 1. It carries the row's car, list, parcel, scan source and
 * next-site values, plus the team from the checked shift record. All of them are posted together
 * as JSON through the loadScan request. Response status "S" means success; otherwise the
 * response's errorMsg, or an exception's message, is returned.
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
import com.selderix.yunda_express.runner.entity.UploadHewbsLoadEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.HttpUtils;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：装车撤销
 */
public class LoadVoidRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        try {
            // The whole body is inside the try, so a wrong parameter type, a missing checked shift
            // record or a failed request all end as a failure carrying the exception message.
            List<LoadUnloadDbModel> beanList = (List<LoadUnloadDbModel>) event.getParamAtIndex(0);
            String carNoC = (String) event.getParamAtIndex(1);

            ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();

            // Team values are read once and copied into every SubRoot.
            String teamCode = clazzDbModel.getTeam_cd();
            String teamName = clazzDbModel.getTeam_name();
            String teamMember = clazzDbModel.getTeam_mem();
            UploadHewbsLoadEntity uploadEntity = new UploadHewbsLoadEntity();
            List<UploadHewbsLoadEntity.SubRoot> list = new ArrayList<>();
            for (int i = 0; i < beanList.size(); i++) {
                LoadUnloadDbModel model = beanList.get(i);
                UploadHewbsLoadEntity.SubRoot subRoot = new UploadHewbsLoadEntity.SubRoot();
                subRoot.setCarNo(model.getCarNo());//车牌号
                subRoot.setCreatedBy(Common.UseId);
                subRoot.setDeviceCode(PdaHelper.getDeviceId());
                subRoot.setEwbListNo(model.getEwbsListNo());//总包
                // The parcel's hewb number goes into ewbNo, and the package list number goes into
                // ewbListNo.
                subRoot.setEwbNo(model.getHewbNo());
                // For rows stored by InsertLoadRunner this sends operate flag 0 and scan source
                // 33.
                subRoot.setOperateFlag(model.getInputType());//操作方式
                subRoot.setScanSourceId(model.getScanSourceId());
                // Scan time is the cancellation time, not the time stored with the row.
                subRoot.setScanTime(DateUtil.getDateDetailTime());
                // The site code saved in SPUtil wins when it is non-empty; otherwise the row's own
                // site code is used.
                if (!TextUtils.isEmpty(SPUtil.getSiteCode()))
                    subRoot.setSiteCode(SPUtil.getSiteCode());
                else
                    subRoot.setSiteCode(model.getSiteCode());
                // mainWeight must parse as a number. Otherwise the whole cancellation is
                // abandoned and reported as failed.
                subRoot.setWeight(Double.parseDouble(model.getMainWeight()));
                subRoot.setNextSiteCode(model.getNextSiteCode());
                subRoot.setTeamMember(teamMember);
                subRoot.setTeamName(teamName);
                subRoot.setTeamCode(teamCode);
                subRoot.setDelType(1);
                list.add(subRoot);
            }
            uploadEntity.setScanInfos(list);
            Gson gson = new Gson();
            String json = gson.toJson(uploadEntity);
            String result = HttpUtils.postRequest("loadScan", json);
            BaseJsonEntity responseEntity = BaseXmlParsing.getResponseEntity(BaseJsonEntity.class, result);
            if ("S".equals(responseEntity.status)) {
                event.setSuccess(true);
            } else {
                event.addReturnParam(responseEntity.errorMsg);
                event.setSuccess(false);
            }
        } catch (Exception e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
            event.addReturnParam(e.getMessage());
            event.setSuccess(false);
        }

    }
}
