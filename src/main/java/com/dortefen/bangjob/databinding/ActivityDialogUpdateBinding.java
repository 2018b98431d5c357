/*
 * Binds activity_dialog_update, whose root is an IMScrollView, to six views: a content
 * IMLinearLayout, a title IMTextView, a message IMTextView, positive and negative IMButtons, and
 * an IMView. inflate builds the view tree and passes its root to bind, which resolves the six ids
 * in a fixed order. It constructs the binding only once all six are found. Any absent id stops the
 * search and throws a NullPointerException naming that field. The fields are final and never
 * reassigned after the private constructor sets them.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class ActivityDialogUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to IMScrollView, so the layout's top-level
   * view must be of that type.
   */
  @NonNull
  private final IMScrollView rootView;

  @NonNull
  public final IMLinearLayout updateAlertContentLayout;

  @NonNull
  public final IMTextView updateAlertMessage;

  @NonNull
  public final IMButton updateAlertNegative;

  @NonNull
  public final IMButton updateAlertPositive;

  @NonNull
  public final IMView updateAlertSingleLine;

  @NonNull
  public final IMTextView updateAlertTitle;

  private ActivityDialogUpdateBinding(@NonNull IMScrollView rootView,
      @NonNull IMLinearLayout updateAlertContentLayout, @NonNull IMTextView updateAlertMessage,
      @NonNull IMButton updateAlertNegative, @NonNull IMButton updateAlertPositive,
      @NonNull IMView updateAlertSingleLine, @NonNull IMTextView updateAlertTitle) {
    this.rootView = rootView;
    this.updateAlertContentLayout = updateAlertContentLayout;
    this.updateAlertMessage = updateAlertMessage;
    this.updateAlertNegative = updateAlertNegative;
    this.updateAlertPositive = updateAlertPositive;
    this.updateAlertSingleLine = updateAlertSingleLine;
    this.updateAlertTitle = updateAlertTitle;
  }

  @Override
  @NonNull
  public IMScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, when asked for, happens next through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogUpdateBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Six lookups run in sequence; e.g. if update_alert_positive is missing, the first three
    // succeed, missingId becomes "updateAlertPositive", the break skips the last two lookups and
    // the message ends with that name.
    missingId: {
      missingId = "updateAlertContentLayout";
      IMLinearLayout updateAlertContentLayout = rootView.findViewById(R.id.update_alert_content_layout);
      if (updateAlertContentLayout == null) {
        break missingId;
      }

      missingId = "updateAlertMessage";
      IMTextView updateAlertMessage = rootView.findViewById(R.id.update_alert_message);
      if (updateAlertMessage == null) {
        break missingId;
      }

      missingId = "updateAlertNegative";
      IMButton updateAlertNegative = rootView.findViewById(R.id.update_alert_negative);
      if (updateAlertNegative == null) {
        break missingId;
      }

      missingId = "updateAlertPositive";
      IMButton updateAlertPositive = rootView.findViewById(R.id.update_alert_positive);
      if (updateAlertPositive == null) {
        break missingId;
      }

      missingId = "updateAlertSingleLine";
      IMView updateAlertSingleLine = rootView.findViewById(R.id.update_alert_single_line);
      if (updateAlertSingleLine == null) {
        break missingId;
      }

      missingId = "updateAlertTitle";
      IMTextView updateAlertTitle = rootView.findViewById(R.id.update_alert_title);
      if (updateAlertTitle == null) {
        break missingId;
      }

      // Reached only after six non-null results, so every @NonNull field holds a real view.
      return new ActivityDialogUpdateBinding((IMScrollView) rootView, updateAlertContentLayout,
          updateAlertMessage, updateAlertNegative, updateAlertPositive, updateAlertSingleLine,
          updateAlertTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
