/*
 * Binds the cm_jobpublish_auth_success_activity layout to typed references: a head bar and two
 * text views under an IMLinearLayout root. inflate produces the view tree and defers to bind. bind
 * resolves the three ids in order and throws NullPointerException naming the first missing one.
 * Otherwise bind returns a holder whose public final fields callers read directly.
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
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishAuthSuccessActivityBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar jobPublicAuthSuccessHeadbar;

  @NonNull
  public final IMTextView jobPublishTitleTv;

  @NonNull
  public final IMTextView jobPublishToAuthTv;

  private CmJobpublishAuthSuccessActivityBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar jobPublicAuthSuccessHeadbar, @NonNull IMTextView jobPublishTitleTv,
      @NonNull IMTextView jobPublishToAuthTv) {
    this.rootView = rootView;
    this.jobPublicAuthSuccessHeadbar = jobPublicAuthSuccessHeadbar;
    this.jobPublishTitleTv = jobPublishTitleTv;
    this.jobPublishToAuthTv = jobPublishToAuthTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static CmJobpublishAuthSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishAuthSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobpublish_auth_success_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishAuthSuccessActivityBinding bind(@NonNull View rootView) {
    // The name of the first view not found is reported in the exception.
    int id;
    String missingName;
    // A break leaves the block with missingName naming the lookup that failed. For example, a
    // missing job_publish_to_auth_tv yields "jobPublishToAuthTv" after the head bar and title were
    // found.
    missingId: {
      id = R.id.job_public_auth_success_headbar;
      missingName = "jobPublicAuthSuccessHeadbar";
      IMHeadBar jobPublicAuthSuccessHeadbar = rootView.findViewById(id);
      if (jobPublicAuthSuccessHeadbar == null) {
        break missingId;
      }

      id = R.id.job_publish_title_tv;
      missingName = "jobPublishTitleTv";
      IMTextView jobPublishTitleTv = rootView.findViewById(id);
      if (jobPublishTitleTv == null) {
        break missingId;
      }

      id = R.id.job_publish_to_auth_tv;
      missingName = "jobPublishToAuthTv";
      IMTextView jobPublishToAuthTv = rootView.findViewById(id);
      if (jobPublishToAuthTv == null) {
        break missingId;
      }

      // The root is cast to IMLinearLayout, so this binding accepts only a root of that type. Any
      // other root throws ClassCastException.
      return new CmJobpublishAuthSuccessActivityBinding((IMLinearLayout) rootView,
          jobPublicAuthSuccessHeadbar, jobPublishTitleTv, jobPublishToAuthTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
