/*
 * Inflates a dialog layout resource and exposes its root relative layout and four text views as
 * final fields. Both inflate overloads end in bind. bind looks up each child by ID under the given
 * root and builds an instance only when every lookup succeeds. The constructor is private, so bind
 * is the only way to get an instance. Nothing is shared between instances, and the fields are
 * never reassigned after construction.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishDialogCommTripleBtnBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView btnDeletePost;

  @NonNull
  public final IMTextView btnExit;

  @NonNull
  public final IMTextView btnGoAndBuy;

  @NonNull
  public final IMTextView tvDialogContent;

  private CmJobpublishDialogCommTripleBtnBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView btnDeletePost, @NonNull IMTextView btnExit,
      @NonNull IMTextView btnGoAndBuy, @NonNull IMTextView tvDialogContent) {
    this.rootView = rootView;
    this.btnDeletePost = btnDeletePost;
    this.btnExit = btnExit;
    this.btnGoAndBuy = btnGoAndBuy;
    this.tvDialogContent = tvDialogContent;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishDialogCommTripleBtnBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout parameters from, so the
    // root's layout attributes are dropped until the caller supplies parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishDialogCommTripleBtnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The parent, when given, only lets the inflater create matching
    // layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.cm_jobpublish_dialog_comm_triple_btn, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishDialogCommTripleBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first missing view.
    String missingId;
    missingId: {
      // Lookups run in field order, and findViewById searches the root and its descendants. For
      // example, if btn_delete_post exists but btn_exit does not, the block exits at the second
      // check, the message ends with btnExit, and the last two IDs are never looked up.
      IMTextView btnDeletePost = rootView.findViewById(R.id.btn_delete_post);
      if (btnDeletePost == null) {
        missingId = "btnDeletePost";
        break missingId;
      }

      IMTextView btnExit = rootView.findViewById(R.id.btn_exit);
      if (btnExit == null) {
        missingId = "btnExit";
        break missingId;
      }

      IMTextView btnGoAndBuy = rootView.findViewById(R.id.btn_go_and_buy);
      if (btnGoAndBuy == null) {
        missingId = "btnGoAndBuy";
        break missingId;
      }

      IMTextView tvDialogContent = rootView.findViewById(R.id.tv_dialog_content);
      if (tvDialogContent == null) {
        missingId = "tvDialogContent";
        break missingId;
      }

      // The root view itself must be an IMRelativeLayout. Any other root type throws
      // ClassCastException here even when all four children were found.
      return new CmJobpublishDialogCommTripleBtnBinding((IMRelativeLayout) rootView,
          btnDeletePost, btnExit, btnGoAndBuy, tvDialogContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
