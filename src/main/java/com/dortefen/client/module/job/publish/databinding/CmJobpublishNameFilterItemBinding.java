/*
 * Binds the cm_jobpublish_name_filter_item layout, an IMRelativeLayout root with two IMTextViews.
 * The inflate overloads inflate the layout, optionally add the root to a parent and then delegate
 * to bind. bind looks the two views up in declaration order and stops at the first one that is
 * absent. So a layout missing both views reports only "jobFilterNameTxt".
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishNameFilterItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView jobFilterNameTxt;

  @NonNull
  public final IMTextView jobSecondCategoryName;

  /**
   * Private; instances come only from bind, after both lookups have returned non-null views.
   */
  private CmJobpublishNameFilterItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView jobFilterNameTxt, @NonNull IMTextView jobSecondCategoryName) {
    this.rootView = rootView;
    this.jobFilterNameTxt = jobFilterNameTxt;
    this.jobSecondCategoryName = jobSecondCategoryName;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishNameFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishNameFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the item root itself. Parent only
    // supplies layout parameters until the optional addView below.
    View root = inflater.inflate(R.layout.cm_jobpublish_name_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishNameFilterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the error names the first missing view.
    int id;
    String missingId;
    // A break from either lookup skips the constructor and lands on the throw, so a binding is
    // never built with a null text view.
    missingId: {
      id = R.id.job_filter_name_txt;
      missingId = "jobFilterNameTxt";
      IMTextView jobFilterNameTxt = rootView.findViewById(id);
      if (jobFilterNameTxt == null) {
        break missingId;
      }

      id = R.id.job_second_category_name;
      missingId = "jobSecondCategoryName";
      IMTextView jobSecondCategoryName = rootView.findViewById(id);
      if (jobSecondCategoryName == null) {
        break missingId;
      }

      // The cast requires the item's root to be an IMRelativeLayout; a different root type fails
      // here with ClassCastException.
      return new CmJobpublishNameFilterItemBinding((IMRelativeLayout) rootView, jobFilterNameTxt,
          jobSecondCategoryName);
    }
    // missingId holds the field name set just before the failed lookup, for example
    // "jobSecondCategoryName" when only the second view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
