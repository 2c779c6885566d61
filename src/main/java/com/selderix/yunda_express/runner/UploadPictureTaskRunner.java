/*
 * Uploads up to four image paths to the URL given in the event through HttpUtils.testPostUpload.
 * It then reports the parsed UploadPictureModel's success flag, or its error message, through the
 * event. All four paths are passed in order, empty ones included, together with the count of
 * non-empty paths.
 */
package com.selderix.yunda_express.runner;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.UploadPictureModel;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadPictureTaskRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String url = (String) event.getParamAtIndex(0);
        String path1 = (String) event.getParamAtIndex(1);
        String path2 = (String) event.getParamAtIndex(2);
        String path3 = (String) event.getParamAtIndex(3);
        String path4 = (String) event.getParamAtIndex(4);
        List<String> paths = new ArrayList<>();
        paths.add(path1);
        paths.add(path2);
        paths.add(path3);
        paths.add(path4);
        // max counts the non-empty paths. For example, two blank paths out of four give 2, while
        // paths still holds all four.
        int max = 0;
        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                max++;
            }
        }
        try {
            String res1 = HttpUtils.testPostUpload(url, paths, max);
            LogUtil.info("UploadPictureTaskRunner=" + res1);
            UploadPictureModel uploadPictureModel = GsonUtil.fromJson(res1, new TypeToken<UploadPictureModel>() {
            }.getType());
            // A response that fails to parse, or parses to null, throws and is reported by the
            // catch below.
            if (uploadPictureModel.success) {
                event.addReturnParam("上传成功");
                event.setSuccess(true);
            } else {
                event.addReturnParam(uploadPictureModel.errorMsg);
                event.setSuccess(false);
            }

        } catch (Exception e) {
            // Any exception from the upload or the parsing becomes this fixed failure message. The
            // detail goes only to the log.
            event.addReturnParam("上传失败");
            event.setSuccess(false);
            LogUtil.info(e.getMessage());
        }
    }
}
