/*
 * Wraps the cm_jobdetail_welfare_item_view layout. inflate turns the layout into a view tree and
 * hands its root to bind. bind looks up the description text view and the icon image view by ID
 * and stores them, with the root, in final fields. Callers read the public fields to fill in the
 * row and use getRoot to attach or show it. The constructor is private, so every instance comes
 * from bind with all three references set once and never reassigned.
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

public final class CmJobdetailWelfareItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivWalfareItemDes;

  @NonNull
  public final ImageView ivWalfareItemIcon;

  private CmJobdetailWelfareItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivWalfareItemDes, @NonNull ImageView ivWalfareItemIcon) {
    this.rootView = rootView;
    this.ivWalfareItemDes = ivWalfareItemDes;
    this.ivWalfareItemIcon = ivWalfareItemIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetailWelfareItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobdetailWelfareItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.cm_jobdetail_welfare_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailWelfareItemViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name for the exception below.
    String missingId;
    missingId: {
      TextView ivWalfareItemDes = rootView.findViewById(R.id.iv_walfare_item_des);
      if (ivWalfareItemDes == null) {
        missingId = "ivWalfareItemDes";
        break missingId;
      }
      ImageView ivWalfareItemIcon = rootView.findViewById(R.id.iv_walfare_item_icon);
      if (ivWalfareItemIcon == null) {
        missingId = "ivWalfareItemIcon";
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CmJobdetailWelfareItemViewBinding((LinearLayout) rootView, ivWalfareItemDes,
          ivWalfareItemIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
