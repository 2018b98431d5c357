/*
 * Wraps a layout whose root is an IMLinearLayout with no child views exposed, so the binding
 * carries only the root. inflate creates the view and bind wraps it; getRoot returns it.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class InterestMeWaitBackgroundBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  private InterestMeWaitBackgroundBinding(@NonNull IMLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestMeWaitBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestMeWaitBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent is honoured by addView below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.interest_me_wait_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestMeWaitBackgroundBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on the root itself. A null root fails here
    // with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws if the root is not an IMLinearLayout.
    return new InterestMeWaitBackgroundBinding((IMLinearLayout) rootView);
  }
}
