/*
 * Binds the publish-success layout: an IMLinearLayout root, an image, an auth text view, a head
 * bar, two more IMLinearLayout sections and an IMLinearLayout held under the name shareButton.
 * inflate builds the layout and hands its root to bind. bind looks up the six views in order and
 * stops at the first absent one with a NullPointerException naming that field. The fields are
 * final and assigned once in the private constructor, so a binding keeps pointing at the views it
 * was built from.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.ganji.job.R;

public final class ActivityGanjiPublishSuccessBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Named exactly like its type. Where a simple name could mean either a variable or a type, Java
   * takes the variable, so inside bind, after the local's declaration, IMImageView used as an
   * expression is the local view, not the class.
   */
  @NonNull
  public final IMImageView IMImageView;

  @NonNull
  public final IMTextView authButton;

  @NonNull
  public final IMHeadBar jobSuccessHeadbar;

  @NonNull
  public final IMLinearLayout publishSuccessLayout;

  @NonNull
  public final IMLinearLayout publishSuccessNoAuthLayout;

  @NonNull
  public final IMLinearLayout shareButton;

  private ActivityGanjiPublishSuccessBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMImageView IMImageView, @NonNull IMTextView authButton,
      @NonNull IMHeadBar jobSuccessHeadbar, @NonNull IMLinearLayout publishSuccessLayout,
      @NonNull IMLinearLayout publishSuccessNoAuthLayout, @NonNull IMLinearLayout shareButton) {
    this.rootView = rootView;
    this.IMImageView = IMImageView;
    this.authButton = authButton;
    this.jobSuccessHeadbar = jobSuccessHeadbar;
    this.publishSuccessLayout = publishSuccessLayout;
    this.publishSuccessNoAuthLayout = publishSuccessNoAuthLayout;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGanjiPublishSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGanjiPublishSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets the layout root itself rather than the parent.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_ganji_publish_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGanjiPublishSuccessBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "IMImageView";
      IMImageView IMImageView = rootView.findViewById(R.id.IMImageView);
      if (IMImageView == null) {
        break missingId;
      }

      missingId = "authButton";
      IMTextView authButton = rootView.findViewById(R.id.auth_button);
      if (authButton == null) {
        break missingId;
      }

      missingId = "jobSuccessHeadbar";
      IMHeadBar jobSuccessHeadbar = rootView.findViewById(R.id.job_success_headbar);
      if (jobSuccessHeadbar == null) {
        break missingId;
      }

      missingId = "publishSuccessLayout";
      IMLinearLayout publishSuccessLayout = rootView.findViewById(R.id.publish_success_layout);
      if (publishSuccessLayout == null) {
        break missingId;
      }

      missingId = "publishSuccessNoAuthLayout";
      IMLinearLayout publishSuccessNoAuthLayout = rootView.findViewById(R.id.publish_success_no_auth_layout);
      if (publishSuccessNoAuthLayout == null) {
        break missingId;
      }

      missingId = "shareButton";
      IMLinearLayout shareButton = rootView.findViewById(R.id.share_button);
      if (shareButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an IMLinearLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityGanjiPublishSuccessBinding((IMLinearLayout) rootView, IMImageView,
          authButton, jobSuccessHeadbar, publishSuccessLayout, publishSuccessNoAuthLayout,
          shareButton);
    }
    // missingId holds the name set just before the failed lookup, so a missing share button gives
    // "Missing required view with ID: shareButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
