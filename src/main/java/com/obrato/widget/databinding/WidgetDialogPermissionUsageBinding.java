/*
 * Binds a permission usage dialog layout, rooted in a ConstraintLayout, to a Guideline and four
 * TextViews for title, description, OK and cancel. Both inflate overloads end in bind, and bind
 * can also wrap a tree inflated elsewhere. Every child is required: bind checks them in
 * declaration order, so when two ids are missing only the first is reported in the exception.
 */
package com.obrato.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrato.widget.R;

import strings.StringDecoder;

public final class WidgetDialogPermissionUsageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline draws nothing but is still a View in the tree, so it is looked up and required
     * like the text views.
     */
    @NonNull
    public final Guideline guideLineV;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    private WidgetDialogPermissionUsageBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideLineV, @NonNull TextView tvCancel, @NonNull TextView tvDesc,
            @NonNull TextView tvOk, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.guideLineV = guideLineV;
        this.tvCancel = tvCancel;
        this.tvDesc = tvDesc;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetDialogPermissionUsageBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout params are left to whoever adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetDialogPermissionUsageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iLlI丨1丨丨, parent, false);
        // Attaching by hand after inflating with false keeps root as this layout's
        // ConstraintLayout; attachToParent true needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetDialogPermissionUsageBinding bind(@NonNull View rootView) {
        // Leaving the block means a required child is absent; id then holds its resource id.
        int id;
        missingId:
        {
            id = R.id.i1LII;
            Guideline guideLineV = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLineV == null) {
                break missingId;
            }

            // Each step sets id before its lookup so that, if the check below breaks out, the
            // message names this view.
            id = R.id.I1;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.I丨;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.lL1丨i丨丨丨;
            TextView tvOk = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.IL1ilI丨l丨;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new WidgetDialogPermissionUsageBinding((ConstraintLayout) rootView, guideLineV,
                    tvCancel, tvDesc, tvOk, tvTitle);
        }
        // getResourceName throws Resources.NotFoundException for an unknown id, but every id
        // reaching here comes from R.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
