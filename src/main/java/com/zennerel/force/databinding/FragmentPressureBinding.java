/*
 * Binds R.layout.fragment_pressure to typed references under a ConstraintLayout root. The children
 * include a BarChart, radio buttons and their RadioGroup, nested constraint layouts, text views, a
 * guideline and plain views. inflate creates the tree and hands its root to bind, which looks up
 * thirty-one children in a fixed order and then calls the private constructor with the root and
 * every child. Callers then reach each view through a final field without searching again. Binding
 * throws instead of returning when any listed ID is absent.
 */
package com.zennerel.force.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.zennerel.force.R;
import com.github.mikephil.charting.charts.BarChart;

public final class FragmentPressureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is non-null, because bind constructs
   * only after every lookup has returned a view.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final ConstraintLayout clChartTitle;

  @NonNull
  public final ConstraintLayout clDiastolic;

  @NonNull
  public final ConstraintLayout clDiffData;

  @NonNull
  public final ConstraintLayout clOutside;

  @NonNull
  public final ConstraintLayout clPulse;

  @NonNull
  public final ConstraintLayout clSystolic;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * A Guideline is a ConstraintLayout helper view; it is still a View, so it is looked up by ID
   * like the rest.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final RadioButton rbAverage;

  @NonNull
  public final RadioButton rbLatest;

  @NonNull
  public final RadioButton rbMax;

  @NonNull
  public final RadioButton rbMin;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvChart;

  @NonNull
  public final TextView tvChart1;

  @NonNull
  public final TextView tvDiastolic;

  /**
   * Typed as RadiusTextView, not TextView, so the view under tv_increase must be of that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final RadiusTextView tvIncrease;

  @NonNull
  public final TextView tvPulse;

  @NonNull
  public final TextView tvSystolic;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * view1 through viewS are plain View fields, so any view class under those IDs satisfies the
   * binding.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewD;

  @NonNull
  public final View viewP;

  @NonNull
  public final View viewS;

  /**
   * Parameter order must match the argument order used in bind. Many parameters share a type, such
   * as the seven ConstraintLayouts and the many TextViews, so swapping two of them would still
   * compile but bind the wrong view to a field.
   */
  private FragmentPressureBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart barChart,
      @NonNull ConstraintLayout clChartTitle, @NonNull ConstraintLayout clDiastolic,
      @NonNull ConstraintLayout clDiffData, @NonNull ConstraintLayout clOutside,
      @NonNull ConstraintLayout clPulse, @NonNull ConstraintLayout clSystolic,
      @NonNull ConstraintLayout clTop, @NonNull Guideline guideLine, @NonNull ImageView ivClock,
      @NonNull RadioButton rbAverage, @NonNull RadioButton rbLatest, @NonNull RadioButton rbMax,
      @NonNull RadioButton rbMin, @NonNull RadioGroup rgType, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvChart,
      @NonNull TextView tvChart1, @NonNull TextView tvDiastolic, @NonNull RadiusTextView tvIncrease,
      @NonNull TextView tvPulse, @NonNull TextView tvSystolic, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit, @NonNull View view1, @NonNull View view2, @NonNull View viewD,
      @NonNull View viewP, @NonNull View viewS) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.clChartTitle = clChartTitle;
    this.clDiastolic = clDiastolic;
    this.clDiffData = clDiffData;
    this.clOutside = clOutside;
    this.clPulse = clPulse;
    this.clSystolic = clSystolic;
    this.clTop = clTop;
    this.guideLine = guideLine;
    this.ivClock = ivClock;
    this.rbAverage = rbAverage;
    this.rbLatest = rbLatest;
    this.rbMax = rbMax;
    this.rbMin = rbMin;
    this.rgType = rgType;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvChart = tvChart;
    this.tvChart1 = tvChart1;
    this.tvDiastolic = tvDiastolic;
    this.tvIncrease = tvIncrease;
    this.tvPulse = tvPulse;
    this.tvSystolic = tvSystolic;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.view1 = view1;
    this.view2 = view2;
    this.viewD = viewD;
    this.viewP = viewP;
    this.viewS = viewS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent stays false lets the inflater generate layout params
    // for the root without adding it. Attachment is then done separately below.
    View root = inflater.inflate(R.layout.fragment_pressure, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the child lookups, so a layout missing any ID fails here, after inflation.
    return bind(root);
  }

  @NonNull
  public static FragmentPressureBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // id always holds the ID of the most recent lookup, so a break leaves it on the missing one.
    // For example, if rb_max and tv_unit are both absent, the search stops at rb_max, which comes
    // earlier. The message names only rb_max, and tv_unit is reported only once rb_max exists.
    missingId: {
      id = R.id.bar_chart;
      // The assignment casts the found view to BarChart, so a view of another class under
      // bar_chart throws ClassCastException here rather than reaching the break.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.cl_chart_title;
      ConstraintLayout clChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (clChartTitle == null) {
        break missingId;
      }

      id = R.id.cl_diastolic;
      ConstraintLayout clDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (clDiastolic == null) {
        break missingId;
      }

      id = R.id.cl_diff_data;
      ConstraintLayout clDiffData = ViewBindings.findChildViewById(rootView, id);
      if (clDiffData == null) {
        break missingId;
      }

      id = R.id.cl_outside;
      ConstraintLayout clOutside = ViewBindings.findChildViewById(rootView, id);
      if (clOutside == null) {
        break missingId;
      }

      id = R.id.cl_pulse;
      ConstraintLayout clPulse = ViewBindings.findChildViewById(rootView, id);
      if (clPulse == null) {
        break missingId;
      }

      id = R.id.cl_systolic;
      ConstraintLayout clSystolic = ViewBindings.findChildViewById(rootView, id);
      if (clSystolic == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.rb_average;
      RadioButton rbAverage = ViewBindings.findChildViewById(rootView, id);
      if (rbAverage == null) {
        break missingId;
      }

      id = R.id.rb_latest;
      RadioButton rbLatest = ViewBindings.findChildViewById(rootView, id);
      if (rbLatest == null) {
        break missingId;
      }

      id = R.id.rb_max;
      RadioButton rbMax = ViewBindings.findChildViewById(rootView, id);
      if (rbMax == null) {
        break missingId;
      }

      id = R.id.rb_min;
      RadioButton rbMin = ViewBindings.findChildViewById(rootView, id);
      if (rbMin == null) {
        break missingId;
      }

      id = R.id.rg_type;
      // The RadioGroup and its four RadioButtons are looked up independently by ID. Finding them
      // does not check that the buttons sit inside this group.
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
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

      id = R.id.tv_chart;
      TextView tvChart = ViewBindings.findChildViewById(rootView, id);
      if (tvChart == null) {
        break missingId;
      }

      id = R.id.tv_chart1;
      TextView tvChart1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChart1 == null) {
        break missingId;
      }

      id = R.id.tv_diastolic;
      TextView tvDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (tvDiastolic == null) {
        break missingId;
      }

      id = R.id.tv_increase;
      RadiusTextView tvIncrease = ViewBindings.findChildViewById(rootView, id);
      if (tvIncrease == null) {
        break missingId;
      }

      id = R.id.tv_pulse;
      TextView tvPulse = ViewBindings.findChildViewById(rootView, id);
      if (tvPulse == null) {
        break missingId;
      }

      id = R.id.tv_systolic;
      TextView tvSystolic = ViewBindings.findChildViewById(rootView, id);
      if (tvSystolic == null) {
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

      id = R.id.view_1;
      // A null check on a plain View only tests that some view with the ID exists beneath the
      // root; any class passes.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_d;
      View viewD = ViewBindings.findChildViewById(rootView, id);
      if (viewD == null) {
        break missingId;
      }

      id = R.id.view_p;
      View viewP = ViewBindings.findChildViewById(rootView, id);
      if (viewP == null) {
        break missingId;
      }

      id = R.id.view_s;
      View viewS = ViewBindings.findChildViewById(rootView, id);
      if (viewS == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. The arguments follow the
      // constructor's parameter order exactly.
      return new FragmentPressureBinding((ConstraintLayout) rootView, barChart, clChartTitle,
          clDiastolic, clDiffData, clOutside, clPulse, clSystolic, clTop, guideLine, ivClock,
          rbAverage, rbLatest, rbMax, rbMin, rgType, tv1, tv2, tv3, tvChart, tvChart1, tvDiastolic,
          tvIncrease, tvPulse, tvSystolic, tvTitle, tvUnit, view1, view2, viewD, viewP, viewS);
    }
    // getResourceName gives the package:type/entry form of the missing ID, so the exception says
    // which view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
