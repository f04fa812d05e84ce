/*
 * Binds a layout whose root is a RadiusLinearLayout to an icon, a balance TextView and a
 * RadiusTextView named tvWithdraw. inflate creates the layout and passes its root to bind, which
 * finds the three children in order and either builds the binding or throws with the name of the
 * missing id.
 */
package com.obrato.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.obrato.widget.R;

import strings.StringDecoder;

public final class WidgetLayoutWithdrawBinding implements ViewBinding {
    /**
     * The root is kept private and exposed through getRoot, which returns the concrete
     * RadiusLinearLayout type.
     */
    @NonNull
    private final RadiusLinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final RadiusTextView tvWithdraw;

    private WidgetLayoutWithdrawBinding(@NonNull RadiusLinearLayout rootView,
            @NonNull ImageView icon, @NonNull TextView tvBalance,
            @NonNull RadiusTextView tvWithdraw) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvBalance = tvBalance;
        this.tvWithdraw = tvWithdraw;
    }

    @Override
    @NonNull
    public RadiusLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetLayoutWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetLayoutWithdrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is called with false so it returns this layout's root; attaching then happens
        // below only when asked.
        View root = inflater.inflate(R.layout.丨丨l丨丨ll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetLayoutWithdrawBinding bind(@NonNull View rootView) {
        // Leaving the block means a required child is absent; id then holds its resource id.
        int id;
        missingId:
        {
            // Shares its id with the settings row icon; the search is limited to rootView's
            // children, so it finds this layout's icon.
            id = R.id.丨iI1丨;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.I11I1LLLl;
            TextView tvBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.I1LI丨l;
            // The cast requires the view with this id to be a RadiusTextView; a plain TextView
            // would fail with ClassCastException.
            RadiusTextView tvWithdraw = (RadiusTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWithdraw == null) {
                break missingId;
            }

            // Only reached once all three lookups returned non-null views.
            return new WidgetLayoutWithdrawBinding((RadiusLinearLayout) rootView, icon, tvBalance,
                    tvWithdraw);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
