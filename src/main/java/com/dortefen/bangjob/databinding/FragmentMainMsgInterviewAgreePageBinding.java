/*
 * Gives typed, non-null access to four views of one inflated layout whose root is an
 * IMLinearLayout. inflate turns the layout resource into a view tree, optionally attaches it, and
 * passes its root to bind; bind resolves the four children by id and builds the instance through
 * the private constructor, whose final fields then stay fixed.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.MsgTabTipView;

public final class FragmentMainMsgInterviewAgreePageBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout jobInterviewAgreeErrorContainer;

  @NonNull
  public final PullToRefreshListView jobInterviewAgreeListview;

  @NonNull
  public final IMLinearLayout jobInterviewAgreeNoDataContainer;

  @NonNull
  public final MsgTabTipView jobInterviewTopView;

  private FragmentMainMsgInterviewAgreePageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout jobInterviewAgreeErrorContainer,
      @NonNull PullToRefreshListView jobInterviewAgreeListview,
      @NonNull IMLinearLayout jobInterviewAgreeNoDataContainer,
      @NonNull MsgTabTipView jobInterviewTopView) {
    this.rootView = rootView;
    this.jobInterviewAgreeErrorContainer = jobInterviewAgreeErrorContainer;
    this.jobInterviewAgreeListview = jobInterviewAgreeListview;
    this.jobInterviewAgreeNoDataContainer = jobInterviewAgreeNoDataContainer;
    this.jobInterviewTopView = jobInterviewTopView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    // The return type is narrowed to IMLinearLayout, matching the cast in bind, so callers need no
    // cast of their own.
    return rootView;
  }

  @NonNull
  public static FragmentMainMsgInterviewAgreePageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMsgInterviewAgreePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false here, inflate returns the new root itself; attaching is done by hand
    // below so the returned value is still the root.
    View root = inflater.inflate(R.layout.fragment_main_msg_interview_agree_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMsgInterviewAgreePageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its field name.
    String missingId;
    // Each failed check breaks out of this labeled block, skipping the constructor and landing on
    // the throw; missingId is assigned before each lookup so it names the view being sought at
    // that moment.
    missingId: {
      missingId = "jobInterviewAgreeErrorContainer";
      IMLinearLayout jobInterviewAgreeErrorContainer = rootView.findViewById(R.id.job_interview_agree_error_container);
      if (jobInterviewAgreeErrorContainer == null) {
        break missingId;
      }

      missingId = "jobInterviewAgreeListview";
      PullToRefreshListView jobInterviewAgreeListview = rootView.findViewById(R.id.job_interview_agree_listview);
      if (jobInterviewAgreeListview == null) {
        break missingId;
      }

      missingId = "jobInterviewAgreeNoDataContainer";
      IMLinearLayout jobInterviewAgreeNoDataContainer = rootView.findViewById(R.id.job_interview_agree_no_data_container);
      if (jobInterviewAgreeNoDataContainer == null) {
        break missingId;
      }

      missingId = "jobInterviewTopView";
      MsgTabTipView jobInterviewTopView = rootView.findViewById(R.id.job_interview_top_view);
      if (jobInterviewTopView == null) {
        break missingId;
      }

      // The root must be an IMLinearLayout, not just any view group; a different root type throws
      // ClassCastException here.
      return new FragmentMainMsgInterviewAgreePageBinding((IMLinearLayout) rootView,
          jobInterviewAgreeErrorContainer, jobInterviewAgreeListview,
          jobInterviewAgreeNoDataContainer, jobInterviewTopView);
    }
    // Example: if R.id.job_interview_top_view is absent, the first three checks pass and the
    // message ends with "ID: jobInterviewTopView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
