// Stand-in for UMeng's OAID listener (com.umeng.umsdk:common): the served SDK's classes fail the
// JVM's bytecode verifier, so it cannot load under Robolectric.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
