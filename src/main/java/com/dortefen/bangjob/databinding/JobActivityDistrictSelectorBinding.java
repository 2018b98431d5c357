/*
 * Binds the district selector layout to typed fields. inflate creates the view tree, and bind
 * resolves the local button, district list, head bar and local group by id, failing on the first
 * one that is absent. All four are kept in final fields beside the linear-layout root returned by
 * getRoot.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangjob.R;

public final class JobActivityDistrictSelectorBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton districtLocalBtn;

  @NonNull
  public final IMListView jobDistrictSelectorList;

  @NonNull
  public final IMHeadBar jobDistrictselectorHeadbar;

  @NonNull
  public final IMLinearLayout myLocalGroup;

  /**
   * Only bind calls this, and only once all four lookups have returned non-null.
   */
  private JobActivityDistrictSelectorBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton districtLocalBtn, @NonNull IMListView jobDistrictSelectorList,
      @NonNull IMHeadBar jobDistrictselectorHeadbar, @NonNull IMLinearLayout myLocalGroup) {
    this.rootView = rootView;
    this.districtLocalBtn = districtLocalBtn;
    this.jobDistrictSelectorList = jobDistrictSelectorList;
    this.jobDistrictselectorHeadbar = jobDistrictselectorHeadbar;
    this.myLocalGroup = myLocalGroup;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobActivityDistrictSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobActivityDistrictSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams, since attaching happens separately below;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.job_activity_district_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobActivityDistrictSelectorBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order, and the first null result sets missingId and jumps to the throw.
    // Only one missing view is ever reported, even if several are absent.
    missingId: {
      id = R.id.district_local_btn;
      IMButton districtLocalBtn = rootView.findViewById(id);
      if (districtLocalBtn == null) {
        missingId = "districtLocalBtn";
        break missingId;
      }

      id = R.id.job_district_selector_list;
      IMListView jobDistrictSelectorList = rootView.findViewById(id);
      if (jobDistrictSelectorList == null) {
        missingId = "jobDistrictSelectorList";
        break missingId;
      }

      id = R.id.job_districtselector_headbar;
      IMHeadBar jobDistrictselectorHeadbar = rootView.findViewById(id);
      if (jobDistrictselectorHeadbar == null) {
        missingId = "jobDistrictselectorHeadbar";
        break missingId;
      }

      id = R.id.my_local_group;
      IMLinearLayout myLocalGroup = rootView.findViewById(id);
      if (myLocalGroup == null) {
        missingId = "myLocalGroup";
        break missingId;
      }

      // The cast requires the layout's top element to be an IMLinearLayout.
      return new JobActivityDistrictSelectorBinding((IMLinearLayout) rootView, districtLocalBtn,
          jobDistrictSelectorList, jobDistrictselectorHeadbar, myLocalGroup);
    }
    // For a layout without the list, the message reads "Missing required view with ID:
    // jobDistrictSelectorList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
