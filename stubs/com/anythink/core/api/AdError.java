// Stand-in for the TopOn (AnyThink) ad SDK's error type; the stand-in fills every request, so none is made.
package com.anythink.core.api;

public class AdError {
}
