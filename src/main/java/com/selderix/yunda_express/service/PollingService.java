/*
 * Started service that does no work of its own and refuses binding by returning null.
 */
package com.selderix.yunda_express.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PollingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
