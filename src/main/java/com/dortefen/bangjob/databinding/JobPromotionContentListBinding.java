/*
 * Binds the job_promotion_content_list layout, an IMLinearLayout root holding seven required
 * children: an error container, an image, a notify view, two RecyclerViews, a CustomViewPager and
 * a title text. inflate builds the view tree and delegates to bind, which resolves each child by
 * ID in a fixed order, then builds the binding through the private constructor or throws a
 * NullPointerException that names the first absent child. Callers read the public final fields
 * directly and get the root through getRoot.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.view.TabPromotionNotifyView;
import com.dortefen.bangjob.job.widgets.CustomViewPager;

/**
 * Every instance is created by bind after all seven lookups succeed, so none of the public fields
 * is ever null.
 */
public final class JobPromotionContentListBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout jobPromotionContentErrorView;

  @NonNull
  public final SimpleDraweeView jobPromotionContentImg;

  @NonNull
  public final TabPromotionNotifyView jobPromotionContentNotifyView;

  /**
   * This field and jobPromotionContentTabRecyclerView share a type and differ only in the ID bind
   * uses, so swapping their IDs would still compile and would bind the wrong lists.
   */
  @NonNull
  public final RecyclerView jobPromotionContentRecyclerView;

  @NonNull
  public final RecyclerView jobPromotionContentTabRecyclerView;

  @NonNull
  public final CustomViewPager jobPromotionContentTabViewPager;

  @NonNull
  public final IMTextView jobPromotionContentTitleTv;

  /**
   * The arguments are positional and two of them are RecyclerViews, so bind's argument order must
   * match this parameter order exactly.
   */
  private JobPromotionContentListBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout jobPromotionContentErrorView,
      @NonNull SimpleDraweeView jobPromotionContentImg,
      @NonNull TabPromotionNotifyView jobPromotionContentNotifyView,
      @NonNull RecyclerView jobPromotionContentRecyclerView,
      @NonNull RecyclerView jobPromotionContentTabRecyclerView,
      @NonNull CustomViewPager jobPromotionContentTabViewPager,
      @NonNull IMTextView jobPromotionContentTitleTv) {
    this.rootView = rootView;
    this.jobPromotionContentErrorView = jobPromotionContentErrorView;
    this.jobPromotionContentImg = jobPromotionContentImg;
    this.jobPromotionContentNotifyView = jobPromotionContentNotifyView;
    this.jobPromotionContentRecyclerView = jobPromotionContentRecyclerView;
    this.jobPromotionContentTabRecyclerView = jobPromotionContentTabRecyclerView;
    this.jobPromotionContentTabViewPager = jobPromotionContentTabViewPager;
    this.jobPromotionContentTitleTv = jobPromotionContentTitleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobPromotionContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout_
    // attributes on the layout's root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobPromotionContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's root instead of the parent, which is the
    // view bind expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.job_promotion_content_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobPromotionContentListBinding bind(@NonNull View rootView) {
    // missingName holds the field of the view being looked up; it is reported if that view is absent.
    String missingName;
    // Each missing view breaks out of this block, and the throw after it is reached only that way.
    missingId: {
      missingName = "jobPromotionContentErrorView";
      IMLinearLayout jobPromotionContentErrorView = rootView.findViewById(R.id.job_promotion_content_error_view);
      if (jobPromotionContentErrorView == null) {
        break missingId;
      }

      missingName = "jobPromotionContentImg";
      // The result of findViewById is cast to the declared type on assignment, so a view that
      // exists under this ID but has a different class throws ClassCastException here rather than
      // reaching the null check.
      SimpleDraweeView jobPromotionContentImg = rootView.findViewById(R.id.job_promotion_content_img);
      if (jobPromotionContentImg == null) {
        break missingId;
      }

      missingName = "jobPromotionContentNotifyView";
      TabPromotionNotifyView jobPromotionContentNotifyView = rootView.findViewById(R.id.job_promotion_content_notify_view);
      if (jobPromotionContentNotifyView == null) {
        break missingId;
      }

      missingName = "jobPromotionContentRecyclerView";
      RecyclerView jobPromotionContentRecyclerView = rootView.findViewById(R.id.job_promotion_content_recycler_view);
      if (jobPromotionContentRecyclerView == null) {
        break missingId;
      }

      missingName = "jobPromotionContentTabRecyclerView";
      RecyclerView jobPromotionContentTabRecyclerView = rootView.findViewById(R.id.job_promotion_content_tab_recycler_view);
      if (jobPromotionContentTabRecyclerView == null) {
        break missingId;
      }

      missingName = "jobPromotionContentTabViewPager";
      CustomViewPager jobPromotionContentTabViewPager = rootView.findViewById(R.id.job_promotion_content_tab_view_pager);
      if (jobPromotionContentTabViewPager == null) {
        break missingId;
      }

      missingName = "jobPromotionContentTitleTv";
      IMTextView jobPromotionContentTitleTv = rootView.findViewById(R.id.job_promotion_content_title_tv);
      if (jobPromotionContentTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not an IMLinearLayout, such as when bind is
      // handed a view other than this layout's root.
      return new JobPromotionContentListBinding((IMLinearLayout) rootView,
          jobPromotionContentErrorView, jobPromotionContentImg, jobPromotionContentNotifyView,
          jobPromotionContentRecyclerView, jobPromotionContentTabRecyclerView,
          jobPromotionContentTabViewPager, jobPromotionContentTitleTv);
    }
    // Example: if only job_promotion_content_tab_view_pager is absent, five lookups succeed and
    // the sixth breaks out, leaving missingName as jobPromotionContentTabViewPager for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
