/*
 * Gives typed, non-null access to the three child views of the message flow screen: a head bar, a
 * list and an error container. Inflate builds the tree, bind finds and checks each child, and the
 * private constructor stores them.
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
import com.dortefen.bangjob.R;

public final class JobMsgFlowBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout jobLlMsgflowError;

  @NonNull
  public final IMListView jobLvMsgFlow;

  @NonNull
  public final IMHeadBar jobMsgflowHeadbar;

  /**
   * Private, so bind is the only way to get an instance and its null checks always run first.
   */
  private JobMsgFlowBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout jobLlMsgflowError, @NonNull IMListView jobLvMsgFlow,
      @NonNull IMHeadBar jobMsgflowHeadbar) {
    this.rootView = rootView;
    this.jobLlMsgflowError = jobLlMsgflowError;
    this.jobLvMsgFlow = jobLvMsgFlow;
    this.jobMsgflowHeadbar = jobMsgflowHeadbar;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobMsgFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout params from the root's XML attributes are not created; the attaching
    // caller supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobMsgFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout's own root. addView below attaches
    // it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.job_msg_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobMsgFlowBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing names the error.
    String missingId;
    missingView: {
      missingId = "jobLlMsgflowError";
      IMLinearLayout jobLlMsgflowError = (IMLinearLayout) rootView.findViewById(R.id.job_ll_msgflow_error);
      if (jobLlMsgflowError == null) {
        break missingView;
      }

      // Set before the lookup, so if only job_lv_msg_flow is absent, the first lookup passes,
      // missingId is "jobLvMsgFlow" at the break, and the message names it.
      missingId = "jobLvMsgFlow";
      IMListView jobLvMsgFlow = (IMListView) rootView.findViewById(R.id.job_lv_msg_flow);
      if (jobLvMsgFlow == null) {
        break missingView;
      }

      missingId = "jobMsgflowHeadbar";
      IMHeadBar jobMsgflowHeadbar = (IMHeadBar) rootView.findViewById(R.id.job_msgflow_headbar);
      if (jobMsgflowHeadbar == null) {
        break missingView;
      }

      // The root cast requires an IMLinearLayout; any other root class throws ClassCastException
      // here.
      return new JobMsgFlowBinding((IMLinearLayout) rootView, jobLlMsgflowError, jobLvMsgFlow,
          jobMsgflowHeadbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
