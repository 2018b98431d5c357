/*
 * Binds the cm_comp_dtl_select_desc_dialog layout, whose root is an IMLinearLayout. bind binds one
 * included view through CmCompDtlCompanyShowHeaderBinding and finds one IMTextView, throwing on
 * the first failure.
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
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlSelectDescDialogBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final CmCompDtlCompanyShowHeaderBinding compTagSelectDescContainer;

  @NonNull
  public final IMTextView compTagSelectDescTv;

  private CmCompDtlSelectDescDialogBinding(@NonNull IMLinearLayout rootView,
      @NonNull CmCompDtlCompanyShowHeaderBinding compTagSelectDescContainer,
      @NonNull IMTextView compTagSelectDescTv) {
    this.rootView = rootView;
    this.compTagSelectDescContainer = compTagSelectDescContainer;
    this.compTagSelectDescTv = compTagSelectDescTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlSelectDescDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlSelectDescDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only derives LayoutParams; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.cm_comp_dtl_select_desc_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlSelectDescDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records its field name, so the exception names the missing view.
    String missingId;
    missingId: {
      missingId = "compTagSelectDescContainer";
      View compTagSelectDescContainer = rootView.findViewById(R.id.comp_tag_select_desc_container);
      if (compTagSelectDescContainer == null) {
        break missingId;
      }
      // Runs before the text view lookup, so a failure inside the included layout is reported
      // first, under the nested binding's own field name.
      CmCompDtlCompanyShowHeaderBinding binding_compTagSelectDescContainer = CmCompDtlCompanyShowHeaderBinding.bind(compTagSelectDescContainer);

      missingId = "compTagSelectDescTv";
      IMTextView compTagSelectDescTv = rootView.findViewById(R.id.comp_tag_select_desc_tv);
      if (compTagSelectDescTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an IMLinearLayout.
      return new CmCompDtlSelectDescDialogBinding((IMLinearLayout) rootView,
          binding_compTagSelectDescContainer, compTagSelectDescTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
