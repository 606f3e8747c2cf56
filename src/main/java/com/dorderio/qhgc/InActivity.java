/*
 * Loads one interstitial ad when the activity is created and shows it as soon as the SDK reports
 * it ready. The activity finishes itself when the ad closes or fails, which returns to whatever
 * started it (MainActivity's showInterAd handler). Pause, resume and destroy are forwarded to the
 * SQInterstitial so the SDK follows the activity's lifecycle.
 */
package com.dorderio.qhgc;

import android.app.Activity;
import android.os.Bundle;

import com.shenqi.sdk.listener.InterstitialListener;
import com.shenqi.sqsdk.SQInterstitial;
import com.umeng.analytics.MobclickAgent;

public class InActivity extends Activity {


    SQInterstitial sqInterstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the interstitial and video-interstitial IDs are passed, and the listener below
        // drives the whole show-then-finish flow.
        sqInterstitial = new SQInterstitial(this, Contants.interstitialADID, Contants.videoInterstitialADID,
                new InterstitialListener() {
                    @Override
                    public void onInterstitialAdFailed(final String errMsg) {
                        // On failure the SDK error text is toasted and the activity closes without
                        // showing an ad.
                        Contants.ToastShow(InActivity.this,errMsg);
                        finish();
                    }
                    @Override
                    public void onInterstitialAdReady() {
                        // The ad is shown and its impression event logged only if the SDK also
                        // confirms readiness at this point.
                        if (sqInterstitial.isInterstitialAdReady()) {
                            sqInterstitial.showInterstitialAd(InActivity.this);
                            MobclickAgent.onEvent(InActivity.this, Contants.um_interstitialAD);
                        }
                    }

                    @Override
                    public void onInterstitialAdClose() {
                        finish();
                    }

                    @Override
                    public void onInterstitialAdClick() {
                        MobclickAgent.onEvent(InActivity.this, Contants.um_interstitialAD_click);
                    }

                    @Override
                    public void onInterstitialAdShow() {

                    }
                }

        );
        // Loading starts right away, and every result arrives through the listener above.
        sqInterstitial.loadInterstitialAd();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sqInterstitial != null)
            sqInterstitial.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sqInterstitial != null)
            sqInterstitial.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sqInterstitial != null)
            sqInterstitial.onDestory();
    }
}
