/*
 * Wraps the placeholder layout so callers get typed references to its add-image text view and its
 * placeholder container, instead of looking each one up. Either inflate overload inflates the
 * layout and passes the new root to bind. bind finds each child by ID, casts the root to
 * IMLinearLayout and stores all three views in final fields for as long as the binding is kept.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * 占位view
 */
public final class JobCompanyImagePlaceholderViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView imageAdd;

  @NonNull
  public final IMLinearLayout placeholderView;

  private JobCompanyImagePlaceholderViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView imageAdd, @NonNull IMLinearLayout placeholderView) {
    this.rootView = rootView;
    this.imageAdd = imageAdd;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCompanyImagePlaceholderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCompanyImagePlaceholderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. Attaching happens only below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.job_company_image_placeholder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCompanyImagePlaceholderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.imageAdd;
      missingId = "imageAdd";
      IMTextView imageAdd = rootView.findViewById(id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      missingId = "placeholderView";
      IMLinearLayout placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an IMLinearLayout.
      return new JobCompanyImagePlaceholderViewBinding((IMLinearLayout) rootView, imageAdd,
          placeholderView);
    }
    // For example, if only placeholderView is absent, the message ends with "placeholderView".
    // imageAdd is checked first, so its name is the one reported when both are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
