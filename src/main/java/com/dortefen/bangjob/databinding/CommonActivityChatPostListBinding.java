/*
 * Inflates the common_activity_chat_post_list layout and binds four required children: a
 * pull-to-refresh list, a head bar, a loading container and a no-data text. Inflation and
 * attachment happen in inflate, which always ends by calling bind on the new root. bind resolves
 * the ids one after another and stops at the first null, so the holder exists only when all four
 * views were found. getRoot returns the same root that bind received.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class CommonActivityChatPostListBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final PullToRefreshListView commonChatPostList;

  @NonNull
  public final IMHeadBar commonChatPostListHeadbar;

  @NonNull
  public final IMLinearLayout commonChatPostListIntegrityLoading;

  @NonNull
  public final IMTextView commonChatPostListNodata;

  /**
   * The constructor is private, so instances come only from bind, after it has checked that every
   * argument is non-null.
   */
  private CommonActivityChatPostListBinding(@NonNull IMLinearLayout rootView,
      @NonNull PullToRefreshListView commonChatPostList,
      @NonNull IMHeadBar commonChatPostListHeadbar,
      @NonNull IMLinearLayout commonChatPostListIntegrityLoading,
      @NonNull IMTextView commonChatPostListNodata) {
    this.rootView = rootView;
    this.commonChatPostList = commonChatPostList;
    this.commonChatPostListHeadbar = commonChatPostListHeadbar;
    this.commonChatPostListIntegrityLoading = commonChatPostListIntegrityLoading;
    this.commonChatPostListNodata = commonChatPostListNodata;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityChatPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityChatPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through to the inflater; the root is added below only when
    // asked. A null parent together with true would fail at addView.
    View root = inflater.inflate(R.layout.common_activity_chat_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityChatPostListBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // The checks run in field order. For example, if the head bar and the no-data text are both
      // missing, the list lookup succeeds and the next one fails, so the exception names
      // commonChatPostListHeadbar and the no-data text is never looked up.
      id = R.id.common_chat_post_list;
      missingId = "commonChatPostList";
      PullToRefreshListView commonChatPostList = rootView.findViewById(id);
      if (commonChatPostList == null) {
        break missingId;
      }

      id = R.id.common_chat_post_list_headbar;
      missingId = "commonChatPostListHeadbar";
      IMHeadBar commonChatPostListHeadbar = rootView.findViewById(id);
      if (commonChatPostListHeadbar == null) {
        break missingId;
      }

      id = R.id.common_chat_post_list_integrity_loading;
      missingId = "commonChatPostListIntegrityLoading";
      IMLinearLayout commonChatPostListIntegrityLoading = rootView.findViewById(id);
      if (commonChatPostListIntegrityLoading == null) {
        break missingId;
      }

      id = R.id.common_chat_post_list_nodata;
      missingId = "commonChatPostListNodata";
      IMTextView commonChatPostListNodata = rootView.findViewById(id);
      if (commonChatPostListNodata == null) {
        break missingId;
      }

      // The root must be an IMLinearLayout, because the cast fails with ClassCastException for any
      // other type.
      return new CommonActivityChatPostListBinding((IMLinearLayout) rootView, commonChatPostList,
          commonChatPostListHeadbar, commonChatPostListIntegrityLoading, commonChatPostListNodata);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
