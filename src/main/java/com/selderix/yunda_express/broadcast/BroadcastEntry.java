/*
 * Sends an implicit broadcast with the PACKAGE_REPLACED action from the given activity, with no
 * extras and no target.
 */
package com.selderix.yunda_express.broadcast;

import android.content.Intent;

import com.selderix.yunda_express.activity.BaseActivity;

public class BroadcastEntry {
    public static void launcher(BaseActivity activity) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PACKAGE_REPLACED");
        activity.sendBroadcast(intent);
    }
}
