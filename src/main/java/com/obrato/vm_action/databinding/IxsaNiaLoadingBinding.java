/*
 * Binds the loading layout, whose root is a RelativeLayout with no child views referenced here, so
 * the binding exposes only that root. Both inflate overloads end in bind, which checks and casts
 * the given view.
 */
package com.obrato.vm_action.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrato.vm_action.R;

import strings.StringDecoder;

public final class IxsaNiaLoadingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private IxsaNiaLoadingBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IxsaNiaLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IxsaNiaLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below rather than the inflater, so bind gets the layout
        // root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.ixsaNiaLoading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IxsaNiaLoadingBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at runtime, so a null root is rejected here explicitly.
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[] {},new byte[] {}));
        }

        // A root that is not a RelativeLayout makes this cast throw ClassCastException.
        return new IxsaNiaLoadingBinding((RelativeLayout) rootView);
    }
}
