/*
 * Holds typed references to the views of the job_select_match_time layout: an IMLinearLayout root
 * holding a text view, a GridView and an IMHeadBar. Either inflate overload reads the layout and
 * hands the root to bind. bind looks up each child by ID and builds the holder only when all three
 * are found, so callers can use the public fields without null checks.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobSelectMatchTimeBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobSelectMatchContentTv;

  @NonNull
  public final GridView jobSelectMatchGrid;

  @NonNull
  public final IMHeadBar jobSelectMatchHeadBar;

  private JobSelectMatchTimeBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobSelectMatchContentTv, @NonNull GridView jobSelectMatchGrid,
      @NonNull IMHeadBar jobSelectMatchHeadBar) {
    this.rootView = rootView;
    this.jobSelectMatchContentTv = jobSelectMatchContentTv;
    this.jobSelectMatchGrid = jobSelectMatchGrid;
    this.jobSelectMatchHeadBar = jobSelectMatchHeadBar;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSelectMatchTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSelectMatchTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than the
    // parent, and bind receives that root; parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.job_select_match_time, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here, so attaching requires a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSelectMatchTimeBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "jobSelectMatchContentTv";
      IMTextView jobSelectMatchContentTv = rootView.findViewById(R.id.job_select_match_content_tv);
      if (jobSelectMatchContentTv == null) {
        break missingId;
      }

      missingId = "jobSelectMatchGrid";
      GridView jobSelectMatchGrid = rootView.findViewById(R.id.job_select_match_grid);
      if (jobSelectMatchGrid == null) {
        break missingId;
      }

      missingId = "jobSelectMatchHeadBar";
      IMHeadBar jobSelectMatchHeadBar = rootView.findViewById(R.id.job_select_match_head_bar);
      if (jobSelectMatchHeadBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not an IMLinearLayout.
      return new JobSelectMatchTimeBinding((IMLinearLayout) rootView, jobSelectMatchContentTv,
          jobSelectMatchGrid, jobSelectMatchHeadBar);
    }
    // Reached only through a break, with missingId holding the name of the first lookup that
    // failed; a layout without the grid gives "Missing required view with ID: jobSelectMatchGrid".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
