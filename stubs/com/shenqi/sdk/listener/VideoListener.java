/* Stand-in for the ad network SDK's listener (no registry serves it); see com.shenqi.sqsdk.PlaceholderAd. */
package com.shenqi.sdk.listener;

public interface VideoListener {
    void onVideoAdFailed(String errMsg);

    void onVideoAdReady();

    void onVideoAdClose();

    void onVideoAdPlayFailed(String errMsg);

    void onVideoAdPlayComplete();
}
