/*
 * Binds the views of layout cm_comp_dtl_tips_view to typed fields. Either inflate overload loads
 * the layout and hands the root to bind, which looks up both text views by ID and only then builds
 * the instance through the private constructor. As a result, every instance holds non-null
 * references, and the root must be an IMLinearLayout.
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

public final class CmCompDtlTipsViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView companyTipsBtnTv;

  @NonNull
  public final IMTextView companyTipsTitleTv;

  private CmCompDtlTipsViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView companyTipsBtnTv, @NonNull IMTextView companyTipsTitleTv) {
    this.rootView = rootView;
    this.companyTipsBtnTv = companyTipsBtnTv;
    this.companyTipsTitleTv = companyTipsTitleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters but leaves
    // attaching to the explicit addView below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.cm_comp_dtl_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlTipsViewBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets each failed lookup break out to the single throw below. Lookups run
    // in field order, so if both views are missing the message names companyTipsBtnTv.
    missingId: {
      IMTextView companyTipsBtnTv = rootView.findViewById(R.id.company_tips_btn_tv);
      if (companyTipsBtnTv == null) {
        missingId = "companyTipsBtnTv";
        break missingId;
      }

      IMTextView companyTipsTitleTv = rootView.findViewById(R.id.company_tips_title_tv);
      if (companyTipsTitleTv == null) {
        missingId = "companyTipsTitleTv";
        break missingId;
      }

      // The root must be an IMLinearLayout, otherwise this cast throws ClassCastException.
      return new CmCompDtlTipsViewBinding((IMLinearLayout) rootView, companyTipsBtnTv,
          companyTipsTitleTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
