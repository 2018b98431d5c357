/*
 * Binds activity_common_web to an IMLinearLayout root holding an error layout, an IMHeadBar and a
 * RichWebView, each exposed as a final public field. Both inflate methods build the view tree and
 * route it through bind. bind resolves the three ids in declaration order and constructs the
 * binding only when all three are present.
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

public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout jobKzpayErrorLayout;

  @NonNull
  public final IMHeadBar jobKzpayWebHeadbar;

  @NonNull
  public final RichWebView jobKzpayWebWebview;

  private ActivityCommonWebBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout jobKzpayErrorLayout, @NonNull IMHeadBar jobKzpayWebHeadbar,
      @NonNull RichWebView jobKzpayWebWebview) {
    this.rootView = rootView;
    this.jobKzpayErrorLayout = jobKzpayErrorLayout;
    this.jobKzpayWebHeadbar = jobKzpayWebHeadbar;
    this.jobKzpayWebWebview = jobKzpayWebWebview;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here so that it returns the layout root; with true it
    // would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "jobKzpayErrorLayout";
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth in the layout.
      IMLinearLayout jobKzpayErrorLayout = rootView.findViewById(R.id.job_kzpay_error_layout);
      if (jobKzpayErrorLayout == null) {
        break missingId;
      }

      missingId = "jobKzpayWebHeadbar";
      IMHeadBar jobKzpayWebHeadbar = rootView.findViewById(R.id.job_kzpay_web_headbar);
      if (jobKzpayWebHeadbar == null) {
        break missingId;
      }

      missingId = "jobKzpayWebWebview";
      RichWebView jobKzpayWebWebview = rootView.findViewById(R.id.job_kzpay_web_webview);
      if (jobKzpayWebWebview == null) {
        break missingId;
      }

      return new ActivityCommonWebBinding((IMLinearLayout) rootView, jobKzpayErrorLayout,
          jobKzpayWebHeadbar, jobKzpayWebWebview);
    }
    // Reached only through a break; concat appends the recorded name, e.g. "Missing required view
    // with ID: jobKzpayWebWebview" when only the web view lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
