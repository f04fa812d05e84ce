/*
 * Binds the blood-sugar explanation dialog's layout with one required TextView, tvGoIt, which bind
 * looks for under the given root. inflate never lets the inflater attach; it adds the root to
 * parent itself when attachToParent is true and returns bind's result.
 */
package com.zennerel.force.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennerel.force.R;

/**
 * Holds the "got it" button of R.layout.dialog_more_info_sugar, the blood-sugar explanation dialog.
 */
public final class DialogMoreInfoSugarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGoIt;

  private DialogMoreInfoSugarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGoIt) {
    this.rootView = rootView;
    this.tvGoIt = tvGoIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreInfoSugarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreInfoSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent, even unattached, lets the inflater give the root LayoutParams taken from
    // it.
    View root = inflater.inflate(R.layout.dialog_more_info_sugar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreInfoSugarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_go_it;
      TextView tvGoIt = ViewBindings.findChildViewById(rootView, id);
      // A missing tv_go_it ends in a NullPointerException whose message carries that view's
      // resource name.
      if (tvGoIt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new DialogMoreInfoSugarBinding((ConstraintLayout) rootView, tvGoIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
