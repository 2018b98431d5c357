/*
 * Holds typed references to the views of the job_task_week_task layout: a RelativeLayout root, two
 * IMTextView fields and an IMProgressBar. Both inflate overloads create the tree and pass it to
 * bind. bind checks the three children in declaration order and either returns a filled holder or
 * throws with the name of the first id it could not find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMProgressBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobTaskWeekTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMTextView jobTaskWeekTaskDec;

  @NonNull
  public final IMTextView jobTaskWeekTaskGold;

  @NonNull
  public final IMProgressBar jobTaskWeekTaskPb;

  private JobTaskWeekTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull IMTextView jobTaskWeekTaskDec, @NonNull IMTextView jobTaskWeekTaskGold,
      @NonNull IMProgressBar jobTaskWeekTaskPb) {
    this.rootView = rootView;
    this.jobTaskWeekTaskDec = jobTaskWeekTaskDec;
    this.jobTaskWeekTaskGold = jobTaskWeekTaskGold;
    this.jobTaskWeekTaskPb = jobTaskWeekTaskPb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobTaskWeekTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching; the view's final layout parameters come from
    // whichever container later receives getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobTaskWeekTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself rather than the parent.
    // When attachToParent is true, the root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.job_task_week_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobTaskWeekTaskBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any missing view breaks out with id still
    // set to that view's constant.
    missingId: {
      id = R.id.job_task_week_task_dec;
      IMTextView jobTaskWeekTaskDec = rootView.findViewById(id);
      if (jobTaskWeekTaskDec == null) {
        break missingId;
      }

      id = R.id.job_task_week_task_gold;
      IMTextView jobTaskWeekTaskGold = rootView.findViewById(id);
      if (jobTaskWeekTaskGold == null) {
        break missingId;
      }

      id = R.id.job_task_week_task_pb;
      IMProgressBar jobTaskWeekTaskPb = rootView.findViewById(id);
      if (jobTaskWeekTaskPb == null) {
        break missingId;
      }

      return new JobTaskWeekTaskBinding((RelativeLayout) rootView, jobTaskWeekTaskDec,
          jobTaskWeekTaskGold, jobTaskWeekTaskPb);
    }
    // For example, if job_task_week_task_gold is absent, id still holds
    // R.id.job_task_week_task_gold, the progress bar is never searched, and getResourceName yields
    // that id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
