/*
 * Binds the activity_chat_web layout, whose root is an IMLinearLayout, to a head bar and a
 * RichWebView. Both inflate overloads end in bind, which finds the two children by ID in order and
 * builds the instance, or throws a NullPointerException naming the first field whose view is
 * absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

/**
 * The private constructor means only bind creates instances; the fields never change.
 */
public final class ActivityChatWebBinding implements ViewBinding {
  private final IMLinearLayout rootView;

  public final IMHeadBar headBar;

  public final RichWebView webView;

  private ActivityChatWebBinding(IMLinearLayout rootView, IMHeadBar headBar, RichWebView webView) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.webView = webView;
  }

  @Override
  public IMLinearLayout getRoot() {
    return rootView;
  }

  public static ActivityChatWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout root is bound, because the inflater never attaches it. Attaching uses addView,
   * which requires a non-null parent.
   */
  public static ActivityChatWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * headBar is looked up before webView. If headBar is absent, the lookup stops there and the
   * message names "headBar" even if webView is also absent.
   */
  public static ActivityChatWebBinding bind(View rootView) {
    // Each lookup records the field name that is reported if its view is missing.
    String missingName;
    missingId: {
      missingName = "headBar";
      IMHeadBar headBar = rootView.findViewById(R.id.headBar);
      if (headBar == null) {
        break missingId;
      }

      missingName = "webView";
      RichWebView webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not an IMLinearLayout.
      return new ActivityChatWebBinding((IMLinearLayout) rootView, headBar, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
