// Stand-in for the TopOn (AnyThink) ad SDK's extended prepare info.
package com.anythink.nativead.api;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
}
