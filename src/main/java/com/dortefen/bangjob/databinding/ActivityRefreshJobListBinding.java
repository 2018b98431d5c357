/*
 * Binds the activity_refresh_job_list layout: a list, a container shown for the no-job case, a
 * head bar and a tips text under one relative root. The inflate overloads create the layout and
 * call bind, which looks the four children up in field order. The first one absent makes bind
 * throw a NullPointerException with its field name. Only a complete set reaches the private
 * constructor, so every field of a returned instance is non-null.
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
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ActivityRefreshJobListBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * Held as IMListView; bind's cast fails with ClassCastException if the view with this id is of
   * another class.
   */
  @NonNull
  public final IMListView joblist;

  /**
   * Both this view and joblist are required, so a layout variant that leaves either out cannot be
   * bound here at all.
   */
  @NonNull
  public final IMLinearLayout noJobView;

  @NonNull
  public final IMHeadBar refreshJobHeadbar;

  @NonNull
  public final IMTextView tips;

  private ActivityRefreshJobListBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMListView joblist, @NonNull IMLinearLayout noJobView,
      @NonNull IMHeadBar refreshJobHeadbar, @NonNull IMTextView tips) {
    this.rootView = rootView;
    this.joblist = joblist;
    this.noJobView = noJobView;
    this.refreshJobHeadbar = refreshJobHeadbar;
    this.tips = tips;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefreshJobListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefreshJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root params fitted to parent without
    // adding it, which keeps attachment under attachToParent's control.
    View root = inflater.inflate(R.layout.activity_refresh_job_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefreshJobListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; missingId then holds that view's field name.
    String missingId;
    // Lookups run in field order, so when several views are absent the message names the earliest
    // in that order: with both noJobView and tips gone, it reports noJobView.
    missing: {
      missingId = "joblist";
      IMListView joblist = (IMListView) rootView.findViewById(R.id.joblist);
      if (joblist == null) {
        break missing;
      }

      missingId = "noJobView";
      IMLinearLayout noJobView = (IMLinearLayout) rootView.findViewById(R.id.no_job_view);
      if (noJobView == null) {
        break missing;
      }

      missingId = "refreshJobHeadbar";
      IMHeadBar refreshJobHeadbar = (IMHeadBar) rootView.findViewById(R.id.refresh_job_headbar);
      if (refreshJobHeadbar == null) {
        break missing;
      }

      missingId = "tips";
      IMTextView tips = (IMTextView) rootView.findViewById(R.id.tips);
      if (tips == null) {
        break missing;
      }

      // Reached only after all four lookups succeed; the root is cast last, after the children are
      // found.
      return new ActivityRefreshJobListBinding((IMRelativeLayout) rootView, joblist, noJobView,
          refreshJobHeadbar, tips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
