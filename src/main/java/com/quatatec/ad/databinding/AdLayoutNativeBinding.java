/*
 * Binds the native-ad layout: a RelativeLayout holding a card, a close area with its icon and
 * countdown text, an express container, a logo image, and title, description, image and
 * install-button views. bind checks eleven child ids in a fixed order and builds the binding only
 * when all are present. The first missing id ends the chain and is named in a
 * NullPointerException. inflate creates the tree unattached, optionally adds it to a parent, then
 * binds it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeImageView;
import com.quatatec.ad.R;
import com.quatatec.ad.widget.NativeAdContainer;

import strings.StringDecoder;

public final class AdLayoutNativeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CardView card;
    @NonNull
    public final FrameLayout closeLayout;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final TextView countDownView;
    /**
     * Typed as NativeAdContainer, so the view carrying id expressLayout must be of that class for
     * bind to succeed.
     */
    @NonNull
    public final NativeAdContainer expressLayout;
    @NonNull
    public final ATNativeImageView logoView;
    @NonNull
    public final FrameLayout nativeAdContentImageArea;
    @NonNull
    public final TextView nativeAdDesc;
    @NonNull
    public final FrameLayout nativeAdImage;
    @NonNull
    public final TextView nativeAdInstallBtn;
    @NonNull
    public final TextView nativeAdTitle;

    /**
     * Only bind calls this private constructor, and only after every argument has been checked
     * non-null.
     */
    private AdLayoutNativeBinding(@NonNull RelativeLayout rootView, @NonNull CardView card, @NonNull FrameLayout closeLayout, @NonNull ImageView closeView, @NonNull TextView countDownView, @NonNull NativeAdContainer expressLayout, @NonNull ATNativeImageView logoView, @NonNull FrameLayout nativeAdContentImageArea, @NonNull TextView nativeAdDesc, @NonNull FrameLayout nativeAdImage, @NonNull TextView nativeAdInstallBtn, @NonNull TextView nativeAdTitle) {
        this.rootView = rootView;
        this.card = card;
        this.closeLayout = closeLayout;
        this.closeView = closeView;
        this.countDownView = countDownView;
        this.expressLayout = expressLayout;
        this.logoView = logoView;
        this.nativeAdContentImageArea = nativeAdContentImageArea;
        this.nativeAdDesc = nativeAdDesc;
        this.nativeAdImage = nativeAdImage;
        this.nativeAdInstallBtn = nativeAdInstallBtn;
        this.nativeAdTitle = nativeAdTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdLayoutNativeBinding bind(@NonNull View view) {
        // Each nested check runs only if the previous child was found, and viewId always holds the
        // id being looked up. If card and closeLayout exist but closeView does not, the chain
        // stops at the third check with viewId equal to R.id.closeView.
        int viewId = R.id.card;
        CardView card = ViewBindings.findChildViewById(view, viewId);
        if (card != null) {
            viewId = R.id.closeLayout;
            FrameLayout closeLayout = ViewBindings.findChildViewById(view, viewId);
            if (closeLayout != null) {
                viewId = R.id.closeView;
                ImageView closeView = ViewBindings.findChildViewById(view, viewId);
                if (closeView != null) {
                    viewId = R.id.countDownView;
                    TextView countDownView = ViewBindings.findChildViewById(view, viewId);
                    if (countDownView != null) {
                        viewId = R.id.expressLayout;
                        // The generic lookup casts the found view to NativeAdContainer on
                        // assignment, so a view with this id of another class throws
                        // ClassCastException rather than the NullPointerException below.
                        NativeAdContainer expressLayout = ViewBindings.findChildViewById(view, viewId);
                        if (expressLayout != null) {
                            viewId = R.id.logoView;
                            // The same implicit cast applies here: the view with id logoView must
                            // be an ATNativeImageView.
                            ATNativeImageView logoView = ViewBindings.findChildViewById(view, viewId);
                            if (logoView != null) {
                                viewId = R.id.nativeAdContentImageArea;
                                FrameLayout nativeAdContentImageArea = ViewBindings.findChildViewById(view, viewId);
                                if (nativeAdContentImageArea != null) {
                                    viewId = R.id.nativeAdDesc;
                                    TextView nativeAdDesc = ViewBindings.findChildViewById(view, viewId);
                                    if (nativeAdDesc != null) {
                                        viewId = R.id.nativeAdImage;
                                        FrameLayout nativeAdImage = ViewBindings.findChildViewById(view, viewId);
                                        if (nativeAdImage != null) {
                                            viewId = R.id.nativeAdInstallBtn;
                                            TextView nativeAdInstallBtn = ViewBindings.findChildViewById(view, viewId);
                                            if (nativeAdInstallBtn != null) {
                                                viewId = R.id.nativeAdTitle;
                                                TextView nativeAdTitle = ViewBindings.findChildViewById(view, viewId);
                                                if (nativeAdTitle != null) {
                                                    // All eleven children were found; the root is cast
                                                    // to RelativeLayout, which throws ClassCastException
                                                    // for any other root type, and the references are
                                                    // passed in constructor order.
                                                    return new AdLayoutNativeBinding((RelativeLayout) view, card, closeLayout, closeView, countDownView, expressLayout, logoView, nativeAdContentImageArea, nativeAdDesc, nativeAdImage, nativeAdInstallBtn, nativeAdTitle);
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
        }
        // Resolving the name uses the view's Resources; the name of the first missing id is
        // appended to the exception message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException(StringDecoder.decode(new byte[]{},
                new byte[]{}).concat(resourceName));
    }

    @NonNull
    public static AdLayoutNativeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the tree detached; the caller must add getRoot() to a
        // view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdLayoutNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root that bind expects; addView
        // then attaches it when requested.
        View root = inflater.inflate(R.layout.adLayoutNative, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
