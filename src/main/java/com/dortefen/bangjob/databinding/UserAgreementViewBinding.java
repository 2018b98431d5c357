/*
 * Binds the user agreement layout, an IMLinearLayout root holding one required IMHeadBar. inflate
 * creates the tree and passes the root to bind, which finds the head bar by ID. The binding is
 * built through the private constructor only if the head bar exists, so agreementHeadbar is never
 * null. Otherwise bind throws a NullPointerException naming agreementHeadbar.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class UserAgreementViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar agreementHeadbar;

  private UserAgreementViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar agreementHeadbar) {
    this.rootView = rootView;
    this.agreementHeadbar = agreementHeadbar;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAgreementViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAgreementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and bound.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.user_agreement_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAgreementViewBinding bind(@NonNull View rootView) {
    // Each failed lookup records the binding field name of the missing view and breaks out.
    int id;
    String missingId;
    missingId: {
      id = R.id.agreement_headbar;
      IMHeadBar agreementHeadbar = rootView.findViewById(id);
      if (agreementHeadbar == null) {
        missingId = "agreementHeadbar";
        break missingId;
      }

      // The cast requires the root to be an IMLinearLayout, else ClassCastException.
      return new UserAgreementViewBinding((IMLinearLayout) rootView, agreementHeadbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
