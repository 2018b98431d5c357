/*
 * Gives typed access to four views of a refresh_job_list_item tree whose top view is an
 * IMRelativeLayout. Both inflate overloads end in bind, which looks the views up by id one after
 * another. bind either builds the holder or throws naming the first view absent, so every field of
 * an instance refers to a found view.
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

public final class RefreshJobListItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView jobInfo;

  @NonNull
  public final IMTextView jobName;

  @NonNull
  public final IMRelativeLayout jobRefreshListItem;

  @NonNull
  public final IMTextView refresh;

  private RefreshJobListItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView jobInfo, @NonNull IMTextView jobName,
      @NonNull IMRelativeLayout jobRefreshListItem, @NonNull IMTextView refresh) {
    this.rootView = rootView;
    this.jobInfo = jobInfo;
    this.jobName = jobName;
    this.jobRefreshListItem = jobRefreshListItem;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshJobListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params, for callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshJobListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_job_list_item, parent, false);
    // Adding happens before bind, so if a lookup then throws, the row stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshJobListItemBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    // The order of lookups fixes which name is reported when several views are missing: the
    // earliest in this sequence wins.
    missingId: {
      id = R.id.job_info;
      missingId = "jobInfo";
      IMTextView jobInfo = rootView.findViewById(id);
      if (jobInfo == null) {
        break missingId;
      }

      id = R.id.job_name;
      missingId = "jobName";
      IMTextView jobName = rootView.findViewById(id);
      if (jobName == null) {
        break missingId;
      }

      id = R.id.job_refresh_list_item;
      missingId = "jobRefreshListItem";
      IMRelativeLayout jobRefreshListItem = rootView.findViewById(id);
      if (jobRefreshListItem == null) {
        break missingId;
      }

      id = R.id.refresh;
      missingId = "refresh";
      IMTextView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // The cast demands that rootView be an IMRelativeLayout.
      return new RefreshJobListItemBinding((IMRelativeLayout) rootView, jobInfo, jobName,
          jobRefreshListItem, refresh);
    }
    // Example: with both job_name and refresh absent, jobInfo is found, the second lookup breaks,
    // and the message ends in jobName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
