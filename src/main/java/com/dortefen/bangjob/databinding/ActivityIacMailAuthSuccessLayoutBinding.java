/*
 * Binds the mail-authentication success layout, exposing its confirm button and mail tip text
 * beside the root linear layout. Both inflate methods funnel into bind, which looks up the two
 * children by ID in order. A lookup that finds nothing ends in a NullPointerException naming that
 * field, so a constructed binding never has a null field.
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
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ActivityIacMailAuthSuccessLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the bound view only once both children have been found.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton confirmButton;

  @NonNull
  public final IMTextView mailTipText;

  private ActivityIacMailAuthSuccessLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton confirmButton, @NonNull IMTextView mailTipText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.mailTipText = mailTipText;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIacMailAuthSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityIacMailAuthSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the result the layout's own root, so bind checks and casts that
    // view and not the parent.
    View root = inflater.inflate(R.layout.activity_iac_mail_auth_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches this view and its descendants. Each typed local casts what it returns,
   * so a mismatched class throws ClassCastException.
   */
  @NonNull
  public static ActivityIacMailAuthSuccessLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.confirm_button;
      missingId = "confirmButton";
      IMButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.mail_tip_text;
      missingId = "mailTipText";
      IMTextView mailTipText = rootView.findViewById(id);
      if (mailTipText == null) {
        break missingId;
      }

      return new ActivityIacMailAuthSuccessLayoutBinding((IMLinearLayout) rootView, confirmButton,
          mailTipText);
    }
    // Example: with confirm_button present and mail_tip_text absent, missingId ends as
    // "mailTipText", and that name is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
