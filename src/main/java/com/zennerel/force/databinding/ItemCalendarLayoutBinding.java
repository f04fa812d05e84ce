/*
 * Binds the day-cell layout that CustomCalendar's adapter also inflates, exposing the day TextView
 * and the view whose visibility marks the selected day. inflate creates the view tree and passes
 * it to bind. bind resolves both children by ID, throws a NullPointerException naming the first
 * one missing, and casts the root to ConstraintLayout.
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

public final class ItemCalendarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView solarDay;

  @NonNull
  public final View viewOval;

  private ItemCalendarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView solarDay,
      @NonNull View viewOval) {
    this.rootView = rootView;
    this.solarDay = solarDay;
    this.viewOval = viewOval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i丨, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iII;
      // Same ID that CustomCalendar writes day numbers and text colors to through its adapter's
      // view holder.
      TextView solarDay = ViewBindings.findChildViewById(rootView, id);
      if (solarDay == null) {
        break missingId;
      }

      id = R.id.丨LiLii丨丨;
      // Looked up only after solarDay succeeds, so when both views are missing the error names
      // solarDay's ID.
      View viewOval = ViewBindings.findChildViewById(rootView, id);
      if (viewOval == null) {
        break missingId;
      }

      return new ItemCalendarLayoutBinding((ConstraintLayout) rootView, solarDay, viewOval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
