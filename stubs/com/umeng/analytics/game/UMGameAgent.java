/* Stand-in for the analytics SDK's game agent (no registry serves it): one log line a call; see com.umeng.commonsdk.UMConfigure. */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Unlike Umeng's agent, which reports these calls to its analytics service, nothing is sent here.
 */
public class UMGameAgent {

    public static void init(Context context) {
        Log.i("UMeng", "game init");
    }

    public static void onPause(Context context) {
        Log.i("UMeng", "onPause " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        Log.i("UMeng", "onResume " + context.getClass().getSimpleName());
    }

    public static void startLevel(String level) {
        Log.i("UMeng", "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i("UMeng", "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.i("UMeng", "failLevel " + level);
    }

    public static void setPlayerLevel(int level) {
        Log.i("UMeng", "setPlayerLevel " + level);
    }
}
