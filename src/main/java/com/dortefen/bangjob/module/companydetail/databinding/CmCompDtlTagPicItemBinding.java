/*
 * Binds the cm_comp_dtl_tag_pic_item layout, exposing its LinearLayout root and one plain View,
 * vPicRightMargin. Since the child is typed View, bind only checks that some view with that ID is
 * present.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlTagPicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vPicRightMargin;

  private CmCompDtlTagPicItemBinding(@NonNull LinearLayout rootView,
      @NonNull View vPicRightMargin) {
    this.rootView = rootView;
    this.vPicRightMargin = vPicRightMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlTagPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlTagPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, not parent, because attachToRoot is false; bind relies
    // on that when it casts the view to LinearLayout.
    View root = inflater.inflate(R.layout.cm_comp_dtl_tag_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlTagPicItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "vPicRightMargin";
      View vPicRightMargin = rootView.findViewById(R.id.v_pic_right_margin);
      if (vPicRightMargin == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; both references then stay fixed for the life of
      // the binding.
      return new CmCompDtlTagPicItemBinding((LinearLayout) rootView, vPicRightMargin);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
