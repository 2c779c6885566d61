/*
 * Uploads the load-scan records for one waybill number to the scan platform. The records are
 * looked up by the waybill and the second parameter. Each is wrapped with the checked team's code,
 * name and super code plus the input type, and all are posted as one JSON array. A reply code of 0
 * sets success and, when the input type is 0, marks each record locally with the second parameter.
 * Any other code fails the event and returns the platform's message.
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
import java.util.List;

import okhttp3.Response;

/**
 * 上传选车号提交的数据
 **/
public class UploadHewbsLoadRunner2 extends BaseNetRunner {
    /**
     * Exceptions are logged and end the event as failed, with their message as the return param.
     */
    @Override
    protected void onEventRunInside(Event event) throws Exception {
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
        // The second parameter serves twice: as a lookup filter here, and as the value written to
        // each record after a successful upload.
        String loadInfoOrWeight = (String)event.getParamAtIndex(1);
        // The third parameter must be an Integer. A null value throws NullPointerException on
        // unboxing, which onEventRunInside turns into a failed event.
        int inputType = (int)event.getParamAtIndex(2);

        // 1.2、获取数据 hewbNo, inputType, weight
        List<LoadUnloadDbModel> loadUnloadDbModelList = TmsLoadUnload.getInstance()
                .findByhewbNo(hewbNo, loadInfoOrWeight);
        ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
        String teamCode = clazzDbModel.getTeam_cd();
        String teamName = clazzDbModel.getTeam_name();
        String teamMember = clazzDbModel.getTeam_mem();
        String superCode = clazzDbModel.getSuper_cd();

        // 1.3、转化为面单解析的上传格式
        List<LoadScanReqEntity> reqEntityList = new ArrayList<LoadScanReqEntity>();
        // If the lookup finds nothing, an empty JSON array is still posted.
        for (int i =0; i < loadUnloadDbModelList.size(); i++ ){
            LoadScanReqEntity reqEntity= new LoadScanReqEntity(loadUnloadDbModelList.get(i),
                    teamCode, teamName,inputType, superCode);
            reqEntityList.add(reqEntity);
        }

        // 1.4、Json化发送服务器
        Gson gson = new Gson();
        String reqJson = gson.toJson(reqEntityList);

        // 1.5、拼接URL
        String url = HttpUrlConfigUtil.LOAD_SCAN_UPLOAD_URL;

        // 1.6、发送数据
        Response response =
                OkHttpManager.getInstance().postSyncJsonWithHead(url, reqJson, OkHttpHeaderConfig.createCommonHeader());
        // The HTTP status is not checked; an empty or unparseable body makes the parse below
        // throw, and the event then fails with that exception's message.
        String resJson = response.body().string();
        LogUtil.info("UploadHewbsLoadRunner url=" + url);
        LogUtil.info("UploadHewbsLoadRunner req=" + reqJson);
        LogUtil.info("UploadHewbsLoadRunner res=" + resJson);

        // 1.7、处理响应
        BaseResEntity resEntity = new Gson().fromJson(resJson, BaseResEntity.class);
        int code = resEntity.getCode();

        // 1.8、结果处理
        if (code == 0){
            // The input type is tested for each record. With any input type other than 0, no
            // record is updated, even though success is still set below.
            for(int i = 0; i < loadUnloadDbModelList.size(); i++){
                if (inputType == 0){
                    // Marks each record by its waybill number, using the same TmsUnload update
                    // that the unload runners call.
                    TmsUnload.getInstance().updateRemarkByHewbs(loadUnloadDbModelList.get(i).getHewbNo(), loadInfoOrWeight);
                }
            }
            event.setSuccess(true);
        } else {
            event.addReturnParam(resEntity.getMsg());
            event.setSuccess(false);
        }
    }
}
