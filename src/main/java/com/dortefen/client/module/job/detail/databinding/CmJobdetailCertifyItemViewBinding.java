/*
 * Binds the cm_jobdetail_certify_item_view layout, a LinearLayout holding an ImageView and a
 * TextView, into typed final fields. inflate creates the view tree and hands it to bind, which
 * finds both views by ID or throws NullPointerException naming the first one missing.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailCertifyItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.iv_item_left_icon. It is looked up before tvCertifyItemDes, so when both are
   * absent only this name is reported.
   */
  @NonNull
  public final ImageView ivItemLeftIcon;

  @NonNull
  public final TextView tvCertifyItemDes;

  private CmJobdetailCertifyItemViewBinding(@NonNull LinearLayout rootView,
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
  public static CmJobdetailCertifyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobdetailCertifyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root is returned. When a parent is given, layout params come
    // from it, and addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_jobdetail_certify_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailCertifyItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "ivItemLeftIcon";
      ImageView ivItemLeftIcon = (ImageView) rootView.findViewById(R.id.iv_item_left_icon);
      if (ivItemLeftIcon == null) {
        break missingId;
      }

      missingId = "tvCertifyItemDes";
      TextView tvCertifyItemDes = (TextView) rootView.findViewById(R.id.tv_certify_item_des);
      if (tvCertifyItemDes == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout root is another view
      // class.
      return new CmJobdetailCertifyItemViewBinding((LinearLayout) rootView, ivItemLeftIcon,
          tvCertifyItemDes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
