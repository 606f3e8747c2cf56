/*
 * Stand-in for the game engine (no registry serves it): no renderer, no script engine, no download.
 * It keeps the app's external interfaces by name and shows a plain placeholder where the game would draw.
 * The game's side of the bridge, for runs and tests: callFromGame() calls a registered interface as the
 * game's script would, and sentToGame() reads what the app sent back with callExternalInterface().
 */
package org.egret.egretnativeandroid;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNativeAndroid";

    /** The engine that was created last: the one the game talks through. */
    public static EgretNativeAndroid current;

    public final Config config = new Config();
    private final Activity activity;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private final Map<String, String> sent = new HashMap<>();
    private FrameLayout rootLayout;
    private View gameView;

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
    }

    public EgretNativeAndroid(Activity activity) {
        this.activity = activity;
        current = this;
    }

    public boolean checkGlEsVersion() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    public void callExternalInterface(String name, String message) {
        Log.i(TAG, "to game: " + name + " " + message);
        sent.put(name, message);
    }

    public boolean initialize(String url) {
        Log.i(TAG, "initialize " + url);
        rootLayout = new FrameLayout(activity);
        gameView = new View(activity);
        gameView.setBackgroundColor(0xFF2E7D32);
        rootLayout.addView(gameView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootLayout;
    }

    /**
     * Only logs here, unlike the Egret runtime, which pauses the running game.
     */
    public void pause() {
        Log.i(TAG, "pause");
    }

    /**
     * Only logs here, unlike the Egret runtime, which resumes the paused game.
     */
    public void resume() {
        Log.i(TAG, "resume");
    }

    public void exitGame() {
        Log.i(TAG, "exitGame");
        if (rootLayout != null) {
            rootLayout.removeView(gameView);
        }
    }

    /** The game's script calls the app's interface name with message. */
    public void callFromGame(String name, String message) {
        interfaces.get(name).callback(message);
    }

    /** The last message that the app sent to the game under name, or null. */
    public String sentToGame(String name) {
        return sent.get(name);
    }
}
