/*
 * Wraps the cm_comp_dtl_company_scale_dialog layout, an IMLinearLayout root holding a JobWheelView
 * and three IMTextViews. The inflate methods create the tree, and bind finds the wheel, cancel,
 * save and title views in that order. A missing one throws NullPointerException naming the field.
 * No listeners or wheel data are attached here, so whoever shows the dialog must wire them.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.JobWheelView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlCompanyScaleDialogBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * The wheel is only located; its items and selection must be set by the caller.
   */
  @NonNull
  public final JobWheelView jwvCompanyScale;

  /**
   * Cancel and save are plain IMTextViews with no click handling attached here, so taps do nothing
   * until a caller registers listeners.
   */
  @NonNull
  public final IMTextView tvCancel;

  @NonNull
  public final IMTextView tvSave;

  @NonNull
  public final IMTextView tvTitle;

  private CmCompDtlCompanyScaleDialogBinding(@NonNull IMLinearLayout rootView,
      @NonNull JobWheelView jwvCompanyScale, @NonNull IMTextView tvCancel,
      @NonNull IMTextView tvSave, @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.jwvCompanyScale = jwvCompanyScale;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlCompanyScaleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlCompanyScaleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A non-null parent only provides layout params unless
    // attachToParent asks for an explicit addView, which then needs that parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_company_scale_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlCompanyScaleDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the first missing view can be reported.
    String missingId;
    // Order of checks: jwvCompanyScale, tvCancel, tvSave, tvTitle. With both save and title
    // absent, the error names "tvSave".
    missingId: {
      missingId = "jwvCompanyScale";
      JobWheelView jwvCompanyScale = rootView.findViewById(R.id.jwv_company_scale);
      if (jwvCompanyScale == null) {
        break missingId;
      }

      missingId = "tvCancel";
      IMTextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvSave";
      IMTextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      missingId = "tvTitle";
      IMTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires an IMLinearLayout root and runs only after all four children are found.
      return new CmCompDtlCompanyScaleDialogBinding((IMLinearLayout) rootView, jwvCompanyScale,
          tvCancel, tvSave, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
