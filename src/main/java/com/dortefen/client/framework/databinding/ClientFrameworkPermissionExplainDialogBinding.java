/*
 * Binds the permission explanation dialog layout: its IMLinearLayout root, an inner
 * IMLinearLayout, a title text, a negative button, an IMView and the RecyclerView rvPermission.
 * inflate loads the layout and passes its root to bind. bind resolves the five children in field
 * order, and the private constructor only stores what bind found.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.client.framework.R;

public final class ClientFrameworkPermissionExplainDialogBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Looked up by the id background; if the root itself carried that id, findViewById would return
   * the root, so this field and rootView would refer to one view.
   */
  @NonNull
  public final IMLinearLayout background;

  @NonNull
  public final IMButton imAlertNegative;

  @NonNull
  public final IMView imAlertSingleLine;

  @NonNull
  public final IMTextView imAlertTitle;

  @NonNull
  public final RecyclerView rvPermission;

  private ClientFrameworkPermissionExplainDialogBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout background, @NonNull IMButton imAlertNegative,
      @NonNull IMView imAlertSingleLine, @NonNull IMTextView imAlertTitle,
      @NonNull RecyclerView rvPermission) {
    this.rootView = rootView;
    this.background = background;
    this.imAlertNegative = imAlertNegative;
    this.imAlertSingleLine = imAlertSingleLine;
    this.imAlertTitle = imAlertTitle;
    this.rvPermission = rvPermission;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkPermissionExplainDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkPermissionExplainDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog root, not the parent; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.client_framework_permission_explain_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkPermissionExplainDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view is reported by that name.
    String missingId;
    // The first null ends the block, so with both im_alert_title and rv_permission missing only
    // imAlertTitle is reported.
    missingId: {
      missingId = "background";
      IMLinearLayout background = rootView.findViewById(R.id.background);
      if (background == null) {
        break missingId;
      }

      missingId = "imAlertNegative";
      IMButton imAlertNegative = rootView.findViewById(R.id.im_alert_negative);
      if (imAlertNegative == null) {
        break missingId;
      }

      missingId = "imAlertSingleLine";
      IMView imAlertSingleLine = rootView.findViewById(R.id.im_alert_single_line);
      if (imAlertSingleLine == null) {
        break missingId;
      }

      missingId = "imAlertTitle";
      IMTextView imAlertTitle = rootView.findViewById(R.id.im_alert_title);
      if (imAlertTitle == null) {
        break missingId;
      }

      missingId = "rvPermission";
      RecyclerView rvPermission = rootView.findViewById(R.id.rv_permission);
      if (rvPermission == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; the root cast throws ClassCastException if
      // rootView is not an IMLinearLayout.
      return new ClientFrameworkPermissionExplainDialogBinding((IMLinearLayout) rootView, background,
          imAlertNegative, imAlertSingleLine, imAlertTitle, rvPermission);
    }
    // The message carries the field name recorded before the failed lookup, for example
    // imAlertNegative rather than im_alert_negative.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
