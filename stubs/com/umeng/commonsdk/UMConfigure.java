// Stand-in for UMeng's UMConfigure (com.umeng.umsdk:common): the served SDK's classes fail the
// JVM's bytecode verifier, so it cannot load under Robolectric. It answers the OAID at once as a
// device whose user limits ad tracking does, with the all-zero OAID.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    /**
     * Ignores all its arguments, unlike UMeng's init, which starts the SDK with them.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid("00000000-0000-0000-0000-000000000000");
    }
}
