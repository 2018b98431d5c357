/*
 * Binds a small LinearLayout-rooted layout that holds a FrameLayout container and an IMHeadBar.
 * inflate leads to bind, which requires both ids and throws with the name of the first missing
 * one.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishGjsuccessActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout jobPublishSuccessContainer;

  @NonNull
  public final IMHeadBar jobPublishSuccessHeadbar;

  /**
   * Private; reachable only from bind after both views were found.
   */
  private CmJobpublishGjsuccessActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout jobPublishSuccessContainer,
      @NonNull IMHeadBar jobPublishSuccessHeadbar) {
    this.rootView = rootView;
    this.jobPublishSuccessContainer = jobPublishSuccessContainer;
    this.jobPublishSuccessHeadbar = jobPublishSuccessHeadbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishGjsuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishGjsuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Adding to it happens separately below, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobpublish_gjsuccess_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishGjsuccessActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The container is looked up first, so if both views are missing, the error names
    // job_publish_success_container.
    missingId: {
      id = R.id.job_publish_success_container;
      FrameLayout jobPublishSuccessContainer = rootView.findViewById(id);
      if (jobPublishSuccessContainer == null) {
        break missingId;
      }

      id = R.id.job_publish_success_headbar;
      IMHeadBar jobPublishSuccessHeadbar = rootView.findViewById(id);
      if (jobPublishSuccessHeadbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once both children are known to exist.
      return new CmJobpublishGjsuccessActivityBinding((LinearLayout) rootView,
          jobPublishSuccessContainer, jobPublishSuccessHeadbar);
    }
    // id still holds whichever lookup failed, and is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
