/* Stand-in for the ad network SDK's listener (no registry serves it); see com.shenqi.sqsdk.PlaceholderAd. */
package com.shenqi.sdk.listener;

public interface FullScreenListener {
    void onFullScreenAdShow();

    void onFullScreenAdFailed(String errMsg);

    void onFullScreenAdDismiss();
}
