/*
 * Fetches the list of car licence numbers by posting an empty body to the configured URL. The
 * event then receives either the parsed list or a failure message. The response is parsed as
 * BaseEntity2 wrapping a list of CarLicenseModel, and its success flag chooses between returning
 * the result and returning its message.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.BaseEntity2;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.List;

import okhttp3.Response;

public class CarLicenseQueryRunner extends BaseNetRunner {

    /**
     * Gson target for one list entry, filled from each JSON object's carLic field.
     */
    public class CarLicenseModel {
       String carLic;

        public String getCarLic() {
            return carLic;
        }

        public void setCarLic(String carLic) {
            this.carLic = carLic;
        }

    }

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String url = HttpUrlConfigUtil.getCarLicenseUrl();
        LogUtil.info("[CarLicenseQueryRunner]url:" + url);
        try {
            // The request body is an empty string, so the query takes no filter.
            Response response = OkHttpManager.getInstance().postSyncJson(url, "");
            String resJson = response.body().string();
            LogUtil.info("[CarLicenseQueryRunner]response:" + resJson);
            if (response.isSuccessful()) {
                // The TypeToken keeps the generic element type, so the result list holds
                // CarLicenseModel objects rather than generic maps.
                BaseEntity2 entity = new Gson().fromJson(resJson, new TypeToken<BaseEntity2<List<CarLicenseModel>>>() {
                }.getType());
                if (entity.getSuccess()) {
                    event.setSuccess(true);
                    event.addReturnParam(entity.getResult());
                } else {
                    event.setSuccess(false);
                    event.addReturnParam(entity.getMsg());
                }
            } else {
                // A non-2xx status gives a fixed message, and an exception also gives a fixed
                // message rather than the exception text.
                event.setSuccess(false);
                event.addReturnParam("车牌号获取失败");
            }
        } catch (Exception e) {
            LogUtil.error("[CarLicenseQueryRunner]error :" + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam("服务器访问失败");
        }
    }
}
