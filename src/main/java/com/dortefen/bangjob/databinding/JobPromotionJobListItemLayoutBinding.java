/*
 * Binds the job_promotion_job_list_item_layout layout, an IMLinearLayout root with nine required
 * children made up of views, texts, a button text and a container. inflate produces the root and
 * calls bind, which searches for each child by ID in the same order as the fields and passes them
 * to the private constructor. A missing child stops the lookups and raises a NullPointerException
 * naming that child, so a returned binding never carries a null reference.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

/**
 * The constructor is private and called only from bind after every lookup succeeds, so all nine
 * public fields are non-null and never reassigned.
 */
public final class JobPromotionJobListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMView jobPromotionJobBottomView;

  @NonNull
  public final IMView jobPromotionJobBrowseHintView;

  @NonNull
  public final IMTextView jobPromotionJobBrowseTv;

  @NonNull
  public final IMTextView jobPromotionJobBtn;

  @NonNull
  public final IMLinearLayout jobPromotionJobContainer;

  @NonNull
  public final IMTextView jobPromotionJobDeliverTv;

  @NonNull
  public final IMTextView jobPromotionJobNameTv;

  @NonNull
  public final IMView jobPromotionJobUpdateHintView;

  @NonNull
  public final IMTextView jobPromotionJobUpdateTv;

  /**
   * Five parameters are IMTextView and three are IMView, so bind must pass arguments in exactly
   * this order: swapping two of the same type would still compile and bind the wrong views.
   */
  private JobPromotionJobListItemLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMView jobPromotionJobBottomView, @NonNull IMView jobPromotionJobBrowseHintView,
      @NonNull IMTextView jobPromotionJobBrowseTv, @NonNull IMTextView jobPromotionJobBtn,
      @NonNull IMLinearLayout jobPromotionJobContainer,
      @NonNull IMTextView jobPromotionJobDeliverTv, @NonNull IMTextView jobPromotionJobNameTv,
      @NonNull IMView jobPromotionJobUpdateHintView, @NonNull IMTextView jobPromotionJobUpdateTv) {
    this.rootView = rootView;
    this.jobPromotionJobBottomView = jobPromotionJobBottomView;
    this.jobPromotionJobBrowseHintView = jobPromotionJobBrowseHintView;
    this.jobPromotionJobBrowseTv = jobPromotionJobBrowseTv;
    this.jobPromotionJobBtn = jobPromotionJobBtn;
    this.jobPromotionJobContainer = jobPromotionJobContainer;
    this.jobPromotionJobDeliverTv = jobPromotionJobDeliverTv;
    this.jobPromotionJobNameTv = jobPromotionJobNameTv;
    this.jobPromotionJobUpdateHintView = jobPromotionJobUpdateHintView;
    this.jobPromotionJobUpdateTv = jobPromotionJobUpdateTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobPromotionJobListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root element's layout_ attributes unused, because
    // there is no container to create layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobPromotionJobListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root rather than the parent; bind
    // needs that root to cast and search.
    View root = inflater.inflate(R.layout.job_promotion_job_list_item_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobPromotionJobListItemLayoutBinding bind(@NonNull View rootView) {
    // missingName holds the field of the view being looked up; it is reported if that view is absent.
    String missingName;
    // A break from any of the nine checks skips the return and falls through to the throw after
    // this block.
    missingId: {
      missingName = "jobPromotionJobBottomView";
      // Lookups run in field order and stop at the first null, so when several views are missing
      // only the first is reported.
      IMView jobPromotionJobBottomView = rootView.findViewById(R.id.job_promotion_job_bottom_view);
      if (jobPromotionJobBottomView == null) {
        break missingId;
      }

      missingName = "jobPromotionJobBrowseHintView";
      IMView jobPromotionJobBrowseHintView = rootView.findViewById(R.id.job_promotion_job_browse_hint_view);
      if (jobPromotionJobBrowseHintView == null) {
        break missingId;
      }

      missingName = "jobPromotionJobBrowseTv";
      IMTextView jobPromotionJobBrowseTv = rootView.findViewById(R.id.job_promotion_job_browse_tv);
      if (jobPromotionJobBrowseTv == null) {
        break missingId;
      }

      missingName = "jobPromotionJobBtn";
      IMTextView jobPromotionJobBtn = rootView.findViewById(R.id.job_promotion_job_btn);
      if (jobPromotionJobBtn == null) {
        break missingId;
      }

      missingName = "jobPromotionJobContainer";
      IMLinearLayout jobPromotionJobContainer = rootView.findViewById(R.id.job_promotion_job_container);
      if (jobPromotionJobContainer == null) {
        break missingId;
      }

      missingName = "jobPromotionJobDeliverTv";
      IMTextView jobPromotionJobDeliverTv = rootView.findViewById(R.id.job_promotion_job_deliver_tv);
      if (jobPromotionJobDeliverTv == null) {
        break missingId;
      }

      missingName = "jobPromotionJobNameTv";
      IMTextView jobPromotionJobNameTv = rootView.findViewById(R.id.job_promotion_job_name_tv);
      if (jobPromotionJobNameTv == null) {
        break missingId;
      }

      missingName = "jobPromotionJobUpdateHintView";
      IMView jobPromotionJobUpdateHintView = rootView.findViewById(R.id.job_promotion_job_update_hint_view);
      if (jobPromotionJobUpdateHintView == null) {
        break missingId;
      }

      missingName = "jobPromotionJobUpdateTv";
      IMTextView jobPromotionJobUpdateTv = rootView.findViewById(R.id.job_promotion_job_update_tv);
      if (jobPromotionJobUpdateTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an IMLinearLayout.
      return new JobPromotionJobListItemLayoutBinding((IMLinearLayout) rootView,
          jobPromotionJobBottomView, jobPromotionJobBrowseHintView, jobPromotionJobBrowseTv,
          jobPromotionJobBtn, jobPromotionJobContainer, jobPromotionJobDeliverTv,
          jobPromotionJobNameTv, jobPromotionJobUpdateHintView, jobPromotionJobUpdateTv);
    }
    // Example: if only job_promotion_job_update_tv is absent, eight lookups succeed and the ninth
    // breaks out, leaving missingName as jobPromotionJobUpdateTv, so the message ends with that
    // field name rather than the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
