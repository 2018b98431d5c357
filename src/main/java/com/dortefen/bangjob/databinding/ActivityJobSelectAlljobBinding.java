/*
 * Binds the activity_job_select_alljob layout, whose root is an IMLinearLayout, to three typed
 * view fields. The inflate overloads create the tree and hand it to bind. bind finds each view by
 * ID and either builds the object or throws, naming the first view that is absent.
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

public final class ActivityJobSelectAlljobBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so the layout's top element must be an IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar headbar;

  @NonNull
  public final IMFrameLayout layoutLoading;

  @NonNull
  public final PullToRefreshListView listView;

  private ActivityJobSelectAlljobBinding(@NonNull IMLinearLayout rootView,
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
  public static ActivityJobSelectAlljobBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached to anything, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobSelectAlljobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it is added separately below so that bind receives
    // the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_job_select_alljob, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobSelectAlljobBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception.
    String missingId;
    // For example, if layout_loading is missing, headbar is found first and missingId then becomes
    // "layoutLoading". The break skips both the listView lookup and the return.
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

      // The cast requires an IMLinearLayout root, unlike the IMRelativeLayout roots of the
      // bindings for the search and apply layouts.
      return new ActivityJobSelectAlljobBinding((IMLinearLayout) rootView, headbar, layoutLoading,
          listView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
