// Stand-in for the TopOn (AnyThink) ad SDK's description of a shown ad: plain placeholder values.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    /**
     * Fixed here; the SDK gives the shown ad's own eCPM.
     */
    public double getEcpm() {
        return 1.0;
    }

    public String getShowId() {
        return "";
    }

    public String getEncEcpmInfo() {
        return "";
    }

    public String getSecretId() {
        return "";
    }
}
