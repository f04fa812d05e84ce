// Stand-in for a TopOn (AnyThink) native ad: self-rendered, it puts the given view in its container,
// reports the impression when prepared, a click on a listed view and the close view's tap.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final ATAdInfo info;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) {
        info = new ATAdInfo(placementId);
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public NativeMaterial getAdMaterial() {
        return new NativeMaterial();
    }

    public void renderAdContainer(ATNativeAdView adView, View selfRenderView) {
        if (selfRenderView != null) adView.addView(selfRenderView);
    }

    public void prepare(ATNativeAdView adView, ATNativePrepareInfo prepareInfo) {
        if (prepareInfo != null) {
            for (View view : prepareInfo.clickViews) {
                view.setOnClickListener(v -> eventListener.onAdClicked(adView, info));
            }
            if (prepareInfo.closeView != null) {
                prepareInfo.closeView.setOnClickListener(v -> dislikeListener.onAdCloseButtonClick(adView, info));
            }
        }
        // Reports the impression as soon as the ad is prepared; the SDK reports it only once the
        // ad view is actually shown on screen.
        if (eventListener != null) eventListener.onAdImpressed(adView, info);
    }

    public void destory() {}
}
