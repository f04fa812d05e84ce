// Stand-in for MPAndroidChart (not served by a registry): a part of the chart that can be switched
// off (description, legend, axes).
package com.github.mikephil.charting.components;

public class ComponentBase {
    protected boolean enabled = true;

    /** Shows or hides the part. */
    public void i1LII(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
