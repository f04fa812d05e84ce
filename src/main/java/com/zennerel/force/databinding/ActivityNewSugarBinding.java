/*
 * Binds the views of the activity_new_sugar layout to typed, final fields so callers reach them
 * without repeated ID lookups. Both inflate overloads inflate that layout and hand its root to
 * bind, and a caller that already holds an inflated root can call bind directly. bind looks up all
 * twenty-six child views in a fixed order. It either returns one instance holding them all or
 * throws a NullPointerException naming the first ID it could not find. Once built, an instance
 * does not change, and getRoot returns the same root view that bind received.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennerel.force.R;
import com.zennerel.force.ui.widget.InputEditText;

public final class ActivityNewSugarBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the very view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field from here on is non-null in any instance, since bind constructs one only
   * after each lookup has returned a view.
   */
  @NonNull
  public final ConstraintLayout clBlood;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clDiffData;

  @NonNull
  public final ConstraintLayout clMinute;

  @NonNull
  public final ConstraintLayout clPulse;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clYear;

  /**
   * Typed as the app's InputEditText, so the view under et_pulse must be that class or a subclass
   * of it.
   */
  @NonNull
  public final InputEditText etPulse;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlood;

  @NonNull
  public final ImageView ivMinute;

  @NonNull
  public final ImageView ivPulseAdd;

  @NonNull
  public final ImageView ivPulseReduce;

  @NonNull
  public final ImageView ivYear;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStandard;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so bind is the only way to build an instance. bind must pass its locals in exactly
   * this parameter order, because many neighbouring parameters share a type and a swapped pair
   * would still compile but wire the wrong view to a field.
   */
  private ActivityNewSugarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBlood, @NonNull ConstraintLayout clDate,
      @NonNull ConstraintLayout clDiffData, @NonNull ConstraintLayout clMinute,
      @NonNull ConstraintLayout clPulse, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clYear, @NonNull InputEditText etPulse,
      @NonNull Guideline guideLine, @NonNull ImageView ivBack, @NonNull ImageView ivBlood,
      @NonNull ImageView ivMinute, @NonNull ImageView ivPulseAdd, @NonNull ImageView ivPulseReduce,
      @NonNull ImageView ivYear, @NonNull TextView tv3, @NonNull TextView tvDateTime,
      @NonNull TextView tvDec, @NonNull TextView tvDelete, @NonNull TextView tvMinute,
      @NonNull TextView tvMoreInfo, @NonNull TextView tvSave, @NonNull TextView tvStandard,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.clBlood = clBlood;
    this.clDate = clDate;
    this.clDiffData = clDiffData;
    this.clMinute = clMinute;
    this.clPulse = clPulse;
    this.clTop = clTop;
    this.clYear = clYear;
    this.etPulse = etPulse;
    this.guideLine = guideLine;
    this.ivBack = ivBack;
    this.ivBlood = ivBlood;
    this.ivMinute = ivMinute;
    this.ivPulseAdd = ivPulseAdd;
    this.ivPulseReduce = ivPulseReduce;
    this.ivYear = ivYear;
    this.tv3 = tv3;
    this.tvDateTime = tvDateTime;
    this.tvDec = tvDec;
    this.tvDelete = tvDelete;
    this.tvMinute = tvMinute;
    this.tvMoreInfo = tvMoreInfo;
    this.tvSave = tvSave;
    this.tvStandard = tvStandard;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvYear = tvYear;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, which holds because bind casts the
   * root before building the instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller gets a detached root and must add it
   * somewhere, for example via setContentView(binding.getRoot()) in an activity.
   */
  @NonNull
  public static ActivityNewSugarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params for that parent even when
   * attachToParent is false.
   */
  @NonNull
  public static ActivityNewSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout's own root rather
    // than the parent; attaching is done by hand afterwards so bind still receives the layout
    // root.
    View root = inflater.inflate(R.layout.activity_new_sugar, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, so callers asking
    // for attachment must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose subtree contains every required ID, such as a view already inflated
   * from this layout.
   */
  @NonNull
  public static ActivityNewSugarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID kept for the error message.
    int id;
    // Lookups run in field order and stop at the first miss, so when several IDs are absent only
    // the earliest is reported. For example, if cl_blood and cl_date are found but cl_diff_data is
    // not, id ends as R.id.cl_diff_data and later IDs are never checked.
    missingId: {
      id = R.id.cl_blood;
      // findChildViewById returns null when no view under rootView carries the ID, and that null,
      // not an exception, is what ends the block.
      ConstraintLayout clBlood = ViewBindings.findChildViewById(rootView, id);
      if (clBlood == null) {
        break missingId;
      }

      id = R.id.cl_date;
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.cl_diff_data;
      ConstraintLayout clDiffData = ViewBindings.findChildViewById(rootView, id);
      if (clDiffData == null) {
        break missingId;
      }

      id = R.id.cl_minute;
      ConstraintLayout clMinute = ViewBindings.findChildViewById(rootView, id);
      if (clMinute == null) {
        break missingId;
      }

      id = R.id.cl_pulse;
      ConstraintLayout clPulse = ViewBindings.findChildViewById(rootView, id);
      if (clPulse == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cl_year;
      ConstraintLayout clYear = ViewBindings.findChildViewById(rootView, id);
      if (clYear == null) {
        break missingId;
      }

      id = R.id.et_pulse;
      // The generic result is cast to the declared local type at this assignment, so a view with
      // this ID but of another class throws ClassCastException instead of breaking out.
      InputEditText etPulse = ViewBindings.findChildViewById(rootView, id);
      if (etPulse == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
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

      id = R.id.iv_minute;
      ImageView ivMinute = ViewBindings.findChildViewById(rootView, id);
      if (ivMinute == null) {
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

      id = R.id.iv_year;
      ImageView ivYear = ViewBindings.findChildViewById(rootView, id);
      if (ivYear == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = ViewBindings.findChildViewById(rootView, id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; rootView is cast only here, so a root
      // that is not a ConstraintLayout throws ClassCastException at this point.
      return new ActivityNewSugarBinding((ConstraintLayout) rootView, clBlood, clDate, clDiffData,
          clMinute, clPulse, clTop, clYear, etPulse, guideLine, ivBack, ivBlood, ivMinute,
          ivPulseAdd, ivPulseReduce, ivYear, tv3, tvDateTime, tvDec, tvDelete, tvMinute, tvMoreInfo,
          tvSave, tvStandard, tvTitle, tvUnit, tvYear);
    }
    // getResourceName turns the numeric id into its full name, e.g.
    // com.zennerel.force:id/cl_diff_data, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partially bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
