/*
 * Sends the VerifyRegisterRequestEntity from event parameter 0 through
 * HttpUtils.loginverification. RegistrationXmlResponse converts the returned string into a
 * registration model, which becomes the event's result.
 */
package com.selderix.yunda_express.runner;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.yunda_express.runner.entity.RegistrationXmlResponse;
import com.selderix.yunda_express.runner.entity.VerifyRegisterRequestEntity;
import com.selderix.yunda_express.util.HttpUtils;

public class VerifyRunner extends BaseNetRunner {

	@Override
	protected void onEventRunInside(Event event) throws Exception {
		String resonpse = HttpUtils
				.loginverification((VerifyRegisterRequestEntity) event
						.getParamAtIndex(0));

		event.addReturnParam(new RegistrationXmlResponse()
				.getRegistrationModel(resonpse));
		// Success is set whenever the call returns. Request or parse failures reach the base
		// runner only as thrown exceptions.
		event.setSuccess(true);

	}

}
