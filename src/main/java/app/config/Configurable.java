/*
 * Declares operations for an element that can be reset, updated, refreshed, checked, enabled,
 * expanded and given a callback that receives the element itself. Defaults supplies
 * default-argument variants of two setters, choosing by bit 0 of a mask.
 */
package app.config;

import strings.StringDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public interface Configurable {

    // Helpers that fill in default arguments; a non-null last argument means super calls with defaults, which are unsupported
    public static final class Defaults {
        public static void setCheckedDefault(Configurable configurable, boolean checked, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // With defaultMask 1 the call becomes setChecked(false) whatever checked holds; with
            // mask 0 the given value passes through.
            configurable.setChecked((defaultMask & 1) != 0 ? false : checked);
        }

        public static void setCallbackDefault(Configurable configurable, Function1 callback, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Bit 0 set clears the callback to null; otherwise the given callback is installed.
            configurable.setCallback((defaultMask & 1) != 0 ? null : callback);
        }
    }

    void reset();

    void update();

    void setCallback(@Nullable Function1<? super Configurable, Unit> callback);

    void setChecked(boolean checked);

    void setEnabled(boolean enabled);

    void setExpanded(boolean expanded);

    void refresh();
}
