/*
 * Binds R.layout.fragment_me to typed references for its two required children, a
 * RadiusFrameLayout and a CommonSettings view, under a FrameLayout root. inflate builds the tree
 * and passes its root to bind, which looks both children up by ID. The binding is built only when
 * both are found.
 */
package com.zennerel.force.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.zennerel.force.R;
import com.obrato.widget.CommonSettings;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadiusFrameLayout adContainer;

  @NonNull
  public final CommonSettings settings;

  /**
   * Both fields are non-null because only bind reaches this private constructor, and only after
   * both lookups succeed.
   */
  private FragmentMeBinding(@NonNull FrameLayout rootView, @NonNull RadiusFrameLayout adContainer,
      @NonNull CommonSettings settings) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.settings = settings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout params apply to the
    // root; it is added by hand below only when asked.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // If ad_container is missing, the settings lookup never runs and the message names
    // ad_container alone.
    missingId: {
      id = R.id.ad_container;
      RadiusFrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.settings;
      CommonSettings settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new FragmentMeBinding((FrameLayout) rootView, adContainer, settings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
