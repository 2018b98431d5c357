/*
 * Binds the activity_static_web_view layout: a close image, a RichWebView, a head bar, an error
 * container and a frame around the head bar, all under a linear root. The inflate overloads create
 * the layout and pass it to bind. bind looks up the five children in field order and stops with a
 * NullPointerException naming the first field whose view is absent. Only when all five are found
 * does it call the private constructor, so a returned instance has every field non-null.
 */
package com.dortefen.bangjob.databinding;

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
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class ActivityStaticWebViewBinding implements ViewBinding {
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

  /**
   * Private; the only path to an instance runs through bind, which guarantees non-null arguments.
   */
  private ActivityStaticWebViewBinding(@NonNull IMLinearLayout rootView,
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
  public static ActivityStaticWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaticWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, lends layout params while attachToRoot is false, so the returned root is
    // always the layout root and attaching waits for the check below.
    View root = inflater.inflate(R.layout.activity_static_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaticWebViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; missingId then holds that view's field name.
    String missingId;
    missing: {
      missingId = "close";
      // The id name is just close, so this lookup returns the first view with that id anywhere
      // under rootView, including views nested inside other children.
      IMImageView close = (IMImageView) rootView.findViewById(R.id.close);
      if (close == null) {
        break missing;
      }

      missingId = "commonOperationsWebView";
      RichWebView commonOperationsWebView = (RichWebView) rootView.findViewById(R.id.common_operations_web_view);
      if (commonOperationsWebView == null) {
        break missing;
      }

      missingId = "headbar";
      IMHeadBar headbar = (IMHeadBar) rootView.findViewById(R.id.headbar);
      if (headbar == null) {
        break missing;
      }

      missingId = "jobKzpayErrorLayout";
      IMLinearLayout jobKzpayErrorLayout = (IMLinearLayout) rootView.findViewById(R.id.job_kzpay_error_layout);
      if (jobKzpayErrorLayout == null) {
        break missing;
      }

      missingId = "webHeadbarLayout";
      IMFrameLayout webHeadbarLayout = (IMFrameLayout) rootView.findViewById(R.id.web_headbar_layout);
      if (webHeadbarLayout == null) {
        break missing;
      }

      // The root cast to IMLinearLayout happens only after all five children are found, so a wrong
      // root class surfaces as ClassCastException, not as a missing view.
      return new ActivityStaticWebViewBinding((IMLinearLayout) rootView, close,
          commonOperationsWebView, headbar, jobKzpayErrorLayout, webHeadbarLayout);
    }
    // Example: with every view present except web_headbar_layout, the first four checks pass and
    // the message ends with webHeadbarLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
