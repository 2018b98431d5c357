/*
 * Binds the views of the dialog_video_invite_question_layout layout to typed final fields. Both
 * inflate overloads end in bind, which can also be called directly on a view inflated elsewhere.
 * bind finds thirteen child IDs in a fixed order and constructs the object only when all exist, so
 * every public field is non-null afterwards. The top view is a FrameLayout, returned by getRoot.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class DialogVideoInviteQuestionLayoutBinding implements ViewBinding {
  /**
   * Top of the layout, available only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnSendInvite;

  @NonNull
  public final LinearLayout llDialogRoot;

  /**
   * Declared as a FrameLayout, so the view at rl_qt_container must be a FrameLayout or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rlQtContainer;

  @NonNull
  public final TextView tvDialogContentDes;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvQue1;

  @NonNull
  public final TextView tvQue2;

  @NonNull
  public final TextView tvQue3;

  @NonNull
  public final TextView tvQue4;

  @NonNull
  public final TextView tvQue5;

  @NonNull
  public final TextView tvQuestionMore;

  @NonNull
  public final TextView tvUseTips;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private DialogVideoInviteQuestionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnClose, @NonNull TextView btnSendInvite,
      @NonNull LinearLayout llDialogRoot, @NonNull FrameLayout rlQtContainer,
      @NonNull TextView tvDialogContentDes, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvQue1, @NonNull TextView tvQue2, @NonNull TextView tvQue3,
      @NonNull TextView tvQue4, @NonNull TextView tvQue5, @NonNull TextView tvQuestionMore,
      @NonNull TextView tvUseTips) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSendInvite = btnSendInvite;
    this.llDialogRoot = llDialogRoot;
    this.rlQtContainer = rlQtContainer;
    this.tvDialogContentDes = tvDialogContentDes;
    this.tvDialogTitle = tvDialogTitle;
    this.tvQue1 = tvQue1;
    this.tvQue2 = tvQue2;
    this.tvQue3 = tvQue3;
    this.tvQue4 = tvQue4;
    this.tvQue5 = tvQue5;
    this.tvQuestionMore = tvQuestionMore;
    this.tvUseTips = tvUseTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; attaching getRoot() somewhere is left to the caller.
   */
  @NonNull
  public static DialogVideoInviteQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws NullPointerException at parent.addView.
   */
  @NonNull
  public static DialogVideoInviteQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from parent's layout params
    // without adding it; adding happens only in the check below.
    View root = inflater.inflate(R.layout.dialog_video_invite_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a FrameLayout at the top and all thirteen IDs somewhere in its subtree.
   */
  @NonNull
  public static DialogVideoInviteQuestionLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, the exception names the first field that could not be bound.
    String missingId;
    // missingId is assigned before each lookup, so a break carries the current name out; with
    // tv_que_2 and tv_que_4 both absent, the message names "tvQue2" and tv_que_3 onward is never
    // searched.
    missingId: {
      missingId = "btnClose";
      TextView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "btnSendInvite";
      TextView btnSendInvite = rootView.findViewById(R.id.btn_send_invite);
      if (btnSendInvite == null) {
        break missingId;
      }

      missingId = "llDialogRoot";
      LinearLayout llDialogRoot = rootView.findViewById(R.id.ll_dialog_root);
      if (llDialogRoot == null) {
        break missingId;
      }

      missingId = "rlQtContainer";
      FrameLayout rlQtContainer = rootView.findViewById(R.id.rl_qt_container);
      if (rlQtContainer == null) {
        break missingId;
      }

      missingId = "tvDialogContentDes";
      TextView tvDialogContentDes = rootView.findViewById(R.id.tv_dialog_content_des);
      if (tvDialogContentDes == null) {
        break missingId;
      }

      missingId = "tvDialogTitle";
      TextView tvDialogTitle = rootView.findViewById(R.id.tv_dialog_title);
      if (tvDialogTitle == null) {
        break missingId;
      }

      missingId = "tvQue1";
      TextView tvQue1 = rootView.findViewById(R.id.tv_que_1);
      if (tvQue1 == null) {
        break missingId;
      }

      missingId = "tvQue2";
      TextView tvQue2 = rootView.findViewById(R.id.tv_que_2);
      if (tvQue2 == null) {
        break missingId;
      }

      missingId = "tvQue3";
      TextView tvQue3 = rootView.findViewById(R.id.tv_que_3);
      if (tvQue3 == null) {
        break missingId;
      }

      missingId = "tvQue4";
      TextView tvQue4 = rootView.findViewById(R.id.tv_que_4);
      if (tvQue4 == null) {
        break missingId;
      }

      missingId = "tvQue5";
      TextView tvQue5 = rootView.findViewById(R.id.tv_que_5);
      if (tvQue5 == null) {
        break missingId;
      }

      missingId = "tvQuestionMore";
      TextView tvQuestionMore = rootView.findViewById(R.id.tv_question_more);
      if (tvQuestionMore == null) {
        break missingId;
      }

      missingId = "tvUseTips";
      TextView tvUseTips = rootView.findViewById(R.id.tv_use_tips);
      if (tvUseTips == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups are non-null; the FrameLayout cast can still throw
      // ClassCastException for a different root type.
      return new DialogVideoInviteQuestionLayoutBinding((FrameLayout) rootView, btnClose,
          btnSendInvite, llDialogRoot, rlQtContainer, tvDialogContentDes, tvDialogTitle, tvQue1,
          tvQue2, tvQue3, tvQue4, tvQue5, tvQuestionMore, tvUseTips);
    }
    // Only reachable via a break, and the text ends with a field name such as "tvUseTips", not the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
