/*
 * Binds layout cm_comp_pic_preview_act (an IMLinearLayout root holding an IMHeadBar and an
 * IMPhotoView) to typed fields. Inflate loads the layout, and bind looks up both views by ID
 * before the private constructor stores them.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMPhotoView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompPicPreviewActBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar ihbTitle;

  @NonNull
  public final IMPhotoView ipvContent;

  private CmCompPicPreviewActBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar ihbTitle, @NonNull IMPhotoView ipvContent) {
    this.rootView = rootView;
    this.ihbTitle = ihbTitle;
    this.ipvContent = ipvContent;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompPicPreviewActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompPicPreviewActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added to parent only on request. When attachToParent is
    // false, the caller is responsible for adding it to a hierarchy.
    View root = inflater.inflate(R.layout.cm_comp_pic_preview_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompPicPreviewActBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup breaks out with its field name. ihb_title is checked first, so it is the one
    // reported when both views are absent.
    missingId: {
      IMHeadBar ihbTitle = rootView.findViewById(R.id.ihb_title);
      if (ihbTitle == null) {
        missingId = "ihbTitle";
        break missingId;
      }

      IMPhotoView ipvContent = rootView.findViewById(R.id.ipv_content);
      if (ipvContent == null) {
        missingId = "ipvContent";
        break missingId;
      }

      // The root view itself must be an IMLinearLayout for this cast to succeed.
      return new CmCompPicPreviewActBinding((IMLinearLayout) rootView, ihbTitle, ipvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
