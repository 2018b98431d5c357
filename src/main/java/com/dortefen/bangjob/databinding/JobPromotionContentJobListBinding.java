/*
 * Binds the job_promotion_content_job_list layout to typed view references. inflate produces the
 * layout's own root view and hands it to bind, which looks up six required children by ID and
 * passes them with the root to the private constructor. Each path ends either in a binding whose
 * references are all non-null or in a NullPointerException naming the first child not found. The
 * root must be an IMLinearLayout, because bind casts it to that type.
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
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

/**
 * The constructor is private and bind checks every lookup before calling it, so each instance
 * holds seven non-null references, all assigned once.
 */
public final class JobPromotionContentJobListBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobInterTabBtn;

  @NonNull
  public final PullToRefreshListView jobPromotionContentJobListView;

  @NonNull
  public final IMLinearLayout jobPromotionContentListErrorView;

  @NonNull
  public final IMLinearLayout jobPromotionContentListNoDataView;

  @NonNull
  public final IMTextView jobPromotionContentTopTipsView;

  @NonNull
  public final IMTextView jobPromotionNoDataTipsTv;

  /**
   * Private so that bind is the only way to build an instance, which ensures every argument has
   * already passed its null check.
   */
  private JobPromotionContentJobListBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobInterTabBtn, @NonNull PullToRefreshListView jobPromotionContentJobListView,
      @NonNull IMLinearLayout jobPromotionContentListErrorView,
      @NonNull IMLinearLayout jobPromotionContentListNoDataView,
      @NonNull IMTextView jobPromotionContentTopTipsView, @NonNull IMTextView jobPromotionNoDataTipsTv) {
    this.rootView = rootView;
    this.jobInterTabBtn = jobInterTabBtn;
    this.jobPromotionContentJobListView = jobPromotionContentJobListView;
    this.jobPromotionContentListErrorView = jobPromotionContentListErrorView;
    this.jobPromotionContentListNoDataView = jobPromotionContentListNoDataView;
    this.jobPromotionContentTopTipsView = jobPromotionContentTopTipsView;
    this.jobPromotionNoDataTipsTv = jobPromotionNoDataTipsTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobPromotionContentJobListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobPromotionContentJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, because with attach
    // set inflate would return the parent rather than the layout's root, and bind needs that root;
    // the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.job_promotion_content_job_list, parent, false);
    // A caller passing attachToParent as true must also pass a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobPromotionContentJobListBinding bind(@NonNull View rootView) {
    // missingName holds the field of the view being looked up; it is reported if that view is absent.
    String missingName;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the throw
    // below, so the code after the block runs only on a failure.
    missingId: {
      missingName = "jobInterTabBtn";
      // findViewById searches rootView and its descendants and returns null when no view has the
      // ID; lookups stop at the first miss, so later views are not checked.
      IMTextView jobInterTabBtn = rootView.findViewById(R.id.job_inter_tab_btn);
      if (jobInterTabBtn == null) {
        break missingId;
      }

      missingName = "jobPromotionContentJobListView";
      PullToRefreshListView jobPromotionContentJobListView = rootView.findViewById(R.id.job_promotion_content_job_list_view);
      if (jobPromotionContentJobListView == null) {
        break missingId;
      }

      missingName = "jobPromotionContentListErrorView";
      IMLinearLayout jobPromotionContentListErrorView = rootView.findViewById(R.id.job_promotion_content_list_error_view);
      if (jobPromotionContentListErrorView == null) {
        break missingId;
      }

      missingName = "jobPromotionContentListNoDataView";
      IMLinearLayout jobPromotionContentListNoDataView = rootView.findViewById(R.id.job_promotion_content_list_no_data_view);
      if (jobPromotionContentListNoDataView == null) {
        break missingId;
      }

      missingName = "jobPromotionContentTopTipsView";
      IMTextView jobPromotionContentTopTipsView = rootView.findViewById(R.id.job_promotion_content_top_tips_view);
      if (jobPromotionContentTopTipsView == null) {
        break missingId;
      }

      missingName = "jobPromotionNoDataTipsTv";
      IMTextView jobPromotionNoDataTipsTv = rootView.findViewById(R.id.job_promotion_no_data_tips_tv);
      if (jobPromotionNoDataTipsTv == null) {
        break missingId;
      }

      return new JobPromotionContentJobListBinding((IMLinearLayout) rootView, jobInterTabBtn,
          jobPromotionContentJobListView, jobPromotionContentListErrorView,
          jobPromotionContentListNoDataView, jobPromotionContentTopTipsView,
          jobPromotionNoDataTipsTv);
    }
    // Example: if job_promotion_content_list_error_view is absent, the first two lookups succeed
    // and the third breaks out with missingName set to jobPromotionContentListErrorView, so the
    // message ends with that field name rather than a resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
