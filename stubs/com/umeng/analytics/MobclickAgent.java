// Stand-in for UMeng's MobclickAgent (com.umeng.umsdk:common): the served SDK's classes fail the
// JVM's bytecode verifier, so it cannot load under Robolectric. Each event goes to the Android log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO }

    /**
     * Does nothing here, unlike UMeng's call, which sets how page views are collected.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Log.i("MobclickAgent", eventId + " " + params);
    }
}
