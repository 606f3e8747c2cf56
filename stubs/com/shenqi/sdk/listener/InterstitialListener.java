/* Stand-in for the ad network SDK's listener (no registry serves it); see com.shenqi.sqsdk.PlaceholderAd. */
package com.shenqi.sdk.listener;

public interface InterstitialListener {
    void onInterstitialAdFailed(String errMsg);

    void onInterstitialAdReady();

    void onInterstitialAdClose();

    void onInterstitialAdClick();

    void onInterstitialAdShow();
}
