/*
 * Binds district_action_sheet_layout: a button, two IMListView lists and a grouping layout under
 * an IMLinearLayout root. inflate creates the tree and then passes it to bind. bind finds each of
 * the four children by id and either returns a binding holding them or throws a
 * NullPointerException naming the first child that is missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangjob.R;

/**
 * All four public fields are set once by the private constructor and are never reassigned.
 */
public final class DistrictActionSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton districtLocalBtn;

  @NonNull
  public final IMListView jobAreaSelectorList;

  @NonNull
  public final IMListView jobDistrictSelectorList;

  @NonNull
  public final IMLinearLayout myLocalGroup;

  private DistrictActionSheetLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton districtLocalBtn, @NonNull IMListView jobAreaSelectorList,
      @NonNull IMListView jobDistrictSelectorList, @NonNull IMLinearLayout myLocalGroup) {
    this.rootView = rootView;
    this.districtLocalBtn = districtLocalBtn;
    this.jobAreaSelectorList = jobAreaSelectorList;
    this.jobDistrictSelectorList = jobDistrictSelectorList;
    this.myLocalGroup = myLocalGroup;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a parent and leaves the root detached.
   */
  @NonNull
  public static DistrictActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistrictActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for the root's layout params here; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.district_action_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declaration order: districtLocalBtn, then the area list, then the district
   * list, then myLocalGroup. The first null result decides the reported name.
   */
  @NonNull
  public static DistrictActionSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A break out of this block bypasses the constructor call and goes straight to the throw.
    missingId: {
      id = R.id.district_local_btn;
      IMButton districtLocalBtn = rootView.findViewById(id);
      if (districtLocalBtn == null) {
        missingId = "districtLocalBtn";
        break missingId;
      }

      id = R.id.job_area_selector_list;
      IMListView jobAreaSelectorList = rootView.findViewById(id);
      if (jobAreaSelectorList == null) {
        missingId = "jobAreaSelectorList";
        break missingId;
      }

      id = R.id.job_district_selector_list;
      IMListView jobDistrictSelectorList = rootView.findViewById(id);
      if (jobDistrictSelectorList == null) {
        missingId = "jobDistrictSelectorList";
        break missingId;
      }

      id = R.id.my_local_group;
      IMLinearLayout myLocalGroup = rootView.findViewById(id);
      if (myLocalGroup == null) {
        missingId = "myLocalGroup";
        break missingId;
      }

      // Casts the root to IMLinearLayout, which fails with ClassCastException for any other root
      // type.
      return new DistrictActionSheetLayoutBinding((IMLinearLayout) rootView, districtLocalBtn,
          jobAreaSelectorList, jobDistrictSelectorList, myLocalGroup);
    }
    // Reached only through a break, so missingId is always assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
