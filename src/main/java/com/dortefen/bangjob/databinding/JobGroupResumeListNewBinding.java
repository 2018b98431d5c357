/*
 * Gives typed access to the job_group_resume_list_new layout: a relative-layout root holding a
 * RecyclerView, two NestedScrollView groups, a button, a text view and a FrameLayout. Views reach
 * bind either from the inflate methods or from a caller's existing tree. bind checks the six ids
 * in order and returns a binding only if all exist, so later code can use every field without null
 * checks.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobGroupResumeListNewBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final NestedScrollView applyJobNoresumeMsgGroup;

  @NonNull
  public final IMButton applyJobNoresumeSearchButton;

  @NonNull
  public final IMTextView applyJobNoresumeUp;

  @NonNull
  public final FrameLayout bottomFloatBtn;

  @NonNull
  public final NestedScrollView groupResumeLayoutError;

  @NonNull
  public final RecyclerView groupResumeList;

  private JobGroupResumeListNewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull NestedScrollView applyJobNoresumeMsgGroup,
      @NonNull IMButton applyJobNoresumeSearchButton, @NonNull IMTextView applyJobNoresumeUp,
      @NonNull FrameLayout bottomFloatBtn, @NonNull NestedScrollView groupResumeLayoutError,
      @NonNull RecyclerView groupResumeList) {
    this.rootView = rootView;
    this.applyJobNoresumeMsgGroup = applyJobNoresumeMsgGroup;
    this.applyJobNoresumeSearchButton = applyJobNoresumeSearchButton;
    this.applyJobNoresumeUp = applyJobNoresumeUp;
    this.bottomFloatBtn = bottomFloatBtn;
    this.groupResumeLayoutError = groupResumeLayoutError;
    this.groupResumeList = groupResumeList;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobGroupResumeListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobGroupResumeListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call yields the layout root for bind; with true it would
    // return the parent instead.
    View root = inflater.inflate(R.layout.job_group_resume_list_new, parent, false);
    if (attachToParent) {
      // Reaching this with a null parent throws NullPointerException, so attaching needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobGroupResumeListNewBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // The order of these lookups decides the error text. With both apply_job_noresume_msg_group
      // and group_resume_list missing, the message names applyJobNoresumeMsgGroup.
      id = R.id.apply_job_noresume_msg_group;
      NestedScrollView applyJobNoresumeMsgGroup = rootView.findViewById(id);
      if (applyJobNoresumeMsgGroup == null) {
        missingId = "applyJobNoresumeMsgGroup";
        break missingId;
      }

      id = R.id.apply_job_noresume_search_button;
      IMButton applyJobNoresumeSearchButton = rootView.findViewById(id);
      if (applyJobNoresumeSearchButton == null) {
        missingId = "applyJobNoresumeSearchButton";
        break missingId;
      }

      id = R.id.apply_job_noresume_up;
      IMTextView applyJobNoresumeUp = rootView.findViewById(id);
      if (applyJobNoresumeUp == null) {
        missingId = "applyJobNoresumeUp";
        break missingId;
      }

      id = R.id.bottom_float_btn;
      FrameLayout bottomFloatBtn = rootView.findViewById(id);
      if (bottomFloatBtn == null) {
        missingId = "bottomFloatBtn";
        break missingId;
      }

      id = R.id.group_resume_layout_error;
      NestedScrollView groupResumeLayoutError = rootView.findViewById(id);
      if (groupResumeLayoutError == null) {
        missingId = "groupResumeLayoutError";
        break missingId;
      }

      id = R.id.group_resume_list;
      // Like every lookup here, a view under this id that is not a RecyclerView makes the implicit
      // generic cast throw ClassCastException instead of taking the missing-view path.
      RecyclerView groupResumeList = rootView.findViewById(id);
      if (groupResumeList == null) {
        missingId = "groupResumeList";
        break missingId;
      }

      // The root cast happens last, after all six views are found; a root of another class throws
      // ClassCastException here.
      return new JobGroupResumeListNewBinding((IMRelativeLayout) rootView,
          applyJobNoresumeMsgGroup, applyJobNoresumeSearchButton, applyJobNoresumeUp,
          bottomFloatBtn, groupResumeLayoutError, groupResumeList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
