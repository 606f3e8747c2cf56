/*
 * Launches OpenScreenActivity along its error paths and checks that each ends in exactly one start
 * of MainActivity. launch() prepares the device, builds the splash and answers its location
 * prompt. assertOpensMainOnce() lets the splash ad show and time out before reading the recorded
 * starts. restore() puts back fullScreenADID, which two tests blank.
 */
package com.dorderio.qhgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The launch's error paths: the app goes on to MainActivity, once, whatever happens on the splash. */
@RunWith(RobolectricTestRunner.class)
public class OpenScreenActivityTest {
    private final String fullScreenADID = Contants.fullScreenADID;

    @After
    public void restore() {
        Contants.fullScreenADID = fullScreenADID;
    }

    private ActivityController<OpenScreenActivity> launch(int permission) {
        StartTest.phone();
        ActivityController<OpenScreenActivity> splash = Robolectric.buildActivity(OpenScreenActivity.class).setup();
        StartTest.answerPermission(splash.get(), permission);
        return splash;
    }

    private void assertOpensMainOnce(OpenScreenActivity splash) {
        StartTest.runSplashAd();
        // getNextStartedActivity() takes each start off the record, so a null on the second call
        // proves there was no second start.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedSetUpToastsAndGoesOn() {
        // Blanked before launch, so that set-up already sees the empty id.
        Contants.fullScreenADID = "";
        OpenScreenActivity splash = launch(PackageManager.PERMISSION_GRANTED).get();
        assertOpensMainOnce(splash);
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSplashAdToastsAndGoesOn() {
        OpenScreenActivity splash = launch(PackageManager.PERMISSION_GRANTED).get();
        // Blanked after launch but before any idling. SQInit.Init reads the id when it is called,
        // so set-up succeeds, while the splash ad, requested later, finds the id empty.
        Contants.fullScreenADID = "";
        assertOpensMainOnce(splash);
        assertEquals("Message: ad id is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedLocationStillShowsTheAdAndGoesOn() {
        OpenScreenActivity splash = launch(PackageManager.PERMISSION_DENIED).get();
        assertOpensMainOnce(splash);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void leavingDuringTheAdOpensMainOnReturn() {
        ActivityController<OpenScreenActivity> splash = launch(PackageManager.PERMISSION_GRANTED);
        // Idling lets set-up answer and the ad show. The 5 s then run out while the activity is
        // paused, and no start may happen until resume.
        shadowOf(Looper.getMainLooper()).idle();
        splash.pause();
        StartTest.runSplashAd();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.resume();
        assertOpensMainOnce(splash.get());
    }
}
