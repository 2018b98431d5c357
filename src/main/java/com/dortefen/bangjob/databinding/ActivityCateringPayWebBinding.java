/*
 * Binds the activity_catering_pay_web layout, whose root is an IMLinearLayout, to a head bar and a
 * RichWebView. inflate defers to bind, which finds both children by ID and builds the instance, or
 * throws a NullPointerException naming whichever of the two is missing first.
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
 * Built only by bind; both child references are final and non-null once returned.
 */
public final class ActivityCateringPayWebBinding implements ViewBinding {
  private final IMLinearLayout rootView;

  public final IMHeadBar jobCateringPayWebHeadBar;

  public final RichWebView jobCateringPayWebWebView;

  private ActivityCateringPayWebBinding(IMLinearLayout rootView, IMHeadBar jobCateringPayWebHeadBar,
      RichWebView jobCateringPayWebWebView) {
    this.rootView = rootView;
    this.jobCateringPayWebHeadBar = jobCateringPayWebHeadBar;
    this.jobCateringPayWebWebView = jobCateringPayWebWebView;
  }

  @Override
  public IMLinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCateringPayWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the layout root is bound. Requesting attachment calls addView
   * on parent, which must then be non-null.
   */
  public static ActivityCateringPayWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_catering_pay_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The head bar is checked first. If it is present but the web view is absent, the message reads
   * "Missing required view with ID: jobCateringPayWebWebView".
   */
  public static ActivityCateringPayWebBinding bind(View rootView) {
    // Each lookup records the field name that is reported if its view is missing.
    String missingName;
    missingId: {
      missingName = "jobCateringPayWebHeadBar";
      IMHeadBar jobCateringPayWebHeadBar = rootView.findViewById(R.id.job_catering_pay_web_headBar);
      if (jobCateringPayWebHeadBar == null) {
        break missingId;
      }

      missingName = "jobCateringPayWebWebView";
      RichWebView jobCateringPayWebWebView = rootView.findViewById(R.id.job_catering_pay_web_webView);
      if (jobCateringPayWebWebView == null) {
        break missingId;
      }

      // A root that is not an IMLinearLayout throws ClassCastException here.
      return new ActivityCateringPayWebBinding((IMLinearLayout) rootView, jobCateringPayWebHeadBar,
          jobCateringPayWebWebView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
