package app.ui.inset;

import android.app.Activity;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActionDispatcher {

    void dispatch(@NotNull Activity activity, @Nullable View root, int id);

    final class Singletons {
        public static final Singletons INSTANCE = new Singletons();

        @NotNull
        public final FrameTopInserter getTracker() {
            return tracker;
        }

        @NotNull
        public final LinearTopInserter getPointHolder() {
            return pointHolder;
        }

        @NotNull
        public final NoOpTopInserter getHelper() {
            return helper;
        }

        @NotNull
        public static final NoOpTopInserter helper = new NoOpTopInserter();
        @NotNull
        public static final FrameTopInserter tracker = new FrameTopInserter();
        @NotNull
        public static final LinearTopInserter pointHolder = new LinearTopInserter();
    }

    @NotNull
    ActionDispatcher DEFAULT = Singletons.helper;
}
