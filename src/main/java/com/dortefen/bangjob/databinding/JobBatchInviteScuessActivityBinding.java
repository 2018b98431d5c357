/*
 * Gives typed access to the seven named views of the job_batch_invite_scuess_activity layout: a
 * head bar, an icon inside its layout, an info text, two bottom texts and a button. Inflation
 * through either inflate method hands the inflated root to bind, which also accepts an existing
 * root. bind checks each view in a set order and throws on the first that is missing, so a built
 * binding is always complete.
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
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * All fields are final and are set once by the private constructor, which bind calls only after
 * every lookup returned a view.
 */
public final class JobBatchInviteScuessActivityBinding implements ViewBinding {
  private final IMLinearLayout rootView;

  public final IMTextView jobBatchInviteInfoScuessBottomFirst;

  public final IMTextView jobBatchInviteInfoScuessBottomSecond;

  public final IMButton jobBatchInviteInfoScuessButton;

  public final IMHeadBar jobBatchInviteScuessHeadbar;

  public final IMImageView jobBatchInviteScuessIcon;

  public final IMLinearLayout jobBatchInviteScuessIconLayout;

  public final IMTextView jobBatchInviteScuessInfo;

  /**
   * Arguments are matched by position, and three of them are IMTextView. Keep this order in step
   * with the constructor call in bind.
   */
  private JobBatchInviteScuessActivityBinding(IMLinearLayout rootView,
      IMTextView jobBatchInviteInfoScuessBottomFirst,
      IMTextView jobBatchInviteInfoScuessBottomSecond,
      IMButton jobBatchInviteInfoScuessButton, IMHeadBar jobBatchInviteScuessHeadbar,
      IMImageView jobBatchInviteScuessIcon, IMLinearLayout jobBatchInviteScuessIconLayout,
      IMTextView jobBatchInviteScuessInfo) {
    this.rootView = rootView;
    this.jobBatchInviteInfoScuessBottomFirst = jobBatchInviteInfoScuessBottomFirst;
    this.jobBatchInviteInfoScuessBottomSecond = jobBatchInviteInfoScuessBottomSecond;
    this.jobBatchInviteInfoScuessButton = jobBatchInviteInfoScuessButton;
    this.jobBatchInviteScuessHeadbar = jobBatchInviteScuessHeadbar;
    this.jobBatchInviteScuessIcon = jobBatchInviteScuessIcon;
    this.jobBatchInviteScuessIconLayout = jobBatchInviteScuessIconLayout;
    this.jobBatchInviteScuessInfo = jobBatchInviteScuessInfo;
  }

  @Override
  public IMLinearLayout getRoot() {
    return rootView;
  }

  public static JobBatchInviteScuessActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JobBatchInviteScuessActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                            boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs.
    // Attachment, when wanted, is done explicitly below.
    View root = inflater.inflate(R.layout.job_batch_invite_scuess_activity, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JobBatchInviteScuessActivityBinding bind(View rootView) {
    int id;
    String missingId;
    // Before each search the ID and field name are stored, so whichever lookup returns null leaves
    // its own name in missingId when the break leaves this block.
    missingId: {
      id = R.id.job_batch_invite_info_scuess_bottom_first;
      missingId = "jobBatchInviteInfoScuessBottomFirst";
      IMTextView jobBatchInviteInfoScuessBottomFirst = rootView.findViewById(id);
      if (jobBatchInviteInfoScuessBottomFirst == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_info_scuess_bottom_second;
      missingId = "jobBatchInviteInfoScuessBottomSecond";
      IMTextView jobBatchInviteInfoScuessBottomSecond = rootView.findViewById(id);
      if (jobBatchInviteInfoScuessBottomSecond == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_info_scuess_button;
      missingId = "jobBatchInviteInfoScuessButton";
      IMButton jobBatchInviteInfoScuessButton = rootView.findViewById(id);
      if (jobBatchInviteInfoScuessButton == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_scuess_headbar;
      missingId = "jobBatchInviteScuessHeadbar";
      IMHeadBar jobBatchInviteScuessHeadbar = rootView.findViewById(id);
      if (jobBatchInviteScuessHeadbar == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_scuess_icon;
      missingId = "jobBatchInviteScuessIcon";
      IMImageView jobBatchInviteScuessIcon = rootView.findViewById(id);
      if (jobBatchInviteScuessIcon == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_scuess_icon_layout;
      missingId = "jobBatchInviteScuessIconLayout";
      IMLinearLayout jobBatchInviteScuessIconLayout = rootView.findViewById(id);
      if (jobBatchInviteScuessIconLayout == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_scuess_info;
      missingId = "jobBatchInviteScuessInfo";
      IMTextView jobBatchInviteScuessInfo = rootView.findViewById(id);
      if (jobBatchInviteScuessInfo == null) {
        break missingId;
      }

      // The root must itself be an IMLinearLayout. A different root class passes all seven lookups
      // and then fails with ClassCastException on this cast.
      return new JobBatchInviteScuessActivityBinding((IMLinearLayout) rootView,
          jobBatchInviteInfoScuessBottomFirst, jobBatchInviteInfoScuessBottomSecond,
          jobBatchInviteInfoScuessButton, jobBatchInviteScuessHeadbar, jobBatchInviteScuessIcon,
          jobBatchInviteScuessIconLayout, jobBatchInviteScuessInfo);
    }
    // Only a break reaches this line. For example, with job_batch_invite_scuess_icon missing, four
    // lookups pass, the fifth sets missingId to jobBatchInviteScuessIcon, and that name ends the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
