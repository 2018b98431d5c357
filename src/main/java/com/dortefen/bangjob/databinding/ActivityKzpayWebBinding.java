/*
 * Wraps the activity_kzpay_web layout: a header bar, a web view and an error layout, held in final
 * fields next to the IMLinearLayout root. inflate builds the tree and passes its root to bind.
 * bind looks the three views up in declaration order and throws, naming the first one it cannot
 * find. bind may also be called directly on a root inflated elsewhere.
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

public final class ActivityKzpayWebBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar jobKzpayWebHeadbar;

  @NonNull
  public final RichWebView jobKzpayWebWebview;

  /**
   * Bound like the others even though it is an error layout, so the layout must contain
   * job_web_error_layout for bind to succeed at all.
   */
  @NonNull
  public final IMLinearLayout jobWebErrorLayout;

  private ActivityKzpayWebBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar jobKzpayWebHeadbar, @NonNull RichWebView jobKzpayWebWebview,
      @NonNull IMLinearLayout jobWebErrorLayout) {
    this.rootView = rootView;
    this.jobKzpayWebHeadbar = jobKzpayWebHeadbar;
    this.jobKzpayWebWebview = jobKzpayWebWebview;
    this.jobWebErrorLayout = jobWebErrorLayout;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKzpayWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKzpayWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. The explicit addView below does it, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_kzpay_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKzpayWebBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.job_kzpay_web_headbar;
      missingId = "jobKzpayWebHeadbar";
      IMHeadBar jobKzpayWebHeadbar = rootView.findViewById(id);
      if (jobKzpayWebHeadbar == null) {
        break missingId;
      }

      id = R.id.job_kzpay_web_webview;
      missingId = "jobKzpayWebWebview";
      RichWebView jobKzpayWebWebview = rootView.findViewById(id);
      if (jobKzpayWebWebview == null) {
        break missingId;
      }

      id = R.id.job_web_error_layout;
      missingId = "jobWebErrorLayout";
      IMLinearLayout jobWebErrorLayout = rootView.findViewById(id);
      if (jobWebErrorLayout == null) {
        break missingId;
      }

      // The root must be an IMLinearLayout; otherwise this cast throws ClassCastException after
      // all three lookups have succeeded.
      return new ActivityKzpayWebBinding((IMLinearLayout) rootView, jobKzpayWebHeadbar,
          jobKzpayWebWebview, jobWebErrorLayout);
    }
    // With only the error layout missing, the message is "Missing required view with ID:
    // jobWebErrorLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
