/*
 * Binds the dialog_simple_privacy layout: a title, content text, a bottom row, and agree and
 * disagree views, all held as final fields beside the LinearLayout root. inflate produces the view
 * and passes it to bind, which must find all five children before the holder exists. A layout
 * lacking any of them therefore fails at bind time rather than later, when a field is used.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogSimplePrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final IMTextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final IMTextView tvDisagree;

  @NonNull
  public final TextView tvTitle;

  private DialogSimplePrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull IMTextView tvAgree, @NonNull TextView tvContent,
      @NonNull IMTextView tvDisagree, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimplePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimplePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root instead of the parent while still taking the
    // parent's layout params. The manual addView that follows takes the place of attachment.
    View root = inflater.inflate(R.layout.dialog_simple_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimplePrivacyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      // findViewById takes its type from the assignment, so a tv_agree view that is not an
      // IMTextView throws ClassCastException here instead of breaking out.
      IMTextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      IMTextView tvDisagree = rootView.findViewById(id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast and the constructor run only after all five checks pass, so no field is ever
      // left null.
      return new DialogSimplePrivacyBinding((LinearLayout) rootView, llBottom, tvAgree, tvContent,
          tvDisagree, tvTitle);
    }
    // With ll_bottom and tv_agree present but tv_content absent, id holds tv_content and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
