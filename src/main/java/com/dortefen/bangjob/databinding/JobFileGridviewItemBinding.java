/*
 * Gives typed access to the views of the job_file_gridview_item layout: a relative-layout root, a
 * container inside it and a text view for a file name. Both inflate methods end in bind, and bind
 * can also take a view inflated elsewhere. It resolves each child by id and builds the object only
 * when all are found, so every field of an instance is non-null.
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

public final class JobFileGridviewItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMRelativeLayout jobSelectFileContainer;

  @NonNull
  public final IMTextView jobSelectFileName;

  private JobFileGridviewItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout jobSelectFileContainer,
      @NonNull IMTextView jobSelectFileName) {
    this.rootView = rootView;
    this.jobSelectFileContainer = jobSelectFileContainer;
    this.jobSelectFileName = jobSelectFileName;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobFileGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobFileGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns the
    // parent instead of the layout root that bind needs. The parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.job_file_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobFileGridviewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.job_select_file_container;
      IMRelativeLayout jobSelectFileContainer = rootView.findViewById(id);
      if (jobSelectFileContainer == null) {
        missingId = "jobSelectFileContainer";
        break missingId;
      }

      id = R.id.job_select_file_name;
      IMTextView jobSelectFileName = rootView.findViewById(id);
      if (jobSelectFileName == null) {
        missingId = "jobSelectFileName";
        break missingId;
      }

      return new JobFileGridviewItemBinding((IMRelativeLayout) rootView, jobSelectFileContainer,
          jobSelectFileName);
    }
    // For example, a root holding job_select_file_container but not job_select_file_name reaches
    // here with the message "Missing required view with ID: jobSelectFileName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
