// Stand-in for the MSA OAID SDK's (com.bun.miitmdid) entry point, which no registry serves: it
// answers at once as a device whose user limits ad tracking does, with the all-zero OAID.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        listener.OnSupport(true, () -> "00000000-0000-0000-0000-000000000000");
        return 0;
    }
}
