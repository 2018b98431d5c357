/*
 * Binds the common_select_area_view layout, whose root must be an IMRelativeLayout, to typed
 * fields for its five child views. inflate builds the tree and passes it to bind, which looks the
 * five views up in a fixed order. It builds the binding only if none of them is missing, and
 * otherwise throws with the name of the first absent id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonSelectAreaViewBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMListView jobAreaSelectorList;

  @NonNull
  public final IMListView jobDistrictSelectorList;

  @NonNull
  public final IMFrameLayout loadingContainer;

  @NonNull
  public final IMTextView selectedCity;

  @NonNull
  public final View seperator;

  /**
   * Only reached from bind, after each argument has been checked to be non-null.
   */
  private CommonSelectAreaViewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMListView jobAreaSelectorList, @NonNull IMListView jobDistrictSelectorList,
      @NonNull IMFrameLayout loadingContainer, @NonNull IMTextView selectedCity,
      @NonNull View seperator) {
    this.rootView = rootView;
    this.jobAreaSelectorList = jobAreaSelectorList;
    this.jobDistrictSelectorList = jobDistrictSelectorList;
    this.loadingContainer = loadingContainer;
    this.selectedCity = selectedCity;
    this.seperator = seperator;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSelectAreaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectAreaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root, not parent. When
    // attachToParent is true, parent must be non-null, because the root is added to it directly
    // afterwards.
    View root = inflater.inflate(R.layout.common_select_area_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectAreaViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id tracks the view being searched, so the error below names the first one missing.
      // jobAreaSelectorList is checked before jobDistrictSelectorList, so if both are absent only
      // job_area_selector_list is reported.
      id = R.id.job_area_selector_list;
      IMListView jobAreaSelectorList = rootView.findViewById(R.id.job_area_selector_list);
      if (jobAreaSelectorList == null) {
        break missingId;
      }

      id = R.id.job_district_selector_list;
      IMListView jobDistrictSelectorList = rootView.findViewById(R.id.job_district_selector_list);
      if (jobDistrictSelectorList == null) {
        break missingId;
      }

      id = R.id.loading_container;
      IMFrameLayout loadingContainer = rootView.findViewById(R.id.loading_container);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.selected_city;
      IMTextView selectedCity = rootView.findViewById(R.id.selected_city);
      if (selectedCity == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = rootView.findViewById(R.id.seperator);
      if (seperator == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the IMRelativeLayout root. Any other root
      // type throws ClassCastException here, after all five lookups have passed.
      return new CommonSelectAreaViewBinding((IMRelativeLayout) rootView, jobAreaSelectorList,
          jobDistrictSelectorList, loadingContainer, selectedCity, seperator);
    }
    // Turns the int id into its resource name, such as package:id/seperator when that view is
    // absent, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
