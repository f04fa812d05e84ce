// Stand-in for the TopOn (AnyThink) ad SDK's entry point: every setting is accepted and nothing else happens.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public interface DeviceInfoCallback {
        void deviceInfo(String info);
    }

    public static void setNetworkLogDebug(boolean debug) {}

    public static void integrationChecking(Context context) {}

    public static void setPersonalizedAdStatus(int status) {}

    public static void setChannel(String channel) {}

    public static void setSubChannel(String subChannel) {}

    /**
     * Empty here; the SDK initializes itself with the app id and key.
     */
    public static void init(Context context, String appId, String appKey) {}

    public static void start() {}

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {}
}
