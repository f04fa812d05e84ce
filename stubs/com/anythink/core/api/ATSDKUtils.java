// Stand-in for the TopOn (AnyThink) ad SDK's utilities: a plain exchange rate.
package com.anythink.core.api;

public class ATSDKUtils {
    public static double getUsdChangeToRmbRate() {
        return 1.0;
    }
}
