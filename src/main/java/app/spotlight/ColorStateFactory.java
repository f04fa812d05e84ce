/*
 * Builds two-state colour lists through one shared instance: the checked state takes one colour
 * and every other state the other.
 */
package app.spotlight;

import android.content.res.ColorStateList;

import org.jetbrains.annotations.NotNull;

public final class ColorStateFactory {

    @NotNull
    public static final ColorStateFactory instance = new ColorStateFactory();

    @NotNull
    public final ColorStateList createColorStateList(int checkedColor, int defaultColor) {
        int[] colors = {checkedColor, defaultColor};
        // ColorStateList uses the first matching spec, and the empty spec matches any state, so it
        // must stay last.
        int[][] states = {new int[]{android.R.attr.state_checked}, new int[0]};
        return new ColorStateList(states, colors);
    }
}
