/*
 * Binds the cm_jobpublish_auth_guide_act layout to typed references: a bottom text button, a tips
 * icon, a close image, and four text views. Both inflate overloads end in bind. bind searches the
 * root for each id in a fixed order, stops at the first one not found and throws with its field
 * name. When all seven are found, bind stores them with the ConstraintLayout root in public final
 * fields. Instances exist only after every lookup has succeeded.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishAuthGuideActBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBottom;

  @NonNull
  public final SimpleDraweeView ivTipsIcon;

  @NonNull
  public final ImageView ivTitleRightClose;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTipDes;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvTitleMenuName;

  /**
   * Private, so instances come only from bind after all seven views have passed their null checks.
   */
  private CmJobpublishAuthGuideActBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBottom, @NonNull SimpleDraweeView ivTipsIcon,
      @NonNull ImageView ivTitleRightClose, @NonNull TextView tvResult, @NonNull TextView tvTipDes,
      @NonNull TextView tvTipTitle, @NonNull TextView tvTitleMenuName) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.ivTipsIcon = ivTipsIcon;
    this.ivTitleRightClose = ivTitleRightClose;
    this.tvResult = tvResult;
    this.tvTipDes = tvTipDes;
    this.tvTipTitle = tvTipTitle;
    this.tvTitleMenuName = tvTitleMenuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishAuthGuideActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishAuthGuideActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand. This keeps the binding's root as the
    // returned object, not the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobpublish_auth_guide_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also tests rootView itself, so a lookup can match the root when the root carries
   * the searched id.
   */
  @NonNull
  public static CmJobpublishAuthGuideActBinding bind(@NonNull View rootView) {
    // The name of the first view not found is reported in the exception.
    int id;
    String missingName;
    missingId: {
      id = R.id.btn_bottom;
      missingName = "btnBottom";
      TextView btnBottom = rootView.findViewById(id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.iv_tips_icon;
      missingName = "ivTipsIcon";
      SimpleDraweeView ivTipsIcon = rootView.findViewById(id);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = R.id.iv_title_right_close;
      missingName = "ivTitleRightClose";
      ImageView ivTitleRightClose = rootView.findViewById(id);
      if (ivTitleRightClose == null) {
        break missingId;
      }

      // Example: if tv_result is absent, the three earlier lookups succeed and this step breaks
      // out. The exception then reads "Missing required view with ID: tvResult", and the last
      // three ids are never searched.
      id = R.id.tv_result;
      missingName = "tvResult";
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_tip_des;
      missingName = "tvTipDes";
      TextView tvTipDes = rootView.findViewById(id);
      if (tvTipDes == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      missingName = "tvTipTitle";
      TextView tvTipTitle = rootView.findViewById(id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_menu_name;
      missingName = "tvTitleMenuName";
      TextView tvTitleMenuName = rootView.findViewById(id);
      if (tvTitleMenuName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new CmJobpublishAuthGuideActBinding((ConstraintLayout) rootView, btnBottom, ivTipsIcon,
          ivTitleRightClose, tvResult, tvTipDes, tvTipTitle, tvTitleMenuName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
