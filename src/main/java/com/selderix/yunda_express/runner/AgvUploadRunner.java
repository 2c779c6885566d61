/*
 * Uploads an AGV mission with one or two positions to the AGV service and records the result on
 * the event. Event parameters 0 to 4 hold the robot id, the main mission, two positions and a
 * switch, and the switch decides how many positions are sent. The request uses template 2 and the
 * device id and is posted through the HTTPS client instance. A non-null data field in the response
 * decides success.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.AgvResEntity;
import com.selderix.yunda_express.runner.entity.SortAGVReqEntity;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.PdaHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class AgvUploadRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        SortAGVReqEntity req = new SortAGVReqEntity();

        String RobotID = (String) event.getParamAtIndex(0);
        String mainMission = (String) event.getParamAtIndex(1);
        String mPositions1 = (String) event.getParamAtIndex(2);
        String mPositions2 = (String) event.getParamAtIndex(3);
        // All five parameters are cast to String, and this switch is dereferenced before the try
        // block, so a null value here propagates out of the method.
        String uploadSwitch = (String) event.getParamAtIndex(4);

        String url = HttpUrlConfigUtil.getAgvUrl();

        // "0" sends both positions, otherwise only the first one
        List<String> positions = new ArrayList<>();
        // Example: switch "0" with positions "A1" and "B2" gives ["A1","B2"]; any other value
        // gives ["A1"], and index 3 is ignored.
        if (uploadSwitch.equals("0")) {
            positions.add(0, mPositions1);
            positions.add(1, mPositions2);
        } else {
            positions.add(0, mPositions1);
        }
        req.setPositions(positions);

        req.setToken("YOUR_AGV_TOKEN");
        req.setRobot_id(RobotID);
        req.setLock_robot(false);
        req.setMain_mission(mainMission);
        req.setTemplate_id(2);
        req.setPda_id(PdaHelper.getDeviceId());
        req.setPositions(positions);
        LogUtil.info("[AgvUploadRunner] url = " + url);
        LogUtil.info("[AgvUploadRunner] reqJson = " + new Gson().toJson(req));
        try {
            Response response = OkHttpManager.getHttpsInstance().postSyncJson(url, GsonUtil.toJson(req));
            String resJson = response.body().string();
            LogUtil.info("[AgvUploadRunner] resJson = " + resJson);
            AgvResEntity entity = new Gson().fromJson(resJson, AgvResEntity.class);
            // The error field is added as the return parameter on both branches, so on success it
            // may hold nothing useful.
            if (entity.getData() != null) {
                event.addReturnParam(entity.getError());
                event.setSuccess(true);
            } else {
                event.addReturnParam(entity.getError());
                event.setSuccess(false);
            }
        } catch (Exception e) {
            // Exceptions from sending or parsing become an unsuccessful event with the exception
            // message instead of propagating.
            LogUtil.error("[AgvUploadRunner]" + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam(e.getMessage());
        }
    }
}
