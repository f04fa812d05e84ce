// Stand-in for the TopOn (AnyThink) ad SDK's splash dismissal details; the stand-in gives none.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
