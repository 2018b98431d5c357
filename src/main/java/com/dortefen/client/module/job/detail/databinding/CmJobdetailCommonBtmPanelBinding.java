/*
 * Binds the cm_jobdetail_common_btm_panel layout, an IMLinearLayout root with two TextViews and an
 * ImageView, all held in final fields. Each inflate path ends in bind, which resolves the three
 * views by ID in order. bind either builds the binding with all of them non-null or throws
 * NullPointerException with the first missing field name.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailCommonBtmPanelBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Held as TextView, so a Button or other TextView subclass declared under
   * R.id.btn_btn_panel_left also binds without a cast error.
   */
  @NonNull
  public final TextView btnBtnPanelLeft;

  @NonNull
  public final TextView btnBtnPanelRight;

  @NonNull
  public final ImageView ivPannelTopShadow;

  private CmJobdetailCommonBtmPanelBinding(@NonNull IMLinearLayout rootView,
      @NonNull TextView btnBtnPanelLeft, @NonNull TextView btnBtnPanelRight,
      @NonNull ImageView ivPannelTopShadow) {
    this.rootView = rootView;
    this.btnBtnPanelLeft = btnBtnPanelLeft;
    this.btnBtnPanelRight = btnBtnPanelRight;
    this.ivPannelTopShadow = ivPannelTopShadow;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetailCommonBtmPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobdetailCommonBtmPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobdetail_common_btm_panel, parent, false);
    if (attachToParent) {
      // addView on a null parent throws NullPointerException, so a parent is required when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailCommonBtmPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "btnBtnPanelLeft";
      TextView btnBtnPanelLeft = (TextView) rootView.findViewById(R.id.btn_btn_panel_left);
      if (btnBtnPanelLeft == null) {
        break missingId;
      }

      missingId = "btnBtnPanelRight";
      TextView btnBtnPanelRight = (TextView) rootView.findViewById(R.id.btn_btn_panel_right);
      if (btnBtnPanelRight == null) {
        break missingId;
      }

      missingId = "ivPannelTopShadow";
      ImageView ivPannelTopShadow = (ImageView) rootView.findViewById(R.id.iv_pannel_top_shadow);
      if (ivPannelTopShadow == null) {
        break missingId;
      }

      return new CmJobdetailCommonBtmPanelBinding((IMLinearLayout) rootView, btnBtnPanelLeft,
          btnBtnPanelRight, ivPannelTopShadow);
    }
    // Example: a layout lacking btn_btn_panel_right yields a message ending in "btnBtnPanelRight",
    // even if iv_pannel_top_shadow is also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
