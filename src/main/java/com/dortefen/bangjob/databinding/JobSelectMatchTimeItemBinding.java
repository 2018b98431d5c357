/*
 * Wraps the job_select_match_time_item layout: an IMRelativeLayout root with a container
 * IMRelativeLayout and a text view. inflate builds the view tree and passes its root to bind. bind
 * resolves both children by ID in order and throws on the first absent one, so a returned binding
 * always has both fields non-null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobSelectMatchTimeItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMRelativeLayout jobSelectMatchTimeContainer;

  @NonNull
  public final IMTextView jobSelectMatchTimeTv;

  private JobSelectMatchTimeItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout jobSelectMatchTimeContainer,
      @NonNull IMTextView jobSelectMatchTimeTv) {
    this.rootView = rootView;
    this.jobSelectMatchTimeContainer = jobSelectMatchTimeContainer;
    this.jobSelectMatchTimeTv = jobSelectMatchTimeTv;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSelectMatchTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout parameters from the root's layout_
    // attributes and attaches nothing, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSelectMatchTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_select_match_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSelectMatchTimeItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first stores its field name in missingId, so breaking out of this block carries
    // the name of the view that was not found to the throw below. If the container is absent, the
    // method stops before the text view is looked up.
    missingId: {
      missingId = "jobSelectMatchTimeContainer";
      IMRelativeLayout jobSelectMatchTimeContainer = rootView.findViewById(R.id.job_select_match_time_container);
      if (jobSelectMatchTimeContainer == null) {
        break missingId;
      }

      missingId = "jobSelectMatchTimeTv";
      IMTextView jobSelectMatchTimeTv = rootView.findViewById(R.id.job_select_match_time_tv);
      if (jobSelectMatchTimeTv == null) {
        break missingId;
      }

      return new JobSelectMatchTimeItemBinding((IMRelativeLayout) rootView,
          jobSelectMatchTimeContainer, jobSelectMatchTimeTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
