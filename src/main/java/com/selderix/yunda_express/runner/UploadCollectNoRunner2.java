/*
 * Uploads all waybill records under one collect number, choosing the request format and endpoint
 * by collect type. Type "36" loads records by tally number and builds tally-sort entities with the
 * checked team record. Any other type loads records by package number and builds collect-scan
 * entities. Both paths give each entity the total record count, post one JSON array with the
 * common headers, set success on reply code 0, and otherwise return the platform's message.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.entity.CollectNoEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.CollectScanReqEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.TallySortUploadReqEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 上传集包号，集包类型为 36 时走理货上传接口
 */
public class UploadCollectNoRunner2 extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        // Exceptions are only logged here. The event keeps whatever success state and params it
        // had at the throw, so a network or parse error adds no message for the caller.
        try {
            // 与扫描平台交互
            upload2ScanPlatform(event);
        } catch (Exception e) {
            LogUtil.error("[UploadCollectNoRunner]" + e.getMessage());
        }
    }

    /**
     * 与扫描平台交互
     * @param event
     * @throws Exception
     */
    private void upload2ScanPlatform(Event event) throws Exception {
        // 1.1、获取集包号相关运单数据
        String uuidNum = (String) event.getParamAtIndex(0);
        String collect_type = (String) event.getParamAtIndex(1);

        // These empty defaults are overwritten by either branch before the request is sent.
        String reqJson = "";
        String url = "";

        // Putting the constant first sends a null type to the else branch instead of throwing.
        if ("36".equals(collect_type)){
            // 1.1 获取数据
            List<LoadUnloadDbModel> loadUnloadDbModelList = TmsLoadUnload.getInstance().findByTallyNumber(uuidNum);

            ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();

            // 1.2 转化为面单解析的上传格式
            List<TallySortUploadReqEntity> reqEntityList = new ArrayList<TallySortUploadReqEntity>();
            for (int i =0; i < loadUnloadDbModelList.size(); i++ ){
                // Every entity receives the total count. For example, three tally records give
                // three entities, each carrying 3.
                TallySortUploadReqEntity entity= new TallySortUploadReqEntity(loadUnloadDbModelList.get(i), loadUnloadDbModelList.size(), clazzDbModel);
                reqEntityList.add(entity);
            }

            // 1.3 Json化发送服务器
            Gson gson = new Gson();
            reqJson = gson.toJson(reqEntityList);

            // 1.4 拼接URL
            url = HttpUrlConfigUtil.COLLECT_SCAN__TALLY_UPLOAD_URL;

        } else {
            // 2. 集包类型不是 36 的处理
            // 2.1 获取数据
            List<LoadUnloadDbModel> loadUnloadDbModelList = TmsLoadUnload.getInstance().findByPackageNumber(uuidNum);

            List<CollectScanReqEntity> reqEntityList = new ArrayList<CollectScanReqEntity>();
            for (int i =0; i < loadUnloadDbModelList.size(); i++ ){
                CollectScanReqEntity collectScanReqEntity= new CollectScanReqEntity(loadUnloadDbModelList.get(i), loadUnloadDbModelList.size());
                reqEntityList.add(collectScanReqEntity);
            }

            // 2.3 Json化发送服务器
            Gson gson = new Gson();
            reqJson = gson.toJson(reqEntityList);

            // 2.4 拼接URL
            url = HttpUrlConfigUtil.COLLECT_SCAN_UPLOAD_URL;
        }

        // 1.6、发送数据

        Response response =
                OkHttpManager.getInstance().postSyncJsonWithHead(url, reqJson, OkHttpHeaderConfig.createCommonHeader());
        // The body is read without checking the HTTP status, so a non-2xx body is parsed the same
        // way. A body that cannot be parsed throws into the outer catch.
        String resJson = response.body().string();
        LogUtil.info("UploadCollectNoRunner url=" + url);
        LogUtil.info("UploadCollectNoRunner req=" + reqJson);
        LogUtil.info("UploadCollectNoRunner res=" + resJson);

        // 1.7、处理响应
        BaseResEntity resEntity = new Gson().fromJson(resJson, BaseResEntity.class);
        int code = resEntity.getCode();

        // 1.8、结果处理
        if (code == 0){
            event.setSuccess(true);
        } else {
            // Returns the platform's message to the caller, which can display it.
            event.addReturnParam(resEntity.getMsg());
            event.setSuccess(false);
        }
    }

    /**
     * Returns the index of the first entry whose waybill number equals ewbNo, or -1 when the list
     * is empty or nothing matches. ewbNo must be non-null because equals is called on it.
     */
    private int isExist(String ewbNo, List<CollectNoEntity.Ewbs> list){

        if (list.size() == 0){
            return -1;
        }

        for (int i = 0; i < list.size(); i++){

            if (ewbNo.equals(list.get(i).getEwbNo())){

                return i;
            }
        }

        return -1;
    }

}
