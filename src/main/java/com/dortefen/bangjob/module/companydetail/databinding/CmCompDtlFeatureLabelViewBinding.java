/*
 * Inflates the cm_comp_dtl_feature_label_view layout and binds its IMLinearLayout root and the
 * IMTextView label_text. inflate passes through bind, which throws NullPointerException naming
 * labelText when that ID is absent.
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

public final class CmCompDtlFeatureLabelViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView labelText;

  private CmCompDtlFeatureLabelViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlFeatureLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's layout_ attributes, and the caller must
    // supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlFeatureLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater create LayoutParams, and the addView below does the
    // attaching. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_feature_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlFeatureLabelViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "labelText";
      IMTextView labelText = rootView.findViewById(R.id.label_text);
      if (labelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not an IMLinearLayout, even when
      // label_text exists.
      return new CmCompDtlFeatureLabelViewBinding((IMLinearLayout) rootView, labelText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
