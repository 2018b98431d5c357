/*
 * Binds the system-message detail screen, which has a header bar and a platform WebView under an
 * IMLinearLayout root. inflate creates the tree and passes it to bind. bind requires both
 * children, returns a binding holding them, and otherwise throws NullPointerException naming the
 * first one it could not find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class CommonSystemMessageDetailBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar commonSystemMessageDetailHeadbar;

  /**
   * Typed as android.webkit.WebView, so the layout element with this id must be a WebView or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final WebView systemMessageWebView;

  private CommonSystemMessageDetailBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar commonSystemMessageDetailHeadbar,
      @NonNull WebView systemMessageWebView) {
    this.rootView = rootView;
    this.commonSystemMessageDetailHeadbar = commonSystemMessageDetailHeadbar;
    this.systemMessageWebView = systemMessageWebView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSystemMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSystemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to derive layout params; attachToRoot false keeps the inflater from
    // adding the view itself.
    View root = inflater.inflate(R.layout.common_system_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSystemMessageDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the field name of that view.
    int id;
    String missingName;
    // The header is checked before the web view. When both are absent, the exception names
    // commonSystemMessageDetailHeadbar.
    missingId: {
      id = R.id.common_system_message_detail_headbar;
      missingName = "commonSystemMessageDetailHeadbar";
      IMHeadBar commonSystemMessageDetailHeadbar = rootView.findViewById(id);
      if (commonSystemMessageDetailHeadbar == null) {
        break missingId;
      }

      id = R.id.system_message_web_view;
      missingName = "systemMessageWebView";
      WebView systemMessageWebView = rootView.findViewById(id);
      if (systemMessageWebView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root is cast to IMLinearLayout here.
      return new CommonSystemMessageDetailBinding((IMLinearLayout) rootView,
          commonSystemMessageDetailHeadbar, systemMessageWebView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
