/*
 * Binds the views of the static web view activity layout. inflate builds the tree from
 * R.layout.client_framework_activity_static_web_view and passes its root to bind. bind finds five
 * child views by ID and keeps them in public final fields beside the root. Callers that already
 * hold an inflated tree can call bind directly. The private constructor is reached only from bind,
 * so every instance holds a non-null reference to all five views, and a layout lacking one fails
 * at bind time rather than at first use.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class ClientFrameworkActivityStaticWebViewBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the given root to IMLinearLayout, so a
   * tree whose top view is another type fails there with ClassCastException.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMImageView close;

  @NonNull
  public final RichWebView commonOperationsWebView;

  @NonNull
  public final IMHeadBar headbar;

  @NonNull
  public final IMLinearLayout jobKzpayErrorLayout;

  @NonNull
  public final IMFrameLayout webHeadbarLayout;

  private ClientFrameworkActivityStaticWebViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMImageView close, @NonNull RichWebView commonOperationsWebView,
      @NonNull IMHeadBar headbar, @NonNull IMLinearLayout jobKzpayErrorLayout,
      @NonNull IMFrameLayout webHeadbarLayout) {
    this.rootView = rootView;
    this.close = close;
    this.commonOperationsWebView = commonOperationsWebView;
    this.headbar = headbar;
    this.jobKzpayErrorLayout = jobKzpayErrorLayout;
    this.webHeadbarLayout = webHeadbarLayout;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkActivityStaticWebViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until someone adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkActivityStaticWebViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so inflation can take layout params from it, but the inflater never
    // attaches. Attaching is done with addView below, so bind always gets the inflated root
    // itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.client_framework_activity_static_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkActivityStaticWebViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in field order, and the first null leaves the block with missingId naming that
    // field. Example: if close and commonOperationsWebView are found but headbar is null, the
    // message is "Missing required view with ID: headbar" and the last two views are never looked
    // up. Each assignment also throws ClassCastException if the view under an ID has another type.
    missingView: {
      missingId = "close";
      IMImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingView;
      }

      missingId = "commonOperationsWebView";
      RichWebView commonOperationsWebView = rootView.findViewById(R.id.common_operations_web_view);
      if (commonOperationsWebView == null) {
        break missingView;
      }

      missingId = "headbar";
      IMHeadBar headbar = rootView.findViewById(R.id.headbar);
      if (headbar == null) {
        break missingView;
      }

      missingId = "jobKzpayErrorLayout";
      IMLinearLayout jobKzpayErrorLayout = rootView.findViewById(R.id.job_kzpay_error_layout);
      if (jobKzpayErrorLayout == null) {
        break missingView;
      }

      missingId = "webHeadbarLayout";
      IMFrameLayout webHeadbarLayout = rootView.findViewById(R.id.web_headbar_layout);
      if (webHeadbarLayout == null) {
        break missingView;
      }

      // Reached only once all five lookups returned non-null views.
      return new ClientFrameworkActivityStaticWebViewBinding((IMLinearLayout) rootView, close,
          commonOperationsWebView, headbar, jobKzpayErrorLayout, webHeadbarLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
