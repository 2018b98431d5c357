/*
 * Wraps the dialog_comment layout, whose root is an IMLinearLayout, and exposes its bad, cancel
 * and good IMButtons as final fields. The inflate overloads create the view tree and hand it to
 * bind. bind resolves the three buttons in a fixed order and either constructs the binding with
 * all of them or throws, naming the first one it could not find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton commentDialogBadButton;

  @NonNull
  public final IMButton commentDialogCancelButton;

  @NonNull
  public final IMButton commentDialogGoodButton;

  private DialogCommentBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton commentDialogBadButton, @NonNull IMButton commentDialogCancelButton,
      @NonNull IMButton commentDialogGoodButton) {
    this.rootView = rootView;
    this.commentDialogBadButton = commentDialogBadButton;
    this.commentDialogCancelButton = commentDialogCancelButton;
    this.commentDialogGoodButton = commentDialogGoodButton;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each step records the field name before its lookup, so a break leaves missingId naming that
    // view. For example, if comment_dialog_cancel_button is absent, the bad button is found and
    // the block exits at the second step. The good button is then never searched, and the message
    // ends with commentDialogCancelButton.
    missingId: {
      missingId = "commentDialogBadButton";
      IMButton commentDialogBadButton = rootView.findViewById(R.id.comment_dialog_bad_button);
      if (commentDialogBadButton == null) {
        break missingId;
      }

      missingId = "commentDialogCancelButton";
      IMButton commentDialogCancelButton = rootView.findViewById(R.id.comment_dialog_cancel_button);
      if (commentDialogCancelButton == null) {
        break missingId;
      }

      missingId = "commentDialogGoodButton";
      IMButton commentDialogGoodButton = rootView.findViewById(R.id.comment_dialog_good_button);
      if (commentDialogGoodButton == null) {
        break missingId;
      }

      return new DialogCommentBinding((IMLinearLayout) rootView, commentDialogBadButton,
          commentDialogCancelButton, commentDialogGoodButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
