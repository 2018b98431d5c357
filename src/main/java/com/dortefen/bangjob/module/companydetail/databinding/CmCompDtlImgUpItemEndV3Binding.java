/*
 * Binds the cm_comp_dtl_img_up_item_end_v3 layout, which has a RelativeLayout root and one
 * required TextView. It uses the same ID and field type as the non-v3 item binding but inflates a
 * different layout resource.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.companydetail.R;

/**
 * {@link CmCompDtlImgUpItemEndV3Binding} 用于访问 layout/cm_comp_dtl_img_up_item_end_v3 中的控件
 *
 */
public final class CmCompDtlImgUpItemEndV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imgUpItemTagView;

  /**
   * Private, so instances exist only through bind, after the TextView has been found.
   */
  private CmCompDtlImgUpItemEndV3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView imgUpItemTagView) {
    this.rootView = rootView;
    this.imgUpItemTagView = imgUpItemTagView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlImgUpItemEndV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlImgUpItemEndV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_img_up_item_end_v3, parent, false);
    // A null parent together with a true flag throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlImgUpItemEndV3Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A single check: if img_up_item_tag_view is absent, control jumps to the throw below.
    missingId: {
      id = R.id.img_up_item_tag_view;
      missingId = "imgUpItemTagView";
      // The found view is cast to TextView on assignment, so a view of another class under this ID
      // throws ClassCastException.
      TextView imgUpItemTagView = rootView.findViewById(id);
      if (imgUpItemTagView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new CmCompDtlImgUpItemEndV3Binding((RelativeLayout) rootView, imgUpItemTagView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
