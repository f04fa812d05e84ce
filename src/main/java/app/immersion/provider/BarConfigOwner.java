package app.immersion.provider;

import com.gyf.immersionbar.iu4e28_2;

import org.jetbrains.annotations.Nullable;

public interface BarConfigOwner {
    @Nullable
    iu4e28_2 getBarConfig();

    void setBarConfig(@Nullable iu4e28_2 barConfig);
}
