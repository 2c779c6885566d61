/*
 * Fetches the stock of one handover list from the same stock endpoint used by
 * DownloadLoadStoreRunner and returns only the scanned sub-waybill numbers it contains; it writes
 * no local table. The request model is built from the list number and scan type passed as the
 * event's first two parameters. On success the single return parameter is the collected list, and
 * on failure it is a message string.
 */
package com.selderix.yunda_express.runner;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.LoadStoreReqModel;
import com.selderix.yunda_express.runner.entity.LoadStoreResModel;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class DownloadSpecialRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {

        String ewbslist = (String) event.getParamAtIndex(0);
        String scanType = (String) event.getParamAtIndex(1);
        LoadStoreReqModel reqModel = new LoadStoreReqModel(ewbslist, scanType);

        String url = HttpUrlConfigUtil.getScanDownloadUrl() + "download/stock";
        try {
            LogUtil.info("DownloadLoadStoreRunner req " + reqModel.toMap());
            LogUtil.info("DownloadLoadStoreRunner url " + url);
            Response response = OkHttpManager.getHttpsInstance().postSync(url, reqModel.toMap());
            if (response.isSuccessful()) {
                String str = response.body().string();
                LogUtil.info("DownloadLoadStoreRunner res " + str);
                if (!TextUtils.isEmpty(str)) {
                    LoadStoreResModel resModel = new Gson().fromJson(str, LoadStoreResModel.class);
                    // Error codes and empty stock are handled as in DownloadLoadStoreRunner: a
                    // non-zero code returns the server message, and null data or an empty ewbinfo
                    // list returns the fixed no-stock message.
                    if (resModel.getCode() != 0) {
                        event.addReturnParam(resModel.getMsg());
                        event.setSuccess(false);
                    } else if (resModel.getData() == null
                            || resModel.getData().getEwbinfo() == null
                            || resModel.getData().getEwbinfo().size() == 0) {
                        event.addReturnParam("暂无库存");
                        event.setSuccess(false);
                    } else {
                        LoadStoreResModel.Datas datas = resModel.getData();
                        LogUtil.info("库存=" + datas.getEwbinfo().size());
                        // Numbers are gathered in response order across all waybills and
                        // duplicates are kept. A waybill whose scanned list is null or empty adds
                        // nothing, so success can come with an empty list.
                        List<String> hewbNos = new ArrayList<>();
                        if (datas.getEwbinfo() != null && datas.getEwbinfo().size() > 0) {
                            for (int i = 0; i < datas.getEwbinfo().size(); i++) {
                                LoadStoreResModel.Ewbinfo ewbinfo = datas.getEwbinfo().get(i);
                                List<LoadStoreResModel.ScanHewbList> scanHewbLists = ewbinfo.getScanHewbList();
                                if (scanHewbLists != null && scanHewbLists.size() > 0) {
                                    for (LoadStoreResModel.ScanHewbList scanHewbList : scanHewbLists) {
                                        hewbNos.add(scanHewbList.getHEWB_NO());
                                    }
                                }
                            }
                        }
                        event.addReturnParam(hewbNos);
                        event.setSuccess(true);
                    }
                }
            } else {
                // On a failed status the body is never read, so the response is closed here
                // explicitly.
                response.close();
                event.addReturnParam("连接服务器失败");
                event.setSuccess(false);
            }
        } catch (Exception e) {
            // Network and parsing failures end here with the same fixed connection-failure message
            // as a bad status.
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
            event.addReturnParam("连接服务器失败");
            event.setSuccess(false);
        }
    }
}
