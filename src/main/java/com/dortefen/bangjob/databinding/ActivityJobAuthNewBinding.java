/*
 * Exposes ten required views of the activity_job_auth_new layout, rooted at an IMRelativeLayout,
 * as final fields: a head bar, four IMTextView fields, two RecyclerView lists, two IMLinearLayout
 * containers and a NestedScrollView. Calling either inflate overload produces the tree and
 * forwards its root to bind. bind checks the IDs in a fixed order and constructs the holder only
 * after all ten are found, otherwise throwing a NullPointerException named after the first absent
 * field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ActivityJobAuthNewBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMHeadBar authHeadbar;

  @NonNull
  public final IMTextView describeTv;

  /**
   * listView and rvInviteByJob are distinct RecyclerView instances found under separate IDs; bind
   * only finds them and configures neither.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final IMLinearLayout llErrorLayout;

  @NonNull
  public final IMLinearLayout llInviteByJobCard;

  @NonNull
  public final RecyclerView rvInviteByJob;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final IMTextView subtitleTv;

  @NonNull
  public final IMTextView titleTv;

  @NonNull
  public final IMTextView tvInviteCardTitle;

  /**
   * The ten view parameters follow the same order as the lookups in bind. The four IMTextView
   * parameters share a type, so only their position decides which view lands in which field.
   */
  private ActivityJobAuthNewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMHeadBar authHeadbar, @NonNull IMTextView describeTv,
      @NonNull RecyclerView listView, @NonNull IMLinearLayout llErrorLayout,
      @NonNull IMLinearLayout llInviteByJobCard, @NonNull RecyclerView rvInviteByJob,
      @NonNull NestedScrollView scrollView, @NonNull IMTextView subtitleTv,
      @NonNull IMTextView titleTv, @NonNull IMTextView tvInviteCardTitle) {
    this.rootView = rootView;
    this.authHeadbar = authHeadbar;
    this.describeTv = describeTv;
    this.listView = listView;
    this.llErrorLayout = llErrorLayout;
    this.llInviteByJobCard = llInviteByJobCard;
    this.rvInviteByJob = rvInviteByJob;
    this.scrollView = scrollView;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
    this.tvInviteCardTitle = tvInviteCardTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root is not attached and gets no layout parameters from
   * a parent.
   */
  @NonNull
  public static ActivityJobAuthNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobAuthNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attaching under this method's control. A
    // true flag with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_job_auth_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If scroll_view were missing, the six lookups before it would succeed and the exception would
   * read "Missing required view with ID: scrollView". In that case subtitle_tv, title_tv and
   * tv_invite_card_title would not be searched. A found view of an incompatible class fails with
   * ClassCastException instead.
   */
  @NonNull
  public static ActivityJobAuthNewBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, records its field name and breaks out.
    int id;
    String missingId;
    missingId: {
      id = R.id.auth_headbar;
      IMHeadBar authHeadbar = rootView.findViewById(id);
      if (authHeadbar == null) {
        missingId = "authHeadbar";
        break missingId;
      }

      id = R.id.describe_tv;
      IMTextView describeTv = rootView.findViewById(id);
      if (describeTv == null) {
        missingId = "describeTv";
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        missingId = "listView";
        break missingId;
      }

      id = R.id.ll_error_layout;
      IMLinearLayout llErrorLayout = rootView.findViewById(id);
      if (llErrorLayout == null) {
        missingId = "llErrorLayout";
        break missingId;
      }

      id = R.id.ll_invite_by_job_card;
      IMLinearLayout llInviteByJobCard = rootView.findViewById(id);
      if (llInviteByJobCard == null) {
        missingId = "llInviteByJobCard";
        break missingId;
      }

      id = R.id.rv_invite_by_job;
      RecyclerView rvInviteByJob = rootView.findViewById(id);
      if (rvInviteByJob == null) {
        missingId = "rvInviteByJob";
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        missingId = "scrollView";
        break missingId;
      }

      id = R.id.subtitle_tv;
      IMTextView subtitleTv = rootView.findViewById(id);
      if (subtitleTv == null) {
        missingId = "subtitleTv";
        break missingId;
      }

      id = R.id.title_tv;
      IMTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        missingId = "titleTv";
        break missingId;
      }

      id = R.id.tv_invite_card_title;
      IMTextView tvInviteCardTitle = rootView.findViewById(id);
      if (tvInviteCardTitle == null) {
        missingId = "tvInviteCardTitle";
        break missingId;
      }

      // The root cast happens last, so a root that is not an IMRelativeLayout fails with
      // ClassCastException only after all ten children resolve.
      return new ActivityJobAuthNewBinding((IMRelativeLayout) rootView, authHeadbar, describeTv,
          listView, llErrorLayout, llInviteByJobCard, rvInviteByJob, scrollView, subtitleTv,
          titleTv, tvInviteCardTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
