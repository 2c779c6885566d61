/*
 * Uploads the load-scan records for one waybill number to the scan platform. The lookup also takes
 * a fourth parameter. Records with the same waybill number and list number are collapsed to one
 * before the request entities are built. Each entity carries the checked team's code, name and
 * super code plus the input type, and all are posted as one JSON array. A reply code of 0 sets
 * success and, for input type 0, marks local records keyed by list number and waybill; any other
 * code returns the platform's message.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsUnload;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.LoadScanReqEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import okhttp3.Response;

/**
 * 上传选车号提交的数据
 **/
public class UploadHewbsLoadRunner3 extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        // Exceptions are logged and end the event as failed, with the exception message as the
        // return param.
        try {
            upload2ScanPlatform(event);
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            event.addReturnParam(e.getMessage());
            event.setSuccess(false);
        }
    }

    /**
     * 与扫描平台交互
     * @param event
     * @throws Exception
     */
    private void upload2ScanPlatform(Event event) throws Exception {
        // 1.1、获取运单号解析上传所需数据
        String hewbNo = (String) event.getParamAtIndex(0);
        String loadInfoOrWeight = (String)event.getParamAtIndex(1);
        int inputType = (int)event.getParamAtIndex(2);
        // The fourth parameter must be a String; it is passed first in the lookup below.
        String sonSignlist = (String)event.getParamAtIndex(3);

        // 1.2、获取数据 hewbNo, inputType, weight
        List<LoadUnloadDbModel> loadUnloadDbModelList = TmsLoadUnload.getInstance()
                .findByhewbNo(sonSignlist,hewbNo, loadInfoOrWeight);

        //按照运单号和串号过滤重复数据
        List<LoadUnloadDbModel> loadUnloadDbModels=loadUnloadDbModelList.stream().collect(Collectors.collectingAndThen(
                Collectors.toCollection(() -> new TreeSet<>(Comparator.<LoadUnloadDbModel,String>comparing(model -> model.getHewbNo()).thenComparing(model ->model.getEwbsListNo()))), ArrayList::new));
        // The TreeSet above keeps the first record for each pair of waybill number and list
        // number, and orders them by waybill and then by list number. For example, (A,1), (A,1),
        // (A,2) become (A,1), (A,2). A null waybill or list number throws inside the comparator.
        // Logging both counts shows how many records were dropped.
        LogUtil.info("子单上传数据=" + loadUnloadDbModelList.size());
        LogUtil.info("子单上传数据过滤后=" + loadUnloadDbModels.size());

        ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
        String teamCode = clazzDbModel.getTeam_cd();
        String teamName = clazzDbModel.getTeam_name();
        String teamMember = clazzDbModel.getTeam_mem();
        String superCode = clazzDbModel.getSuper_cd();

        // 1.3、转化为面单解析的上传格式
        List<LoadScanReqEntity> reqEntityList = new ArrayList<LoadScanReqEntity>();
        // Request entities are built from the deduplicated list only.
        for (int i =0; i < loadUnloadDbModels.size(); i++ ){
            LoadScanReqEntity reqEntity= new LoadScanReqEntity(loadUnloadDbModels.get(i),
                    teamCode, teamName,inputType, superCode);
            reqEntityList.add(reqEntity);
        }

        // 1.4、Json化发送服务器
        Gson gson = new Gson();
        String reqJson = gson.toJson(reqEntityList);

        // 1.5、拼接URL
        String url = HttpUrlConfigUtil.LOAD_SCAN_UPLOAD_URL;
        LogUtil.info("UploadHewbsLoadRunner3 url="+url);
        LogUtil.info("UploadHewbsLoadRunner3 req="+reqJson);
        // 1.6、发送数据
        Response response =
                OkHttpManager.getInstance().postSyncJsonWithHead(url, reqJson, OkHttpHeaderConfig.createCommonHeader());
        // The HTTP status is not checked; a body that cannot be parsed throws, and the event fails
        // with that exception's message.
        String resJson = response.body().string();
        LogUtil.info("UploadHewbsLoadRunner3 res="+resJson);

        // 1.7、处理响应
        BaseResEntity resEntity = new Gson().fromJson(resJson, BaseResEntity.class);
        int code = resEntity.getCode();

        // 1.8、结果处理
        if (code == 0){
            // The marking loop walks the full lookup result rather than the deduplicated list, so
            // a repeated pair is updated once per copy. Each update is keyed by list number and
            // waybill number.
            for(int i = 0; i < loadUnloadDbModelList.size(); i++){
                if (inputType == 0){
                    TmsUnload.getInstance().updateRemarkByHewbs(loadUnloadDbModelList.get(i).getEwbsListNo(),loadUnloadDbModelList.get(i).getHewbNo(), loadInfoOrWeight);
                }
            }
            event.setSuccess(true);
        } else {
            event.addReturnParam(resEntity.getMsg());
            event.setSuccess(false);
        }
    }
}
