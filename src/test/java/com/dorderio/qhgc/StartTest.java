/*
 * Holds the helpers the other tests share and one end-to-end test. phone() prepares the device.
 * answerPermission(), runSplashAd() and open() stand in for the user's answer, the passing of time
 * and the system starting an activity, which Robolectric records but does not carry out.
 * launcherReachesTheGame() walks from the launcher intent to the splash and then to MainActivity,
 * with log lines streamed to standard out.
 */
package com.dorderio.qhgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The start: does what a phone and its user do, from the launcher to the game, and prints the way. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A device with OpenGL ES 2.0 and an id of its own. */
    static Application phone() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        // The major version sits in the high 16 bits, so 0x20000 is 2.0, the least that
        // checkGlEsVersion() accepts.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        return app;
    }

    /** Answers the splash's location prompt, the permission controller that it opened, with result. */
    static void answerPermission(Activity splash, int result) {
        // Discards the permission controller's intent so that the next recorded start is one of
        // the app's own.
        shadowOf(splash).getNextStartedActivity();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Sends one result, whatever the number of permissions requested.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    /** Lets the splash ad show, then its 5 s run out. */
    static void runSplashAd() {
        // The first idle runs the posted set-up and load answers so the ad shows. The 5 s then
        // reach the dismiss SQFullScreen posts, provided its display time is at most 5000 ms.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Opens the activity that intent names, as the system does. */
    static Activity open(Intent intent) throws Exception {
        // Needs an explicit component; without one getComponent() is null and this throws.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    @Test
    public void launcherReachesTheGame() throws Exception {
        ShadowLog.stream = System.out;
        Application app = phone();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        System.out.println("reached " + splash.getLocalClassName());

        // Grants the permissions in the shadow too, so permission checks made after the callback
        // also see them granted.
        shadowOf(app).grantPermissions(shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        answerPermission(splash, PackageManager.PERMISSION_GRANTED);
        shadowOf(Looper.getMainLooper()).idle();
        // One child: the placeholder splash ad.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.fullscreen_container)).getChildCount());
        runSplashAd();

        Activity main = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("reached " + main.getLocalClassName());
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
        // The sign-in line carries provider ML and the id phone() set.
        assertTrue(ShadowLog.getLogsForTag("UMeng").stream().anyMatch(l -> l.msg.equals("onProfileSignIn ML 9774d56d682e549c")));
    }
}
