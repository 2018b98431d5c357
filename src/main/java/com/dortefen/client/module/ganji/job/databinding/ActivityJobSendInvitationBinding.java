/*
 * Binds the send-invitation form layout under an IMRelativeLayout root: a head bar, a send button,
 * and five rows for contact, phone, place, job and time. Each row has a title text view, an item
 * view and an IMRelativeLayout group, and the place, job and time rows also have an arrow image.
 * bind is the single place where views are found: it walks twenty IDs in alphabetical field order,
 * records the field name before each lookup and jumps to a NullPointerException on the first miss.
 * Only after all twenty are found does it call the private constructor; inflate just creates the
 * layout and defers to bind.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.ganji.job.R;

public final class ActivityJobSendInvitationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to IMRelativeLayout so
   * callers get the concrete type without casting.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * The contact and phone item fields are declared IMEditText, while the job, time and place item
   * fields are IMTextView. A layout whose view at one of these IDs has another type fails in bind
   * with ClassCastException at the assignment.
   */
  @NonNull
  public final IMEditText jobSendInvitationContactItem;

  @NonNull
  public final IMTextView jobSendInvitationContactTitle;

  @NonNull
  public final IMHeadBar jobSendInvitationHeadbar;

  /**
   * Only the contact, phone and place groups carry Item in their names, matching IDs such as
   * job_send_invitation_item_contact_group; the job and time groups do not.
   */
  @NonNull
  public final IMRelativeLayout jobSendInvitationItemContactGroup;

  @NonNull
  public final IMRelativeLayout jobSendInvitationItemPhoneGroup;

  @NonNull
  public final IMRelativeLayout jobSendInvitationItemPlaceGroup;

  /**
   * Arrow images exist for the job, place and time rows only; the contact and phone rows have none
   * in this binding.
   */
  @NonNull
  public final IMImageView jobSendInvitationJobArrow;

  @NonNull
  public final IMRelativeLayout jobSendInvitationJobGroup;

  @NonNull
  public final IMTextView jobSendInvitationJobItem;

  @NonNull
  public final IMTextView jobSendInvitationJobTitle;

  @NonNull
  public final IMEditText jobSendInvitationPhoneItem;

  @NonNull
  public final IMTextView jobSendInvitationPhoneTitle;

  @NonNull
  public final IMImageView jobSendInvitationPlaceArrow;

  @NonNull
  public final IMTextView jobSendInvitationPlaceItem;

  @NonNull
  public final IMTextView jobSendInvitationPlaceTitle;

  @NonNull
  public final IMButton jobSendInvitationSendButton;

  @NonNull
  public final IMImageView jobSendInvitationTimeArrow;

  @NonNull
  public final IMRelativeLayout jobSendInvitationTimeGroup;

  @NonNull
  public final IMTextView jobSendInvitationTimeItem;

  @NonNull
  public final IMTextView jobSendInvitationTimeTitle;

  /**
   * Parameters follow the alphabetical field order used by bind's return statement. Eight of them
   * are IMTextView and five are IMRelativeLayout, so swapping two of the same type still compiles
   * yet stores views in the wrong fields.
   */
  private ActivityJobSendInvitationBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMEditText jobSendInvitationContactItem,
      @NonNull IMTextView jobSendInvitationContactTitle, @NonNull IMHeadBar jobSendInvitationHeadbar,
      @NonNull IMRelativeLayout jobSendInvitationItemContactGroup,
      @NonNull IMRelativeLayout jobSendInvitationItemPhoneGroup,
      @NonNull IMRelativeLayout jobSendInvitationItemPlaceGroup,
      @NonNull IMImageView jobSendInvitationJobArrow,
      @NonNull IMRelativeLayout jobSendInvitationJobGroup,
      @NonNull IMTextView jobSendInvitationJobItem, @NonNull IMTextView jobSendInvitationJobTitle,
      @NonNull IMEditText jobSendInvitationPhoneItem,
      @NonNull IMTextView jobSendInvitationPhoneTitle,
      @NonNull IMImageView jobSendInvitationPlaceArrow,
      @NonNull IMTextView jobSendInvitationPlaceItem,
      @NonNull IMTextView jobSendInvitationPlaceTitle,
      @NonNull IMButton jobSendInvitationSendButton,
      @NonNull IMImageView jobSendInvitationTimeArrow,
      @NonNull IMRelativeLayout jobSendInvitationTimeGroup,
      @NonNull IMTextView jobSendInvitationTimeItem,
      @NonNull IMTextView jobSendInvitationTimeTitle) {
    this.rootView = rootView;
    this.jobSendInvitationContactItem = jobSendInvitationContactItem;
    this.jobSendInvitationContactTitle = jobSendInvitationContactTitle;
    this.jobSendInvitationHeadbar = jobSendInvitationHeadbar;
    this.jobSendInvitationItemContactGroup = jobSendInvitationItemContactGroup;
    this.jobSendInvitationItemPhoneGroup = jobSendInvitationItemPhoneGroup;
    this.jobSendInvitationItemPlaceGroup = jobSendInvitationItemPlaceGroup;
    this.jobSendInvitationJobArrow = jobSendInvitationJobArrow;
    this.jobSendInvitationJobGroup = jobSendInvitationJobGroup;
    this.jobSendInvitationJobItem = jobSendInvitationJobItem;
    this.jobSendInvitationJobTitle = jobSendInvitationJobTitle;
    this.jobSendInvitationPhoneItem = jobSendInvitationPhoneItem;
    this.jobSendInvitationPhoneTitle = jobSendInvitationPhoneTitle;
    this.jobSendInvitationPlaceArrow = jobSendInvitationPlaceArrow;
    this.jobSendInvitationPlaceItem = jobSendInvitationPlaceItem;
    this.jobSendInvitationPlaceTitle = jobSendInvitationPlaceTitle;
    this.jobSendInvitationSendButton = jobSendInvitationSendButton;
    this.jobSendInvitationTimeArrow = jobSendInvitationTimeArrow;
    this.jobSendInvitationTimeGroup = jobSendInvitationTimeGroup;
    this.jobSendInvitationTimeItem = jobSendInvitationTimeItem;
    this.jobSendInvitationTimeTitle = jobSendInvitationTimeTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobSendInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflater creates no layout params for the root from its
    // layout_ attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobSendInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root for bind instead of the parent,
    // while the parent still supplies layout params. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_job_send_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobSendInvitationBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing view can be reported.
    String missingId;
    missingId: {
      // First lookup. If the layout lacks this view, the message names
      // jobSendInvitationContactItem and none of the later nineteen lookups run.
      missingId = "jobSendInvitationContactItem";
      IMEditText jobSendInvitationContactItem = rootView.findViewById(R.id.job_send_invitation_contact_item);
      if (jobSendInvitationContactItem == null) {
        break missingId;
      }

      missingId = "jobSendInvitationContactTitle";
      IMTextView jobSendInvitationContactTitle = rootView.findViewById(R.id.job_send_invitation_contact_title);
      if (jobSendInvitationContactTitle == null) {
        break missingId;
      }

      missingId = "jobSendInvitationHeadbar";
      IMHeadBar jobSendInvitationHeadbar = rootView.findViewById(R.id.job_send_invitation_headbar);
      if (jobSendInvitationHeadbar == null) {
        break missingId;
      }

      // The group fields are IMRelativeLayout like the root, but the root itself is never found by
      // ID; it is the view passed in, cast at the end.
      missingId = "jobSendInvitationItemContactGroup";
      IMRelativeLayout jobSendInvitationItemContactGroup = rootView.findViewById(R.id.job_send_invitation_item_contact_group);
      if (jobSendInvitationItemContactGroup == null) {
        break missingId;
      }

      missingId = "jobSendInvitationItemPhoneGroup";
      IMRelativeLayout jobSendInvitationItemPhoneGroup = rootView.findViewById(R.id.job_send_invitation_item_phone_group);
      if (jobSendInvitationItemPhoneGroup == null) {
        break missingId;
      }

      missingId = "jobSendInvitationItemPlaceGroup";
      IMRelativeLayout jobSendInvitationItemPlaceGroup = rootView.findViewById(R.id.job_send_invitation_item_place_group);
      if (jobSendInvitationItemPlaceGroup == null) {
        break missingId;
      }

      missingId = "jobSendInvitationJobArrow";
      IMImageView jobSendInvitationJobArrow = rootView.findViewById(R.id.job_send_invitation_job_arrow);
      if (jobSendInvitationJobArrow == null) {
        break missingId;
      }

      missingId = "jobSendInvitationJobGroup";
      IMRelativeLayout jobSendInvitationJobGroup = rootView.findViewById(R.id.job_send_invitation_job_group);
      if (jobSendInvitationJobGroup == null) {
        break missingId;
      }

      missingId = "jobSendInvitationJobItem";
      IMTextView jobSendInvitationJobItem = rootView.findViewById(R.id.job_send_invitation_job_item);
      if (jobSendInvitationJobItem == null) {
        break missingId;
      }

      missingId = "jobSendInvitationJobTitle";
      IMTextView jobSendInvitationJobTitle = rootView.findViewById(R.id.job_send_invitation_job_title);
      if (jobSendInvitationJobTitle == null) {
        break missingId;
      }

      missingId = "jobSendInvitationPhoneItem";
      IMEditText jobSendInvitationPhoneItem = rootView.findViewById(R.id.job_send_invitation_phone_item);
      if (jobSendInvitationPhoneItem == null) {
        break missingId;
      }

      missingId = "jobSendInvitationPhoneTitle";
      IMTextView jobSendInvitationPhoneTitle = rootView.findViewById(R.id.job_send_invitation_phone_title);
      if (jobSendInvitationPhoneTitle == null) {
        break missingId;
      }

      missingId = "jobSendInvitationPlaceArrow";
      IMImageView jobSendInvitationPlaceArrow = rootView.findViewById(R.id.job_send_invitation_place_arrow);
      if (jobSendInvitationPlaceArrow == null) {
        break missingId;
      }

      missingId = "jobSendInvitationPlaceItem";
      IMTextView jobSendInvitationPlaceItem = rootView.findViewById(R.id.job_send_invitation_place_item);
      if (jobSendInvitationPlaceItem == null) {
        break missingId;
      }

      missingId = "jobSendInvitationPlaceTitle";
      IMTextView jobSendInvitationPlaceTitle = rootView.findViewById(R.id.job_send_invitation_place_title);
      if (jobSendInvitationPlaceTitle == null) {
        break missingId;
      }

      // A missing send button is reported only if the fifteen lookups before it succeed, since
      // bind stops at the first miss.
      missingId = "jobSendInvitationSendButton";
      IMButton jobSendInvitationSendButton = rootView.findViewById(R.id.job_send_invitation_send_button);
      if (jobSendInvitationSendButton == null) {
        break missingId;
      }

      missingId = "jobSendInvitationTimeArrow";
      IMImageView jobSendInvitationTimeArrow = rootView.findViewById(R.id.job_send_invitation_time_arrow);
      if (jobSendInvitationTimeArrow == null) {
        break missingId;
      }

      missingId = "jobSendInvitationTimeGroup";
      IMRelativeLayout jobSendInvitationTimeGroup = rootView.findViewById(R.id.job_send_invitation_time_group);
      if (jobSendInvitationTimeGroup == null) {
        break missingId;
      }

      missingId = "jobSendInvitationTimeItem";
      IMTextView jobSendInvitationTimeItem = rootView.findViewById(R.id.job_send_invitation_time_item);
      if (jobSendInvitationTimeItem == null) {
        break missingId;
      }

      // Last of the twenty lookups; once it passes, every field of the binding is non-null.
      missingId = "jobSendInvitationTimeTitle";
      IMTextView jobSendInvitationTimeTitle = rootView.findViewById(R.id.job_send_invitation_time_title);
      if (jobSendInvitationTimeTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be an IMRelativeLayout, else ClassCastException. The
      // argument order must match the constructor's parameter list exactly.
      return new ActivityJobSendInvitationBinding((IMRelativeLayout) rootView,
          jobSendInvitationContactItem, jobSendInvitationContactTitle, jobSendInvitationHeadbar,
          jobSendInvitationItemContactGroup, jobSendInvitationItemPhoneGroup,
          jobSendInvitationItemPlaceGroup, jobSendInvitationJobArrow, jobSendInvitationJobGroup,
          jobSendInvitationJobItem, jobSendInvitationJobTitle, jobSendInvitationPhoneItem,
          jobSendInvitationPhoneTitle, jobSendInvitationPlaceArrow, jobSendInvitationPlaceItem,
          jobSendInvitationPlaceTitle, jobSendInvitationSendButton, jobSendInvitationTimeArrow,
          jobSendInvitationTimeGroup, jobSendInvitationTimeItem, jobSendInvitationTimeTitle);
    }
    // Reached only via break. With several views missing, only the first in bind's order is named:
    // lacking both the head bar and the send button gives "Missing required view with ID:
    // jobSendInvitationHeadbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
