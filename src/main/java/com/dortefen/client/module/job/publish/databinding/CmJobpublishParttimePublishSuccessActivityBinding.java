/*
 * Binds the cm_jobpublish_parttime_publish_success_activity layout: an IMLinearLayout root holding
 * an image, an auth text view, a head bar, two success layouts and a share button. The share
 * button is declared as an IMLinearLayout, not as a button widget. inflate builds the tree from
 * the layout and hands the root to bind. bind checks six children in declaration order and fails
 * on the first missing one. The field IMImageView has the same name as its type and its resource
 * ID.
 */
package com.dortefen.client.module.job.publish.databinding;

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
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishParttimePublishSuccessActivityBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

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

  /**
   * Private; bind is the only caller, and it passes six views it has already checked for null.
   */
  private CmJobpublishParttimePublishSuccessActivityBinding(@NonNull IMLinearLayout rootView,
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
  public static CmJobpublishParttimePublishSuccessActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishParttimePublishSuccessActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false so it returns this layout's root.
    // When attachToParent is true, the root is added to parent by the explicit addView below.
    View root = inflater.inflate(R.layout.cm_jobpublish_parttime_publish_success_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishParttimePublishSuccessActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the error names the first missing view.
    int id;
    String missingId;
    // Each failed lookup breaks to the throw after the block. Example: if the image, auth button
    // and head bar exist but publish_success_layout does not, the exception names
    // "publishSuccessLayout", and the remaining two views are never looked up.
    missingId: {
      // The resource ID, the field and the local variable all carry the name IMImageView.
      id = R.id.IMImageView;
      missingId = "IMImageView";
      IMImageView IMImageView = rootView.findViewById(id);
      if (IMImageView == null) {
        break missingId;
      }

      id = R.id.auth_button;
      missingId = "authButton";
      IMTextView authButton = rootView.findViewById(id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.job_success_headbar;
      missingId = "jobSuccessHeadbar";
      IMHeadBar jobSuccessHeadbar = rootView.findViewById(id);
      if (jobSuccessHeadbar == null) {
        break missingId;
      }

      id = R.id.publish_success_layout;
      missingId = "publishSuccessLayout";
      IMLinearLayout publishSuccessLayout = rootView.findViewById(id);
      if (publishSuccessLayout == null) {
        break missingId;
      }

      id = R.id.publish_success_no_auth_layout;
      missingId = "publishSuccessNoAuthLayout";
      IMLinearLayout publishSuccessNoAuthLayout = rootView.findViewById(id);
      if (publishSuccessNoAuthLayout == null) {
        break missingId;
      }

      id = R.id.share_button;
      missingId = "shareButton";
      IMLinearLayout shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null. The root must be an IMLinearLayout, or
      // this cast throws ClassCastException.
      return new CmJobpublishParttimePublishSuccessActivityBinding((IMLinearLayout) rootView,
          IMImageView, authButton, jobSuccessHeadbar, publishSuccessLayout,
          publishSuccessNoAuthLayout, shareButton);
    }
    // Only a break reaches this line, so missingId is never unset here; it names the first absent
    // view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
