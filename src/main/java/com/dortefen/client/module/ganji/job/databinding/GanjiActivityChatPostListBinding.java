/*
 * Gives typed access to the views of the layout R.layout.ganji_activity_chat_post_list:
 * ganjiChatPostList, ganjiChatPostListHeadbar, ganjiChatPostListIntegrityLoading and
 * ganjiChatPostListNodata. Callers either call inflate, which inflates the layout and hands its
 * root to bind, or call bind on a view they already hold. bind finds the four child views by ID
 * and throws NullPointerException naming the first one it cannot find. Otherwise it builds the
 * binding, whose fields are final and so never change after that.
 */
package com.dortefen.client.module.ganji.job.databinding;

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
import com.dortefen.client.module.ganji.job.R;

public final class GanjiActivityChatPostListBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final PullToRefreshListView ganjiChatPostList;

  @NonNull
  public final IMHeadBar ganjiChatPostListHeadbar;

  @NonNull
  public final IMLinearLayout ganjiChatPostListIntegrityLoading;

  @NonNull
  public final IMTextView ganjiChatPostListNodata;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup succeeded, so no field is ever null.
   */
  private GanjiActivityChatPostListBinding(@NonNull IMLinearLayout rootView,
      @NonNull PullToRefreshListView ganjiChatPostList, @NonNull IMHeadBar ganjiChatPostListHeadbar,
      @NonNull IMLinearLayout ganjiChatPostListIntegrityLoading,
      @NonNull IMTextView ganjiChatPostListNodata) {
    this.rootView = rootView;
    this.ganjiChatPostList = ganjiChatPostList;
    this.ganjiChatPostListHeadbar = ganjiChatPostListHeadbar;
    this.ganjiChatPostListIntegrityLoading = ganjiChatPostListIntegrityLoading;
    this.ganjiChatPostListNodata = ganjiChatPostListNodata;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiActivityChatPostListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes take effect only once some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiActivityChatPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params. Attaching is
    // done by hand below, so the view returned here is the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.ganji_activity_chat_post_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiActivityChatPostListBinding bind(@NonNull View rootView) {
    // Each lookup records its field name; the first missing view breaks out with it.
    int id;
    String missingId;
    missingId: {
      id = R.id.ganji_chat_post_list;
      missingId = "ganjiChatPostList";
      PullToRefreshListView ganjiChatPostList = rootView.findViewById(id);
      if (ganjiChatPostList == null) {
        break missingId;
      }

      id = R.id.ganji_chat_post_list_headbar;
      missingId = "ganjiChatPostListHeadbar";
      IMHeadBar ganjiChatPostListHeadbar = rootView.findViewById(id);
      if (ganjiChatPostListHeadbar == null) {
        break missingId;
      }

      id = R.id.ganji_chat_post_list_integrity_loading;
      missingId = "ganjiChatPostListIntegrityLoading";
      IMLinearLayout ganjiChatPostListIntegrityLoading = rootView.findViewById(id);
      if (ganjiChatPostListIntegrityLoading == null) {
        break missingId;
      }

      id = R.id.ganji_chat_post_list_nodata;
      missingId = "ganjiChatPostListNodata";
      IMTextView ganjiChatPostListNodata = rootView.findViewById(id);
      if (ganjiChatPostListNodata == null) {
        break missingId;
      }

      // The cast requires the layout root to be an IMLinearLayout; any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new GanjiActivityChatPostListBinding((IMLinearLayout) rootView, ganjiChatPostList,
          ganjiChatPostListHeadbar, ganjiChatPostListIntegrityLoading, ganjiChatPostListNodata);
    }
    // Reached only through a break. For example, if the list is found but the head bar is not, the
    // message ends with ganjiChatPostListHeadbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
