/*
 * Gives typed access to the job_inter_detail_item layout: a linear-layout root with a
 * relative-layout container and three text views. Each inflate path ends in bind, which resolves
 * the four children by id in order. It builds the binding only when all are found, so a caller
 * holding an instance can use every field without null checks.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobInterDetailItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMRelativeLayout jobInterDetailItemContainer;

  @NonNull
  public final IMTextView jobInterDetailItemContentTv;

  @NonNull
  public final IMTextView jobInterDetailItemSelectTv;

  @NonNull
  public final IMTextView jobInterDetailItemTitleTv;

  private JobInterDetailItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMRelativeLayout jobInterDetailItemContainer,
      @NonNull IMTextView jobInterDetailItemContentTv,
      @NonNull IMTextView jobInterDetailItemSelectTv,
      @NonNull IMTextView jobInterDetailItemTitleTv) {
    this.rootView = rootView;
    this.jobInterDetailItemContainer = jobInterDetailItemContainer;
    this.jobInterDetailItemContentTv = jobInterDetailItemContentTv;
    this.jobInterDetailItemSelectTv = jobInterDetailItemSelectTv;
    this.jobInterDetailItemTitleTv = jobInterDetailItemTitleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobInterDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobInterDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind; with true it
    // would return the parent. Attaching then happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.job_inter_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobInterDetailItemBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.job_inter_detail_item_container;
      IMRelativeLayout jobInterDetailItemContainer = rootView.findViewById(id);
      if (jobInterDetailItemContainer == null) {
        missingId = "jobInterDetailItemContainer";
        break missingId;
      }

      id = R.id.job_inter_detail_item_content_tv;
      // The generic findViewById casts implicitly, so a non-IMTextView under this id throws
      // ClassCastException here rather than reaching the missing-view branch.
      IMTextView jobInterDetailItemContentTv = rootView.findViewById(id);
      if (jobInterDetailItemContentTv == null) {
        missingId = "jobInterDetailItemContentTv";
        break missingId;
      }

      id = R.id.job_inter_detail_item_select_tv;
      IMTextView jobInterDetailItemSelectTv = rootView.findViewById(id);
      if (jobInterDetailItemSelectTv == null) {
        missingId = "jobInterDetailItemSelectTv";
        break missingId;
      }

      id = R.id.job_inter_detail_item_title_tv;
      IMTextView jobInterDetailItemTitleTv = rootView.findViewById(id);
      if (jobInterDetailItemTitleTv == null) {
        missingId = "jobInterDetailItemTitleTv";
        break missingId;
      }

      // The root cast runs after the four lookups; a root that is not an IMLinearLayout fails here
      // with ClassCastException.
      return new JobInterDetailItemBinding((IMLinearLayout) rootView, jobInterDetailItemContainer,
          jobInterDetailItemContentTv, jobInterDetailItemSelectTv, jobInterDetailItemTitleTv);
    }
    // With job_inter_detail_item_content_tv and job_inter_detail_item_title_tv both missing, the
    // second lookup breaks first, so the message names only jobInterDetailItemContentTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
