/* Stand-in for the ad network SDK's interstitial (no registry serves it); see PlaceholderAd. */
package com.shenqi.sqsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.shenqi.sdk.listener.InterstitialListener;

public class SQInterstitial extends PlaceholderAd {
    private final String adId;
    private final InterstitialListener listener;
    private boolean ready;

    public SQInterstitial(Activity activity, String adId, String videoAdId, InterstitialListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadInterstitialAd() {
        load(adId);
    }

    public boolean isInterstitialAdReady() {
        return ready;
    }

    /** Shows the loaded ad over the activity's content. */
    public void showInterstitialAd(Activity activity) {
        ready = false;
        show(activity.findViewById(android.R.id.content), ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(listener::onInterstitialAdShow);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    void loaded() {
        ready = true;
        listener.onInterstitialAdReady();
    }

    @Override
    void failed(String errMsg) {
        listener.onInterstitialAdFailed(errMsg);
    }

    @Override
    void clicked() {
        listener.onInterstitialAdClick();
    }

    @Override
    void closed() {
        listener.onInterstitialAdClose();
    }
}
