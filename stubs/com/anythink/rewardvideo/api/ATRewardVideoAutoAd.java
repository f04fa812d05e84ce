// Stand-in for the TopOn (AnyThink) ad SDK's rewarded video auto-loader: an added placement is
// loaded at once and stays ready until removed; showing reports shown, then the reward, then closed.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ATRewardVideoAutoAd {
    private static final Set<String> ready = new HashSet<>();
    private static ATRewardVideoAutoLoadListener listener;

    /**
     * The placement ids are ignored, so only addPlacementId makes a placement ready; the real SDK
     * starts loading the ids given here.
     */
    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener loadListener) {
        listener = loadListener;
    }

    public static void setLocalExtra(String placementId, Map<String, ?> extra) {}

    public static void addPlacementId(String... placementIds) {
        for (String id : placementIds) {
            ready.add(id);
            if (listener != null) listener.onRewardVideoAutoLoaded(id);
        }
    }

    public static void removePlacementId(String... placementIds) {
        for (String id : placementIds) ready.remove(id);
    }

    public static boolean isAdReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener eventListener) {
        ATAdInfo info = new ATAdInfo(placementId);
        eventListener.onRewardedVideoAdPlayStart(info);
        eventListener.onReward(info);
        eventListener.onRewardedVideoAdClosed(info);
    }
}
