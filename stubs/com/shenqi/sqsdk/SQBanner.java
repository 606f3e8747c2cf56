/* Stand-in for the ad network SDK's banner (no registry serves it); see PlaceholderAd. */
package com.shenqi.sqsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.shenqi.sdk.listener.BannerListener;

public class SQBanner extends PlaceholderAd {
    private final ViewGroup container;
    private final BannerListener listener;

    /** Loads the banner and shows it in container. */
    public SQBanner(Activity activity, String adId, ViewGroup container, BannerListener listener) {
        this.container = container;
        this.listener = listener;
        load(adId);
    }

    @Override
    void loaded() {
        show(container, ViewGroup.LayoutParams.WRAP_CONTENT);
        listener.onAdShow();
    }

    @Override
    void failed(String errMsg) {
        listener.onAdError(errMsg);
    }

    @Override
    void clicked() {
        listener.onAdClick();
    }

    @Override
    void closed() {
        listener.onAdClose();
    }
}
