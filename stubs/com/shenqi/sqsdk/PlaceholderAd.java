/*
 * Stand-in for the ad network's SDK (no registry serves it): nothing is fetched. Each request gets a plain
 * placeholder ad, a solid shape with the word "AD" and a "Close" button, and every answer comes later on
 * the main thread, as an ad network's does. An empty ad id fails with a message.
 */
package com.shenqi.sqsdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

abstract class PlaceholderAd {
    static final String EMPTY_ID = "ad id is empty";

    final Handler handler = new Handler(Looper.getMainLooper());
    View view;

    /** Answers later on the main thread: failed(EMPTY_ID) for an empty id, else loaded(). */
    void load(String adId) {
        final boolean empty = TextUtils.isEmpty(adId);
        handler.post(() -> {
            if (empty) {
                failed(EMPTY_ID);
            } else {
                loaded();
            }
        });
    }

    /** Shows the placeholder in parent: a tap on "AD" is a click, "Close" takes it away. */
    void show(ViewGroup parent, int height) {
        FrameLayout box = new FrameLayout(parent.getContext());
        TextView ad = new TextView(parent.getContext());
        ad.setText("AD");
        ad.setTextSize(24);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF1565C0);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> clicked());
        box.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(parent.getContext());
        close.setText("Close");
        close.setOnClickListener(v -> {
            remove();
            closed();
        });
        box.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        parent.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view = box;
    }

    void remove() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
        remove();
    }

    abstract void loaded();

    abstract void failed(String errMsg);

    abstract void clicked();

    abstract void closed();
}
