/*
 * Wraps the dialog_delete_confirm layout: an IMRelativeLayout root with two required IMTextView
 * children, btnCancel and btnDeletePost. bind resolves them by id in that order and either returns
 * a binding holding both or throws an exception naming the missing one. The inflate overloads only
 * build the view tree and delegate to bind.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogDeleteConfirmBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView btnCancel;

  @NonNull
  public final IMTextView btnDeletePost;

  private DialogDeleteConfirmBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView btnCancel, @NonNull IMTextView btnDeletePost) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDeletePost = btnDeletePost;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens separately below.
    // With attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.dialog_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteConfirmBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // If btn_cancel is missing, the block exits at the first step and btn_delete_post is never
    // looked up, so only one missing view is reported per call.
    missingId: {
      missingId = "btnCancel";
      IMTextView btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnDeletePost";
      IMTextView btnDeletePost = rootView.findViewById(R.id.btn_delete_post);
      if (btnDeletePost == null) {
        break missingId;
      }

      return new DialogDeleteConfirmBinding((IMRelativeLayout) rootView, btnCancel, btnDeletePost);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
