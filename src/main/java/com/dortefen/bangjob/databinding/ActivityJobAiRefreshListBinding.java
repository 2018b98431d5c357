/*
 * Gives typed access to the activity_job_ai_refresh_list layout, an IMRelativeLayout root holding
 * a head bar, a RecyclerView and an IMFrameLayout named layoutLoading. The inflate overloads
 * produce the tree and bind resolves the three children in that order. bind builds the holder only
 * when all three exist and otherwise throws a NullPointerException carrying the missing field's
 * name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;

public final class ActivityJobAiRefreshListBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMHeadBar jobAiRefreshListHeadBar;

  @NonNull
  public final RecyclerView jobAiRefreshListRecycler;

  @NonNull
  public final IMFrameLayout layoutLoading;

  private ActivityJobAiRefreshListBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMHeadBar jobAiRefreshListHeadBar, @NonNull RecyclerView jobAiRefreshListRecycler,
      @NonNull IMFrameLayout layoutLoading) {
    this.rootView = rootView;
    this.jobAiRefreshListHeadBar = jobAiRefreshListHeadBar;
    this.jobAiRefreshListRecycler = jobAiRefreshListRecycler;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobAiRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobAiRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. A true value leads to addView below, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_job_ai_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A tree with the head bar and recycler but no layout_loading passes two checks and throws with
   * "layoutLoading". A tree missing the head bar fails at once, without the other two lookups.
   */
  @NonNull
  public static ActivityJobAiRefreshListBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, records its field name and breaks out.
    int id;
    String missingId;
    missingId: {
      id = R.id.job_ai_refresh_list_head_bar;
      IMHeadBar jobAiRefreshListHeadBar = rootView.findViewById(id);
      if (jobAiRefreshListHeadBar == null) {
        missingId = "jobAiRefreshListHeadBar";
        break missingId;
      }

      id = R.id.job_ai_refresh_list_recycler;
      RecyclerView jobAiRefreshListRecycler = rootView.findViewById(id);
      if (jobAiRefreshListRecycler == null) {
        missingId = "jobAiRefreshListRecycler";
        break missingId;
      }

      id = R.id.layout_loading;
      IMFrameLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        missingId = "layoutLoading";
        break missingId;
      }

      // Requires the root to be an IMRelativeLayout; otherwise the cast throws ClassCastException
      // even though every child was found.
      return new ActivityJobAiRefreshListBinding((IMRelativeLayout) rootView, jobAiRefreshListHeadBar,
          jobAiRefreshListRecycler, layoutLoading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
