// Stand-in for the TopOn (AnyThink) ad SDK's interstitial auto-loader: an added placement is
// loaded at once and stays ready until removed; showing reports shown, then closed.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;

import java.util.HashSet;
import java.util.Set;

public class ATInterstitialAutoAd {
    private static final Set<String> ready = new HashSet<>();
    private static ATInterstitialAutoLoadListener listener;

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener loadListener) {
        // Keeps only the listener; the SDK starts auto-loading the given placements here, while
        // this stub readies none until addPlacementId.
        listener = loadListener;
    }

    public static void addPlacementId(String... placementIds) {
        for (String id : placementIds) {
            ready.add(id);
            if (listener != null) listener.onInterstitialAutoLoaded(id);
        }
    }

    public static void removePlacementId(String... placementIds) {
        for (String id : placementIds) ready.remove(id);
    }

    public static boolean isAdReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener eventListener) {
        ATAdInfo info = new ATAdInfo(placementId);
        eventListener.onInterstitialAdShow(info);
        eventListener.onInterstitialAdClose(info);
    }
}
