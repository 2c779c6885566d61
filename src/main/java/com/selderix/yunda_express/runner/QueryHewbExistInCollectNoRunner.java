/*
 * Sends one sub-waybill number from the event to the sorting upload service as
 * queryHewbExistInCollectNo and parses the reply as BaseResultJsonEntity. A status of "S" marks
 * the event successful. Any other status fails the event with the results field as its return
 * parameter.
 */
package com.selderix.yunda_express.runner;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.BaseResultJsonEntity;
import com.selderix.yunda_express.runner.entity.BaseXmlParsing;
import com.selderix.yunda_express.util.HttpUtils;

public class QueryHewbExistInCollectNoRunner extends BaseNetRunner {

	@Override
	protected void onEventRunInside(Event event) throws Exception {
		try {
			String subEwbNo = (String) event.getParamAtIndex(0);
			String response = HttpUtils.postUploadSortingRequest("queryHewbExistInCollectNo", subEwbNo);
			LogUtil.info(getClass().getSimpleName() + response);
			BaseResultJsonEntity baseResultJsonEntity = BaseXmlParsing.getResponseEntity(BaseResultJsonEntity.class, response);
			// Calling equals on the literal means a null status counts as failure instead of
			// throwing.
			if ("S".equals(baseResultJsonEntity.status)) {
				event.setSuccess(true);
			} else {
				event.addReturnParam(baseResultJsonEntity.results);
				event.setSuccess(false);
			}
		} catch (Exception e) {
			 LogUtil.error(getClass().getSimpleName() + e.getMessage());
		}
	}

}
