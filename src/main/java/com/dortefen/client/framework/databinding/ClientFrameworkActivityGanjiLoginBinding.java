/*
 * Binds the layout client_framework_activity_ganji_login, rooted in a LinearLayout, to an
 * IMHeadBar child and a RichWebView child. The inflate methods end in bind, which finds the head
 * bar first and the web view second, throwing a NullPointerException that names the first one
 * missing. Each check throws on its own rather than breaking out of a labeled block, and a built
 * instance has both fields set.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class ClientFrameworkActivityGanjiLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMHeadBar ganjiLoginHeader;

  @NonNull
  public final RichWebView loginGanjiWebview;

  private ClientFrameworkActivityGanjiLoginBinding(@NonNull LinearLayout rootView,
      @NonNull IMHeadBar ganjiLoginHeader, @NonNull RichWebView loginGanjiWebview) {
    this.rootView = rootView;
    this.ganjiLoginHeader = ganjiLoginHeader;
    this.loginGanjiWebview = loginGanjiWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkActivityGanjiLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkActivityGanjiLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent supplies layout params only; the attach on the next
    // line requires parent to be non-null.
    View root = inflater.inflate(R.layout.client_framework_activity_ganji_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkActivityGanjiLoginBinding bind(@NonNull View rootView) {
    String missingId;
    // The cast runs before the null check: a null result passes the cast and is caught below, but
    // a view of another type under this id throws ClassCastException here.
    IMHeadBar ganjiLoginHeader = (IMHeadBar) rootView.findViewById(R.id.ganji_login_header);
    if (ganjiLoginHeader == null) {
      missingId = "ganjiLoginHeader";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    RichWebView loginGanjiWebview = (RichWebView) rootView.findViewById(R.id.login_ganji_webview);
    if (loginGanjiWebview == null) {
      missingId = "loginGanjiWebview";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a LinearLayout, or this cast throws ClassCastException.
    return new ClientFrameworkActivityGanjiLoginBinding((LinearLayout) rootView, ganjiLoginHeader,
        loginGanjiWebview);
  }
}
