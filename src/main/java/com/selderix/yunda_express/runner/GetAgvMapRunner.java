/*
 * Fetches an AGV map and returns it through the event, choosing one of two endpoints by the first
 * event parameter. When the parameter is "0" it POSTs a JSON request to the AGV map URL, decodes
 * the nested data string with Base64Util and returns the parsed lane-mark list. Any other value
 * sends a GET to the JL map URL and returns the response's data field. Either branch reports
 * success only when the payload it needs is present, and an exception inside the try reports
 * failure with its message as the return parameter.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.AgvJLResEntity;
import com.selderix.yunda_express.runner.entity.AgvReqMapEntity;
import com.selderix.yunda_express.runner.entity.AgvResMapEntity;
import com.selderix.yunda_express.runner.entity.MLaneMarksEntity;
import com.selderix.yunda_express.util.Base64Util;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

import okhttp3.Response;

public class GetAgvMapRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String mapType = (String) event.getParamAtIndex(0);
        String url;
        AgvReqMapEntity reqMapEntity = new AgvReqMapEntity();
        // Only the exact string "0" selects the default-map request. A null parameter throws here,
        // outside the try, so the exception leaves this method instead of being reported on the
        // event.
        if(mapType.equals("0")){
            url = HttpUrlConfigUtil.getAgvMapUrl();
            reqMapEntity.setDefault_map(true);
            reqMapEntity.setMap_id("");
            reqMapEntity.setToken("YOUR_AGV_MAP_TOKEN");
            reqMapEntity.setLaneMarkType(4);

        }else {
            // The request entity built above stays unused on this branch, because the JL endpoint
            // takes a GET with no body.
            url = HttpUrlConfigUtil.getAgvJLMapUrl();
        }

        LogUtil.info("[GetAgvMapRunner] url = " + url);
        try {
            if(mapType.equals("0")){
                LogUtil.info("[GetAgvMapRunner] reqJson = " + new Gson().toJson(reqMapEntity));
                Response response = OkHttpManager.getInstance().postSyncJson(url, new Gson().toJson(reqMapEntity));
                String resJson = response.body().string();
                LogUtil.info("[GetAgvMapRunner] resJson = " + resJson);
                AgvResMapEntity resMapEntity = new Gson().fromJson(resJson,AgvResMapEntity.class);
                // The response's data field holds an encoded string; it is decoded by Base64Util
                // and parsed again as MLaneMarksEntity. A missing data object throws and ends in
                // the catch below.
                String realJson = Base64Util.getJosnBase64(resMapEntity.getData().data);
                MLaneMarksEntity mLaneMarksEntity = new Gson().fromJson(realJson,MLaneMarksEntity.class);
                if (mLaneMarksEntity.getmLaneMarks()!=null){
                    event.addReturnParam(mLaneMarksEntity.getmLaneMarks());
                    event.setSuccess(true);
                }else {
                    event.setSuccess(false);
                }
            }else{
                Response response = OkHttpManager.getInstance().getSync(url);
                String resJson = response.body().string();
                LogUtil.info("[GetAgvMapRunner] resJsonJL = " + resJson);
                AgvJLResEntity agvJLResEntity = new Gson().fromJson(resJson,AgvJLResEntity.class);

                // Both checks are needed: code 0 with null data still counts as failure, and no
                // return parameter is added then.
                if (agvJLResEntity.getCode()==0 && agvJLResEntity.getData()!=null){
                    event.setSuccess(true);
                    event.addReturnParam(agvJLResEntity.getData());
                }else {
                    event.setSuccess(false);
                }
            }
        } catch (Exception e) {
            LogUtil.error("[GetAgvMapRunner]" + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam(e.getMessage());
        }
    }
}
