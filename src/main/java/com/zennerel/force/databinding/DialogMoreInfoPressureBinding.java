/*
 * Gives typed access to the one required child, tvGoIt, of the pressure explanation dialog's
 * layout. Either inflate overload inflates unattached, adds the root to parent only when asked,
 * and then calls bind. bind returns a binding when tv_go_it is found under the root and otherwise
 * throws a NullPointerException naming that id.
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
 * Holds the "got it" button of R.layout.dialog_more_info_pressure, the blood-pressure explanation dialog.
 */
public final class DialogMoreInfoPressureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGoIt;

  private DialogMoreInfoPressureBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGoIt) {
    this.rootView = rootView;
    this.tvGoIt = tvGoIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreInfoPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreInfoPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_more_info_pressure, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreInfoPressureBinding bind(@NonNull View rootView) {
    int id;
    // Kept even with a single lookup: a null result breaks to the error path below with id already
    // set.
    missingId: {
      id = R.id.tv_go_it;
      TextView tvGoIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGoIt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new DialogMoreInfoPressureBinding((ConstraintLayout) rootView, tvGoIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
