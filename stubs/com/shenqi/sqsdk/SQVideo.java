/* Stand-in for the ad network SDK's rewarded video (no registry serves it); see PlaceholderAd. */
package com.shenqi.sqsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.shenqi.sdk.listener.VideoListener;

public class SQVideo extends PlaceholderAd {
    /** How long the placeholder video plays, in ms. */
    static final int PLAY_TIME = 3000;

    private final String adId;
    private final VideoListener listener;
    private boolean ready;

    public SQVideo(Activity activity, String adId, VideoListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void fetcgedVideo() {
        load(adId);
    }

    public boolean isVideoReady() {
        return ready;
    }

    /** Plays the loaded video over the activity's content; it is complete after PLAY_TIME ms. */
    public void playVideoAd(Activity activity) {
        if (!ready) {
            handler.post(() -> listener.onVideoAdPlayFailed("no video is ready"));
            return;
        }
        ready = false;
        show(activity.findViewById(android.R.id.content), ViewGroup.LayoutParams.MATCH_PARENT);
        handler.postDelayed(listener::onVideoAdPlayComplete, PLAY_TIME);
    }

    @Override
    void loaded() {
        ready = true;
        listener.onVideoAdReady();
    }

    @Override
    void failed(String errMsg) {
        listener.onVideoAdFailed(errMsg);
    }

    @Override
    void clicked() {
    }

    @Override
    void closed() {
        handler.removeCallbacksAndMessages(null);
        listener.onVideoAdClose();
    }
}
