/*
 * Finds the views of the new blood-pressure layout once and keeps them as typed final fields, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which looks up
 * nineteen required children by id in a fixed order and builds the binding only when every one is
 * present. The first id not found is turned into its resource name and thrown in a
 * NullPointerException, so a layout that lacks any of these views fails as soon as it is bound.
 */
package com.zennerel.force.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennerel.force.R;
import com.zennerel.force.ui.widget.InputEditText;

/**
 * Holds the views of R.layout.activity_new_pressure that NewPressureActivity uses; every field is
 * non-null once bind returns.
 */
public final class ActivityNewPressureBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot is the only way callers reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMinute;

  @NonNull
  public final ConstraintLayout clYear;

  /**
   * The three value fields are of the app's own InputEditText type, so the layout must declare
   * that class for these ids; a plain EditText there would fail with ClassCastException in bind.
   */
  @NonNull
  public final InputEditText etDiastolic;

  @NonNull
  public final InputEditText etPulse;

  @NonNull
  public final InputEditText etSystolic;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlood;

  /**
   * Each reading has an add and a reduce image, and bind requires all six like every other field.
   */
  @NonNull
  public final ImageView ivDiastolicAdd;

  @NonNull
  public final ImageView ivDiastolicReduce;

  @NonNull
  public final ImageView ivPulseAdd;

  @NonNull
  public final ImageView ivPulseReduce;

  @NonNull
  public final ImageView ivSystolicAdd;

  @NonNull
  public final ImageView ivSystolicReduce;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStandard;

  @NonNull
  public final TextView tvYear;

  /**
   * Private: instances come only from bind, after every argument has been checked for null.
   */
  private ActivityNewPressureBinding(@NonNull ConstraintLayout rootView, @NonNull
      ConstraintLayout clMinute, @NonNull ConstraintLayout clYear, @NonNull InputEditText
      etDiastolic, @NonNull InputEditText etPulse, @NonNull InputEditText etSystolic, @NonNull
      ImageView ivBack, @NonNull ImageView ivBlood, @NonNull ImageView ivDiastolicAdd, @NonNull
      ImageView ivDiastolicReduce, @NonNull ImageView ivPulseAdd, @NonNull ImageView ivPulseReduce,
      @NonNull ImageView ivSystolicAdd, @NonNull ImageView ivSystolicReduce, @NonNull TextView
      tvDec, @NonNull TextView tvMinute, @NonNull TextView tvMoreInfo, @NonNull TextView tvSave,
      @NonNull TextView tvStandard, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.clMinute = clMinute;
    this.clYear = clYear;
    this.etDiastolic = etDiastolic;
    this.etPulse = etPulse;
    this.etSystolic = etSystolic;
    this.ivBack = ivBack;
    this.ivBlood = ivBlood;
    this.ivDiastolicAdd = ivDiastolicAdd;
    this.ivDiastolicReduce = ivDiastolicReduce;
    this.ivPulseAdd = ivPulseAdd;
    this.ivPulseReduce = ivPulseReduce;
    this.ivSystolicAdd = ivSystolicAdd;
    this.ivSystolicReduce = ivSystolicReduce;
    this.tvDec = tvDec;
    this.tvMinute = tvMinute;
    this.tvMoreInfo = tvMoreInfo;
    this.tvSave = tvSave;
    this.tvStandard = tvStandard;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on the XML root get no LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand afterwards, so bind receives the layout's
    // own root either way; a given parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_new_pressure, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, so callers that
      // attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPressureBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a failed lookup breaks out of the labelled block with id still
    // naming the absent view, which the code after the block reports.
    int id;
    missingId: {
      id = R.id.cl_minute;
      // findChildViewById searches the views under the root, not the root itself, and gives null
      // when none has the id.
      ConstraintLayout clMinute = ViewBindings.findChildViewById(rootView, id);
      if (clMinute == null) {
        break missingId;
      }

      // Every later lookup repeats this pattern; the order only decides which id is reported when
      // several are absent, e.g. cl_year before tv_save.
      id = R.id.cl_year;
      ConstraintLayout clYear = ViewBindings.findChildViewById(rootView, id);
      if (clYear == null) {
        break missingId;
      }

      id = R.id.et_diastolic;
      InputEditText etDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (etDiastolic == null) {
        break missingId;
      }

      id = R.id.et_pulse;
      InputEditText etPulse = ViewBindings.findChildViewById(rootView, id);
      if (etPulse == null) {
        break missingId;
      }

      id = R.id.et_systolic;
      InputEditText etSystolic = ViewBindings.findChildViewById(rootView, id);
      if (etSystolic == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_blood;
      ImageView ivBlood = ViewBindings.findChildViewById(rootView, id);
      if (ivBlood == null) {
        break missingId;
      }

      id = R.id.iv_diastolic_add;
      ImageView ivDiastolicAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivDiastolicAdd == null) {
        break missingId;
      }

      id = R.id.iv_diastolic_reduce;
      ImageView ivDiastolicReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivDiastolicReduce == null) {
        break missingId;
      }

      id = R.id.iv_pulse_add;
      ImageView ivPulseAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivPulseAdd == null) {
        break missingId;
      }

      id = R.id.iv_pulse_reduce;
      ImageView ivPulseReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivPulseReduce == null) {
        break missingId;
      }

      id = R.id.iv_systolic_add;
      ImageView ivSystolicAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSystolicAdd == null) {
        break missingId;
      }

      id = R.id.iv_systolic_reduce;
      ImageView ivSystolicReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivSystolicReduce == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = ViewBindings.findChildViewById(rootView, id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_more_info;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_standard;
      TextView tvStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvStandard == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityNewPressureBinding((ConstraintLayout) rootView, clMinute, clYear,
          etDiastolic, etPulse, etSystolic, ivBack, ivBlood, ivDiastolicAdd, ivDiastolicReduce,
          ivPulseAdd, ivPulseReduce, ivSystolicAdd, ivSystolicReduce, tvDec, tvMinute, tvMoreInfo,
          tvSave, tvStandard, tvYear);
    }
    // Reached only through a break; getResourceName expands the saved int id to a name such as
    // <package>:id/tv_save for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
