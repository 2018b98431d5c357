/*
 * Binds the common_select_job_view layout, rooted in an IMLinearLayout, to fields for a bottom
 * LinearLayout, two IMListViews and the seperator view. inflate produces the tree, and bind checks
 * the four ids in a fixed order. bind builds the binding only when all four are present, and
 * otherwise throws a NullPointerException carrying the resource name of the first missing one.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangjob.R;

public final class CommonSelectJobViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final IMListView jobAreaSelectorList;

  @NonNull
  public final IMListView jobDistrictSelectorList;

  @NonNull
  public final View seperator;

  /**
   * Private; every argument comes from a successful lookup in bind.
   */
  private CommonSelectJobViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull IMListView jobAreaSelectorList,
      @NonNull IMListView jobDistrictSelectorList, @NonNull View seperator) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.jobAreaSelectorList = jobAreaSelectorList;
    this.jobDistrictSelectorList = jobDistrictSelectorList;
    this.seperator = seperator;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSelectJobViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectJobViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root because attachToRoot is false. Attaching is done
    // below by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_select_job_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectJobViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookup result is typed as plain LinearLayout, so any LinearLayout with this id passes.
      // id is updated before every lookup, so the report below names the view that failed.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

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

      id = R.id.seperator;
      View seperator = rootView.findViewById(R.id.seperator);
      if (seperator == null) {
        break missingId;
      }

      // Reached only when all four lookups found views. The root must also be an IMLinearLayout,
      // or this cast throws ClassCastException.
      return new CommonSelectJobViewBinding((IMLinearLayout) rootView, bottomLayout,
          jobAreaSelectorList, jobDistrictSelectorList, seperator);
    }
    // For example, if seperator is absent, id still holds R.id.seperator and the message ends with
    // its resource name, package:id/seperator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
