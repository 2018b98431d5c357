/*
 * Binds R.layout.layout_job_poster_job, a RelativeLayout root, to an inner RelativeLayout and six
 * TextViews held in public final fields. inflate creates the tree and hands it to bind, which
 * looks each child up by ID in declaration order. The constructor runs only after all seven are
 * found; otherwise bind throws, naming the first missing field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutJobPosterJobBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by ID like the others. Because findViewById also tests the root itself, this may be
   * the same object as rootView if the root carries layout_job_poster_job.
   */
  @NonNull
  public final RelativeLayout layoutJobPosterJob;

  @NonNull
  public final TextView txtAddr;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtRequirement;

  @NonNull
  public final TextView txtSalary;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTreatment;

  /**
   * Private, so a binding exists only through bind and never holds a null field.
   */
  private LayoutJobPosterJobBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutJobPosterJob, @NonNull TextView txtAddr,
      @NonNull TextView txtDesc, @NonNull TextView txtRequirement, @NonNull TextView txtSalary,
      @NonNull TextView txtTitle, @NonNull TextView txtTreatment) {
    this.rootView = rootView;
    this.layoutJobPosterJob = layoutJobPosterJob;
    this.txtAddr = txtAddr;
    this.txtDesc = txtDesc;
    this.txtRequirement = txtRequirement;
    this.txtSalary = txtSalary;
    this.txtTitle = txtTitle;
    this.txtTreatment = txtTreatment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJobPosterJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJobPosterJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, if requested, attached by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_job_poster_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJobPosterJobBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is reassigned right before each lookup, so a break reports the current view. A
    // layout lacking both txt_salary and txt_title throws "Missing required view with ID:
    // txtSalary", because that check comes first.
    missingId: {
      missingId = "layoutJobPosterJob";
      RelativeLayout layoutJobPosterJob = rootView.findViewById(R.id.layout_job_poster_job);
      if (layoutJobPosterJob == null) {
        break missingId;
      }

      missingId = "txtAddr";
      TextView txtAddr = rootView.findViewById(R.id.txt_addr);
      if (txtAddr == null) {
        break missingId;
      }

      missingId = "txtDesc";
      TextView txtDesc = rootView.findViewById(R.id.txt_desc);
      if (txtDesc == null) {
        break missingId;
      }

      missingId = "txtRequirement";
      TextView txtRequirement = rootView.findViewById(R.id.txt_requirement);
      if (txtRequirement == null) {
        break missingId;
      }

      missingId = "txtSalary";
      TextView txtSalary = rootView.findViewById(R.id.txt_salary);
      if (txtSalary == null) {
        break missingId;
      }

      missingId = "txtTitle";
      TextView txtTitle = rootView.findViewById(R.id.txt_title);
      if (txtTitle == null) {
        break missingId;
      }

      missingId = "txtTreatment";
      TextView txtTreatment = rootView.findViewById(R.id.txt_treatment);
      if (txtTreatment == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new LayoutJobPosterJobBinding((RelativeLayout) rootView, layoutJobPosterJob, txtAddr,
          txtDesc, txtRequirement, txtSalary, txtTitle, txtTreatment);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
