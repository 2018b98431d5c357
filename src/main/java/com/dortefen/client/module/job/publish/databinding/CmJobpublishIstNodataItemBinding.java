/*
 * Inflates a layout whose root is a linear layout and exposes two linear layouts and one text view
 * from it as final fields. The inflate overloads lead into bind, which checks the three IDs in
 * order. It constructs the binding only when all three are found and throws otherwise. Instances
 * cannot change once built.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishIstNodataItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout discoveryNodata;

  @NonNull
  public final IMLinearLayout layoutNoData;

  @NonNull
  public final IMTextView txtNoData;

  private CmJobpublishIstNodataItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout discoveryNodata, @NonNull IMLinearLayout layoutNoData,
      @NonNull IMTextView txtNoData) {
    this.rootView = rootView;
    this.discoveryNodata = discoveryNodata;
    this.layoutNoData = layoutNoData;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishIstNodataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which leaves the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishIstNodataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case. The parent only supplies layout parameters, and attaching
    // happens below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobpublish_ist_nodata_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishIstNodataItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first missing view.
    String missingId;
    missingId: {
      // If discovery_nodata is missing, the exception names discoveryNodata and the two later IDs
      // are never checked.
      IMLinearLayout discoveryNodata = rootView.findViewById(R.id.discovery_nodata);
      if (discoveryNodata == null) {
        missingId = "discoveryNodata";
        break missingId;
      }

      IMLinearLayout layoutNoData = rootView.findViewById(R.id.layout_no_data);
      if (layoutNoData == null) {
        missingId = "layoutNoData";
        break missingId;
      }

      IMTextView txtNoData = rootView.findViewById(R.id.txt_no_data);
      if (txtNoData == null) {
        missingId = "txtNoData";
        break missingId;
      }

      // Succeeds only when the root passed in is itself an IMLinearLayout. Otherwise the cast
      // throws ClassCastException after all three lookups have passed.
      return new CmJobpublishIstNodataItemBinding((IMLinearLayout) rootView, discoveryNodata,
          layoutNoData, txtNoData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
