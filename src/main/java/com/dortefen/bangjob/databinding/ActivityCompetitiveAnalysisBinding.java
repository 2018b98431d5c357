/*
 * Binds activity_competitive_analysis: a FrameLayout root with an IMHeadBar, a second FrameLayout
 * and a PullToRefreshListView. inflate turns the layout into a view tree, and bind resolves the
 * three ids in order. bind builds the binding when every view exists and otherwise throws a
 * NullPointerException that names the first missing one.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class ActivityCompetitiveAnalysisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IMHeadBar jobAnalysisHeadBar;

  /**
   * findViewById also matches the view it is called on, so if the root carries job_analysis_root,
   * this field and rootView refer to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout jobAnalysisRoot;

  @NonNull
  public final PullToRefreshListView listContentView;

  private ActivityCompetitiveAnalysisBinding(@NonNull FrameLayout rootView,
      @NonNull IMHeadBar jobAnalysisHeadBar, @NonNull FrameLayout jobAnalysisRoot,
      @NonNull PullToRefreshListView listContentView) {
    this.rootView = rootView;
    this.jobAnalysisHeadBar = jobAnalysisHeadBar;
    this.jobAnalysisRoot = jobAnalysisRoot;
    this.listContentView = listContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompetitiveAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompetitiveAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the result is always the layout's own root, which keeps bind's
    // lookups and cast on that root; adding it to parent is done separately below.
    View root = inflater.inflate(R.layout.activity_competitive_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompetitiveAnalysisBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "jobAnalysisHeadBar";
      IMHeadBar jobAnalysisHeadBar = rootView.findViewById(R.id.job_analysis_head_bar);
      if (jobAnalysisHeadBar == null) {
        break missingId;
      }

      missingId = "jobAnalysisRoot";
      FrameLayout jobAnalysisRoot = rootView.findViewById(R.id.job_analysis_root);
      if (jobAnalysisRoot == null) {
        break missingId;
      }

      missingId = "listContentView";
      PullToRefreshListView listContentView = rootView.findViewById(R.id.list_content_view);
      if (listContentView == null) {
        break missingId;
      }

      // Only reached after all three lookups returned non-null, matching the @NonNull contract of
      // every field.
      return new ActivityCompetitiveAnalysisBinding((FrameLayout) rootView, jobAnalysisHeadBar,
          jobAnalysisRoot, listContentView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
