/*
 * Binds activity_dialog_msg to its IMLinearLayout root and a single IMTextView. inflate builds the
 * tree from that layout, and bind either wraps the two or throws a NullPointerException naming
 * "imProgressTextView" when that id is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ActivityDialogMsgBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView imProgressTextView;

  private ActivityDialogMsgBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView imProgressTextView) {
    this.rootView = rootView;
    this.imProgressTextView = imProgressTextView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dialog_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogMsgBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // With one lookup the labeled block still works as in the other bindings: the break goes
    // straight to the throw, and the return leaves the method first when the view exists.
    missingId: {
      missingId = "imProgressTextView";
      IMTextView imProgressTextView = rootView.findViewById(R.id.im_progress_text_view);
      if (imProgressTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be an IMLinearLayout; another root type throws
      // ClassCastException.
      return new ActivityDialogMsgBinding((IMLinearLayout) rootView, imProgressTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
