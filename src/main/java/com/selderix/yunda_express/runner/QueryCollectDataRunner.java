/*
 * Fetches collect records for a site and a sub-waybill number through the sorting service. It
 * builds a small JSON body by hand and posts it with HttpUtils.postSortingRequest under the name
 * findCollectBySiteIdAndSubEwbNo. The response is parsed first as BaseJsonEntity to read the
 * status, and then, when the status is "S", as QueryCollectResp, which becomes the return
 * parameter.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.CollectSortModel;
import com.selderix.yunda_express.runner.entity.BaseJsonEntity;
import com.selderix.yunda_express.runner.entity.BaseXmlParsing;
import com.selderix.yunda_express.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class QueryCollectDataRunner extends BaseNetRunner {
	
	@Override
	protected void onEventRunInside(Event event) throws Exception {
		// siteId goes into the JSON without quotes or escaping, so it must already be a valid JSON
		// value such as a number; "12" yields "siteId":12.
		String siteId = (String) event.getParamAtIndex(0);
		
		// the waybill number is serialized by Gson so that quotes in it cannot break the JSON
		String param = "{\"subEwbNo\":" + new Gson().toJson((String) event.getParamAtIndex(1)) + ",\"siteId\":" + siteId + "}";
		String response  = HttpUtils.postSortingRequest("findCollectBySiteIdAndSubEwbNo", param);
		LogUtil.info("[QueryCollectDataRunner]" + response);
		// Only parsing is guarded; an exception thrown by the request itself propagates out of
		// this method.
		try {
			BaseJsonEntity baseJsonEntity = BaseXmlParsing.getResponseEntity(BaseJsonEntity.class, response);
			if ("S".equals(baseJsonEntity.status)) {
				QueryCollectResp resp = BaseXmlParsing.getResponseEntity(QueryCollectResp.class, response);
				event.addReturnParam(resp);
				event.setSuccess(true);
			} else {
				event.addReturnParam(baseJsonEntity.errorMsg);
				event.setSuccess(false);				
			}
		} catch (Exception e) {
			LogUtil.error("[QueryCollectDataRunner]" + e.getMessage());
		}
	}

	
	/**
	 * The getters return "" and an empty list in place of null, so callers can iterate the results
	 * without null checks.
	 */
	public static class QueryCollectResp {
		private String status;
		private List<CollectSortModel> results;
		public String getStatus() {
			return (status != null) ? status : "";
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public List<CollectSortModel> getResults() {
			return (results != null) ? results : new ArrayList<CollectSortModel>();
		}
		public void setResults(List<CollectSortModel> results) {
			this.results = results;
		}
		
	}
}
