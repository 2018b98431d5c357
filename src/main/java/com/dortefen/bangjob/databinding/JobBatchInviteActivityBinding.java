/*
 * Wraps the inflated job_batch_invite_activity layout and gives typed references to its eight
 * named child views. Both inflate methods end in bind, and callers holding an already inflated
 * root can call bind directly. bind looks up each view by resource ID in a fixed order and either
 * builds the binding or throws, so no instance ever has a missing view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Because the constructor is private and only bind calls it, after a null check on every lookup,
 * none of the public fields is ever null.
 */
public final class JobBatchInviteActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type from View to
   * IMLinearLayout.
   */
  private final IMLinearLayout rootView;
  
  public final IMTextView jobBatchInviteAmountLabel;
  
  public final IMLinearLayout jobBatchInviteBottom;
  
  public final IMLinearLayout jobBatchInviteCheckall;
  
  public final IMImageView jobBatchInviteCheckallIcon;
  
  public final IMTextView jobBatchInviteCheckallLabel;
  
  public final IMHeadBar jobBatchInviteHeadbar;
  
  public final IMButton jobBatchInviteInviteBtn;
  
  public final IMListView jobBatchInviteList;
  
  private JobBatchInviteActivityBinding(IMLinearLayout rootView,
      IMTextView jobBatchInviteAmountLabel, IMLinearLayout jobBatchInviteBottom,
      IMLinearLayout jobBatchInviteCheckall, IMImageView jobBatchInviteCheckallIcon,
      IMTextView jobBatchInviteCheckallLabel, IMHeadBar jobBatchInviteHeadbar,
      IMButton jobBatchInviteInviteBtn, IMListView jobBatchInviteList) {
    this.rootView = rootView;
    this.jobBatchInviteAmountLabel = jobBatchInviteAmountLabel;
    this.jobBatchInviteBottom = jobBatchInviteBottom;
    this.jobBatchInviteCheckall = jobBatchInviteCheckall;
    this.jobBatchInviteCheckallIcon = jobBatchInviteCheckallIcon;
    this.jobBatchInviteCheckallLabel = jobBatchInviteCheckallLabel;
    this.jobBatchInviteHeadbar = jobBatchInviteHeadbar;
    this.jobBatchInviteInviteBtn = jobBatchInviteInviteBtn;
    this.jobBatchInviteList = jobBatchInviteList;
  }

  @Override
  public IMLinearLayout getRoot() {
    return rootView;
  }

  public static JobBatchInviteActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JobBatchInviteActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and attached by hand below, so the
    // inflated root, not the parent, is what reaches bind. A non-null parent still supplies layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.job_batch_invite_activity, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException, so a
    // parent is required whenever attachment is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JobBatchInviteActivityBinding bind(View rootView) {
    int id;
    String missingId;
    // Each step records the ID and field name before searching. The first null result breaks out
    // of this labeled block, skips the constructor and falls through to the throw carrying that
    // name.
    missingId: {
      id = R.id.job_batch_invite_amount_label;
      missingId = "jobBatchInviteAmountLabel";
      IMTextView jobBatchInviteAmountLabel = rootView.findViewById(id);
      if (jobBatchInviteAmountLabel == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_bottom;
      missingId = "jobBatchInviteBottom";
      IMLinearLayout jobBatchInviteBottom = rootView.findViewById(id);
      if (jobBatchInviteBottom == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_checkall;
      missingId = "jobBatchInviteCheckall";
      IMLinearLayout jobBatchInviteCheckall = rootView.findViewById(id);
      if (jobBatchInviteCheckall == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_checkall_icon;
      missingId = "jobBatchInviteCheckallIcon";
      IMImageView jobBatchInviteCheckallIcon = rootView.findViewById(id);
      if (jobBatchInviteCheckallIcon == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_checkall_label;
      missingId = "jobBatchInviteCheckallLabel";
      IMTextView jobBatchInviteCheckallLabel = rootView.findViewById(id);
      if (jobBatchInviteCheckallLabel == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_headbar;
      missingId = "jobBatchInviteHeadbar";
      IMHeadBar jobBatchInviteHeadbar = rootView.findViewById(id);
      if (jobBatchInviteHeadbar == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_invite_btn;
      missingId = "jobBatchInviteInviteBtn";
      IMButton jobBatchInviteInviteBtn = rootView.findViewById(id);
      if (jobBatchInviteInviteBtn == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_list;
      missingId = "jobBatchInviteList";
      IMListView jobBatchInviteList = rootView.findViewById(id);
      if (jobBatchInviteList == null) {
        break missingId;
      }

      // The cast requires the root itself to be an IMLinearLayout. Any other root type throws
      // ClassCastException here, and only after all eight child lookups have passed.
      return new JobBatchInviteActivityBinding((IMLinearLayout) rootView,
          jobBatchInviteAmountLabel, jobBatchInviteBottom, jobBatchInviteCheckall,
          jobBatchInviteCheckallIcon, jobBatchInviteCheckallLabel, jobBatchInviteHeadbar,
          jobBatchInviteInviteBtn, jobBatchInviteList);
    }
    // Reached only through a break. For example, if the layout lacks job_batch_invite_bottom, the
    // first lookup passes, the second sets missingId to jobBatchInviteBottom and breaks, and the
    // message reads "Missing required view with ID: jobBatchInviteBottom".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
