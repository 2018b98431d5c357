/*
 * Binds a small layout whose IMLinearLayout root holds an IMTextView at imageAdd and an
 * IMLinearLayout at placeholderView. Either inflate method ends in bind, which checks imageAdd
 * before placeholderView, so when both ids are absent the exception names imageAdd.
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

public final class GanjiCompanyImagePlaceholderViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView imageAdd;

  /**
   * Same class as the root but a separate id. Because findViewById also matches the view it is
   * called on, this field would hold the root itself if the root carried the placeholderView id.
   */
  @NonNull
  public final IMLinearLayout placeholderView;

  private GanjiCompanyImagePlaceholderViewBinding(@NonNull IMLinearLayout rootView,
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
  public static GanjiCompanyImagePlaceholderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiCompanyImagePlaceholderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done explicitly below so that bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.ganji_company_image_placeholder_view, parent, false);
    // A true attachToParent with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiCompanyImagePlaceholderViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "imageAdd";
      IMTextView imageAdd = rootView.findViewById(R.id.imageAdd);
      if (imageAdd == null) {
        break missingId;
      }

      missingId = "placeholderView";
      IMLinearLayout placeholderView = rootView.findViewById(R.id.placeholderView);
      if (placeholderView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not an IMLinearLayout.
      return new GanjiCompanyImagePlaceholderViewBinding((IMLinearLayout) rootView, imageAdd,
          placeholderView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
