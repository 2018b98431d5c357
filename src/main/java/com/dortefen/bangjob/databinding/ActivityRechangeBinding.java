/*
 * Binds the activity_rechange layout, a linear root holding a head bar and a RichWebView, into a
 * typed holder. inflate creates the layout and passes its root to bind, which looks up both
 * children and throws a NullPointerException naming the first one absent; otherwise it returns an
 * instance whose fields are never null.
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
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class ActivityRechangeBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar myMoneyHeadbar;

  /**
   * Found under R.id.webView, an id whose resource name is already camel case, unlike the
   * underscore ids in the sibling bindings.
   */
  @NonNull
  public final RichWebView webView;

  private ActivityRechangeBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar myMoneyHeadbar, @NonNull RichWebView webView) {
    this.rootView = rootView;
    this.myMoneyHeadbar = myMoneyHeadbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the next step, and only when
    // asked.
    View root = inflater.inflate(R.layout.activity_rechange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechangeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; missingId then holds that view's field name.
    String missingId;
    missing: {
      missingId = "myMoneyHeadbar";
      IMHeadBar myMoneyHeadbar = (IMHeadBar) rootView.findViewById(R.id.my_money_headbar);
      if (myMoneyHeadbar == null) {
        break missing;
      }

      missingId = "webView";
      RichWebView webView = (RichWebView) rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missing;
      }

      // The root is cast to IMLinearLayout, so a root of another class throws ClassCastException
      // even when both children were found.
      return new ActivityRechangeBinding((IMLinearLayout) rootView, myMoneyHeadbar, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
