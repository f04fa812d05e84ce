/*
 * Binds the self-rendered native-ad layout, a RelativeLayout root whose children include a close
 * icon, title, description and install button. bind looks up ten children in a fixed order and
 * returns a binding only when every one exists. Otherwise it throws NullPointerException naming
 * the first missing id. LayoutBusinessNativeAdBinding.bind calls bind on its nativeSelfRenderView
 * child, while inflate builds this layout on its own.
 */
package com.quatatec.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeImageView;
import com.quatatec.ad.R;

import strings.StringDecoder;

public final class LayoutNativeSelfBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView nativeAdClose;
    @NonNull
    public final FrameLayout nativeAdContentImageArea;
    @NonNull
    public final TextView nativeAdDesc;
    @NonNull
    public final TextView nativeAdFrom;
    @NonNull
    public final FrameLayout nativeAdImage;
    @NonNull
    public final TextView nativeAdInstallBtn;
    /**
     * Typed as ATNativeImageView, so the view with id nativeAdLogo must be of that class;
     * nativeSelfAdlogo below is a plain ImageView.
     */
    @NonNull
    public final ATNativeImageView nativeAdLogo;
    @NonNull
    public final FrameLayout nativeAdLogoContainer;
    @NonNull
    public final TextView nativeAdTitle;
    @NonNull
    public final ImageView nativeSelfAdlogo;

    /**
     * Only bind calls this private constructor, after each argument has been checked non-null.
     */
    private LayoutNativeSelfBinding(@NonNull RelativeLayout rootView, @NonNull ImageView nativeAdClose, @NonNull FrameLayout nativeAdContentImageArea, @NonNull TextView nativeAdDesc, @NonNull TextView nativeAdFrom, @NonNull FrameLayout nativeAdImage, @NonNull TextView nativeAdInstallBtn, @NonNull ATNativeImageView nativeAdLogo, @NonNull FrameLayout nativeAdLogoContainer, @NonNull TextView nativeAdTitle, @NonNull ImageView nativeSelfAdlogo) {
        this.rootView = rootView;
        this.nativeAdClose = nativeAdClose;
        this.nativeAdContentImageArea = nativeAdContentImageArea;
        this.nativeAdDesc = nativeAdDesc;
        this.nativeAdFrom = nativeAdFrom;
        this.nativeAdImage = nativeAdImage;
        this.nativeAdInstallBtn = nativeAdInstallBtn;
        this.nativeAdLogo = nativeAdLogo;
        this.nativeAdLogoContainer = nativeAdLogoContainer;
        this.nativeAdTitle = nativeAdTitle;
        this.nativeSelfAdlogo = nativeSelfAdlogo;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNativeSelfBinding bind(@NonNull View view) {
        // Lookups run in this order and stop at the first null, with viewId updated before each.
        // If every child up to nativeAdLogoContainer exists but nativeAdTitle does not, viewId
        // holds R.id.nativeAdTitle when control falls through to the throw.
        int viewId = R.id.nativeAdClose;
        ImageView nativeAdClose = ViewBindings.findChildViewById(view, viewId);
        if (nativeAdClose != null) {
            viewId = R.id.nativeAdContentImageArea;
            FrameLayout nativeAdContentImageArea = ViewBindings.findChildViewById(view, viewId);
            if (nativeAdContentImageArea != null) {
                viewId = R.id.nativeAdDesc;
                TextView nativeAdDesc = ViewBindings.findChildViewById(view, viewId);
                if (nativeAdDesc != null) {
                    viewId = R.id.nativeAdFrom;
                    TextView nativeAdFrom = ViewBindings.findChildViewById(view, viewId);
                    if (nativeAdFrom != null) {
                        viewId = R.id.nativeAdImage;
                        FrameLayout nativeAdImage = ViewBindings.findChildViewById(view, viewId);
                        if (nativeAdImage != null) {
                            viewId = R.id.nativeAdInstallBtn;
                            TextView nativeAdInstallBtn = ViewBindings.findChildViewById(view, viewId);
                            if (nativeAdInstallBtn != null) {
                                viewId = R.id.nativeAdLogo;
                                // The generic lookup casts on assignment, so a view with this id
                                // that is not an ATNativeImageView throws ClassCastException here
                                // instead of reaching the null check.
                                ATNativeImageView nativeAdLogo = ViewBindings.findChildViewById(view, viewId);
                                if (nativeAdLogo != null) {
                                    viewId = R.id.nativeAdLogoContainer;
                                    FrameLayout nativeAdLogoContainer = ViewBindings.findChildViewById(view, viewId);
                                    if (nativeAdLogoContainer != null) {
                                        viewId = R.id.nativeAdTitle;
                                        TextView nativeAdTitle = ViewBindings.findChildViewById(view, viewId);
                                        if (nativeAdTitle != null) {
                                            viewId = R.id.nativeSelfAdlogo;
                                            ImageView nativeSelfAdlogo = ViewBindings.findChildViewById(view, viewId);
                                            if (nativeSelfAdlogo != null) {
                                                // All ten children were found; casting the root to
                                                // RelativeLayout throws ClassCastException if the
                                                // layout root is of another type.
                                                return new LayoutNativeSelfBinding((RelativeLayout) view, nativeAdClose, nativeAdContentImageArea, nativeAdDesc, nativeAdFrom, nativeAdImage, nativeAdInstallBtn, nativeAdLogo, nativeAdLogoContainer, nativeAdTitle, nativeSelfAdlogo);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception message ends with the resource name of the id left in viewId, which
        // identifies the first child that was not found.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException(StringDecoder.decode(new byte[]{},
                new byte[]{}).concat(resourceName));
    }

    @NonNull
    public static LayoutNativeSelfBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and returns a detached tree that the caller must add to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativeSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the RelativeLayout root; attachToParent true
        // then adds it by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.layoutNativeSelf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
