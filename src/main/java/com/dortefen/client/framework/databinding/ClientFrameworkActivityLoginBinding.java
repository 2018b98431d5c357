/*
 * Binds the layout client_framework_activity_login, whose FrameLayout root holds a FrameLayout
 * found by id. Both inflate methods end in bind, which throws a NullPointerException naming
 * loginRootLayout when the lookup fails, so the field is never null after construction.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.framework.R;

public final class ClientFrameworkActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loginRootLayout;

  private ClientFrameworkActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loginRootLayout) {
    this.rootView = rootView;
    this.loginRootLayout = loginRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.client_framework_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkActivityLoginBinding bind(@NonNull View rootView) {
    String missingId;
    // findViewById also checks rootView itself, so the lookup succeeds if the root carries this
    // id, and in that case both fields refer to the same view.
    FrameLayout loginRootLayout = (FrameLayout) rootView.findViewById(R.id.login_root_layout);
    if (loginRootLayout == null) {
      missingId = "loginRootLayout";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ClientFrameworkActivityLoginBinding((FrameLayout) rootView, loginRootLayout);
  }
}
