package app.config;

import strings.StringDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public interface Configurable {

    // Helpers that fill in default arguments; a non-null last argument means super calls with defaults, which are unsupported
    public static final class Defaults {
        public static void setCheckedDefault(Configurable configurable, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            configurable.setChecked((i & 1) != 0 ? false : z);
        }

        public static void setCallbackDefault(Configurable configurable, Function1 function1, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            configurable.setCallback((i & 1) != 0 ? null : function1);
        }
    }

    void reset();

    void update();

    void setCallback(@Nullable Function1<? super Configurable, Unit> function1);

    void setChecked(boolean checked);

    void setEnabled(boolean enabled);

    void setExpanded(boolean expanded);

    void refresh();
}
