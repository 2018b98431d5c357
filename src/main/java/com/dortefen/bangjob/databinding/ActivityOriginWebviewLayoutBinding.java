/*
 * Binds activity_origin_webview_layout, an IMLinearLayout root holding a head-bar left button, a
 * head-bar text view and a platform WebView. inflate produces the view tree, and bind finds each
 * of the three children by ID and casts it to its field type. If one is absent, bind throws a
 * NullPointerException naming that field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ActivityOriginWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton headBarLeftButton;

  @NonNull
  public final IMTextView headBarTextView;

  /**
   * A plain android.webkit.WebView, unlike the other fields; the cast in bind requires the view
   * under R.id.webView to be a WebView or a subclass of it.
   */
  @NonNull
  public final WebView webView;

  private ActivityOriginWebviewLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton headBarLeftButton, @NonNull IMTextView headBarTextView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.headBarLeftButton = headBarLeftButton;
    this.headBarTextView = headBarTextView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOriginWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with null and false; with no parent, the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_origin_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginWebviewLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the field that could not be bound.
    String missingId;
    // Because each name is recorded before its lookup, the failing view is the one reported; with
    // head_bar_text_view absent, the message ends in "headBarTextView".
    missingId: {
      missingId = "headBarLeftButton";
      IMButton headBarLeftButton = (IMButton) rootView.findViewById(R.id.head_bar_left_button);
      if (headBarLeftButton == null) {
        break missingId;
      }

      missingId = "headBarTextView";
      IMTextView headBarTextView = (IMTextView) rootView.findViewById(R.id.head_bar_text_view);
      if (headBarTextView == null) {
        break missingId;
      }

      missingId = "webView";
      WebView webView = (WebView) rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missingId;
      }

      return new ActivityOriginWebviewLayoutBinding((IMLinearLayout) rootView, headBarLeftButton,
          headBarTextView, webView);
    }
    // Reached only through a break, since success returns from inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
