/*
 * Binds an inflated job_resume_deliver_list_close_item_new tree, whose root must be a
 * LinearLayout, to eleven typed public fields. Both inflate overloads inflate the layout and hand
 * its root to bind. bind looks each child up by id in a fixed order and throws on the first one
 * not found, so a returned binding never has a null field. The binding keeps no other state, and
 * getRoot returns the root that bind received.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/** Binding class for layout R.layout.job_resume_deliver_list_close_item_new. */
public final class JobResumeDeliverListCloseItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView layoutTopSplitNew;

  @NonNull
  public final IMTextView resumeDeliverInfoTv;

  @NonNull
  public final IMTextView resumeFeedback;

  @NonNull
  public final IMTextView resumeTime;

  @NonNull
  public final LinearLayout topNewLayout;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final IMTextView userJob;

  @NonNull
  public final IMTextView userJobLable;

  @NonNull
  public final IMTextView userJobTarget;

  @NonNull
  public final IMTextView userName;

  private JobResumeDeliverListCloseItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTop, @NonNull TextView layoutTopSplitNew,
      @NonNull IMTextView resumeDeliverInfoTv, @NonNull IMTextView resumeFeedback,
      @NonNull IMTextView resumeTime, @NonNull LinearLayout topNewLayout,
      @NonNull SimpleDraweeView userIcon, @NonNull IMTextView userJob,
      @NonNull IMTextView userJobLable, @NonNull IMTextView userJobTarget,
      @NonNull IMTextView userName) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.layoutTopSplitNew = layoutTopSplitNew;
    this.resumeDeliverInfoTv = resumeDeliverInfoTv;
    this.resumeFeedback = resumeFeedback;
    this.resumeTime = resumeTime;
    this.topNewLayout = topNewLayout;
    this.userIcon = userIcon;
    this.userJob = userJob;
    this.userJobLable = userJobLable;
    this.userJobTarget = userJobTarget;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobResumeDeliverListCloseItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no container layout
    // parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobResumeDeliverListCloseItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the root is added below
    // before bind runs, so a bind failure leaves it already inside parent.
    View root = inflater.inflate(R.layout.job_resume_deliver_list_close_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobResumeDeliverListCloseItemNewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id left at that view. For example, with user_icon missing,
    // the six lookups before it succeed, the four after it are skipped, and the message names
    // user_icon.
    missingId: {
      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_top_split_new;
      // Typed as a plain TextView, so a TextView or any subclass of it carrying this id passes.
      TextView layoutTopSplitNew = rootView.findViewById(id);
      if (layoutTopSplitNew == null) {
        break missingId;
      }

      id = R.id.resume_deliver_info_tv;
      IMTextView resumeDeliverInfoTv = rootView.findViewById(id);
      if (resumeDeliverInfoTv == null) {
        break missingId;
      }

      id = R.id.resume_feedback;
      IMTextView resumeFeedback = rootView.findViewById(id);
      if (resumeFeedback == null) {
        break missingId;
      }

      id = R.id.resume_time;
      IMTextView resumeTime = rootView.findViewById(id);
      if (resumeTime == null) {
        break missingId;
      }

      id = R.id.top_new_layout;
      LinearLayout topNewLayout = rootView.findViewById(id);
      if (topNewLayout == null) {
        break missingId;
      }

      id = R.id.user_icon;
      // The found view must actually be a SimpleDraweeView. A view of another type under this id
      // makes the assignment throw ClassCastException instead of the missing-view error.
      SimpleDraweeView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_job;
      IMTextView userJob = rootView.findViewById(id);
      if (userJob == null) {
        break missingId;
      }

      id = R.id.user_job_lable;
      IMTextView userJobLable = rootView.findViewById(id);
      if (userJobLable == null) {
        break missingId;
      }

      id = R.id.user_job_target;
      IMTextView userJobTarget = rootView.findViewById(id);
      if (userJobTarget == null) {
        break missingId;
      }

      id = R.id.user_name;
      IMTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new JobResumeDeliverListCloseItemNewBinding((LinearLayout) rootView, layoutTop,
          layoutTopSplitNew, resumeDeliverInfoTv, resumeFeedback, resumeTime, topNewLayout,
          userIcon, userJob, userJobLable, userJobTarget, userName);
    }
    // getResourceName returns the package:type/entry form, so the message ends with id/ followed
    // by the missing entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
