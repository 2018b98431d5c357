/*
 * Binds the ai_hr_notify layout straight into a caller-supplied parent and exposes its
 * AdapterViewFlipper. Unlike sibling bindings with separate inflate and attach steps, inflate
 * attaches at once and binds against the parent itself, so getRoot returns that parent rather than
 * a new view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class AiHrNotifyBinding implements ViewBinding {
  /**
   * Plain View, with no cast in bind, so any view tree containing flipper_view can be bound.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AdapterViewFlipper flipperView;

  private AiHrNotifyBinding(@NonNull View rootView, @NonNull AdapterViewFlipper flipperView) {
    this.rootView = rootView;
    this.flipperView = flipperView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a two-argument overload exists because the layout is always inflated into a parent; no
   * detached variant is offered.
   */
  @NonNull
  public static AiHrNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent if null is passed despite the annotation, before the
    // inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the layout's views to parent, so
    // parent must be able to take children.
    inflater.inflate(R.layout.ai_hr_notify, parent);
    // Binding against parent means the flipper is searched in the whole parent subtree, including
    // children the parent already had.
    return bind(parent);
  }

  @NonNull
  public static AiHrNotifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; missingId then holds that view's field name.
    String missingId;
    missing: {
      missingId = "flipperView";
      AdapterViewFlipper flipperView = (AdapterViewFlipper) rootView.findViewById(R.id.flipper_view);
      if (flipperView == null) {
        break missing;
      }

      return new AiHrNotifyBinding(rootView, flipperView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
