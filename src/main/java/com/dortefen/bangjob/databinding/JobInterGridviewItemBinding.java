/*
 * Holds the views of the job_inter_gridview_item layout: an IMRelativeLayout root with a container
 * and a name text view inside it. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks each child up by id and builds the object only when every lookup succeeds, so
 * the public fields are never null once an instance exists.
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

public final class JobInterGridviewItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMRelativeLayout jobSelectInterContainer;

  @NonNull
  public final IMTextView jobSelectInterName;

  private JobInterGridviewItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout jobSelectInterContainer,
      @NonNull IMTextView jobSelectInterName) {
    this.rootView = rootView;
    this.jobSelectInterContainer = jobSelectInterContainer;
    this.jobSelectInterName = jobSelectInterName;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobInterGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobInterGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can derive layout params. Attaching is left to addView
    // below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.job_inter_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobInterGridviewItemBinding bind(@NonNull View rootView) {
    // The name of the first missing view is reported in the exception.
    int id;
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the first absent view. If
    // job_select_inter_name is missing, the message ends in jobSelectInterName.
    missingId: {
      id = R.id.job_select_inter_container;
      missingId = "jobSelectInterContainer";
      IMRelativeLayout jobSelectInterContainer = rootView.findViewById(id);
      if (jobSelectInterContainer == null) {
        break missingId;
      }

      id = R.id.job_select_inter_name;
      missingId = "jobSelectInterName";
      IMTextView jobSelectInterName = rootView.findViewById(id);
      if (jobSelectInterName == null) {
        break missingId;
      }

      // The cast needs the bound view itself to be an IMRelativeLayout; otherwise
      // ClassCastException follows after the lookups pass.
      return new JobInterGridviewItemBinding((IMRelativeLayout) rootView,
          jobSelectInterContainer, jobSelectInterName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
