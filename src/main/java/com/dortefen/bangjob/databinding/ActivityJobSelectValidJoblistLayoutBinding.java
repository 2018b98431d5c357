/*
 * Binds the activity_job_select_valid_joblist_layout layout to the same three view types as the
 * all-job binding: a head bar, a frame layout and a pull-to-refresh list. Its root is also an
 * IMLinearLayout. inflate creates the tree and hands it to bind, which either returns the object
 * or throws an exception naming the first view it could not find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class ActivityJobSelectValidJoblistLayoutBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast, so the layout's top element must be an
   * IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar headbar;

  @NonNull
  public final IMFrameLayout layoutLoading;

  @NonNull
  public final PullToRefreshListView listView;

  private ActivityJobSelectValidJoblistLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar headbar, @NonNull IMFrameLayout layoutLoading,
      @NonNull PullToRefreshListView listView) {
    this.rootView = rootView;
    this.headbar = headbar;
    this.layoutLoading = layoutLoading;
    this.listView = listView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobSelectValidJoblistLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobSelectValidJoblistLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value as the new root; a true attachToRoot
    // would return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_job_select_valid_joblist_layout, parent, false);
    // Calls addView on parent, so parent cannot be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobSelectValidJoblistLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception.
    String missingId;
    // The name is set before each lookup. If listView is the only view missing, headbar and
    // layoutLoading are found, and the exception reports "listView".
    missingId: {
      missingId = "headbar";
      IMHeadBar headbar = rootView.findViewById(R.id.headbar);
      if (headbar == null) {
        break missingId;
      }

      missingId = "layoutLoading";
      IMFrameLayout layoutLoading = rootView.findViewById(R.id.layout_loading);
      if (layoutLoading == null) {
        break missingId;
      }

      missingId = "listView";
      PullToRefreshListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      // The cast is the last step; a root of another type fails here with ClassCastException after
      // every view has already been found.
      return new ActivityJobSelectValidJoblistLayoutBinding((IMLinearLayout) rootView, headbar,
          layoutLoading, listView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
