/*
 * Binds the common_select_city_view layout to fields for its bottom IMLinearLayout and its
 * CityLetterSortView, with the root typed as IMLinearLayout. Inflation always ends in bind, which
 * checks bottom_layout and then city_sortview and throws with the name of the first missing id.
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
import com.dortefen.bangjob.common.view.actionsheet.CityLetterSortView;

public final class CommonSelectCityViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout bottomLayout;

  @NonNull
  public final CityLetterSortView citySortview;

  /**
   * Receives only views that bind has already found, so both fields stay non-null for the life of
   * the binding.
   */
  private CommonSelectCityViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout bottomLayout, @NonNull CityLetterSortView citySortview) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.citySortview = citySortview;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSelectCityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectCityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root is returned unattached. The manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_select_city_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectCityViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // bottom_layout is also an id in common_select_job_view, where bind expects a LinearLayout.
      // findViewById only searches the tree passed in, so each binding finds its own view.
      id = R.id.bottom_layout;
      IMLinearLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.city_sortview;
      CityLetterSortView citySortview = rootView.findViewById(R.id.city_sortview);
      if (citySortview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not an IMLinearLayout.
      return new CommonSelectCityViewBinding((IMLinearLayout) rootView, bottomLayout, citySortview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
