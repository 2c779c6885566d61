/*
 * Posts the JSON string in event parameter 0 to one of two scan-platform endpoints, chosen by the
 * type code in parameter 1, and logs the URL, request and response. Success or failure is decided
 * from the response body. On failure the server's error message is attached as a return parameter.
 */
package com.selderix.yunda_express.runner;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;

import okhttp3.Response;

/**
 * 上传扫描钩子任务（封车）
 */
public class UploadSealingRunner extends BaseNetRunner {
	
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String type = (String) event.getParamAtIndex(1);
		// Type "26" posts to the sealing URL and "27" to the unbind URL. Any other code makes no
		// request and leaves the event's success flag unset. A null type throws
		// NullPointerException.
		if (type.equals("26")){
			upload2ScanPlatform(event, HttpUrlConfigUtil.SEALING_SCAN_UPLOAD_URL);
		} else if (type.equals("27")){
			upload2ScanPlatform(event, HttpUrlConfigUtil.UNBIND_SCAN_UPLOAD_URL);
		}

    }

	private void upload2ScanPlatform(Event event, String urlString) throws Exception {
		String request = (String) event.getParamAtIndex(0);
		Response response = OkHttpManager.getInstance().
				postSyncJsonWithHead(urlString, request, OkHttpHeaderConfig.createCommonHeader());

		// The body is read once into a string, because the same text feeds the logs and the
		// success check.
		String responseStr = response.body().string();
		LogUtil.info("UploadHewbsLoadRunner url=" + urlString);
		LogUtil.info("UploadHewbsLoadRunner req=" + request);
		LogUtil.info("UploadHewbsLoadRunner res=" + responseStr);


		if (JsonObjectUtil.isSuccess(responseStr)) {
			event.setSuccess(true);
		} else {
			// On failure the error text is added before setSuccess(false), so callers see both the
			// flag and the reason.
			String msg = JsonObjectUtil.getErrMsg(responseStr);
			event.addReturnParam(msg);
			event.setSuccess(false);
		}
	}

}
