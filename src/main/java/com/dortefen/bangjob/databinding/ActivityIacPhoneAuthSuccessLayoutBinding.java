/*
 * Binds the phone-authentication success layout, which exposes only a confirm button besides its
 * IMLinearLayout root. inflate builds the view tree and passes it to bind. bind throws a
 * NullPointerException naming "confirmButton" if that button is not found.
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
import com.dortefen.bangjob.R;

public final class ActivityIacPhoneAuthSuccessLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts it, so another root class fails with ClassCastException.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton confirmButton;

  private ActivityIacPhoneAuthSuccessLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIacPhoneAuthSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent has to be non-null for the addView call.
   */
  @NonNull
  public static ActivityIacPhoneAuthSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so inflate returns the layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_iac_phone_auth_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single child, the labelled block has one exit, and missingId can only be
   * "confirmButton" when it throws.
   */
  @NonNull
  public static ActivityIacPhoneAuthSuccessLayoutBinding bind(@NonNull View rootView) {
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

      // The root cast comes after the button lookup, so a missing button is reported before any
      // cast failure.
      return new ActivityIacPhoneAuthSuccessLayoutBinding((IMLinearLayout) rootView, confirmButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
