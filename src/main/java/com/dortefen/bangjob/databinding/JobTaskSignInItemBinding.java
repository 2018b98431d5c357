/*
 * Holds typed references to the views of the job_task_sign_in_item layout: a FrameLayout root with
 * two IMTextView fields, a RelativeLayout and an IMImageView. Both inflate overloads create the
 * tree and hand it to bind. bind looks up each child by id, in a fixed order, and builds the
 * holder only when all four are found. Otherwise it throws, naming the first missing id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobTaskSignInItemBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout; callers reach it through getRoot, which returns the same
   * concrete type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IMTextView jobTaskSigninItemAward;

  @NonNull
  public final RelativeLayout jobTaskSigninItemCover;

  @NonNull
  public final IMTextView jobTaskSigninItemDay;

  @NonNull
  public final IMImageView jobTaskSigninItemGold;

  private JobTaskSignInItemBinding(@NonNull FrameLayout rootView,
      @NonNull IMTextView jobTaskSigninItemAward, @NonNull RelativeLayout jobTaskSigninItemCover,
      @NonNull IMTextView jobTaskSigninItemDay, @NonNull IMImageView jobTaskSigninItemGold) {
    this.rootView = rootView;
    this.jobTaskSigninItemAward = jobTaskSigninItemAward;
    this.jobTaskSigninItemCover = jobTaskSigninItemCover;
    this.jobTaskSigninItemDay = jobTaskSigninItemDay;
    this.jobTaskSigninItemGold = jobTaskSigninItemGold;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobTaskSignInItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobTaskSignInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects. The
    // optional attach happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.job_task_sign_in_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobTaskSignInItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. Views are checked in the order award, cover, day, gold. Once one fails, the ones
    // after it are not searched.
    missingId: {
      id = R.id.job_task_signin_item_award;
      IMTextView jobTaskSigninItemAward = rootView.findViewById(id);
      if (jobTaskSigninItemAward == null) {
        break missingId;
      }

      id = R.id.job_task_signin_item_cover;
      RelativeLayout jobTaskSigninItemCover = rootView.findViewById(id);
      if (jobTaskSigninItemCover == null) {
        break missingId;
      }

      id = R.id.job_task_signin_item_day;
      IMTextView jobTaskSigninItemDay = rootView.findViewById(id);
      if (jobTaskSigninItemDay == null) {
        break missingId;
      }

      id = R.id.job_task_signin_item_gold;
      IMImageView jobTaskSigninItemGold = rootView.findViewById(id);
      if (jobTaskSigninItemGold == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. A root of any other type makes this
      // throw ClassCastException after all four children were found.
      return new JobTaskSignInItemBinding((FrameLayout) rootView, jobTaskSigninItemAward,
          jobTaskSigninItemCover, jobTaskSigninItemDay, jobTaskSigninItemGold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
