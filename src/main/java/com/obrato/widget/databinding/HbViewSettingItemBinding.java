/*
 * Binds a single settings row layout, rooted in a ConstraintLayout, to its icon, right-side
 * switch, right-side text and title views. inflate creates the row, optionally attaches it, and
 * hands the root to bind; bind checks the four children in order and throws on the first absent
 * one, so a returned binding always holds all four.
 */
package com.obrato.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrato.widget.R;

import strings.StringDecoder;

public final class HbViewSettingItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SwitchCompat rightSwitch;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView title;

    private HbViewSettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull SwitchCompat rightSwitch, @NonNull TextView rightText,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.rightSwitch = rightSwitch;
        this.rightText = rightText;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HbViewSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the row detached; the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HbViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view afterwards keeps root pointing at the row itself,
        // which bind needs as its root type.
        View root = inflater.inflate(R.layout.丨i, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HbViewSettingItemBinding bind(@NonNull View rootView) {
        // Leaving the block means a required child is absent; id then holds its resource id.
        int id;
        missingId:
        {
            // Another binding uses this same id for its icon; the lookup is scoped to rootView, so
            // only this row's child is returned.
            id = R.id.丨iI1丨;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.丨lLlLi;
            SwitchCompat rightSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (rightSwitch == null) {
                break missingId;
            }

            id = R.id.l丨L丨1;
            TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.丨丨il1I1I;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout for this cast to succeed.
            return new HbViewSettingItemBinding((ConstraintLayout) rootView, icon, rightSwitch,
                    rightText, title);
        }
        // Reached only after a break, when id holds the resource whose view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
