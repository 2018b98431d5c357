/*
 * Wraps the ganji_download_resume_list layout in an object holding typed references to its root
 * and four child views. Both inflate overloads load the layout and pass its root to bind. bind
 * looks up each child by id in a fixed order and either throws at the first absent one or hands
 * all four to the private constructor.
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
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class GanjiDownloadResumeListBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind sets it by casting the view it was given.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final PullToRefreshListView ganjiDownloadNoresumeMsgGroup;

  @NonNull
  public final PullToRefreshListView ganjiDownloadResumeList;

  @NonNull
  public final IMTextView jobResumeResourceCount;

  @NonNull
  public final IMTextView skipBuyResume;

  private GanjiDownloadResumeListBinding(@NonNull IMLinearLayout rootView,
      @NonNull PullToRefreshListView ganjiDownloadNoresumeMsgGroup,
      @NonNull PullToRefreshListView ganjiDownloadResumeList,
      @NonNull IMTextView jobResumeResourceCount, @NonNull IMTextView skipBuyResume) {
    this.rootView = rootView;
    this.ganjiDownloadNoresumeMsgGroup = ganjiDownloadNoresumeMsgGroup;
    this.ganjiDownloadResumeList = ganjiDownloadResumeList;
    this.jobResumeResourceCount = jobResumeResourceCount;
    this.skipBuyResume = skipBuyResume;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiDownloadResumeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiDownloadResumeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is left to the step below, so bind always receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.ganji_download_resume_list, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiDownloadResumeListBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    String missingId;
    // A break from this labelled block skips the return and falls through to the throw, with
    // missingId still naming the lookup that failed.
    missingId: {
      missingId = "ganjiDownloadNoresumeMsgGroup";
      PullToRefreshListView ganjiDownloadNoresumeMsgGroup = rootView.findViewById(R.id.ganji_download_noresume_msg_group);
      if (ganjiDownloadNoresumeMsgGroup == null) {
        break missingId;
      }

      missingId = "ganjiDownloadResumeList";
      PullToRefreshListView ganjiDownloadResumeList = rootView.findViewById(R.id.ganji_download_resume_list);
      if (ganjiDownloadResumeList == null) {
        break missingId;
      }

      missingId = "jobResumeResourceCount";
      IMTextView jobResumeResourceCount = rootView.findViewById(R.id.job_resume_resource_count);
      if (jobResumeResourceCount == null) {
        break missingId;
      }

      missingId = "skipBuyResume";
      IMTextView skipBuyResume = rootView.findViewById(R.id.skip_buy_resume);
      if (skipBuyResume == null) {
        break missingId;
      }

      // Assumes the layout's root is an IMLinearLayout; any other root type raises
      // ClassCastException here.
      return new GanjiDownloadResumeListBinding((IMLinearLayout) rootView,
          ganjiDownloadNoresumeMsgGroup, ganjiDownloadResumeList, jobResumeResourceCount,
          skipBuyResume);
    }
    // Only the first absent view is reported. If the ganji_download_resume_list lookup returns
    // null, the message ends in ganjiDownloadResumeList and the two later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
