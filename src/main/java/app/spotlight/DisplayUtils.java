/*
 * Converts dp to pixels using the system display density, rounding up; 3 dp at density 1.5 gives
 * 5.
 */
package app.spotlight;

import android.content.res.Resources;

public final class DisplayUtils {
    public static final int dpToPx(int dp) {
        return dipToPixels(dp);
    }

    public static final int dipToPixels(int dipValue) {
        return (int) ((float) Math.ceil(dipValue * Resources.getSystem().getDisplayMetrics().density));
    }
}
