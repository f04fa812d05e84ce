// Stand-in for the TopOn (AnyThink) ad SDK's native ad loader: a request reports loaded at once and
// hands out a self-rendered ad with placeholder material.
package com.anythink.nativead.api;

import android.content.Context;

import java.util.Map;

public class ATNative {
    public static class Status {
        private final boolean ready;

        Status(boolean ready) {
            this.ready = ready;
        }

        public boolean isReady() {
            return ready;
        }
    }

    private final String placementId;
    private final ATNativeNetworkListener listener;
    private boolean loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {}

    public void makeAdRequest() {
        // Marks loaded and reports it at once; the SDK requests over the network and may call
        // onNativeAdLoadFail.
        loaded = true;
        listener.onNativeAdLoaded();
    }

    public NativeAd getNativeAd() {
        return loaded ? new NativeAd(placementId) : null;
    }

    public Status checkAdStatus() {
        return new Status(loaded);
    }
}
