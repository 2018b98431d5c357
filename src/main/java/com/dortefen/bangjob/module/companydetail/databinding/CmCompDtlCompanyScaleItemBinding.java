/*
 * Wraps the cm_comp_dtl_company_scale_item layout, whose root is itself an IMTextView. bind
 * resolves tvTime by ID under that root and throws NullPointerException naming "tvTime" if it is
 * absent.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlCompanyScaleItemBinding implements ViewBinding {
  /**
   * The root is a text view, so it can have no children. tvTime can only resolve if the root
   * itself carries R.id.tv_time.
   */
  @NonNull
  private final IMTextView rootView;

  @NonNull
  public final IMTextView tvTime;

  private CmCompDtlCompanyScaleItemBinding(@NonNull IMTextView rootView,
      @NonNull IMTextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public IMTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlCompanyScaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlCompanyScaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_comp_dtl_company_scale_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlCompanyScaleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the first missing view can be reported.
    String missingId;
    missingId: {
      missingId = "tvTime";
      // findViewById checks the view it is called on first, so when the root holds this ID the
      // result is the root object itself.
      IMTextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // In that case rootView and tvTime refer to the same view, and writing text through either
      // field changes the same widget.
      return new CmCompDtlCompanyScaleItemBinding((IMTextView) rootView, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
