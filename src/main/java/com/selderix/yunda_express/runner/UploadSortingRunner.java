/*
 * Posts the sorting data in event parameter 0 to "addPicking" via postUploadSortingRequest. It
 * returns the extracted response string unchanged as the event's result, marking success without
 * inspecting its content.
 */
package com.selderix.yunda_express.runner;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.BaseXmlParsing;
import com.selderix.yunda_express.util.HttpUtils;

public class UploadSortingRunner extends BaseNetRunner {

	
	@Override
	protected void onEventRunInside(Event event) throws Exception {
		// Any exception from the request or the parsing is only logged. The event then gets no
		// return parameter, and its success flag is never set here.
		try {
	        String resonpse = BaseXmlParsing.getResponseStr(
	        		HttpUtils.postUploadSortingRequest("addPicking", (String) event.getParamAtIndex(0)));
	        
	        LogUtil.error("[QuerySortingRunner]" + resonpse);
	        
	        event.addReturnParam(resonpse);
            event.setSuccess(true);
		} catch (Exception e) {
			LogUtil.error("UploadSortingRunner"+e.getMessage());
		}

	}


}
