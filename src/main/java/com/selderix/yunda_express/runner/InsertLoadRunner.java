/*
 * Stores one loading row per sub-bill of a scanned waybill in the local TmsLoadUnload table. The
 * first loop creates a row for each entry in the waybill's hewb list and marks only the scanned
 * parcel as in storage. The second loop copies the shared waybill, site, car, weight and scan
 * fields into every row. All rows are then inserted in one call, and the event is marked
 * successful only when that insert returns true.
 */
package com.selderix.yunda_express.runner;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillBean;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：插入装车数据
 */
public class InsertLoadRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        SonBillBean.PdaewbinfoBean bean = (SonBillBean.PdaewbinfoBean) event.getParamAtIndex(0);  // 运单号
        String ewbsListNo = (String) event.getParamAtIndex(1);  // 包总订单号
        String siteCode = (String) event.getParamAtIndex(2);     // 下一站代号
        String siteName = (String) event.getParamAtIndex(3);     // 下一站名称
        String carNo = (String) event.getParamAtIndex(4);     // 车牌号
        String scanHewbNo = (String) event.getParamAtIndex(5); //包裹条码

        try {
            // 获取分拨批次号
            String groupCode = StringUtils.findGroupCode();
            List<LoadUnloadDbModel> loadUnloadDbModels = new ArrayList<>();

            LoadUnloadDbModel loadUnloadDbModel = null;
            for (int i = 0; i < bean.getHewbList().size(); i++) {
                loadUnloadDbModel = new LoadUnloadDbModel();
                loadUnloadDbModel.setHewbNo(bean.getHewbList().get(i).getHEWB_NO());
                // Example: a hewb list A, B, C with scanned parcel B gives statuses -1, 0, -1. If
                // no entry matches, every row stays at -1. A null scanned code throws here and
                // only reaches the log in the catch.
                if (scanHewbNo.equals(bean.getHewbList().get(i).getHEWB_NO())) {
                    loadUnloadDbModel.setStorageStatus("0");   //已入库
                } else {
                    loadUnloadDbModel.setStorageStatus("-1");  //未入库
                }
                loadUnloadDbModels.add(loadUnloadDbModel);
            }

            // Every row gets the same waybill-level values; only hewbNo and storage status differ
            // between rows.
            for (int j = 0; j < loadUnloadDbModels.size(); j++) {
            loadUnloadDbModel = loadUnloadDbModels.get(j);
            loadUnloadDbModel.setEwbNo(bean.getEWB_NO());
            loadUnloadDbModel.setEwbsListNo(ewbsListNo);
            loadUnloadDbModel.setSiteCode(SPUtil.getSiteCode());
            loadUnloadDbModel.setSiteName(Common.SiteName);
            loadUnloadDbModel.setNextSiteCode(siteCode);
            loadUnloadDbModel.setNextSiteName(siteName);
            loadUnloadDbModel.setCarNo(carNo);

            // Main weight comes from WEIGHT and weight from CALC_WEIGHT, while vol and mainVol
            // both take VOL.
            loadUnloadDbModel.setMainWeight(String.valueOf(bean.getWEIGHT()));//货物重量
            loadUnloadDbModel.setMainVol(String.valueOf(bean.getVOL()));//体积
            loadUnloadDbModel.setVol(String.valueOf(bean.getVOL()));//体积
            loadUnloadDbModel.setWeight(String.valueOf(bean.getCALC_WEIGHT())); //计算重量
            loadUnloadDbModel.setPiece(String.valueOf(bean.getPIECE()));//件数

            loadUnloadDbModel.setServiceType(bean.getSERVICES_TYPE());// 货物服务类型
            loadUnloadDbModel.setOutStockPiece(String.valueOf(bean.getOUT_STOCK_PIECE()));//出库件数
            // Rows written here carry input type 0 and scan source 33. LoadVoidRunner later sends
            // these back as the operate flag and scan source when cancelling.
            loadUnloadDbModel.setInputType("0");
            loadUnloadDbModel.setDispatchSiteCode(bean.getDISPATCH_SITE_CODE());//分拨码
            loadUnloadDbModel.setDisCenterSiteCode(bean.getDIS_CENTER_SITE_CODE());//分拨中心码

            loadUnloadDbModel.setCreatedBy(Common.UseId);
            loadUnloadDbModel.setScanType("23");
            loadUnloadDbModel.setScanSourceId("33");
            loadUnloadDbModel.setScanTime(DateUtil.getFormatNowTime());

            loadUnloadDbModel.setEwbDate(bean.getEWB_DATE());

            loadUnloadDbModel.setDisCenterSiteName(bean.getDIS_CENTER_SITE_NAME());// 分拨中心name
            loadUnloadDbModel.setDispatchSiteName(bean.getDISPATCH_SITE_NAME());// 分拨name
            loadUnloadDbModel.setSendSiteCode(bean.getSEND_SITE_CODE());// 发货网点code
            loadUnloadDbModel.setSendSiteName(bean.getSEND_SITE_NAME());// 发货网点name
            loadUnloadDbModel.setGroupCode(groupCode);
            }

            // When inserts returns false nothing is set on the event. An exception only reaches
            // the log, so no message is added to the event.
            boolean isSuccess = TmsLoadUnload.getInstance().inserts(loadUnloadDbModels);
            if(isSuccess){
                event.setSuccess(true);
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
    }

}
