/*
 * Binds a chat list row: a relative layout root holding five text views for date, info, job, name
 * and time. inflate creates the row and bind looks up each text view in turn. The first one not
 * found ends the lookups with a NullPointerException naming it, and only a full set of five yields
 * an instance.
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

public final class JobChatListAdapterBinding implements ViewBinding {
  /**
   * Root of the row and the value of getRoot; bind requires it to be an IMRelativeLayout.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView jobChatListDate;

  @NonNull
  public final IMTextView jobChatListInfo;

  @NonNull
  public final IMTextView jobChatListJob;

  @NonNull
  public final IMTextView jobChatListName;

  @NonNull
  public final IMTextView jobChatListTime;

  /**
   * All five children are IMTextView, so the compiler cannot catch a swapped argument. bind passes
   * them in the same order as these parameters.
   */
  private JobChatListAdapterBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView jobChatListDate, @NonNull IMTextView jobChatListInfo,
      @NonNull IMTextView jobChatListJob, @NonNull IMTextView jobChatListName,
      @NonNull IMTextView jobChatListTime) {
    this.rootView = rootView;
    this.jobChatListDate = jobChatListDate;
    this.jobChatListInfo = jobChatListInfo;
    this.jobChatListJob = jobChatListJob;
    this.jobChatListName = jobChatListName;
    this.jobChatListTime = jobChatListTime;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobChatListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobChatListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to the conditional add
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.job_chat_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobChatListAdapterBinding bind(@NonNull View rootView) {
    String missingId;
    // For example, if the job view is absent, the message is "Missing required view with ID:
    // jobChatListJob" and the name and time views are never looked up.
    missingId: {
      missingId = "jobChatListDate";
      IMTextView jobChatListDate = rootView.findViewById(R.id.job_chat_list_date);
      if (jobChatListDate == null) {
        break missingId;
      }

      missingId = "jobChatListInfo";
      IMTextView jobChatListInfo = rootView.findViewById(R.id.job_chat_list_info);
      if (jobChatListInfo == null) {
        break missingId;
      }

      missingId = "jobChatListJob";
      IMTextView jobChatListJob = rootView.findViewById(R.id.job_chat_list_job);
      if (jobChatListJob == null) {
        break missingId;
      }

      missingId = "jobChatListName";
      IMTextView jobChatListName = rootView.findViewById(R.id.job_chat_list_name);
      if (jobChatListName == null) {
        break missingId;
      }

      missingId = "jobChatListTime";
      IMTextView jobChatListTime = rootView.findViewById(R.id.job_chat_list_time);
      if (jobChatListTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the row root is not an IMRelativeLayout.
      return new JobChatListAdapterBinding((IMRelativeLayout) rootView, jobChatListDate,
          jobChatListInfo, jobChatListJob, jobChatListName, jobChatListTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
