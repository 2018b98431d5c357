/*
 * Wraps an inflated dialog_secret_connect layout in an object exposing its IMLinearLayout root and
 * six required IMTextView children as final fields. Both inflate overloads funnel into bind, which
 * finds every child by ID in a fixed order and builds the binding only when none is missing.
 * Otherwise it throws a NullPointerException carrying the first missing field's name.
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

public final class DialogSecretConnectBinding implements ViewBinding {
  /**
   * bind fills this by casting its argument, so the layout's outermost element must be an
   * IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView iKnowButton;

  @NonNull
  public final IMTextView secretView2Msg1;

  @NonNull
  public final IMTextView secretView2Msg2;

  @NonNull
  public final IMTextView secretViewMsg0;

  @NonNull
  public final IMTextView secretViewMsg1;

  @NonNull
  public final IMTextView secretViewTitle0;

  private DialogSecretConnectBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView iKnowButton, @NonNull IMTextView secretView2Msg1,
      @NonNull IMTextView secretView2Msg2, @NonNull IMTextView secretViewMsg0,
      @NonNull IMTextView secretViewMsg1, @NonNull IMTextView secretViewTitle0) {
    this.rootView = rootView;
    this.iKnowButton = iKnowButton;
    this.secretView2Msg1 = secretView2Msg1;
    this.secretView2Msg2 = secretView2Msg2;
    this.secretViewMsg0 = secretViewMsg0;
    this.secretViewMsg1 = secretViewMsg1;
    this.secretViewTitle0 = secretViewTitle0;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecretConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned root has no container layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecretConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent, so bind always
    // searches the right tree. A true attachToParent requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_secret_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecretConnectBinding bind(@NonNull View rootView) {
    // Leaving the block means a view was missing; missingName holds its field name.
    int id;
    String missingName;
    missingId: {
      // Lookups run top to bottom and stop at the first null. With both iKnowButton and
      // secretViewTitle0 absent, only iKnowButton is reported.
      id = R.id.i_know_button;
      missingName = "iKnowButton";
      IMTextView iKnowButton = rootView.findViewById(id);
      if (iKnowButton == null) {
        break missingId;
      }

      id = R.id.secret_view2_msg1;
      missingName = "secretView2Msg1";
      IMTextView secretView2Msg1 = rootView.findViewById(id);
      if (secretView2Msg1 == null) {
        break missingId;
      }

      id = R.id.secret_view2_msg2;
      missingName = "secretView2Msg2";
      IMTextView secretView2Msg2 = rootView.findViewById(id);
      if (secretView2Msg2 == null) {
        break missingId;
      }

      id = R.id.secret_view_msg0;
      missingName = "secretViewMsg0";
      IMTextView secretViewMsg0 = rootView.findViewById(id);
      if (secretViewMsg0 == null) {
        break missingId;
      }

      id = R.id.secret_view_msg1;
      missingName = "secretViewMsg1";
      IMTextView secretViewMsg1 = rootView.findViewById(id);
      if (secretViewMsg1 == null) {
        break missingId;
      }

      id = R.id.secret_view_title0;
      missingName = "secretViewTitle0";
      IMTextView secretViewTitle0 = rootView.findViewById(id);
      if (secretViewTitle0 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an IMLinearLayout.
      return new DialogSecretConnectBinding((IMLinearLayout) rootView, iKnowButton, secretView2Msg1,
          secretView2Msg2, secretViewMsg0, secretViewMsg1, secretViewTitle0);
    }
    // The message ends with the field name, e.g. "Missing required view with ID: secretView2Msg1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
