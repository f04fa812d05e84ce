/*
 * Defines one dispatch call taking an activity, an optional root view and a top padding, and keeps
 * shared inserter instances in a nested holder, with the no-op one serving as the default
 * dispatcher.
 */
package app.ui.inset;

import android.app.Activity;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActionDispatcher {

    void dispatch(@NotNull Activity activity, @Nullable View root, int topPadding);

    final class Singletons {
        public static final Singletons INSTANCE = new Singletons();

        @NotNull
        public final FrameTopInserter getFrameTop() {
            return frameTop;
        }

        @NotNull
        public final LinearTopInserter getLinearTop() {
            return linearTop;
        }

        @NotNull
        public final NoOpTopInserter getNoOp() {
            return noOp;
        }

        /**
         * Because DEFAULT is assigned this field, NoOpTopInserter must implement ActionDispatcher;
         * the instance getters above return these same static objects.
         */
        @NotNull
        public static final NoOpTopInserter noOp = new NoOpTopInserter();
        @NotNull
        public static final FrameTopInserter frameTop = new FrameTopInserter();
        @NotNull
        public static final LinearTopInserter linearTop = new LinearTopInserter();
    }

    @NotNull
    ActionDispatcher DEFAULT = Singletons.noOp;
}
