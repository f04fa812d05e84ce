/*
 * Immutable value pairing a page number with an enabled flag. It offers component1/component2
 * accessors, copy helpers, and equality and hashing over both fields, and it is Serializable so it
 * can be stored or passed whole.
 */
package app.list;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import strings.StringDecoder;

public final class PageState implements Serializable {

    public final int page;
    public final boolean enabled;

    public PageState(int page, boolean enabled) {
        this.page = page;
        this.enabled = enabled;
    }

    public final int getPage() {
        return page;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final int component1() {
        return page;
    }

    public final boolean component2() {
        return enabled;
    }

    // mask 的第 1/2 位为真时沿用 state 的原值
    public static PageState copyDefault(PageState state, int page, boolean enabled, int mask, Object unused) {
        // Example: with state (5, true), page 9, enabled false and mask 1, bit 1 keeps page 5 and
        // bit 2 is clear, so the result is (5, false).
        int newPage = (mask & 1) != 0 ? state.page : page;
        boolean newEnabled = (mask & 2) != 0 ? state.enabled : enabled;
        return new PageState(newPage, newEnabled);
    }

    @NotNull
    public final PageState copy(int page, boolean enabled) {
        return new PageState(page, enabled);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PageState)) {
            return false;
        }
        PageState other = (PageState) o;
        if (page != other.page) {
            return false;
        }
        return enabled == other.enabled;
    }

    @Override
    public int hashCode() {
        int result = page * 31;
        int enabledHash = enabled ? 1 : 0;
        // Adds 1 when enabled and 0 otherwise, so page 3 hashes to 94 when enabled and 93 when
        // disabled; states that are equal by equals always hash alike.
        return result + (enabledHash != 0 ? 1 : enabledHash);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Decoded label text comes before each field, and a closing parenthesis ends the string.
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(page);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sb.append(enabled).append(')').toString();
    }
}
