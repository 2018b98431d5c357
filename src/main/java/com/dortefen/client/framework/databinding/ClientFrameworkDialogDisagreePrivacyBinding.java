/*
 * Binds the disagree-privacy dialog layout to five child views under an IMRelativeLayout root.
 * inflate creates the tree from R.layout.client_framework_dialog_disagree_privacy, and bind then
 * resolves tipLayout, the agree and disagree buttons, the content and the title by ID. A returned
 * binding always has every field set, because bind throws before construction when any view is
 * absent.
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

public final class ClientFrameworkDialogDisagreePrivacyBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It comes from casting bind's argument to IMRelativeLayout.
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
  public final IMTextView tvDialogDisagreeBtn;

  @NonNull
  public final IMTextView tvDialogTitle;

  private ClientFrameworkDialogDisagreePrivacyBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMLinearLayout tipLayout, @NonNull IMTextView tvDialogAgreeBtn,
      @NonNull IMTextView tvDialogContent, @NonNull IMTextView tvDialogDisagreeBtn,
      @NonNull IMTextView tvDialogTitle) {
    this.rootView = rootView;
    this.tipLayout = tipLayout;
    this.tvDialogAgreeBtn = tvDialogAgreeBtn;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogDisagreeBtn = tvDialogDisagreeBtn;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkDialogDisagreePrivacyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkDialogDisagreePrivacyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded false so that this method, not the inflater, decides on attaching
    // via addView. Either way bind receives the inflated root. Passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.client_framework_dialog_disagree_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkDialogDisagreePrivacyBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step records its field name in missingId before the lookup, so a break reports exactly
    // the view that was missing. Example: if tv_dialog_disagree_btn is absent, the exception text
    // is "Missing required view with ID: tvDialogDisagreeBtn" and tvDialogTitle is never looked
    // up.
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

      missingId = "tvDialogDisagreeBtn";
      IMTextView tvDialogDisagreeBtn = rootView.findViewById(R.id.tv_dialog_disagree_btn);
      if (tvDialogDisagreeBtn == null) {
        break missingView;
      }

      missingId = "tvDialogTitle";
      IMTextView tvDialogTitle = rootView.findViewById(R.id.tv_dialog_title);
      if (tvDialogTitle == null) {
        break missingView;
      }

      // Every one of the five lookups returned non-null to get here.
      return new ClientFrameworkDialogDisagreePrivacyBinding((IMRelativeLayout) rootView, tipLayout,
          tvDialogAgreeBtn, tvDialogContent, tvDialogDisagreeBtn, tvDialogTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
