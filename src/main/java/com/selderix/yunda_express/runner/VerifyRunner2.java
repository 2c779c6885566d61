/*
 * Checks whether this device is registered. It posts the device id with deviceType "1" to the
 * registration-check URL and parses the reply as BaseResEntity<VerifyResEntity>. Code 0 returns
 * the parsed data; otherwise the server's msg is returned. Any exception returns its message and
 * fails the event.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.VerifyResEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.PdaHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class VerifyRunner2 extends BaseNetRunner {

	@Override
	protected void onEventRunInside(Event event) throws Exception {

		String verifyUrl = HttpUrlConfigUtil.REGISTER_CHECK;

		try {
			Map<String, String> map = new HashMap<>();
			map.put("pistolSn", PdaHelper.getDeviceId());
			map.put("deviceType", "1");

			LogUtil.info("VerifyRunner2(注册验证) url=" + verifyUrl);
			LogUtil.info("VerifyRunner2(注册验证) req=" + PdaHelper.getDeviceId());

			Response response = OkHttpManager.getInstance().postSync(verifyUrl, map);
			String resonpse = response.body().string();
			// The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
			// builds VerifyResEntity objects for data instead of generic maps.
			BaseResEntity<VerifyResEntity> baseResEntity = new Gson().fromJson(resonpse, new TypeToken<BaseResEntity<VerifyResEntity>>() {
			}.getType());

			LogUtil.info("VerifyRunner2(注册验证) res=" + resonpse);
			// On success the event carries the typed data object, while on failure it carries a
			// message string. Callers must check the flag before casting the return parameter.
			if (baseResEntity.getCode() == 0) {
				event.addReturnParam(baseResEntity.getData());
				event.setSuccess(true);
			} else {
				event.addReturnParam(baseResEntity.getMsg());
				event.setSuccess(false);
			}
		} catch (Exception e) {
			event.addReturnParam(e.getMessage());
			event.setSuccess(false);
			LogUtil.error(e.getMessage());
		}
	}


	public static class VerifyReqEntity {
		private String pistolSn;

		public VerifyReqEntity(String pistolSn) {
			this.pistolSn = pistolSn;
		}
	}
}
