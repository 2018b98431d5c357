/*
 * Wraps the activity_job_buyresume_package layout, an IMLinearLayout root holding an IMHeadBar and
 * a RichWebView, in a holder with one field per child. inflate builds the tree and calls bind,
 * which looks up both views and constructs the holder, or throws a NullPointerException naming the
 * absent one.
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

public final class ActivityJobBuyresumePackageBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar jobBuyresumePackageHeadbar;

  /**
   * Handed out as found; nothing here loads content into the RichWebView or configures it.
   */
  @NonNull
  public final RichWebView jobBuyresumePackageWebview;

  private ActivityJobBuyresumePackageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar jobBuyresumePackageHeadbar,
      @NonNull RichWebView jobBuyresumePackageWebview) {
    this.rootView = rootView;
    this.jobBuyresumePackageHeadbar = jobBuyresumePackageHeadbar;
    this.jobBuyresumePackageWebview = jobBuyresumePackageWebview;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobBuyresumePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobBuyresumePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters during inflation. Attaching happens in the
    // addView call below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_job_buyresume_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The head bar is checked first, so if both IDs are absent the message names
   * "jobBuyresumePackageHeadbar" and the web view is never searched for.
   */
  @NonNull
  public static ActivityJobBuyresumePackageBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, records its field name and breaks out.
    int id;
    String missingId;
    missingId: {
      id = R.id.job_buyresume_package_headbar;
      IMHeadBar jobBuyresumePackageHeadbar = rootView.findViewById(id);
      if (jobBuyresumePackageHeadbar == null) {
        missingId = "jobBuyresumePackageHeadbar";
        break missingId;
      }

      id = R.id.job_buyresume_package_webview;
      RichWebView jobBuyresumePackageWebview = rootView.findViewById(id);
      if (jobBuyresumePackageWebview == null) {
        missingId = "jobBuyresumePackageWebview";
        break missingId;
      }

      // The root must be an IMLinearLayout, or this cast throws ClassCastException.
      return new ActivityJobBuyresumePackageBinding((IMLinearLayout) rootView,
          jobBuyresumePackageHeadbar, jobBuyresumePackageWebview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
