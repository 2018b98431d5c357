/*
 * Binds the cm_jobpublish_success_auth_fragment layout, an IMLinearLayout root holding an auth
 * text button and an inner linear layout. Both inflate overloads end in bind, which requires both
 * views and throws, naming the first one it cannot find.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishSuccessAuthFragmentBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView authButton;

  @NonNull
  public final IMLinearLayout publishSuccessNoAuthLayout;

  private CmJobpublishSuccessAuthFragmentBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView authButton, @NonNull IMLinearLayout publishSuccessNoAuthLayout) {
    this.rootView = rootView;
    this.authButton = authButton;
    this.publishSuccessNoAuthLayout = publishSuccessNoAuthLayout;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishSuccessAuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishSuccessAuthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so bind gets this layout's root. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.cm_jobpublish_success_auth_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishSuccessAuthFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the field name of the first missing view.
    int id;
    String missingId;
    // If auth_button is missing, the second lookup is skipped and the message ends in authButton.
    // If only publish_success_no_auth_layout is missing, it ends in publishSuccessNoAuthLayout.
    missingId: {
      id = R.id.auth_button;
      missingId = "authButton";
      IMTextView authButton = rootView.findViewById(id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.publish_success_no_auth_layout;
      missingId = "publishSuccessNoAuthLayout";
      IMLinearLayout publishSuccessNoAuthLayout = rootView.findViewById(id);
      if (publishSuccessNoAuthLayout == null) {
        break missingId;
      }

      // Casts the root to IMLinearLayout only after both lookups succeed, so a wrong root type
      // raises a ClassCastException here.
      return new CmJobpublishSuccessAuthFragmentBinding((IMLinearLayout) rootView, authButton,
          publishSuccessNoAuthLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
