/* Stand-in for the ad network SDK's listener (no registry serves it); see com.shenqi.sqsdk.PlaceholderAd. */
package com.shenqi.sdk.listener;

public interface BannerListener {
    void onAdError(String errMsg);

    void onAdClose();

    void onAdShow();

    void onAdClick();
}
