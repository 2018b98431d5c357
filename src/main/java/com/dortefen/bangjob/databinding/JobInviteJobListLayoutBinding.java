/*
 * Wraps the job_invite_job_list_layout view tree in an object whose fields hold its IMLinearLayout
 * root, a name text view and a selection image view. Either inflate overload builds the tree and
 * passes its root to bind, which looks up each child by ID once, so callers read fields instead of
 * repeating findViewById. A layout lacking either child ends in a NullPointerException, and a root
 * that is not an IMLinearLayout ends in a ClassCastException.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobInviteJobListLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobInviteName;

  @NonNull
  public final IMImageView jobInviteSelected;

  /**
   * Private, so every instance comes from bind, after each child was found non-null.
   */
  private JobInviteJobListLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobInviteName, @NonNull IMImageView jobInviteSelected) {
    this.rootView = rootView;
    this.jobInviteName = jobInviteName;
    this.jobInviteSelected = jobInviteSelected;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobInviteJobListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobInviteJobListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but attaching false lets the inflater build layout params from parent while
    // returning the layout's own root, which bind needs. Attaching is then done by hand, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.job_invite_job_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobInviteJobListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    String missingId;
    missingId: {
      missingId = "jobInviteName";
      IMTextView jobInviteName = rootView.findViewById(R.id.job_invite_name);
      if (jobInviteName == null) {
        break missingId;
      }

      missingId = "jobInviteSelected";
      IMImageView jobInviteSelected = rootView.findViewById(R.id.job_invite_selected);
      if (jobInviteSelected == null) {
        break missingId;
      }

      // The cast requires the layout root to be an IMLinearLayout.
      return new JobInviteJobListLayoutBinding((IMLinearLayout) rootView, jobInviteName,
          jobInviteSelected);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
