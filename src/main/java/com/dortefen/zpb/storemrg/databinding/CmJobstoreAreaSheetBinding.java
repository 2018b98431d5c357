/*
 * Gives typed access to the cm_jobstore_area_sheet layout: a LinearLayout root holding a button,
 * two list views and a nested LinearLayout. inflate builds the tree, attaches it to a parent only
 * on request, and passes the root to bind. bind finds the four children by id in order and fails
 * on the first one missing.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreAreaSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button districtLocalBtn;

  @NonNull
  public final ListView jobAreaSelectorList;

  @NonNull
  public final ListView jobDistrictSelectorList;

  @NonNull
  public final LinearLayout myLocalGroup;

  private CmJobstoreAreaSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button districtLocalBtn, @NonNull ListView jobAreaSelectorList,
      @NonNull ListView jobDistrictSelectorList, @NonNull LinearLayout myLocalGroup) {
    this.rootView = rootView;
    this.districtLocalBtn = districtLocalBtn;
    this.jobAreaSelectorList = jobAreaSelectorList;
    this.jobDistrictSelectorList = jobDistrictSelectorList;
    this.myLocalGroup = myLocalGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreAreaSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreAreaSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so the returned view is the sheet
    // root even when a parent is given; a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.cm_jobstore_area_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreAreaSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order with id updated first, so a layout missing both list
      // views reports job_area_selector_list, the earlier one.
      id = R.id.district_local_btn;
      Button districtLocalBtn = (Button) rootView.findViewById(id);
      if (districtLocalBtn == null) {
        break missingId;
      }

      id = R.id.job_area_selector_list;
      ListView jobAreaSelectorList = (ListView) rootView.findViewById(id);
      if (jobAreaSelectorList == null) {
        break missingId;
      }

      id = R.id.job_district_selector_list;
      ListView jobDistrictSelectorList = (ListView) rootView.findViewById(id);
      if (jobDistrictSelectorList == null) {
        break missingId;
      }

      id = R.id.my_local_group;
      LinearLayout myLocalGroup = (LinearLayout) rootView.findViewById(id);
      if (myLocalGroup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed; a root of another
      // class throws ClassCastException here.
      return new CmJobstoreAreaSheetBinding((LinearLayout) rootView, districtLocalBtn,
          jobAreaSelectorList, jobDistrictSelectorList, myLocalGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
