/*
 * Binds the cm_jobpublish_activity_job_comm_web layout to typed references. inflate builds the
 * view tree and hands its root to bind. bind looks up the head bar and the rich web view by id,
 * throws if either is absent, and otherwise wraps both with the root in an immutable holder.
 * getRoot returns the exact root that bind received.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishActivityJobCommWebBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar headBar;

  @NonNull
  public final RichWebView webView;

  private CmJobpublishActivityJobCommWebBinding(@NonNull IMLinearLayout rootView,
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
  public static CmJobpublishActivityJobCommWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishActivityJobCommWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root matching layout params without attaching it.
    // The addView below attaches it only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobpublish_activity_job_comm_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishActivityJobCommWebBinding bind(@NonNull View rootView) {
    // The name of the first view not found is reported in the exception.
    int id;
    String missingName;
    // Each step sets missingName before searching. A break therefore reaches the throw carrying
    // the first absent view's name, for example "webView" when only the head bar is found.
    missingId: {
      id = R.id.headBar;
      missingName = "headBar";
      IMHeadBar headBar = rootView.findViewById(id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.webView;
      missingName = "webView";
      RichWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new CmJobpublishActivityJobCommWebBinding((IMLinearLayout) rootView, headBar, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
