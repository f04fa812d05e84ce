/*
 * Binds the alarm-setting dialog layout to typed view references. inflate builds the view tree
 * from R.layout.dialog_set_alarm and hands its root to bind. bind finds thirteen children by
 * resource ID and passes them, with the root, to the private constructor. Each reference is looked
 * up once and kept in a final field, so callers read views from the binding instead of searching
 * the tree again. If the layout lacks any of those IDs, bind throws instead of returning a partly
 * filled binding.
 */
package com.zennerel.force.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.zennerel.force.R;

public final class DialogSetAlarmBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is what ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null once the object exists, because bind calls the constructor
   * only after all lookups have returned a view.
   */
  @NonNull
  public final ConstraintLayout clWheel;

  @NonNull
  public final ConstraintLayout clWitch;

  @NonNull
  public final Switch switchSound;

  @NonNull
  public final Switch switchVibrate;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final WheelView wheelDec;

  @NonNull
  public final WheelView wheelHour;

  @NonNull
  public final WheelView wheelMin;

  @NonNull
  public final WheelView wheelSec;

  /**
   * Private, so the only way to get an instance is through bind and its checks.
   */
  private DialogSetAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWheel, @NonNull ConstraintLayout clWitch,
      @NonNull Switch switchSound, @NonNull Switch switchVibrate, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvCancel,
      @NonNull TextView tvSave, @NonNull WheelView wheelDec, @NonNull WheelView wheelHour,
      @NonNull WheelView wheelMin, @NonNull WheelView wheelSec) {
    this.rootView = rootView;
    this.clWheel = clWheel;
    this.clWitch = clWitch;
    this.switchSound = switchSound;
    this.switchVibrate = switchVibrate;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.wheelDec = wheelDec;
    this.wheelHour = wheelHour;
    this.wheelMin = wheelMin;
    this.wheelSec = wheelSec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attaching always
    // happens separately below, never inside inflate.
    View root = inflater.inflate(R.layout.dialog_set_alarm, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetAlarmBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // id is set before each lookup, so after a break it holds the ID that was not found. Lookups
    // run top to bottom, so if both tv_cancel and wheel_sec are absent, only tv_cancel is
    // reported.
    missingId: {
      id = R.id.cl_wheel;
      // Assigning the generic result casts it, so a view of another class under cl_wheel throws
      // ClassCastException here rather than reaching the break.
      ConstraintLayout clWheel = ViewBindings.findChildViewById(rootView, id);
      if (clWheel == null) {
        break missingId;
      }

      id = R.id.cl_witch;
      ConstraintLayout clWitch = ViewBindings.findChildViewById(rootView, id);
      if (clWitch == null) {
        break missingId;
      }

      id = R.id.switch_sound;
      Switch switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.switch_vibrate;
      Switch switchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrate == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.wheel_dec;
      WheelView wheelDec = ViewBindings.findChildViewById(rootView, id);
      if (wheelDec == null) {
        break missingId;
      }

      id = R.id.wheel_hour;
      WheelView wheelHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheel_min;
      WheelView wheelMin = ViewBindings.findChildViewById(rootView, id);
      if (wheelMin == null) {
        break missingId;
      }

      id = R.id.wheel_sec;
      WheelView wheelSec = ViewBindings.findChildViewById(rootView, id);
      if (wheelSec == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogSetAlarmBinding((ConstraintLayout) rootView, clWheel, clWitch, switchSound,
          switchVibrate, tv1, tv2, tv3, tvCancel, tvSave, wheelDec, wheelHour, wheelMin, wheelSec);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
