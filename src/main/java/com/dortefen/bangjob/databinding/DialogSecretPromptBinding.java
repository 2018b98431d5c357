/*
 * Wraps an inflated dialog_secret_prompt layout in an object exposing its IMLinearLayout root, one
 * IMImageView and seven IMTextView children as final fields. Both inflate overloads end in bind,
 * which looks up the eight children by ID in a fixed order. bind builds the binding only when all
 * eight are found, so no field is ever null. A missing child produces a NullPointerException
 * naming the first absent field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogSecretPromptBinding implements ViewBinding {
  /**
   * Cast from bind's argument, so the layout's outermost element must be an IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView iKnowButton;

  @NonNull
  public final IMImageView secretViewHead;

  @NonNull
  public final IMTextView secretViewMsg0;

  @NonNull
  public final IMTextView secretViewRule1;

  @NonNull
  public final IMTextView secretViewRule2;

  @NonNull
  public final IMTextView secretViewRule3;

  @NonNull
  public final IMTextView secretViewRule4;

  @NonNull
  public final IMTextView secretViewTitle0;

  private DialogSecretPromptBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView iKnowButton, @NonNull IMImageView secretViewHead,
      @NonNull IMTextView secretViewMsg0, @NonNull IMTextView secretViewRule1,
      @NonNull IMTextView secretViewRule2, @NonNull IMTextView secretViewRule3,
      @NonNull IMTextView secretViewRule4, @NonNull IMTextView secretViewTitle0) {
    this.rootView = rootView;
    this.iKnowButton = iKnowButton;
    this.secretViewHead = secretViewHead;
    this.secretViewMsg0 = secretViewMsg0;
    this.secretViewRule1 = secretViewRule1;
    this.secretViewRule2 = secretViewRule2;
    this.secretViewRule3 = secretViewRule3;
    this.secretViewRule4 = secretViewRule4;
    this.secretViewTitle0 = secretViewTitle0;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecretPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecretPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root, which bind searches; attaching is done
    // by addView afterwards. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_secret_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecretPromptBinding bind(@NonNull View rootView) {
    // Leaving the block means a view was missing; missingName holds its field name.
    int id;
    String missingName;
    missingId: {
      // The ID and name are set before each lookup so a break leaves them describing the view that
      // was not found. For example, with secretViewRule2 and secretViewRule4 both absent, the
      // message names secretViewRule2.
      id = R.id.i_know_button;
      missingName = "iKnowButton";
      IMTextView iKnowButton = rootView.findViewById(id);
      if (iKnowButton == null) {
        break missingId;
      }

      id = R.id.secret_view_head;
      missingName = "secretViewHead";
      // findViewById is generic, so if the view with this ID is not an IMImageView, the assignment
      // throws ClassCastException rather than yielding null.
      IMImageView secretViewHead = rootView.findViewById(id);
      if (secretViewHead == null) {
        break missingId;
      }

      id = R.id.secret_view_msg0;
      missingName = "secretViewMsg0";
      IMTextView secretViewMsg0 = rootView.findViewById(id);
      if (secretViewMsg0 == null) {
        break missingId;
      }

      // The four rule views are separate IDs, each looked up and null-checked on its own; none is
      // derived from another.
      id = R.id.secret_view_rule1;
      missingName = "secretViewRule1";
      IMTextView secretViewRule1 = rootView.findViewById(id);
      if (secretViewRule1 == null) {
        break missingId;
      }

      id = R.id.secret_view_rule2;
      missingName = "secretViewRule2";
      IMTextView secretViewRule2 = rootView.findViewById(id);
      if (secretViewRule2 == null) {
        break missingId;
      }

      id = R.id.secret_view_rule3;
      missingName = "secretViewRule3";
      IMTextView secretViewRule3 = rootView.findViewById(id);
      if (secretViewRule3 == null) {
        break missingId;
      }

      id = R.id.secret_view_rule4;
      missingName = "secretViewRule4";
      IMTextView secretViewRule4 = rootView.findViewById(id);
      if (secretViewRule4 == null) {
        break missingId;
      }

      id = R.id.secret_view_title0;
      missingName = "secretViewTitle0";
      IMTextView secretViewTitle0 = rootView.findViewById(id);
      if (secretViewTitle0 == null) {
        break missingId;
      }

      // All eight children are non-null at this point; the root cast throws ClassCastException if
      // the layout root is not an IMLinearLayout.
      return new DialogSecretPromptBinding((IMLinearLayout) rootView, iKnowButton, secretViewHead,
          secretViewMsg0, secretViewRule1, secretViewRule2, secretViewRule3, secretViewRule4,
          secretViewTitle0);
    }
    // Reached only by a break, e.g. "Missing required view with ID: secretViewHead".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
