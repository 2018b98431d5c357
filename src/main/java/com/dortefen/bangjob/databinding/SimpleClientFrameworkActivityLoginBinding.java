/*
 * Binds a login screen layout whose root is a FrameLayout, exposing it as loginRootLayout. There
 * are no child lookups, so bind only checks the root and casts it. Both fields end up referring to
 * the same view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class SimpleClientFrameworkActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loginRootLayout;

  private SimpleClientFrameworkActivityLoginBinding(@NonNull FrameLayout rootView,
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
  public static SimpleClientFrameworkActivityLoginBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleClientFrameworkActivityLoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, since attaching happens in the next step and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.simple_client_framework_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleClientFrameworkActivityLoginBinding bind(@NonNull View rootView) {
    // Rejects a null root with an explicit message, because no findViewById call is made here that
    // would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The login root layout is the root view itself, so it needs no ID lookup and can never be
    // reported missing.
    FrameLayout loginRootLayout = (FrameLayout) rootView;

    // The same FrameLayout fills both fields; a root of any other type fails at the cast above
    // with ClassCastException.
    return new SimpleClientFrameworkActivityLoginBinding((FrameLayout) rootView, loginRootLayout);
  }
}
