/*
 * View binding for cm_comp_dtl_brand_txt_view, whose root is the only bound view: inflate creates
 * it, bind wraps it, and getRoot returns it typed as IMTextView.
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

public final class CmCompDtlBrandTxtViewBinding implements ViewBinding {
  @NonNull
  private final IMTextView rootView;

  private CmCompDtlBrandTxtViewBinding(@NonNull IMTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IMTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlBrandTxtViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlBrandTxtViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take the parent's layout
    // params; addView does the attach, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_brand_txt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlBrandTxtViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be an IMTextView, or this cast throws ClassCastException.
    return new CmCompDtlBrandTxtViewBinding((IMTextView) rootView);
  }
}
