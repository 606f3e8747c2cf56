/* Stand-in for the analytics SDK's agent (no registry serves it): one log line a call; see com.umeng.commonsdk.UMConfigure. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onProfileSignIn(String provider, String userId) {
        Log.i("UMeng", "onProfileSignIn " + provider + " " + userId);
    }

    public static void onProfileSignOff() {
        Log.i("UMeng", "onProfileSignOff");
    }

    /**
     * Empty here, unlike the SDK, which saves pending statistics before the process ends.
     */
    public static void onKillProcess(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("UMeng", "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("UMeng", "onEvent " + eventId + " " + label);
    }
}
