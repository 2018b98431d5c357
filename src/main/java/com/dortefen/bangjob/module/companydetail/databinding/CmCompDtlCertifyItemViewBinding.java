/*
 * Wraps the cm_comp_dtl_certify_item_view layout, a LinearLayout root holding one ImageView and
 * one TextView. The inflate methods create the tree, and bind finds the two children by ID and
 * throws NullPointerException naming the first one it cannot find.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlCertifyItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Located only; no drawable or text is assigned to either child here.
   */
  @NonNull
  public final ImageView ivItemLeftIcon;

  @NonNull
  public final TextView tvCertifyItemDes;

  private CmCompDtlCertifyItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemLeftIcon, @NonNull TextView tvCertifyItemDes) {
    this.rootView = rootView;
    this.ivItemLeftIcon = ivItemLeftIcon;
    this.tvCertifyItemDes = tvCertifyItemDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlCertifyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlCertifyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies the root's layout params,
    // and attaching happens below only when attachToParent is true, which then requires that
    // parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_certify_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlCertifyItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the first missing view can be reported.
    String missingId;
    // The icon is searched before the description, so if both IDs are absent the error names
    // "ivItemLeftIcon".
    missingId: {
      missingId = "ivItemLeftIcon";
      ImageView ivItemLeftIcon = rootView.findViewById(R.id.iv_item_left_icon);
      if (ivItemLeftIcon == null) {
        break missingId;
      }

      missingId = "tvCertifyItemDes";
      TextView tvCertifyItemDes = rootView.findViewById(R.id.tv_certify_item_des);
      if (tvCertifyItemDes == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both children were
      // found.
      return new CmCompDtlCertifyItemViewBinding((LinearLayout) rootView, ivItemLeftIcon,
          tvCertifyItemDes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
