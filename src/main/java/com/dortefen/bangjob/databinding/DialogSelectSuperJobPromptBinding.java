/*
 * Binds the dialog_select_super_job_prompt layout, a FrameLayout root holding one confirm
 * IMTextView. Both inflate overloads create the tree and end in bind. bind looks up the single
 * child by ID and returns a binding only when it is found, otherwise it throws a
 * NullPointerException naming select_super_job_dialog_confirm.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogSelectSuperJobPromptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IMTextView selectSuperJobDialogConfirm;

  private DialogSelectSuperJobPromptBinding(@NonNull FrameLayout rootView,
      @NonNull IMTextView selectSuperJobDialogConfirm) {
    this.rootView = rootView;
    this.selectSuperJobDialogConfirm = selectSuperJobDialogConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSuperJobPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSuperJobPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, but the view is added to it only on the next line and
    // only when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_super_job_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSuperJobPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so a failure here is the only way to reach the exception below.
      id = R.id.select_super_job_dialog_confirm;
      IMTextView selectSuperJobDialogConfirm = rootView.findViewById(id);
      if (selectSuperJobDialogConfirm == null) {
        break missingId;
      }

      // Requires a FrameLayout root; other root types throw ClassCastException at this cast.
      return new DialogSelectSuperJobPromptBinding((FrameLayout) rootView,
          selectSuperJobDialogConfirm);
    }
    // getResourceName turns the ID into "package:id/select_super_job_dialog_confirm" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
