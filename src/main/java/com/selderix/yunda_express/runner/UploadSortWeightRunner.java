/*
 * Sends the weighing data in event parameter 0 to the "addPicking" operation through
 * HttpUtils.postRequest and parses the reply into a BaseJsonEntity. Status "S" marks success; any
 * other status returns the entity's errorMsg.
 */
package com.selderix.yunda_express.runner;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.yunda_express.runner.entity.BaseJsonEntity;
import com.selderix.yunda_express.runner.entity.BaseXmlParsing;
import com.selderix.yunda_express.util.HttpUtils;

/**
 * @desc 称重上传
 */
public class UploadSortWeightRunner extends BaseNetRunner {
	@Override
	protected void onEventRunInside(Event event) throws Exception {
		BaseJsonEntity result = BaseXmlParsing.getResponseEntity(
				BaseJsonEntity.class, HttpUtils.postRequest("addPicking",
						(String) event.getParamAtIndex(0)));
		// Comparing from the literal means a null status counts as a failure instead of throwing.
		if ("S".equals(result.status)) {
			event.setSuccess(true);
		} else {
			event.addReturnParam(result.errorMsg);
			event.setSuccess(false);
		}
	}

}
