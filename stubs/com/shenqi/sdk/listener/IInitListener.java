/* Stand-in for the ad network SDK's listener (no registry serves it); see com.shenqi.sqsdk.PlaceholderAd. */
package com.shenqi.sdk.listener;

public interface IInitListener {
    void onInit(int code, String msg);
}
