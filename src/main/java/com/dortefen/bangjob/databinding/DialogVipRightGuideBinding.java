/*
 * Binds the dialog_vip_right_guide layout's three child views to typed final fields under an
 * IMRelativeLayout root. inflate builds the layout and calls bind, which looks up each child ID in
 * order and constructs the object only if all three are found. getRoot returns the top view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;

public final class DialogVipRightGuideBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMRelativeLayout dialogVipGuideBg;

  @NonNull
  public final IMImageView dialogVipGuideBtn;

  @NonNull
  public final IMImageView dialogVipGuideBtnClose;

  /**
   * Called only from bind once all three views are known to be non-null.
   */
  private DialogVipRightGuideBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout dialogVipGuideBg, @NonNull IMImageView dialogVipGuideBtn,
      @NonNull IMImageView dialogVipGuideBtnClose) {
    this.rootView = rootView;
    this.dialogVipGuideBg = dialogVipGuideBg;
    this.dialogVipGuideBtn = dialogVipGuideBtn;
    this.dialogVipGuideBtnClose = dialogVipGuideBtnClose;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipRightGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRightGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is done by the branch below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_right_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRightGuideBinding bind(@NonNull View rootView) {
    // On a missing view, the exception names the first field that could not be bound.
    String missingId;
    // missingId is set before each lookup; if both dialog_vip_guide_btn and
    // dialog_vip_guide_btn_close are absent, the message names "dialogVipGuideBtn".
    missingId: {
      missingId = "dialogVipGuideBg";
      IMRelativeLayout dialogVipGuideBg = rootView.findViewById(R.id.dialog_vip_guide_bg);
      if (dialogVipGuideBg == null) {
        break missingId;
      }

      missingId = "dialogVipGuideBtn";
      IMImageView dialogVipGuideBtn = rootView.findViewById(R.id.dialog_vip_guide_btn);
      if (dialogVipGuideBtn == null) {
        break missingId;
      }

      missingId = "dialogVipGuideBtnClose";
      IMImageView dialogVipGuideBtnClose = rootView.findViewById(R.id.dialog_vip_guide_btn_close);
      if (dialogVipGuideBtnClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an IMRelativeLayout, even when all
      // three children were found.
      return new DialogVipRightGuideBinding((IMRelativeLayout) rootView, dialogVipGuideBg,
          dialogVipGuideBtn, dialogVipGuideBtnClose);
    }
    // Only reached through a break, so missingId always holds one of the three field names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
