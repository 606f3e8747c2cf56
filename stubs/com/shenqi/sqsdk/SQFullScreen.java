/* Stand-in for the ad network SDK's splash ad (no registry serves it); see PlaceholderAd. */
package com.shenqi.sqsdk;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.shenqi.sdk.listener.FullScreenListener;

public class SQFullScreen extends PlaceholderAd {
    private final ViewGroup container;
    private final FullScreenListener listener;
    private final int time;

    /** Loads the splash ad and shows it in container for time ms, then dismisses it. */
    public SQFullScreen(Activity activity, ViewGroup container, String adId, FullScreenListener listener, int time) {
        this.container = container;
        this.listener = listener;
        this.time = time;
        load(adId);
    }

    @Override
    void loaded() {
        show(container, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onFullScreenAdShow();
        handler.postDelayed(this::closed, time);
    }

    @Override
    void failed(String errMsg) {
        listener.onFullScreenAdFailed(errMsg);
    }

    @Override
    void clicked() {
    }

    @Override
    void closed() {
        onDestory();
        listener.onFullScreenAdDismiss();
    }

    /** Keeps the back key from leaving while the ad shows. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return view != null && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
