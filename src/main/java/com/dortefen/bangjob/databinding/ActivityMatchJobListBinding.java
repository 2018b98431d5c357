/*
 * Binds activity_match_job_list, exposing the head bar, IMListView and publish button of its
 * IMRelativeLayout root as public final fields. inflate builds the view tree, and bind resolves
 * the three children by ID. If any lookup returns null, bind throws a NullPointerException
 * carrying that field's name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;

public final class ActivityMatchJobListBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMHeadBar matchJobHeadbar;

  @NonNull
  public final IMListView matchjoblist;

  @NonNull
  public final IMButton publishButton;

  /**
   * Private; bind is its only caller, and calls it only after all three views pass their null
   * checks.
   */
  private ActivityMatchJobListBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMHeadBar matchJobHeadbar, @NonNull IMListView matchjoblist,
      @NonNull IMButton publishButton) {
    this.rootView = rootView;
    this.matchJobHeadbar = matchJobHeadbar;
    this.matchjoblist = matchjoblist;
    this.publishButton = publishButton;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchJobListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done afterwards, so root, not parent,
    // is what goes to bind.
    View root = inflater.inflate(R.layout.activity_match_job_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchJobListBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the field that could not be bound.
    String missingId;
    // Checks run head bar, list, then button, and only the first missing view is reported, e.g.
    // "Missing required view with ID: matchjoblist" when the head bar exists but the list does
    // not.
    missingId: {
      missingId = "matchJobHeadbar";
      IMHeadBar matchJobHeadbar = (IMHeadBar) rootView.findViewById(R.id.match_job_headbar);
      if (matchJobHeadbar == null) {
        break missingId;
      }

      missingId = "matchjoblist";
      IMListView matchjoblist = (IMListView) rootView.findViewById(R.id.matchjoblist);
      if (matchjoblist == null) {
        break missingId;
      }

      missingId = "publishButton";
      IMButton publishButton = (IMButton) rootView.findViewById(R.id.publish_button);
      if (publishButton == null) {
        break missingId;
      }

      // rootView must itself be an IMRelativeLayout or this cast throws ClassCastException.
      return new ActivityMatchJobListBinding((IMRelativeLayout) rootView, matchJobHeadbar,
          matchjoblist, publishButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
