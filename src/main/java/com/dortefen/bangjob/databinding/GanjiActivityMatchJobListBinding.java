/*
 * Binds the match-job list layout, rooted at a relative layout, to typed fields for its head bar,
 * list view and publish button. Both inflate overloads funnel into bind, which resolves the three
 * views in declaration order. It either returns a complete binding or throws, naming the first
 * view that is absent.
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

public final class GanjiActivityMatchJobListBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMHeadBar ganjiMatchJobHeadbar;

  @NonNull
  public final IMListView ganjiMatchJoblist;

  @NonNull
  public final IMButton ganjiPublishButton;

  private GanjiActivityMatchJobListBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMHeadBar ganjiMatchJobHeadbar, @NonNull IMListView ganjiMatchJoblist,
      @NonNull IMButton ganjiPublishButton) {
    this.rootView = rootView;
    this.ganjiMatchJobHeadbar = ganjiMatchJobHeadbar;
    this.ganjiMatchJoblist = ganjiMatchJoblist;
    this.ganjiPublishButton = ganjiPublishButton;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiActivityMatchJobListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiActivityMatchJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here and done by addView below. This keeps root pointing at the
    // inflated view, not at the parent that the inflater would return when attaching.
    View root = inflater.inflate(R.layout.ganji_activity_match_job_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiActivityMatchJobListBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "ganjiMatchJobHeadbar";
      // The cast assumes the layout declares this id as an IMHeadBar. A different type fails with
      // ClassCastException rather than with the missing-view exception.
      IMHeadBar ganjiMatchJobHeadbar = (IMHeadBar) rootView.findViewById(R.id.ganji_match_job_headbar);
      if (ganjiMatchJobHeadbar == null) {
        break missingId;
      }

      missingId = "ganjiMatchJoblist";
      IMListView ganjiMatchJoblist = (IMListView) rootView.findViewById(R.id.ganji_match_joblist);
      if (ganjiMatchJoblist == null) {
        break missingId;
      }

      missingId = "ganjiPublishButton";
      IMButton ganjiPublishButton = (IMButton) rootView.findViewById(R.id.ganji_publish_button);
      if (ganjiPublishButton == null) {
        break missingId;
      }

      return new GanjiActivityMatchJobListBinding((IMRelativeLayout) rootView, ganjiMatchJobHeadbar,
          ganjiMatchJoblist, ganjiPublishButton);
    }
    // For example, a layout lacking the publish button yields a message ending in
    // ganjiPublishButton, after the head bar and list lookups have succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
