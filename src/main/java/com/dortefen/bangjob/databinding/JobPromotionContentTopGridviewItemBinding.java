/*
 * Binds the job_promotion_content_top_gridview_item layout: inflate builds it and bind resolves
 * three required children (a check view, a container and a title text) beneath its IMLinearLayout
 * root. bind either returns a binding with every reference set or throws a NullPointerException
 * naming the first missing child.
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
 * Instances come only from bind, so the root and all three child references are non-null for the
 * life of the binding.
 */
public final class JobPromotionContentTopGridviewItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMView jobPromotionSelectContentCheckView;

  @NonNull
  public final IMLinearLayout jobPromotionSelectContentContainer;

  @NonNull
  public final IMTextView jobPromotionSelectContentTitleName;

  private JobPromotionContentTopGridviewItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMView jobPromotionSelectContentCheckView,
      @NonNull IMLinearLayout jobPromotionSelectContentContainer,
      @NonNull IMTextView jobPromotionSelectContentTitleName) {
    this.rootView = rootView;
    this.jobPromotionSelectContentCheckView = jobPromotionSelectContentCheckView;
    this.jobPromotionSelectContentContainer = jobPromotionSelectContentContainer;
    this.jobPromotionSelectContentTitleName = jobPromotionSelectContentTitleName;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobPromotionContentTopGridviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout_ attributes on the root element
    // have no container to apply to and are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobPromotionContentTopGridviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the item's own root, which bind casts
    // and searches; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.job_promotion_content_top_gridview_item, parent, false);
    // When attachToParent is true the parent must be non-null, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobPromotionContentTopGridviewItemBinding bind(@NonNull View rootView) {
    // missingName holds the field of the view being looked up; it is reported if that view is absent.
    String missingName;
    // Reaching the end of this block happens only through a break on a null lookup, which leads to
    // the throw.
    missingId: {
      missingName = "jobPromotionSelectContentCheckView";
      IMView jobPromotionSelectContentCheckView = rootView.findViewById(R.id.job_promotion_select_content_check_view);
      if (jobPromotionSelectContentCheckView == null) {
        break missingId;
      }

      missingName = "jobPromotionSelectContentContainer";
      IMLinearLayout jobPromotionSelectContentContainer = rootView.findViewById(R.id.job_promotion_select_content_container);
      if (jobPromotionSelectContentContainer == null) {
        break missingId;
      }

      missingName = "jobPromotionSelectContentTitleName";
      IMTextView jobPromotionSelectContentTitleName = rootView.findViewById(R.id.job_promotion_select_content_title_name);
      if (jobPromotionSelectContentTitleName == null) {
        break missingId;
      }

      // The cast requires the root to be an IMLinearLayout and throws ClassCastException
      // otherwise.
      return new JobPromotionContentTopGridviewItemBinding((IMLinearLayout) rootView,
          jobPromotionSelectContentCheckView, jobPromotionSelectContentContainer,
          jobPromotionSelectContentTitleName);
    }
    // Example: if job_promotion_select_content_check_view is missing, the first lookup breaks out
    // at once and the message names jobPromotionSelectContentCheckView; the other two IDs are
    // never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
