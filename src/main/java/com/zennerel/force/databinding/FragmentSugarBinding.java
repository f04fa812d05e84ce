/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers read fields instead of calling findViewById. Either inflate overload inflates the layout
 * and hands its root to bind. bind looks up each required child by ID in a fixed order and only
 * then builds the instance through the private constructor. If a lookup returns null, bind stops
 * at that first missing ID and throws a NullPointerException naming the resource, so every field
 * of an existing instance is set.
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

import com.aries.ui.view.radius.RadiusTextView;
import com.zennerel.force.R;
import com.github.mikephil.charting.charts.BarChart;

public final class FragmentSugarBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, exposed only through getRoot, which returns it as the concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by bind from R.id.丨i; like every public field here it is final and never null once
   * the binding exists.
   */
  @NonNull
  public final BarChart barChart;

  /**
   * The six ConstraintLayout fields are each matched to their own ID in bind and must stay in the
   * same constructor order that bind passes them.
   */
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
   * The Guideline is bound like any other child, so it must carry its ID in the layout or bind
   * throws.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvDiastolic;

  /**
   * The generic lookup in bind returns this as RadiusTextView, so the element under its ID must be
   * that class or a subclass, or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final RadiusTextView tvIncrease;

  @NonNull
  public final TextView tvPulse;

  @NonNull
  public final TextView tvSystolic;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View fields accept any view class, so these two lookups can fail only when the view is
   * absent, never on its type.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Only bind calls this. Several parameters share the ConstraintLayout or TextView type, so
   * arguments are matched by position alone, and a reordered call would compile but wire the wrong
   * views.
   */
  private FragmentSugarBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart barChart,
      @NonNull ConstraintLayout clDiastolic, @NonNull ConstraintLayout clDiffData,
      @NonNull ConstraintLayout clOutside, @NonNull ConstraintLayout clPulse,
      @NonNull ConstraintLayout clSystolic, @NonNull ConstraintLayout clTop,
      @NonNull Guideline guideLine, @NonNull ImageView ivClock, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvDiastolic,
      @NonNull RadiusTextView tvIncrease, @NonNull TextView tvPulse, @NonNull TextView tvSystolic,
      @NonNull TextView tvTitle, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.clDiastolic = clDiastolic;
    this.clDiffData = clDiffData;
    this.clOutside = clOutside;
    this.clPulse = clPulse;
    this.clSystolic = clSystolic;
    this.clTop = clTop;
    this.guideLine = guideLine;
    this.ivClock = ivClock;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvDiastolic = tvDiastolic;
    this.tvIncrease = tvIncrease;
    this.tvPulse = tvPulse;
    this.tvSystolic = tvSystolic;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentSugarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root below when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.lLiILL丨, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSugarBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out with id still holding the ID that was
    // not found, so the code after the block can report it.
    missingId: {
      id = R.id.丨i;
      // findChildViewById searches below rootView; a null result means the hierarchy has no view
      // with this ID.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.i1LII;
      ConstraintLayout clDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (clDiastolic == null) {
        break missingId;
      }

      id = R.id.丨LIIILIi;
      ConstraintLayout clDiffData = ViewBindings.findChildViewById(rootView, id);
      if (clDiffData == null) {
        break missingId;
      }

      id = R.id.lLiILL丨;
      ConstraintLayout clOutside = ViewBindings.findChildViewById(rootView, id);
      if (clOutside == null) {
        break missingId;
      }

      id = R.id.i丨;
      ConstraintLayout clPulse = ViewBindings.findChildViewById(rootView, id);
      if (clPulse == null) {
        break missingId;
      }

      id = R.id.Ll;
      ConstraintLayout clSystolic = ViewBindings.findChildViewById(rootView, id);
      if (clSystolic == null) {
        break missingId;
      }

      id = R.id.ll;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.I丨1丨;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iLI1IIl;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.ll1丨L;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.IIi;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.ilLil;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.I1丨II;
      TextView tvDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (tvDiastolic == null) {
        break missingId;
      }

      id = R.id.l丨Ll1i丨;
      RadiusTextView tvIncrease = ViewBindings.findChildViewById(rootView, id);
      if (tvIncrease == null) {
        break missingId;
      }

      id = R.id.IIi丨ii;
      TextView tvPulse = ViewBindings.findChildViewById(rootView, id);
      if (tvPulse == null) {
        break missingId;
      }

      id = R.id.I1liL丨11;
      TextView tvSystolic = ViewBindings.findChildViewById(rootView, id);
      if (tvSystolic == null) {
        break missingId;
      }

      id = R.id.ii;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.丨LLI11丨I;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.iliil;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root itself is cast, so bind must
      // receive the layout's ConstraintLayout root, not one of its children.
      return new FragmentSugarBinding((ConstraintLayout) rootView, barChart, clDiastolic,
          clDiffData, clOutside, clPulse, clSystolic, clTop, guideLine, ivClock, tv1, tv2, tv3,
          tvDiastolic, tvIncrease, tvPulse, tvSystolic, tvTitle, view1, view2);
    }
    // getResourceName turns the numeric ID into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
