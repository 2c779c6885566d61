/*
 * Looks up the IC card data for a vehicle. The branch code, distribution-center code and licence
 * plate from the event build a GET query on the IC-card base URL. The response's result is
 * returned on success, its msg on failure, and an exception returns its message.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.IcWithCarLicModel;
import com.selderix.yunda_express.runner.entity.BaseEntity2;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

import okhttp3.Response;

/**
 * 描述：根据车牌号获取对应的ICcard
 */
public class LicenseWithICardRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String brchCode = (String) event.getParamAtIndex(0);  // 分拨码
        String dbctCode = (String) event.getParamAtIndex(1);  // 分拨中心代码
        String carLic = (String) event.getParamAtIndex(2);    // 车牌号
        String baseUrl = HttpUrlConfigUtil.getICWithCarNoUrl();
        baseUrl += "/kyapi/brchDevlPick/iccard.do?method=getBdIcCardData";
        // Values are appended as given, without encoding, so each must already be valid inside a
        // query string.
        baseUrl += "&brchCode=" + brchCode + "&dbctCode=" + dbctCode + "&carLic=" + carLic;
        LogUtil.info("[LicenseWithICard] reqJson = " + baseUrl);
        try {
            Response response = OkHttpManager.getInstance().getSync(baseUrl);
            String resJson = response.body().string();
            LogUtil.info("[LicenseWithICard] resJson = " + resJson);
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic argument, so result is
            // deserialized as IcWithCarLicModel instead of a generic map.
            BaseEntity2<IcWithCarLicModel> entity = gson.fromJson(resJson, new TypeToken<BaseEntity2<IcWithCarLicModel>>() {
            }.getType());
            if (entity.getSuccess()) {
                event.addReturnParam(entity.getResult());
                event.setSuccess(true);
            } else {
                event.addReturnParam(entity.getMsg());
                event.setSuccess(false);
            }
        } catch (Exception e) {
            event.addReturnParam(e.getMessage());
            event.setSuccess(false);
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
        }
    }

}
