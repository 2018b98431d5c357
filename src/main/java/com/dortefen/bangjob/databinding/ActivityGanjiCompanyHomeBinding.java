/*
 * Gives typed access to the company home layout: its IMRelativeLayout root plus four children,
 * errorView, headBar, listView and shareBtn. The inflate overloads build the tree from
 * R.layout.activity_ganji_company_home and pass the root to bind. bind finds the four children by
 * ID in that order and throws on the first one that is absent; only when all four are found does
 * the private constructor store them.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class ActivityGanjiCompanyHomeBinding implements ViewBinding {
  /**
   * Not looked up: bind casts its argument, so the layout's top element must be an
   * IMRelativeLayout.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView errorView;

  @NonNull
  public final IMHeadBar headBar;

  @NonNull
  public final PullToRefreshListView listView;

  @NonNull
  public final IMImageView shareBtn;

  private ActivityGanjiCompanyHomeBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView errorView, @NonNull IMHeadBar headBar,
      @NonNull PullToRefreshListView listView, @NonNull IMImageView shareBtn) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.headBar = headBar;
    this.listView = listView;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGanjiCompanyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params to the inflated root even when attachToParent is false. When
   * attachToParent is true, the parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityGanjiCompanyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ganji_company_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGanjiCompanyHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingView: {
      missingId = "errorView";
      // These resource IDs are camel case and match the field names, so a missing errorView
      // reports "Missing required view with ID: errorView", the same string as its ID.
      IMImageView errorView = (IMImageView) rootView.findViewById(R.id.errorView);
      if (errorView == null) {
        break missingView;
      }

      missingId = "headBar";
      IMHeadBar headBar = (IMHeadBar) rootView.findViewById(R.id.headBar);
      if (headBar == null) {
        break missingView;
      }

      missingId = "listView";
      PullToRefreshListView listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingView;
      }

      missingId = "shareBtn";
      IMImageView shareBtn = (IMImageView) rootView.findViewById(R.id.shareBtn);
      if (shareBtn == null) {
        break missingView;
      }

      return new ActivityGanjiCompanyHomeBinding((IMRelativeLayout) rootView, errorView, headBar,
          listView, shareBtn);
    }
    // Every break lands here. A missing headBar, for example, stops the search before listView and
    // shareBtn are tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
