/*
 * Wraps the cm_jobpublish_success_activity layout, whose IMLinearLayout root holds a head bar, a
 * frame container, and a call area with a button and a telephone text view. inflate builds the
 * tree detached, attaches it only when asked, and passes the root to bind. bind looks up five
 * required views in order and throws, naming the first one absent. The fields are final, so each
 * inflated tree needs its own binding.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishSuccessActivityBinding implements ViewBinding {
  /**
   * This is also the type bind casts the incoming view to.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton btnCall;

  @NonNull
  public final IMFrameLayout jobPublishSuccessContainer;

  @NonNull
  public final IMHeadBar jobPublishSuccessHeadbar;

  @NonNull
  public final IMLinearLayout layoutCall;

  @NonNull
  public final IMTextView tvTel;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private CmJobpublishSuccessActivityBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton btnCall, @NonNull IMFrameLayout jobPublishSuccessContainer,
      @NonNull IMHeadBar jobPublishSuccessHeadbar, @NonNull IMLinearLayout layoutCall,
      @NonNull IMTextView tvTel) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.jobPublishSuccessContainer = jobPublishSuccessContainer;
    this.jobPublishSuccessHeadbar = jobPublishSuccessHeadbar;
    this.layoutCall = layoutCall;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root instead of the parent. The manual addView
    // below attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobpublish_success_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishSuccessActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the field name of the first missing view.
    int id;
    String missingId;
    // Example: if btn_call and the container are found but job_publish_success_headbar is missing,
    // the break skips the layout_call and tv_tel lookups and the message ends in
    // jobPublishSuccessHeadbar.
    missingId: {
      id = R.id.btn_call;
      missingId = "btnCall";
      IMButton btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.job_publish_success_container;
      missingId = "jobPublishSuccessContainer";
      IMFrameLayout jobPublishSuccessContainer = rootView.findViewById(id);
      if (jobPublishSuccessContainer == null) {
        break missingId;
      }

      id = R.id.job_publish_success_headbar;
      missingId = "jobPublishSuccessHeadbar";
      IMHeadBar jobPublishSuccessHeadbar = rootView.findViewById(id);
      if (jobPublishSuccessHeadbar == null) {
        break missingId;
      }

      id = R.id.layout_call;
      missingId = "layoutCall";
      IMLinearLayout layoutCall = rootView.findViewById(id);
      if (layoutCall == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      missingId = "tvTel";
      IMTextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      // The IMLinearLayout cast is checked only here, after all five lookups.
      return new CmJobpublishSuccessActivityBinding((IMLinearLayout) rootView, btnCall,
          jobPublishSuccessContainer, jobPublishSuccessHeadbar, layoutCall, tvTel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
