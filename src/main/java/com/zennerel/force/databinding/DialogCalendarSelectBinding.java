/*
 * Binds the four child views of the dialog_calendar_select layout, the app's CustomCalendar and
 * three TextViews, to final fields on one immutable object. The inflate overloads inflate the
 * layout and pass the root to bind. bind returns an instance only when all four IDs resolve, and
 * otherwise throws a NullPointerException naming the first missing one.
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
import com.zennerel.force.ui.widget.CustomCalendar;

public final class DialogCalendarSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCalendar myCalendar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private DialogCalendarSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCalendar myCalendar, @NonNull TextView tv1, @NonNull TextView tvCancel,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.myCalendar = myCalendar;
    this.tv1 = tv1;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout's own root; a requested
    // attachment is done afterwards with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_calendar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.my_calendar;
      // The view under my_calendar must be a CustomCalendar or a subclass, since the generic
      // result is cast at this assignment and a mismatch throws ClassCastException.
      CustomCalendar myCalendar = ViewBindings.findChildViewById(rootView, id);
      if (myCalendar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout is checked only here, and the getRoot override
      // relies on it.
      return new DialogCalendarSelectBinding((ConstraintLayout) rootView, myCalendar, tv1, tvCancel,
          tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
