/*
 * Binds a layout whose root is an ATNativeAdView containing one included self-render layout with
 * id nativeSelfRenderView. bind finds that child and hands it to LayoutNativeSelfBinding.bind, so
 * this binding nests the inner one. The root is stored both as the private root and as the public
 * nativeAdView field, which therefore refer to the same object.
 */
package com.quatatec.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.quatatec.ad.R;

import strings.StringDecoder;

public final class LayoutBusinessNativeAdBinding implements ViewBinding {
    @NonNull
    private final ATNativeAdView rootView;
    @NonNull
    public final ATNativeAdView nativeAdView;
    @NonNull
    public final LayoutNativeSelfBinding nativeSelfrenderView;

    private LayoutBusinessNativeAdBinding(@NonNull ATNativeAdView rootView, @NonNull ATNativeAdView nativeAdView, @NonNull LayoutNativeSelfBinding nativeSelfrenderView) {
        this.rootView = rootView;
        this.nativeAdView = nativeAdView;
        this.nativeSelfrenderView = nativeSelfrenderView;
    }

    @NonNull
    @Override
    public ATNativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBusinessNativeAdBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // even if the child is present.
        ATNativeAdView atNativeAdView = (ATNativeAdView) view;
        int viewId = R.id.nativeSelfRenderView;
        View nativeSelfRenderView = ViewBindings.findChildViewById(view, viewId);
        if (nativeSelfRenderView == null) {
            String resourceName = view.getResources().getResourceName(viewId);
            throw new NullPointerException(StringDecoder.decode(new byte[]{},
                    new byte[]{}).concat(resourceName));
        }
        // The nested bind can itself throw NullPointerException; that message names the first
        // missing id inside the included layout, not nativeSelfRenderView.
        LayoutNativeSelfBinding nativeSelfrenderView = LayoutNativeSelfBinding.bind(nativeSelfRenderView);
        return new LayoutBusinessNativeAdBinding(atNativeAdView, atNativeAdView, nativeSelfrenderView);
    }

    @NonNull
    public static LayoutBusinessNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBusinessNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the ATNativeAdView root; it is added to parent only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layoutBusinessNativeAd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
