/*
 * Drives MainActivity under Robolectric and checks what it draws and what it answers the game.
 * start() prepares the device with StartTest.phone(), builds the activity and takes the last
 * engine created. callFromGame() then plays the game's side and idles the main looper, so the
 * answers the ad stubs post have arrived before sentToGame() is read. Analytics are checked
 * through the "UMeng" log lines the analytics stubs write. Tests that blank an ad id in Contants
 * rely on restore() to put it back.
 */
package com.dorderio.qhgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** The game screen and the game's calls, made through the engine's bridge as the game makes them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Read when JUnit builds the test object, before any test can blank one. restore() writes them
     * back in the order video, banner, interstitial, so a blank id does not reach the next test.
     */
    private final String[] adIds = {Contants.videoADID, Contants.bannerADID, Contants.interstitialADID};
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private EgretNativeAndroid game;

    @Before
    public void start() {
        // Comes before the build because setup() runs the OpenGL ES check, as the no-GL test
        // shows, and that check must find version 2.0.
        StartTest.phone();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The engine constructed last, which the tests take to be the one the activity made during
        // setup().
        game = EgretNativeAndroid.current;
    }

    @After
    public void restore() {
        Contants.videoADID = adIds[0];
        Contants.bannerADID = adIds[1];
        Contants.interstitialADID = adIds[2];
    }

    private ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Matches any view under the content whose text contains the given text, case aside, and
     * clicks the first match. No match throws IndexOutOfBoundsException. Idling afterwards runs
     * whatever the click posted.
     */
    private void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        content(activity).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the call so the replies the ad stubs post to the main looper have arrived before
     * sentToGame() or the view tree is checked.
     */
    private void callFromGame(String name, String message) {
        game.callFromGame(name, message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean logged(String line) {
        return ShadowLog.getLogsForTag("UMeng").stream().anyMatch(l -> l.msg.equals(line));
    }

    @Test
    public void showsTheGameWithAHiddenBannerStripAndLeavesOnBack() {
        // Expects the engine's root layout first and the banner strip second, with the strip
        // hidden and pinned to the bottom.
        assertEquals(2, content(main).getChildCount());
        ViewGroup root = game.getRootFrameLayout();
        assertEquals(root, content(main).getChildAt(0));
        assertEquals(1, root.getChildCount());
        View strip = content(main).getChildAt(1);
        assertEquals(View.INVISIBLE, strip.getVisibility());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) strip.getLayoutParams()).gravity);
        // Putting a banner in the strip lets the last assertion check that destroying the activity
        // takes it out.
        callFromGame("showBanner", "");

        // Down then up, as a real press. The root losing its only child is what exitGame() does,
        // and the activity must also finish.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(0, root.getChildCount());
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(0, ((ViewGroup) strip).getChildCount());
    }

    @Test
    public void withoutOpenGlEs2ThereIsNoGame() {
        // An empty ConfigurationInfo has reqGlEsVersion 0, below the 0x20000 that
        // checkGlEsVersion() needs. So the activity built next must toast and leave its content
        // empty.
        shadowOf(main.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(new ConfigurationInfo());
        MainActivity noGl = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, content(noGl).getChildCount());
    }

    @Test
    public void readAnswersWhatSaveStored() {
        // Before any save the expected reply is an empty string; null would mean the app sent
        // nothing at all.
        callFromGame("read", "");
        assertEquals("", game.sentToGame("sendToJS"));
        callFromGame("save", "{\"level\":3}");
        callFromGame("read", "");
        assertEquals("{\"level\":3}", game.sentToGame("sendToJS"));
    }

    @Test
    public void playVideoAnswersTrueWhenTheVideoCloses() {
        // Asked twice, yet three children are expected (root, strip and one video box), so only
        // one placeholder may show.
        callFromGame("playVideo", "shop");
        callFromGame("playVideo", "shop");
        assertEquals(3, content(main).getChildCount());
        // 3 s is SQVideo.PLAY_TIME, so the play-complete callback has run before the log is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(logged("onEvent ad_video_pos shop"));
        // Close removes the box and reports onVideoAdClose. Only then is the success reply
        // expected, with the content back to two children.
        click(main, "Close");
        assertEquals("{\"isSuccess\":true}", game.sentToGame("playVideo"));
        assertEquals(2, content(main).getChildCount());
    }

    @Test
    public void playVideoAnswersFalseWhenTheVideoFails() {
        // With an empty id the stub's load fails on the next looper pass, so the reply carries its
        // message.
        Contants.videoADID = "";
        callFromGame("playVideo", "shop");
        assertEquals("{\"isSuccess\":false,\"errMsg\":\"ad id is empty\"}", game.sentToGame("playVideo"));
    }

    @Test
    public void bannerShowsInTheStripAndHides() {
        ViewGroup strip = (ViewGroup) content(main).getChildAt(1);
        callFromGame("showBanner", "");
        callFromGame("showBanner", "");
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(1, strip.getChildCount());
        assertEquals("{\"isSuccess\":true}", game.sentToGame("showBanner"));

        callFromGame("hideBanner", "");
        assertEquals(View.INVISIBLE, strip.getVisibility());
        assertEquals(0, strip.getChildCount());
        assertEquals("{\"isSuccess\":true}", game.sentToGame("hideBanner"));

        Contants.bannerADID = "";
        callFromGame("showBanner", "");
        assertEquals("{\"isSuccess\":false,\"errMsg\":\"ad id is empty\"}", game.sentToGame("showBanner"));
    }

    @Test
    public void interstitialShowsInInActivityAndClosesIt() throws Exception {
        // The interstitial is expected in an activity of its own. Robolectric only records the
        // start, so open() builds that activity from the recorded intent.
        callFromGame("showInterAd", "");
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity in = StartTest.open(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("onEvent ad_interstitial"));
        click(in, "Close");
        assertTrue(in.isFinishing());

        // The same intent is opened again with a blank id: the load fails, and the activity must
        // toast the stub's message and finish.
        Contants.interstitialADID = "";
        Activity failed = StartTest.open(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ad id is empty", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());
    }

    @Test
    public void stagesAndWeaponReachTheAnalytics() {
        // Stage 3 is entered and finished and stage 4 failed. The gm_stageLv label is the id
        // phone() set, an underscore and the stage; the failed stage must not get one. maxWeapon 5
        // likewise gives setPlayerLevel 5 and a gm_WeaponLv label.
        callFromGame("enterStage", "3");
        callFromGame("finishStage", "3");
        callFromGame("failStage", "4");
        callFromGame("maxWeapon", "5");
        assertTrue(logged("startLevel 3"));
        assertTrue(logged("finishLevel 3"));
        assertTrue(logged("onEvent gm_stageLv 9774d56d682e549c_3"));
        assertTrue(logged("failLevel 4"));
        assertTrue(logged("setPlayerLevel 5"));
        assertTrue(logged("onEvent gm_WeaponLv 9774d56d682e549c_5"));
        assertFalse(logged("onEvent gm_stageLv 9774d56d682e549c_4"));
    }
}
