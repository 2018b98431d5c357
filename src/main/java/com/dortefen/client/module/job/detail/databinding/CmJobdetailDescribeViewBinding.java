/*
 * Binds the cm_jobdetail_describe_view layout, a LinearLayout root with three TextViews, into
 * final fields. inflate creates the tree without attaching, adds it to a parent only when asked,
 * and passes it to bind. bind checks tv_des_item_amount, tv_des_item_edu and tv_des_item_exp in
 * that order and throws NullPointerException naming the first missing field.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailDescribeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.tv_des_item_amount. Like the other fields it is non-null once bind returns,
   * since the constructor is reachable only from bind.
   */
  @NonNull
  public final TextView tvDesItemAmount;

  @NonNull
  public final TextView tvDesItemEdu;

  @NonNull
  public final TextView tvDesItemExp;

  private CmJobdetailDescribeViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDesItemAmount, @NonNull TextView tvDesItemEdu,
      @NonNull TextView tvDesItemExp) {
    this.rootView = rootView;
    this.tvDesItemAmount = tvDesItemAmount;
    this.tvDesItemEdu = tvDesItemEdu;
    this.tvDesItemExp = tvDesItemExp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetailDescribeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobdetailDescribeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobdetail_describe_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here; passing attachToParent as true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailDescribeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "tvDesItemAmount";
      TextView tvDesItemAmount = (TextView) rootView.findViewById(R.id.tv_des_item_amount);
      if (tvDesItemAmount == null) {
        break missingId;
      }

      missingId = "tvDesItemEdu";
      TextView tvDesItemEdu = (TextView) rootView.findViewById(R.id.tv_des_item_edu);
      if (tvDesItemEdu == null) {
        break missingId;
      }

      missingId = "tvDesItemExp";
      TextView tvDesItemExp = (TextView) rootView.findViewById(R.id.tv_des_item_exp);
      if (tvDesItemExp == null) {
        break missingId;
      }

      return new CmJobdetailDescribeViewBinding((LinearLayout) rootView, tvDesItemAmount,
          tvDesItemEdu, tvDesItemExp);
    }
    // Example: if only tv_des_item_exp is missing, the first two lookups succeed and the message
    // ends in "tvDesItemExp".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
