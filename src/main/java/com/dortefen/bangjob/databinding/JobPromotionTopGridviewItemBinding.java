/*
 * Binds the job_promotion_top_gridview_item layout to its IMLinearLayout root and three required
 * children: a check view, a container and a title text. inflate builds the view and delegates to
 * bind, which resolves each child by ID and either returns a fully populated binding or throws a
 * NullPointerException naming the first absent child.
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
 * Because bind is the only caller of the private constructor, every instance has all three child
 * references and the root set to non-null views.
 */
public final class JobPromotionTopGridviewItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMView jobPromotionSelectCheckView;

  @NonNull
  public final IMLinearLayout jobPromotionSelectContainer;

  @NonNull
  public final IMTextView jobPromotionSelectTitleName;

  private JobPromotionTopGridviewItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMView jobPromotionSelectCheckView,
      @NonNull IMLinearLayout jobPromotionSelectContainer,
      @NonNull IMTextView jobPromotionSelectTitleName) {
    this.rootView = rootView;
    this.jobPromotionSelectCheckView = jobPromotionSelectCheckView;
    this.jobPromotionSelectContainer = jobPromotionSelectContainer;
    this.jobPromotionSelectTitleName = jobPromotionSelectTitleName;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobPromotionTopGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes have nothing to be resolved
    // against and are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobPromotionTopGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so inflate returns the item's root, which bind then casts and searches.
    View root = inflater.inflate(R.layout.job_promotion_top_gridview_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobPromotionTopGridviewItemBinding bind(@NonNull View rootView) {
    // missingName holds the field of the view being looked up; it is reported if that view is absent.
    String missingName;
    // Control reaches the code after this block only through a break on a missing view.
    missingId: {
      missingName = "jobPromotionSelectCheckView";
      IMView jobPromotionSelectCheckView = rootView.findViewById(R.id.job_promotion_select_check_view);
      if (jobPromotionSelectCheckView == null) {
        break missingId;
      }

      missingName = "jobPromotionSelectContainer";
      IMLinearLayout jobPromotionSelectContainer = rootView.findViewById(R.id.job_promotion_select_container);
      if (jobPromotionSelectContainer == null) {
        break missingId;
      }

      missingName = "jobPromotionSelectTitleName";
      IMTextView jobPromotionSelectTitleName = rootView.findViewById(R.id.job_promotion_select_title_name);
      if (jobPromotionSelectTitleName == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not an IMLinearLayout.
      return new JobPromotionTopGridviewItemBinding((IMLinearLayout) rootView,
          jobPromotionSelectCheckView, jobPromotionSelectContainer, jobPromotionSelectTitleName);
    }
    // Example: if job_promotion_select_container is absent, the check view is found, the second
    // lookup breaks out, and the message names jobPromotionSelectContainer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
