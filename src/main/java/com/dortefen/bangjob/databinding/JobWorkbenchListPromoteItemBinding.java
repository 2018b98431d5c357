/*
 * Holds typed references to the views of the job_workbench_list_promote_item layout: a
 * RelativeLayout root, three IMTextView fields, a SimpleDraweeView and a LinearLayout. Both
 * inflate overloads create the tree and hand it to bind. bind checks the five children in order
 * and builds the holder only when all exist. Otherwise it throws with the first missing id's
 * resource name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobWorkbenchListPromoteItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMTextView jobPromoteBtn;

  @NonNull
  public final IMTextView jobPromoteContent;

  @NonNull
  public final SimpleDraweeView jobPromoteIcon;

  @NonNull
  public final IMTextView jobPromoteTitle;

  @NonNull
  public final LinearLayout noMoreData;

  private JobWorkbenchListPromoteItemBinding(@NonNull RelativeLayout rootView,
      @NonNull IMTextView jobPromoteBtn, @NonNull IMTextView jobPromoteContent,
      @NonNull SimpleDraweeView jobPromoteIcon, @NonNull IMTextView jobPromoteTitle,
      @NonNull LinearLayout noMoreData) {
    this.rootView = rootView;
    this.jobPromoteBtn = jobPromoteBtn;
    this.jobPromoteContent = jobPromoteContent;
    this.jobPromoteIcon = jobPromoteIcon;
    this.jobPromoteTitle = jobPromoteTitle;
    this.noMoreData = noMoreData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobWorkbenchListPromoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobWorkbenchListPromoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root that bind expects. When
    // attachToParent is true, the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.job_workbench_list_promote_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobWorkbenchListPromoteItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, content, icon, title, then no_more_data. id is updated before each one,
    // so a break reports the first absent view.
    missingId: {
      id = R.id.job_promote_btn;
      IMTextView jobPromoteBtn = rootView.findViewById(id);
      if (jobPromoteBtn == null) {
        break missingId;
      }

      id = R.id.job_promote_content;
      IMTextView jobPromoteContent = rootView.findViewById(id);
      if (jobPromoteContent == null) {
        break missingId;
      }

      id = R.id.job_promote_icon;
      SimpleDraweeView jobPromoteIcon = rootView.findViewById(id);
      if (jobPromoteIcon == null) {
        break missingId;
      }

      id = R.id.job_promote_title;
      IMTextView jobPromoteTitle = rootView.findViewById(id);
      if (jobPromoteTitle == null) {
        break missingId;
      }

      id = R.id.no_more_data;
      // This lookup runs last, so its absence is reported only after the four promote views were
      // found. findViewById searches rootView and all of its descendants, so the LinearLayout may
      // sit at any depth.
      LinearLayout noMoreData = rootView.findViewById(id);
      if (noMoreData == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new JobWorkbenchListPromoteItemBinding((RelativeLayout) rootView, jobPromoteBtn,
          jobPromoteContent, jobPromoteIcon, jobPromoteTitle, noMoreData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
