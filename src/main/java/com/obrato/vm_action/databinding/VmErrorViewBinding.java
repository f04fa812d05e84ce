/*
 * Binds the error view layout, a FrameLayout with one required TextView exposed as tvError. Both
 * inflate overloads end in bind, which finds that child, casts the root and builds the binding. If
 * the child is absent, bind throws a NullPointerException naming the missing id.
 */
package com.obrato.vm_action.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrato.vm_action.R;

import strings.StringDecoder;

public final class VmErrorViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvError;

    private VmErrorViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvError) {
        this.rootView = rootView;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VmErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VmErrorViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does it instead, so bind receives the layout
        // root, and a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.vmErrorView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VmErrorViewBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.tvError;
            // findChildViewById searches below rootView, so a root carrying this id itself does
            // not count as found.
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with ClassCastException.
            return new VmErrorViewBinding((FrameLayout) rootView, tvError);
        }
        // id still holds R.id.tvError here, so the message names that view in package:type/name
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[] {},new byte[] {}).concat(missingId));
    }
}
