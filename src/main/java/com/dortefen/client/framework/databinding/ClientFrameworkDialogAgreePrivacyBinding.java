/*
 * Binds the agree-privacy dialog layout, whose top view is an IMRelativeLayout, to four named
 * child views. inflate builds the tree from R.layout.client_framework_dialog_agree_privacy and
 * always finishes in bind. bind is the only place that runs the constructor, so an instance exists
 * only when every field is non-null.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.R;

public final class ClientFrameworkDialogAgreePrivacyBinding implements ViewBinding {
  /**
   * Top view handed back by getRoot. bind casts whatever root it is given to IMRelativeLayout.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMLinearLayout tipLayout;

  @NonNull
  public final IMTextView tvDialogAgreeBtn;

  @NonNull
  public final IMTextView tvDialogContent;

  @NonNull
  public final IMTextView tvDialogTitle;

  private ClientFrameworkDialogAgreePrivacyBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMLinearLayout tipLayout, @NonNull IMTextView tvDialogAgreeBtn,
      @NonNull IMTextView tvDialogContent, @NonNull IMTextView tvDialogTitle) {
    this.rootView = rootView;
    this.tipLayout = tipLayout;
    this.tvDialogAgreeBtn = tvDialogAgreeBtn;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkDialogAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkDialogAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. It is done afterward with addView, so the returned
    // binding wraps the inflated root whether or not it was attached. A true attachToParent with a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.client_framework_dialog_agree_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkDialogAgreePrivacyBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Checks views in the order tipLayout, tvDialogAgreeBtn, tvDialogContent, tvDialogTitle and
    // stops at the first missing one. For example, a layout without tv_dialog_content throws
    // "Missing required view with ID: tvDialogContent" before tvDialogTitle is searched.
    missingView: {
      missingId = "tipLayout";
      IMLinearLayout tipLayout = rootView.findViewById(R.id.tip_layout);
      if (tipLayout == null) {
        break missingView;
      }

      missingId = "tvDialogAgreeBtn";
      IMTextView tvDialogAgreeBtn = rootView.findViewById(R.id.tv_dialog_agree_btn);
      if (tvDialogAgreeBtn == null) {
        break missingView;
      }

      missingId = "tvDialogContent";
      IMTextView tvDialogContent = rootView.findViewById(R.id.tv_dialog_content);
      if (tvDialogContent == null) {
        break missingView;
      }

      missingId = "tvDialogTitle";
      IMTextView tvDialogTitle = rootView.findViewById(R.id.tv_dialog_title);
      if (tvDialogTitle == null) {
        break missingView;
      }

      // All four lookups succeeded, so the constructor gets only non-null views.
      return new ClientFrameworkDialogAgreePrivacyBinding((IMRelativeLayout) rootView, tipLayout,
          tvDialogAgreeBtn, tvDialogContent, tvDialogTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
