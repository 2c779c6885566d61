/*
 * Asks the scan platform's sorting query about a sub-waybill number at a site and returns the
 * matching sorting results. The event carries site ID, sub-waybill number and a tally flag, and
 * the flag picks between two configured URLs. The form post is synchronous, and on success every
 * result starts with no selection.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.SortingResultModle;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class QuerySortingRunner extends BaseNetRunner {
    private static final String TAG = QuerySortingRunner.class.getSimpleName();

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        // Any exception, including network and parse errors, is only logged with the class tag,
        // leaving the event without a result or success flag from this runner.
        try {
            query2ScanPlatform(event);
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }

    }

    private void query2ScanPlatform(Event event) throws Exception {
        String siteId = (String) event.getParamAtIndex(0);
        String subEwb = (String) event.getParamAtIndex(1);
        String tallyFlag = (String) event.getParamAtIndex(2);

        Map<String, String> map = new HashMap<>();
        map.put("siteId", siteId);
        map.put("subEwb", subEwb);
        String url = "";
        // Only tally flag "1" uses the tally URL; anything else, including null, uses the plain
        // sort URL.
        if ("1".equals(tallyFlag)) {
            url = HttpUrlConfigUtil.SORT_QUERY_URL_Tally;
        } else {
            url = HttpUrlConfigUtil.SORT_QUERY_URL;
        }
        // The site ID and sub-waybill number are posted as a form map.
        Response response = OkHttpManager.getInstance().postSync(url, map);
        String string = response.body().string();
        LogUtil.info("QuerySortingRunner url=" + url);
        LogUtil.info("QuerySortingRunner req=" + map.toString());
        LogUtil.info("QuerySortingRunner res=" + string);
        Gson gson = new Gson();
        BaseResEntity<List<SortingResultModle>> resEntity = gson.fromJson(string, new TypeToken<BaseResEntity<List<SortingResultModle>>>() {
        }.getType());
        // Code 0 is success, and the data list is returned even when it is empty.
        if (resEntity.getCode() == 0) {
            if (resEntity.getData().size() > 0) {
                for (int i = 0; i < resEntity.getData().size(); i++) {
                    // Setting -1 on each result means none of them starts selected.
                    resEntity.getData().get(i).setSelectedItem(-1);
                }
            }
            event.addReturnParam(resEntity.getData());
            event.setSuccess(true);
        } else {
            // Failure returns the server message instead of a list.
            event.addReturnParam(resEntity.getMsg());
            event.setSuccess(false);
        }
    }
}
