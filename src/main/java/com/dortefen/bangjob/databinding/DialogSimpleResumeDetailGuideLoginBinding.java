/*
 * Binds the dialog_simple_resume_detail_guide_login layout's button, cancel and content text views
 * to final fields on a RelativeLayout root. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout and then calls bind. bind can also be used on its
 * own, provided the view passed is this layout's root.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class DialogSimpleResumeDetailGuideLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView simpleRdGuideLoginBtn;

  @NonNull
  public final TextView simpleRdGuideLoginCancel;

  @NonNull
  public final TextView simpleRdGuideLoginContent;

  private DialogSimpleResumeDetailGuideLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView simpleRdGuideLoginBtn, @NonNull TextView simpleRdGuideLoginCancel,
      @NonNull TextView simpleRdGuideLoginContent) {
    this.rootView = rootView;
    this.simpleRdGuideLoginBtn = simpleRdGuideLoginBtn;
    this.simpleRdGuideLoginCancel = simpleRdGuideLoginCancel;
    this.simpleRdGuideLoginContent = simpleRdGuideLoginContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleResumeDetailGuideLoginBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing null and false leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleResumeDetailGuideLoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root. Passing true for
    // attachToParent adds the root afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_simple_resume_detail_guide_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleResumeDetailGuideLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // findViewById searches the whole subtree under rootView, so the three views need not be
      // direct children. A duplicated id resolves to the first match found.
      id = R.id.simple_rd_guide_login_btn;
      TextView simpleRdGuideLoginBtn = rootView.findViewById(id);
      if (simpleRdGuideLoginBtn == null) {
        break missingId;
      }

      id = R.id.simple_rd_guide_login_cancel;
      TextView simpleRdGuideLoginCancel = rootView.findViewById(id);
      if (simpleRdGuideLoginCancel == null) {
        break missingId;
      }

      id = R.id.simple_rd_guide_login_content;
      TextView simpleRdGuideLoginContent = rootView.findViewById(id);
      if (simpleRdGuideLoginContent == null) {
        break missingId;
      }

      return new DialogSimpleResumeDetailGuideLoginBinding((RelativeLayout) rootView,
          simpleRdGuideLoginBtn, simpleRdGuideLoginCancel, simpleRdGuideLoginContent);
    }
    // getResourceName turns the failed id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
