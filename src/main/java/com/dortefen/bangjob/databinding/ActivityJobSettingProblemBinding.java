/*
 * Turns the activity_job_setting_problem layout into typed references. inflate builds the view
 * tree and passes its root to bind, which finds the header bar and web view by ID and keeps them
 * beside the root in final fields. bind also works on a tree inflated elsewhere. In both paths a
 * missing view throws, so any built instance holds all three non-null views.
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

public final class ActivityJobSettingProblemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar headbar;

  @NonNull
  public final RichWebView webView;

  private ActivityJobSettingProblemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar headbar, @NonNull RichWebView webView) {
    this.rootView = rootView;
    this.headbar = headbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobSettingProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobSettingProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters, and attaching is left to the
    // check below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_job_setting_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobSettingProblemBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.headbar;
      missingId = "headbar";
      IMHeadBar headbar = rootView.findViewById(id);
      if (headbar == null) {
        break missingId;
      }

      id = R.id.webView;
      missingId = "webView";
      RichWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityJobSettingProblemBinding((IMLinearLayout) rootView, headbar, webView);
    }
    // Only a break reaches here. If both views are absent the message ends in "headbar", because
    // lookups stop at the first miss.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
