/*
 * Binds the dialog_job_cook_union_first_login layout's RelativeLayout root and three children to
 * fields through the same inflate-then-bind path, failing fast with a NullPointerException that
 * names the first missing child.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class DialogJobCookUnionFirstLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View cookUnionClose;

  @NonNull
  public final View cookUnionOpen;

  @NonNull
  public final ImageView cookUnionTip;

  private DialogJobCookUnionFirstLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull View cookUnionClose, @NonNull View cookUnionOpen, @NonNull ImageView cookUnionTip) {
    this.rootView = rootView;
    this.cookUnionClose = cookUnionClose;
    this.cookUnionOpen = cookUnionOpen;
    this.cookUnionTip = cookUnionTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobCookUnionFirstLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobCookUnionFirstLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, so root stays
    // the layout's own top view for bind.
    View root = inflater.inflate(R.layout.dialog_job_cook_union_first_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobCookUnionFirstLoginBinding bind(@NonNull View rootView) {
    // Records the field name of the first missing view for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.cook_union_close;
      missingId = "cookUnionClose";
      // Declared as plain View, so any view class under cook_union_close or cook_union_open passes
      // the lookup; only cook_union_tip must be an ImageView.
      View cookUnionClose = rootView.findViewById(id);
      if (cookUnionClose == null) {
        break missingId;
      }

      id = R.id.cook_union_open;
      missingId = "cookUnionOpen";
      View cookUnionOpen = rootView.findViewById(id);
      if (cookUnionOpen == null) {
        break missingId;
      }

      id = R.id.cook_union_tip;
      missingId = "cookUnionTip";
      ImageView cookUnionTip = rootView.findViewById(id);
      if (cookUnionTip == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, and the cast requires the layout's top
      // element to be a RelativeLayout. If cook_union_open alone is missing, the exception message
      // ends in cookUnionOpen.
      return new DialogJobCookUnionFirstLoginBinding((RelativeLayout) rootView, cookUnionClose,
          cookUnionOpen, cookUnionTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
