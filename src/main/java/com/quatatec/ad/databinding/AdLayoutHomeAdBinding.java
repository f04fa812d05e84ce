/*
 * Binds the home-ad layout, whose ConstraintLayout root must contain a FrameLayout with id flAd1.
 * inflate builds the tree and delegates to bind, which throws NullPointerException naming flAd1
 * when that child is absent.
 */
package com.quatatec.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatatec.ad.R;

import strings.StringDecoder;

public final class AdLayoutHomeAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flAd1;

    private AdLayoutHomeAdBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd1) {
        this.rootView = rootView;
        this.flAd1 = flAd1;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdLayoutHomeAdBinding bind(@NonNull View view) {
        int viewId = R.id.flAd1;
        FrameLayout flAd1 = ViewBindings.findChildViewById(view, viewId);
        if (flAd1 != null) {
            // The root is cast to ConstraintLayout only here, so a root of another type throws
            // ClassCastException even when flAd1 was found.
            return new AdLayoutHomeAdBinding((ConstraintLayout) view, flAd1);
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(resourceName));
    }

    @NonNull
    public static AdLayoutHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no parent to produce params from, and
        // the tree stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdLayoutHomeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is created unattached so that the layout root, not the parent, is returned; it
        // is added to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.adLayoutHomeAd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
