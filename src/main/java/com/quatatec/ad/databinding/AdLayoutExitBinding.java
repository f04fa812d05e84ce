/*
 * Binds the exit-ad layout to typed view references. inflate builds the view tree and passes its
 * root to bind, which looks up three children by id. If one is missing, bind throws a
 * NullPointerException naming that id. The FrameLayout root is held twice, as the private root
 * returned by getRoot and as the public uikitLayoutAdContainer.
 */
package com.quatatec.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatatec.ad.R;

import strings.StringDecoder;

public final class AdLayoutExitBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout exitAdContainer;
    @NonNull
    public final TextView tvContinue;
    @NonNull
    public final TextView tvExit;
    @NonNull
    public final FrameLayout uikitLayoutAdContainer;

    private AdLayoutExitBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout exitAdContainer, @NonNull TextView tvContinue, @NonNull TextView tvExit, @NonNull FrameLayout uikitLayoutAdContainer) {
        this.rootView = rootView;
        this.exitAdContainer = exitAdContainer;
        this.tvContinue = tvContinue;
        this.tvExit = tvExit;
        this.uikitLayoutAdContainer = uikitLayoutAdContainer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdLayoutExitBinding bind(@NonNull View view) {
        // viewId is reassigned before each lookup so that the failure path below names the child
        // that was missing; for example, a missing tvExit leaves viewId at R.id.tvExit.
        int viewId = R.id.exitAdContainer;
        FrameLayout exitAdContainer = ViewBindings.findChildViewById(view, viewId);
        if (exitAdContainer != null) {
            viewId = R.id.tvContinue;
            TextView tvContinue = ViewBindings.findChildViewById(view, viewId);
            if (tvContinue != null) {
                viewId = R.id.tvExit;
                TextView tvExit = ViewBindings.findChildViewById(view, viewId);
                if (tvExit != null) {
                    // the root itself serves as the ad container
                    FrameLayout uikitLayoutAdContainer = (FrameLayout) view;
                    // A root that is not a FrameLayout fails at the cast above with
                    // ClassCastException, before any binding is built.
                    return new AdLayoutExitBinding(uikitLayoutAdContainer, exitAdContainer, tvContinue, tvExit, uikitLayoutAdContainer);
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the id still held in
        // viewId is appended to the exception message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException(StringDecoder.decode(new byte[]{},
                new byte[]{}).concat(resourceName));
    }

    @NonNull
    public static AdLayoutExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdLayoutExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root, which bind needs,
        // while a non-null parent still supplies layout params. Attaching is done separately by
        // addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.adLayoutExit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
