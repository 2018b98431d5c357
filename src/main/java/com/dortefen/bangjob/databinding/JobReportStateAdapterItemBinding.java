/*
 * Gives typed access to a list-item layout with a relative-layout root and four required children:
 * a bottom view, an image, a nested relative layout and a text view. inflate loads the layout,
 * optionally adds it to the parent, and passes the root to bind. bind finds the four children by
 * ID in order and throws a NullPointerException naming the first one that is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class JobReportStateAdapterItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMView jobReportBottomView;

  @NonNull
  public final IMImageView jobReportImage;

  /**
   * Found by ID beneath the root, so it is a separate reference from rootView even though both
   * have the same type.
   */
  @NonNull
  public final IMRelativeLayout jobReportItem;

  @NonNull
  public final IMTextView jobReportName;

  private JobReportStateAdapterItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMView jobReportBottomView, @NonNull IMImageView jobReportImage,
      @NonNull IMRelativeLayout jobReportItem, @NonNull IMTextView jobReportName) {
    this.rootView = rootView;
    this.jobReportBottomView = jobReportBottomView;
    this.jobReportImage = jobReportImage;
    this.jobReportItem = jobReportItem;
    this.jobReportName = jobReportName;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobReportStateAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobReportStateAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so it can happen after inflation; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.job_report_state_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobReportStateAdapterItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // A null result breaks out with missingId set to that view's name; if all four lookups
    // succeed, the return inside the block means the throw below is never reached.
    missingId: {
      missingId = "jobReportBottomView";
      IMView jobReportBottomView = rootView.findViewById(R.id.job_report_bottom_view);
      if (jobReportBottomView == null) {
        break missingId;
      }

      missingId = "jobReportImage";
      IMImageView jobReportImage = rootView.findViewById(R.id.job_report_image);
      if (jobReportImage == null) {
        break missingId;
      }

      missingId = "jobReportItem";
      IMRelativeLayout jobReportItem = rootView.findViewById(R.id.job_report_item);
      if (jobReportItem == null) {
        break missingId;
      }

      missingId = "jobReportName";
      IMTextView jobReportName = rootView.findViewById(R.id.job_report_name);
      if (jobReportName == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be an IMRelativeLayout, otherwise a
      // ClassCastException is thrown here.
      return new JobReportStateAdapterItemBinding((IMRelativeLayout) rootView, jobReportBottomView,
          jobReportImage, jobReportItem, jobReportName);
    }
    // Reached only through a break, with the message ending in the name of the child that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
