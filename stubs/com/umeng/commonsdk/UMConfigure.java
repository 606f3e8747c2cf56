/*
 * Stand-in for the analytics SDK (no registry serves it): each call that reports something writes one
 * log line, tag "UMeng", with its values; nothing is sent.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMeng", "init " + appKey + " " + channel + " " + deviceType);
    }

    /**
     * Empty here; the SDK enables event counting in subprocesses.
     */
    public static void setProcessEvent(boolean processEvent) {
    }
}
