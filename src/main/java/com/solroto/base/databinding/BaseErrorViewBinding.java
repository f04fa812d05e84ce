/*
 * Holds the error layout's root FrameLayout and its tvReload text. Both inflate routes end in
 * bind, so every binding passes the same missing-view check.
 */
package com.solroto.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solroto.base.R;

import strings.StringDecoder;

public final class BaseErrorViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvReload;

    private BaseErrorViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvReload) {
        this.rootView = rootView;
        this.tvReload = tvReload;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseErrorViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout params still come from parent. The view is
        // added afterwards only when asked, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.base_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseErrorViewBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.tvReload;
            TextView tvReload = ViewBindings.findChildViewById(rootView, id);
            if (tvReload == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a FrameLayout. Any other root throws
            // ClassCastException.
            return new BaseErrorViewBinding((FrameLayout) rootView, tvReload);
        }
        // Reached only when a child is missing. The exception message ends with that view's
        // resource name, looked up from id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[] {},new byte[] {}).concat(missingId));
    }
}
