/*
 * Posts the JSON string in event parameter 0 to the scan-upload base URL with "stay-store"
 * appended, and parses the reply as BaseResEntity<String>. Code 0 returns the whole raw response;
 * any other code returns the server's msg. Exceptions are logged and fail the event.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;

import okhttp3.Response;

public class WarehouseRunner extends BaseNetRunner {

	@Override
	protected void onEventRunInside(Event event) throws Exception {

		try {
			upload2ScanPlatform(event);
		} catch (Exception e) {
			// Unlike the error-code branch, this path adds no return parameter, so callers get
			// only the failure flag.
			LogUtil.error("[WarehouseRunner]" + e.getMessage());
			event.setSuccess(false);
		}
	}

	private void upload2ScanPlatform(Event event) throws Exception {
		// The suffix is appended directly, so any path separator must already be at the end of
		// getScanUploadUrl().
		String urlStr = HttpUrlConfigUtil.getScanUploadUrl() + "stay-store";
		String request = (String) event.getParamAtIndex(0);
		Response response = OkHttpManager.getInstance().
				postSyncJsonWithHead(urlStr, request, OkHttpHeaderConfig.createCommonHeader());

		LogUtil.info("WarehouseRunner url=" + urlStr);
		LogUtil.info("WarehouseRunner req=" + request);

		String responseStr = response.body().string();
		LogUtil.info("WarehouseRunner res=" + responseStr);

		BaseResEntity<String> baseResEntity = new Gson().fromJson(responseStr, new TypeToken<BaseResEntity<String>>() {
		}.getType());

		if (baseResEntity.getCode() == 0) {
			// On success the full response text is returned, not just its data field.
			event.addReturnParam(responseStr);
			event.setSuccess(true);
		} else {
			event.addReturnParam(baseResEntity.getMsg());
			event.setSuccess(false);
		}
	}

}
