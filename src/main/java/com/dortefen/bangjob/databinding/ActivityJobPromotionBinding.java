/*
 * Binds four views of the activity_job_promotion layout to public final fields: an error view, a
 * back text view, a top RecyclerView and a CustomViewPager. The root is an IMLinearLayout. Either
 * inflate overload leads to bind, which looks up the four IDs in order and builds the binding only
 * if all of them resolve; otherwise it throws with the first absent field name.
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
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.CustomViewPager;

public final class ActivityJobPromotionBinding implements ViewBinding {
  /**
   * Typed as IMLinearLayout, so getRoot returns that class and bind requires the inflated root to
   * be one.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout errorView;

  @NonNull
  public final IMTextView jobPromotionBackTv;

  @NonNull
  public final RecyclerView jobPromotionTopRecyclerView;

  @NonNull
  public final CustomViewPager jobPromotionViewPager;

  private ActivityJobPromotionBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout errorView, @NonNull IMTextView jobPromotionBackTv,
      @NonNull RecyclerView jobPromotionTopRecyclerView,
      @NonNull CustomViewPager jobPromotionViewPager) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.jobPromotionBackTv = jobPromotionBackTv;
    this.jobPromotionTopRecyclerView = jobPromotionTopRecyclerView;
    this.jobPromotionViewPager = jobPromotionViewPager;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below by addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_job_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobPromotionBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "errorView";
      // A view of a class other than IMLinearLayout under error_view throws ClassCastException on
      // this assignment, not the missing-view exception.
      IMLinearLayout errorView = rootView.findViewById(R.id.error_view);
      if (errorView == null) {
        break missingId;
      }

      missingId = "jobPromotionBackTv";
      IMTextView jobPromotionBackTv = rootView.findViewById(R.id.job_promotion_back_tv);
      if (jobPromotionBackTv == null) {
        break missingId;
      }

      missingId = "jobPromotionTopRecyclerView";
      RecyclerView jobPromotionTopRecyclerView =
          rootView.findViewById(R.id.job_promotion_top_recycler_view);
      if (jobPromotionTopRecyclerView == null) {
        break missingId;
      }

      missingId = "jobPromotionViewPager";
      CustomViewPager jobPromotionViewPager = rootView.findViewById(R.id.job_promotion_view_pager);
      if (jobPromotionViewPager == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is an IMLinearLayout; otherwise
      // ClassCastException is thrown after all four lookups have passed.
      return new ActivityJobPromotionBinding((IMLinearLayout) rootView, errorView,
          jobPromotionBackTv, jobPromotionTopRecyclerView, jobPromotionViewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
