/*
 * Binds the job_promotion_top_title_list_item layout, whose root is an IMRelativeLayout, to a
 * content text, a number container and a number text. inflate builds the view and calls bind,
 * which looks up the three children by ID and returns a binding only when all are found, otherwise
 * throwing a NullPointerException naming the first one missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Unlike a binding with a linear root, this one exposes its root as IMRelativeLayout, both in the
 * field and through getRoot.
 */
public final class JobPromotionTopTitleListItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView jobTopTitleContentTv;

  @NonNull
  public final IMFrameLayout jobTopTitleNumberContainer;

  @NonNull
  public final IMTextView jobTopTitleNumberTv;

  private JobPromotionTopTitleListItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView jobTopTitleContentTv,
      @NonNull IMFrameLayout jobTopTitleNumberContainer,
      @NonNull IMTextView jobTopTitleNumberTv) {
    this.rootView = rootView;
    this.jobTopTitleContentTv = jobTopTitleContentTv;
    this.jobTopTitleNumberContainer = jobTopTitleNumberContainer;
    this.jobTopTitleNumberTv = jobTopTitleNumberTv;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobPromotionTopTitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root element's layout_ attributes are not applied to any layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobPromotionTopTitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the IMRelativeLayout root that bind casts; with attach
    // set it would return the parent instead.
    View root = inflater.inflate(R.layout.job_promotion_top_title_list_item, parent, false);
    // The parent must be non-null when attachToParent is true, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobPromotionTopTitleListItemBinding bind(@NonNull View rootView) {
    // missingName holds the field of the view being looked up; it is reported if that view is absent.
    String missingName;
    missingId: {
      missingName = "jobTopTitleContentTv";
      IMTextView jobTopTitleContentTv = rootView.findViewById(R.id.job_top_title_content_tv);
      if (jobTopTitleContentTv == null) {
        break missingId;
      }

      missingName = "jobTopTitleNumberContainer";
      IMFrameLayout jobTopTitleNumberContainer = rootView.findViewById(R.id.job_top_title_number_container);
      if (jobTopTitleNumberContainer == null) {
        break missingId;
      }

      missingName = "jobTopTitleNumberTv";
      IMTextView jobTopTitleNumberTv = rootView.findViewById(R.id.job_top_title_number_tv);
      if (jobTopTitleNumberTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is an IMRelativeLayout.
      return new JobPromotionTopTitleListItemBinding((IMRelativeLayout) rootView,
          jobTopTitleContentTv, jobTopTitleNumberContainer, jobTopTitleNumberTv);
    }
    // Example: if job_top_title_number_tv is missing, the first two lookups succeed and the third
    // breaks out, so the message names jobTopTitleNumberTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
