// Stand-in for the TopOn (AnyThink) ad SDK's splash ad: a load reports loaded at once; showing puts
// a plain placeholder in the container and reports shown; a tap on it reports the click and
// dismisses it.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;

    /**
     * The timeout is ignored, so onAdLoadTimeout never fires; the real splash reports it when
     * loading takes longer than the timeout.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeoutMillis) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(false);
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = new ATAdInfo(placementId);
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setOnClickListener(v -> {
            listener.onAdClick(info);
            container.removeView(placeholder);
            listener.onAdDismiss(info, null);
        });
        container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdShow(info);
    }
}
