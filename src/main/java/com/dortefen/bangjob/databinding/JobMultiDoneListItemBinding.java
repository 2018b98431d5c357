/*
 * Wraps the views of the job_multi_done_list_item layout in one object, so callers use typed
 * fields instead of repeated lookups. Both inflate overloads create the layout and pass its root
 * to bind. bind resolves six child views by ID, in alphabetical order of field name, and stops
 * with an exception at the first one it cannot find. Only bind calls the private constructor, so
 * every instance holds all six references. Nothing here sets text, adapters or listeners; callers
 * fill the views, including the RecyclerView, after binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobMultiDoneListItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final RecyclerView jobMultiDoneIconList;

  @NonNull
  public final IMTextView jobMultiDonePositionTv;

  @NonNull
  public final IMTextView jobMultiDoneStatusTv;

  @NonNull
  public final IMRelativeLayout jobMultiDoneTimeContainer;

  @NonNull
  public final IMLinearLayout jobMultiDoneTimeTv;

  @NonNull
  public final IMLinearLayout jobMultiDoneTopContainer;

  private JobMultiDoneListItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull RecyclerView jobMultiDoneIconList, @NonNull IMTextView jobMultiDonePositionTv,
      @NonNull IMTextView jobMultiDoneStatusTv,
      @NonNull IMRelativeLayout jobMultiDoneTimeContainer,
      @NonNull IMLinearLayout jobMultiDoneTimeTv,
      @NonNull IMLinearLayout jobMultiDoneTopContainer) {
    this.rootView = rootView;
    this.jobMultiDoneIconList = jobMultiDoneIconList;
    this.jobMultiDonePositionTv = jobMultiDonePositionTv;
    this.jobMultiDoneStatusTv = jobMultiDoneStatusTv;
    this.jobMultiDoneTimeContainer = jobMultiDoneTimeContainer;
    this.jobMultiDoneTimeTv = jobMultiDoneTimeTv;
    this.jobMultiDoneTopContainer = jobMultiDoneTopContainer;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobMultiDoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobMultiDoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent, and bind
    // needs that root. parent is still passed so the root's layout params are built for that
    // container.
    View root = inflater.inflate(R.layout.job_multi_done_list_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobMultiDoneListItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup breaks out of this labeled block straight to the throw below. missingId
    // is set before every lookup, so after a break it names the first view not found. Example: if
    // job_multi_done_status_tv is absent, the first two lookups succeed and the message ends in
    // "jobMultiDoneStatusTv".
    missingId: {
      id = R.id.job_multi_done_icon_list;
      missingId = "jobMultiDoneIconList";
      RecyclerView jobMultiDoneIconList = rootView.findViewById(id);
      if (jobMultiDoneIconList == null) {
        break missingId;
      }

      id = R.id.job_multi_done_position_tv;
      missingId = "jobMultiDonePositionTv";
      IMTextView jobMultiDonePositionTv = rootView.findViewById(id);
      if (jobMultiDonePositionTv == null) {
        break missingId;
      }

      id = R.id.job_multi_done_status_tv;
      missingId = "jobMultiDoneStatusTv";
      IMTextView jobMultiDoneStatusTv = rootView.findViewById(id);
      if (jobMultiDoneStatusTv == null) {
        break missingId;
      }

      id = R.id.job_multi_done_time_container;
      missingId = "jobMultiDoneTimeContainer";
      IMRelativeLayout jobMultiDoneTimeContainer = rootView.findViewById(id);
      if (jobMultiDoneTimeContainer == null) {
        break missingId;
      }

      id = R.id.job_multi_done_time_tv;
      missingId = "jobMultiDoneTimeTv";
      IMLinearLayout jobMultiDoneTimeTv = rootView.findViewById(id);
      if (jobMultiDoneTimeTv == null) {
        break missingId;
      }

      id = R.id.job_multi_done_top_container;
      missingId = "jobMultiDoneTopContainer";
      IMLinearLayout jobMultiDoneTopContainer = rootView.findViewById(id);
      if (jobMultiDoneTopContainer == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root of another type fails here
      // with ClassCastException rather than the NullPointerException below.
      return new JobMultiDoneListItemBinding((IMRelativeLayout) rootView, jobMultiDoneIconList,
          jobMultiDonePositionTv, jobMultiDoneStatusTv, jobMultiDoneTimeContainer,
          jobMultiDoneTimeTv, jobMultiDoneTopContainer);
    }
    // Reached only through a break. The message carries the field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
