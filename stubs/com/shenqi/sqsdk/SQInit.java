/* Stand-in for the ad network SDK's set-up (no registry serves it); see PlaceholderAd. */
package com.shenqi.sqsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.shenqi.sdk.listener.IInitListener;

public class SQInit {

    /** Answers later on the main thread: code 0 when set up, 1 and a message for an empty ad id. */
    public static void Init(Context context, String adId, final IInitListener listener) {
        final boolean empty = TextUtils.isEmpty(adId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onInit(empty ? 1 : 0, empty ? PlaceholderAd.EMPTY_ID : "ok"));
    }
}
