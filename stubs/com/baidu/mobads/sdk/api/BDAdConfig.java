// Stand-in for the Baidu ad SDK's config: its builder takes extra parameters and keeps nothing.
package com.baidu.mobads.sdk.api;

public class BDAdConfig {
    public static class Builder {
        public Builder putExtraParam(String key, String value) {
            return this;
        }
    }
}
