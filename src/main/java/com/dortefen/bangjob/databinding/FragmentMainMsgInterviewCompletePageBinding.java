/*
 * Gives typed, non-null access to three views of one inflated layout whose root is an
 * IMLinearLayout. inflate builds the tree and may attach it, bind resolves the three children by
 * id in order, and the private constructor, reached only from bind, stores them in final fields.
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

public final class FragmentMainMsgInterviewCompletePageBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout jobInterviewCompleteErrorContainer;

  @NonNull
  public final PullToRefreshListView jobInterviewCompleteListview;

  @NonNull
  public final IMLinearLayout jobInterviewCompleteNoDataContainer;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * before this call.
   */
  private FragmentMainMsgInterviewCompletePageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout jobInterviewCompleteErrorContainer,
      @NonNull PullToRefreshListView jobInterviewCompleteListview,
      @NonNull IMLinearLayout jobInterviewCompleteNoDataContainer) {
    this.rootView = rootView;
    this.jobInterviewCompleteErrorContainer = jobInterviewCompleteErrorContainer;
    this.jobInterviewCompleteListview = jobInterviewCompleteListview;
    this.jobInterviewCompleteNoDataContainer = jobInterviewCompleteNoDataContainer;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMsgInterviewCompletePageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMsgInterviewCompletePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than the parent; the
    // parent, when non-null, still sets its layout params.
    View root = inflater.inflate(R.layout.fragment_main_msg_interview_complete_page, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with null, addView throws
      // NullPointerException before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMsgInterviewCompletePageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "jobInterviewCompleteErrorContainer";
      IMLinearLayout jobInterviewCompleteErrorContainer = rootView.findViewById(R.id.job_interview_complete_error_container);
      if (jobInterviewCompleteErrorContainer == null) {
        break missingId;
      }

      missingId = "jobInterviewCompleteListview";
      PullToRefreshListView jobInterviewCompleteListview = rootView.findViewById(R.id.job_interview_complete_listview);
      if (jobInterviewCompleteListview == null) {
        break missingId;
      }

      missingId = "jobInterviewCompleteNoDataContainer";
      IMLinearLayout jobInterviewCompleteNoDataContainer = rootView.findViewById(R.id.job_interview_complete_no_data_container);
      if (jobInterviewCompleteNoDataContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast then requires the root to
      // be an IMLinearLayout.
      return new FragmentMainMsgInterviewCompletePageBinding((IMLinearLayout) rootView,
          jobInterviewCompleteErrorContainer, jobInterviewCompleteListview,
          jobInterviewCompleteNoDataContainer);
    }
    // Example: if R.id.job_interview_complete_listview is absent, the first check passes,
    // missingId is "jobInterviewCompleteListview", and that name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
