/*
 * Connects the common web screen layout to typed references for its head bar and rich web view.
 * Callers either inflate the layout, which then calls bind, or bind a root that is already
 * inflated. Bind looks up each required view by ID and throws with the missing field's name rather
 * than return a partly filled binding.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.module.ganji.job.R;

public final class ActivityGanjiCommWebBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar headBar;

  @NonNull
  public final RichWebView webView;

  private ActivityGanjiCommWebBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar headBar, @NonNull RichWebView webView) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGanjiCommWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGanjiCommWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards. When attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_ganji_comm_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGanjiCommWebBinding bind(@NonNull View rootView) {
    // Holds the name of the field whose view was not found
    String missingId;
    // Each field name is stored before its lookup, so breaking out leaves missingId naming the
    // first view not found.
    missing: {
      missingId = "headBar";
      IMHeadBar headBar = rootView.findViewById(R.id.headBar);
      if (headBar == null) {
        break missing;
      }

      missingId = "webView";
      RichWebView webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missing;
      }

      // The cast assumes the layout's root view is an IMLinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityGanjiCommWebBinding((IMLinearLayout) rootView, headBar, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
