/*
 * Binds the layout cm_number_publish_action_sheet_layout, giving typed access to its LinearLayout
 * root, a Button, two ListViews and a nested LinearLayout. inflate creates the view, attaches it
 * to parent only on request, then calls bind. bind finds the four children in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so callers never receive a
 * partly filled binding.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishActionSheetLayoutBinding implements ViewBinding {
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

  private CmNumberPublishActionSheetLayoutBinding(@NonNull LinearLayout rootView,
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
  public static CmNumberPublishActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself rather than the
    // parent, and the parent, if given, still shapes its layout params.
    View root = inflater.inflate(R.layout.cm_number_publish_action_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishActionSheetLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // findViewById searches the root and all its descendants, so these four views may sit at any
    // depth in the layout.
    missingId: {
      id = R.id.district_local_btn;
      Button districtLocalBtn = rootView.findViewById(id);
      if (districtLocalBtn == null) {
        break missingId;
      }

      id = R.id.job_area_selector_list;
      ListView jobAreaSelectorList = rootView.findViewById(id);
      if (jobAreaSelectorList == null) {
        break missingId;
      }

      id = R.id.job_district_selector_list;
      ListView jobDistrictSelectorList = rootView.findViewById(id);
      if (jobDistrictSelectorList == null) {
        break missingId;
      }

      // Reached only after the button and both lists are found. If my_local_group is absent, id
      // already holds its value when the block is left.
      id = R.id.my_local_group;
      LinearLayout myLocalGroup = rootView.findViewById(id);
      if (myLocalGroup == null) {
        break missingId;
      }

      // The root cast runs last, after all four lookups succeed, and throws ClassCastException if
      // the root is not a LinearLayout.
      return new CmNumberPublishActionSheetLayoutBinding((LinearLayout) rootView, districtLocalBtn,
          jobAreaSelectorList, jobDistrictSelectorList, myLocalGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
