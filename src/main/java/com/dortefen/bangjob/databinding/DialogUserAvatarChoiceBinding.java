/*
 * Binds the views of the dialog_user_avatar_choice layout to typed final fields, so callers reach
 * each child view without looking it up themselves. An instance comes from inflate, which builds
 * the layout from resources and passes its top view to bind, or from calling bind directly on a
 * view inflated elsewhere. bind looks up fourteen child IDs in a fixed order and constructs the
 * object only after every one is found, so no public field is ever null. getRoot returns the
 * RelativeLayout at the top of the layout.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class DialogUserAvatarChoiceBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnReupload;

  @NonNull
  public final ConstraintLayout clDialogRoot;

  @NonNull
  public final SimpleDraweeView headShadowLeft;

  @NonNull
  public final SimpleDraweeView headShadowRight;

  @NonNull
  public final ImageView ivSelectArrowLeft;

  @NonNull
  public final ImageView ivSelectArrowRight;

  @NonNull
  public final ImageView ivSelectBgLeft;

  @NonNull
  public final ImageView ivSelectBgRight;

  @NonNull
  public final SimpleDraweeView sdvHeadIconLeft;

  @NonNull
  public final SimpleDraweeView sdvHeadIconRight;

  @NonNull
  public final TextView tvDialogDes;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor only stores them.
   */
  private DialogUserAvatarChoiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnConfirm, @NonNull TextView btnReupload,
      @NonNull ConstraintLayout clDialogRoot, @NonNull SimpleDraweeView headShadowLeft,
      @NonNull SimpleDraweeView headShadowRight, @NonNull ImageView ivSelectArrowLeft,
      @NonNull ImageView ivSelectArrowRight, @NonNull ImageView ivSelectBgLeft,
      @NonNull ImageView ivSelectBgRight, @NonNull SimpleDraweeView sdvHeadIconLeft,
      @NonNull SimpleDraweeView sdvHeadIconRight, @NonNull TextView tvDialogDes,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnReupload = btnReupload;
    this.clDialogRoot = clDialogRoot;
    this.headShadowLeft = headShadowLeft;
    this.headShadowRight = headShadowRight;
    this.ivSelectArrowLeft = ivSelectArrowLeft;
    this.ivSelectArrowRight = ivSelectArrowRight;
    this.ivSelectBgLeft = ivSelectBgLeft;
    this.ivSelectBgRight = ivSelectBgRight;
    this.sdvHeadIconLeft = sdvHeadIconLeft;
    this.sdvHeadIconRight = sdvHeadIconRight;
    this.tvDialogDes = tvDialogDes;
    this.tvDialogTitle = tvDialogTitle;
  }

  /**
   * Returns the same view that bind received, already cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the layout is inflated detached, so the caller must add getRoot() to a view
   * tree or window itself.
   */
  @NonNull
  public static DialogUserAvatarChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it directly
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static DialogUserAvatarChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so the inflater can still build the root's layout params
    // from parent, while the actual adding is left to the check below.
    View root = inflater.inflate(R.layout.dialog_user_avatar_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, a missing child ID makes bind throw after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all fourteen IDs and whose top is a RelativeLayout;
   * findViewById searches rootView and all its descendants.
   */
  @NonNull
  public static DialogUserAvatarChoiceBinding bind(@NonNull View rootView) {
    // On a missing view, the exception names the first field that could not be bound.
    String missingId;
    // Each step sets missingId before its lookup, so a break leaves it naming that lookup; if
    // btn_confirm and tv_dialog_title are both absent, the search stops at btnConfirm and never
    // checks the later IDs.
    missingId: {
      missingId = "btnClose";
      ImageView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "btnConfirm";
      TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "btnReupload";
      TextView btnReupload = rootView.findViewById(R.id.btn_reupload);
      if (btnReupload == null) {
        break missingId;
      }

      missingId = "clDialogRoot";
      ConstraintLayout clDialogRoot = rootView.findViewById(R.id.cl_dialog_root);
      if (clDialogRoot == null) {
        break missingId;
      }

      missingId = "headShadowLeft";
      SimpleDraweeView headShadowLeft = rootView.findViewById(R.id.head_shadow_left);
      if (headShadowLeft == null) {
        break missingId;
      }

      missingId = "headShadowRight";
      SimpleDraweeView headShadowRight = rootView.findViewById(R.id.head_shadow_right);
      if (headShadowRight == null) {
        break missingId;
      }

      missingId = "ivSelectArrowLeft";
      ImageView ivSelectArrowLeft = rootView.findViewById(R.id.iv_select_arrow_left);
      if (ivSelectArrowLeft == null) {
        break missingId;
      }

      missingId = "ivSelectArrowRight";
      ImageView ivSelectArrowRight = rootView.findViewById(R.id.iv_select_arrow_right);
      if (ivSelectArrowRight == null) {
        break missingId;
      }

      missingId = "ivSelectBgLeft";
      ImageView ivSelectBgLeft = rootView.findViewById(R.id.iv_select_bg_left);
      if (ivSelectBgLeft == null) {
        break missingId;
      }

      missingId = "ivSelectBgRight";
      ImageView ivSelectBgRight = rootView.findViewById(R.id.iv_select_bg_right);
      if (ivSelectBgRight == null) {
        break missingId;
      }

      missingId = "sdvHeadIconLeft";
      SimpleDraweeView sdvHeadIconLeft = rootView.findViewById(R.id.sdv_head_icon_left);
      if (sdvHeadIconLeft == null) {
        break missingId;
      }

      missingId = "sdvHeadIconRight";
      SimpleDraweeView sdvHeadIconRight = rootView.findViewById(R.id.sdv_head_icon_right);
      if (sdvHeadIconRight == null) {
        break missingId;
      }

      missingId = "tvDialogDes";
      TextView tvDialogDes = rootView.findViewById(R.id.tv_dialog_des);
      if (tvDialogDes == null) {
        break missingId;
      }

      missingId = "tvDialogTitle";
      TextView tvDialogTitle = rootView.findViewById(R.id.tv_dialog_title);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast still throws ClassCastException
      // if rootView is not a RelativeLayout.
      return new DialogUserAvatarChoiceBinding((RelativeLayout) rootView, btnClose, btnConfirm,
          btnReupload, clDialogRoot, headShadowLeft, headShadowRight, ivSelectArrowLeft,
          ivSelectArrowRight, ivSelectBgLeft, ivSelectBgRight, sdvHeadIconLeft, sdvHeadIconRight,
          tvDialogDes, tvDialogTitle);
    }
    // Reached only through a break, with missingId holding a field name such as "btnReupload"
    // rather than the resource name btn_reupload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
