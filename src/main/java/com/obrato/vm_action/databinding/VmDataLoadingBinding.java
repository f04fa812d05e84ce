/*
 * Binds the data loading layout, a LinearLayout holding a ProgressBar and a TextView, and exposes
 * both as final fields. Both inflate overloads end in bind, which looks up each required child in
 * a fixed order. If one is absent, bind throws a NullPointerException naming the first one
 * missing.
 */
package com.obrato.vm_action.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrato.vm_action.R;

import strings.StringDecoder;

public final class VmDataLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProgressBar progressBarDataLoading;
    @NonNull
    public final TextView tvLoading;

    private VmDataLoadingBinding(@NonNull LinearLayout rootView,
                                 @NonNull ProgressBar progressBarDataLoading,
                                 @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.progressBarDataLoading = progressBarDataLoading;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VmDataLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VmDataLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below, so bind always receives the inflated layout root,
        // never the parent; a true attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.vmDataLoading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VmDataLoadingBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        // id is overwritten before each lookup, so after a break it names the view not found; a
        // found progress bar but absent text view leaves id at R.id.tvLoading.
        missingId: {
            id = R.id.progressBarDataLoading;
            // findChildViewById searches only below rootView, so the root carrying this id itself
            // does not count.
            ProgressBar progressBarDataLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressBarDataLoading == null) {
                break missingId;
            }

            id = R.id.tvLoading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
            return new VmDataLoadingBinding((LinearLayout) rootView, progressBarDataLoading,
                    tvLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException(StringDecoder.decode(new byte[] {},new byte[] {}).concat(missingId));
    }
}
