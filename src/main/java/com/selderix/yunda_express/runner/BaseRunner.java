/*
 * Provides a template for runners that post one JSON body and leave the response to a subclass. It
 * asks the subclass for the URL and body, posts over the HTTPS client and logs the request and
 * response. It then hands the raw response text to handlerResponse, which must set the event's
 * success itself.
 */
package com.selderix.yunda_express.runner;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.util.OkHttpManager;

import okhttp3.Response;

public abstract class BaseRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        try {
            String url = getUrl(event);
            String contentJson = getContent(event);
            Response response = OkHttpManager.getHttpsInstance().postSyncJson(url, contentJson);
            String paramString = response.body().string();
            LogUtil.info("[BaseRunner] url = " + url);
            LogUtil.info("[BaseRunner] reqJson = " + contentJson);
            LogUtil.info("[BaseRunner] resJson = " + paramString);

            // Exceptions from any step, handlerResponse included, are logged and rethrown.
            // This method never sets success itself.
            handlerResponse(paramString, event);
        } catch (Exception e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
            throw e;
        }
    }

    /**
     * Called first, with the same event that getContent and handlerResponse receive.
     */
    protected abstract String getUrl(Event event);

    protected abstract String getContent(Event event);

    /**
     * Receives the raw response body text and must mark the event successful or not and add any
     * return parameters.
     */
    protected abstract void handlerResponse(String resp, Event event);
}
