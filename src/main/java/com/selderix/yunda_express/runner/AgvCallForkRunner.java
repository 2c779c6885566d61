/*
 * Sends a call-fork request to one of two AGV services, chosen per event, and reports the outcome
 * on the same event. The event carries a scanned code at index 0 and a switch string at index 1.
 * The switch picks the URL and which request object gets filled. The same switch is then tested
 * again to send that object and parse the matching response type. The event ends with a success
 * flag plus an error text, a service message or the exception message, and no network or parse
 * failure is thrown out of the method.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.AgvJLCallForkReqEntity;
import com.selderix.yunda_express.runner.entity.AgvJLResEntity;
import com.selderix.yunda_express.runner.entity.AgvResEntity;
import com.selderix.yunda_express.runner.entity.SortAGVReqEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class AgvCallForkRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        // Both request objects are built up front, but only the one matching the switch is
        // populated and sent.
        SortAGVReqEntity req = new SortAGVReqEntity();
        AgvJLCallForkReqEntity req1 = new AgvJLCallForkReqEntity();
        String scanFork = (String) event.getParamAtIndex(0);
        // The switch is dereferenced before the try block, so a null value at index 1 propagates
        // out of the method instead of becoming a failed event.
        String urlSwitch = (String) event.getParamAtIndex(1);

        // "0" selects the original AGV interface, anything else the JL interface
        String url;
        if (urlSwitch.equals("0")) {
            url = HttpUrlConfigUtil.getAgvUrl();
            req.setToken("YOUR_AGV_TOKEN");
            // On the original interface no robot or main mission is named and template 1 is used,
            // with the scanned code as the only position.
            req.setRobot_id("");
            req.setLock_robot(false);
            req.setMain_mission("");
            req.setTemplate_id(1);
            List<String> positions = new ArrayList<>();
            positions.add(scanFork);
            req.setPositions(positions);
        } else {
            url = HttpUrlConfigUtil.getAgvJLCallForkUrl();
            req1.setBarCodeNumber(scanFork);
        }
        LogUtil.info("[AgvCallForkRunner] url = " + url);
        try {

            // The switch is repeated so that each request stays paired with its response type: the
            // original interface with AgvResEntity, the other with AgvJLResEntity.
            if (urlSwitch.equals("0")) {
                LogUtil.info("[AgvCallForkRunner] reqJson = " + new Gson().toJson(req));
                Response response = OkHttpManager.getInstance().postSyncJson(url, new Gson().toJson(req));
                String resJson = response.body().string();
                LogUtil.info("[AgvCallForkRunner] resJson = " + resJson);
                AgvResEntity entity = new Gson().fromJson(resJson, AgvResEntity.class);
                // The original service signals success only through a non-null data field; on
                // failure its error text becomes the return parameter.
                if (entity.getData() != null) {
                    event.setSuccess(true);
                } else {
                    LogUtil.error("[AgvCallForkRunner] = " + entity.getError());
                    event.addReturnParam(entity.getError());
                    event.setSuccess(false);
                }
            } else {
                LogUtil.info("[AgvCallForkRunner] reqJsonJL = " + new Gson().toJson(req1));
                Response response = OkHttpManager.getInstance().postSyncJson(url, new Gson().toJson(req1));
                String resJson = response.body().string();
                LogUtil.info("[AgvCallForkRunner] resJsonJL = " + resJson);
                AgvJLResEntity entity = new Gson().fromJson(resJson, AgvJLResEntity.class);
                // A code of 0 means success, and the service message is returned in both outcomes,
                // so callers receive a message either way.
                if (entity.getCode() == 0) {
                    event.addReturnParam(entity.getMessage());
                    event.setSuccess(true);
                } else {
                    event.addReturnParam(entity.getMessage());
                    event.setSuccess(false);
                }
            }

        } catch (Exception e) {
            // Any failure in sending, reading or parsing becomes an unsuccessful event carrying
            // the exception message.
            LogUtil.error("[AgvCallForkRunner]" + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam(e.getMessage());
        }
    }
}
