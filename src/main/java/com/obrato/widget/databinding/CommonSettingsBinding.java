/*
 * Gives typed access to the views of a settings layout whose root is a LinearLayout: six
 * SettingItem rows, a logo ImageView and an app name TextView. The two inflate methods create the
 * layout and both end in bind, while bind alone wraps a view tree inflated elsewhere. bind looks
 * up each child by id in a fixed order and either returns a binding with every field filled or
 * throws, so callers never see a partly bound instance.
 */
package com.obrato.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrato.widget.R;
import com.obrato.widget.SettingItem;

import strings.StringDecoder;

/**
 * The private constructor leaves bind as the only way to build an instance, which is what lets
 * every public field be marked non-null.
 */
public final class CommonSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SettingItem itemChannel;

    @NonNull
    public final SettingItem itemFeedback;

    @NonNull
    public final SettingItem itemPrivacy;

    @NonNull
    public final SettingItem itemPush;

    @NonNull
    public final SettingItem itemService;

    @NonNull
    public final SettingItem itemVersion;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvAppName;

    private CommonSettingsBinding(@NonNull LinearLayout rootView, @NonNull SettingItem itemChannel,
            @NonNull SettingItem itemFeedback, @NonNull SettingItem itemPrivacy,
            @NonNull SettingItem itemPush, @NonNull SettingItem itemService,
            @NonNull SettingItem itemVersion, @NonNull ImageView ivLogo,
            @NonNull TextView tvAppName) {
        this.rootView = rootView;
        this.itemChannel = itemChannel;
        this.itemFeedback = itemFeedback;
        this.itemPrivacy = itemPrivacy;
        this.itemPush = itemPush;
        this.itemService = itemService;
        this.itemVersion = itemVersion;
        this.ivLogo = ivLogo;
        this.tvAppName = tvAppName;
    }

    /**
     * Narrows the interface's View return type to the concrete root, so callers can use
     * LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container; whoever adds
        // the view later must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes inflate return the layout's own root rather than parent while
        // parent still supplies layout params; attaching by hand below keeps bind receiving that
        // root.
        View root = inflater.inflate(R.layout.l丨, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonSettingsBinding bind(@NonNull View rootView) {
        // Leaving the block means a required child is absent; id then holds its resource id.
        int id;
        missingId:
        {
            id = R.id.丨l丨Lili;
            // The lookup searches the children of rootView, not rootView itself, so each id must
            // sit on a descendant in this layout.
            SettingItem itemChannel = (SettingItem) ViewBindings.findChildViewById(rootView, id);
            if (itemChannel == null) {
                break missingId;
            }

            id = R.id.LanvaVio;
            SettingItem itemFeedback = (SettingItem) ViewBindings.findChildViewById(rootView, id);
            if (itemFeedback == null) {
                break missingId;
            }

            id = R.id.丨1L;
            SettingItem itemPrivacy = (SettingItem) ViewBindings.findChildViewById(rootView, id);
            if (itemPrivacy == null) {
                break missingId;
            }

            id = R.id.lLiILL丨;
            SettingItem itemPush = (SettingItem) ViewBindings.findChildViewById(rootView, id);
            if (itemPush == null) {
                break missingId;
            }

            id = R.id.i丨;
            SettingItem itemService = (SettingItem) ViewBindings.findChildViewById(rootView, id);
            if (itemService == null) {
                break missingId;
            }

            id = R.id.lI1L1lIIL;
            SettingItem itemVersion = (SettingItem) ViewBindings.findChildViewById(rootView, id);
            if (itemVersion == null) {
                break missingId;
            }

            id = R.id.Ll;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.I丨1丨;
            TextView tvAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            // The cast assumes the view passed in is this layout's root; any other root type
            // throws ClassCastException here.
            return new CommonSettingsBinding((LinearLayout) rootView, itemChannel, itemFeedback,
                    itemPrivacy, itemPush, itemService, itemVersion, ivLogo, tvAppName);
        }
        // getResourceName gives the full package:type/entry name of the first id that failed,
        // which is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
