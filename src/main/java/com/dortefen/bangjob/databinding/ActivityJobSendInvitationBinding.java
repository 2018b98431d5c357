/*
 * Binds the activity_job_send_invitation layout, exposing twenty of its views as typed final
 * fields, along with the IMRelativeLayout root. Both inflate overloads build the tree and hand its
 * root to bind. bind searches for the twenty IDs one after another and stops at the first that is
 * not found, throwing with that view's name. Only when every lookup succeeds does bind call the
 * private constructor. Every instance is therefore fully populated, and its fields cannot be
 * reassigned.
 */
package com.dortefen.bangjob.databinding;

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
import com.dortefen.bangjob.R;

public final class ActivityJobSendInvitationBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so the layout file's top element must be an
   * IMRelativeLayout.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * The contact and phone entries are held as IMEditText fields, while the job, place and time
   * entries are IMTextView. Callers reading these views must use the matching type.
   */
  @NonNull
  public final IMEditText jobSendInvitationContactItem;

  @NonNull
  public final IMTextView jobSendInvitationContactTitle;

  @NonNull
  public final IMHeadBar jobSendInvitationHeadbar;

  @NonNull
  public final IMRelativeLayout jobSendInvitationItemContactGroup;

  @NonNull
  public final IMRelativeLayout jobSendInvitationItemPhoneGroup;

  @NonNull
  public final IMRelativeLayout jobSendInvitationItemPlaceGroup;

  /**
   * Arrow image fields exist only for the job, place and time rows; the contact and phone rows
   * have no arrow field.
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
   * Only bind calls this, with arguments in the same order as the field declarations. Reordering
   * parameters here requires the same change in the call at the end of bind.
   */
  private ActivityJobSendInvitationBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMEditText jobSendInvitationContactItem,
      @NonNull IMTextView jobSendInvitationContactTitle,
      @NonNull IMHeadBar jobSendInvitationHeadbar,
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
    // Leaves the root detached with no parent layout params; the caller is responsible for
    // attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobSendInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params; attachToRoot stays false so
    // the inflated root, not parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.activity_job_send_invitation, parent, false);
    // parent must be non-null if this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobSendInvitationBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception.
    String missingId;
    // Every one of the twenty steps follows the same pattern: record the name, look up the view,
    // and break out of this block if the result is null. The first failure ends the search. For
    // example, if job_send_invitation_phone_item is absent, the ten earlier lookups succeed,
    // missingId is "jobSendInvitationPhoneItem", and the remaining nine views are never looked up.
    missingId: {
      missingId = "jobSendInvitationContactItem";
      // findViewById also checks rootView itself, and the return type is inferred from this
      // IMEditText variable. A view with this ID but another class throws ClassCastException
      // instead of being reported as missing.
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
      // The head bar is looked up third, after the contact item and title, because the lookups
      // follow the field order rather than the on-screen order.
      IMHeadBar jobSendInvitationHeadbar = rootView.findViewById(R.id.job_send_invitation_headbar);
      if (jobSendInvitationHeadbar == null) {
        break missingId;
      }

      missingId = "jobSendInvitationItemContactGroup";
      // The three item groups are looked up in the order contact, phone, place. The job and time
      // groups appear later in the sequence, each next to its own fields.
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
      // The second IMEditText lookup; a TextView-only view placed under this ID fails with
      // ClassCastException here.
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

      missingId = "jobSendInvitationSendButton";
      // The send button is the only IMButton in the binding; removing it from the layout makes
      // every bind call throw with "jobSendInvitationSendButton".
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

      missingId = "jobSendInvitationTimeTitle";
      // This is the last of the twenty checks; passing it means that every field value is
      // non-null.
      IMTextView jobSendInvitationTimeTitle = rootView.findViewById(R.id.job_send_invitation_time_title);
      if (jobSendInvitationTimeTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, because several
      // neighbouring parameters share a type and a swap would still compile.
      return new ActivityJobSendInvitationBinding((IMRelativeLayout) rootView,
          jobSendInvitationContactItem, jobSendInvitationContactTitle, jobSendInvitationHeadbar,
          jobSendInvitationItemContactGroup, jobSendInvitationItemPhoneGroup,
          jobSendInvitationItemPlaceGroup, jobSendInvitationJobArrow, jobSendInvitationJobGroup,
          jobSendInvitationJobItem, jobSendInvitationJobTitle, jobSendInvitationPhoneItem,
          jobSendInvitationPhoneTitle, jobSendInvitationPlaceArrow, jobSendInvitationPlaceItem,
          jobSendInvitationPlaceTitle, jobSendInvitationSendButton, jobSendInvitationTimeArrow,
          jobSendInvitationTimeGroup, jobSendInvitationTimeItem, jobSendInvitationTimeTitle);
    }
    // Reached only through a break; the message names the single view that stopped the search, not
    // every view that might be missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
