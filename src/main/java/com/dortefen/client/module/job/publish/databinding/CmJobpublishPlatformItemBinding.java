/*
 * Gives typed access to a platform item layout: one text view, one inner container, and the root
 * container itself. inflate builds the tree and hands it to bind. bind checks the two child
 * lookups in order and throws with the name of the first absent id.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishPlatformItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jobPublish58Platform;

  @NonNull
  public final LinearLayout jobPublishAllPlatform;

  /**
   * Holds the root rather than a child; bind fills it by casting rootView, so this field and
   * rootView always refer to the same object.
   */
  @NonNull
  public final LinearLayout jobPublishLayoutPlatform;

  private CmJobpublishPlatformItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jobPublish58Platform, @NonNull LinearLayout jobPublishAllPlatform,
      @NonNull LinearLayout jobPublishLayoutPlatform) {
    this.rootView = rootView;
    this.jobPublish58Platform = jobPublish58Platform;
    this.jobPublishAllPlatform = jobPublishAllPlatform;
    this.jobPublishLayoutPlatform = jobPublishLayoutPlatform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishPlatformItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishPlatformItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching happens only through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_jobpublish_platform_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishPlatformItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.job_publish_58_platform;
      TextView jobPublish58Platform = rootView.findViewById(id);
      if (jobPublish58Platform == null) {
        break missingId;
      }

      id = R.id.job_publish_all_platform;
      LinearLayout jobPublishAllPlatform = rootView.findViewById(id);
      if (jobPublishAllPlatform == null) {
        break missingId;
      }

      // No lookup is done for this field, so it can never cause a missing-view error; a root that
      // is not a LinearLayout fails the cast with ClassCastException instead.
      LinearLayout jobPublishLayoutPlatform = (LinearLayout) rootView;

      return new CmJobpublishPlatformItemBinding((LinearLayout) rootView, jobPublish58Platform,
          jobPublishAllPlatform, jobPublishLayoutPlatform);
    }
    // Reached only after a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
