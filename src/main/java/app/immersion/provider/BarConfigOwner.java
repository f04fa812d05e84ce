/*
 * Lets an object expose and replace a nullable ImmersionBar configuration through a getter and
 * setter.
 */
package app.immersion.provider;

import com.gyf.immersionbar.ImmersionBar;

import org.jetbrains.annotations.Nullable;

public interface BarConfigOwner {
    @Nullable
    ImmersionBar getBarConfig();

    void setBarConfig(@Nullable ImmersionBar barConfig);
}
