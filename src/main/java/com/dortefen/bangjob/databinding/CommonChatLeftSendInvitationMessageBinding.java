/*
 * Binds a chat-row layout that carries a job's title, name, company, salary, welfare, address and
 * time text, along with a send-failure icon. The inflate methods create the view tree and pass its
 * root to bind. bind walks the required ids in declaration order and collects each view into a
 * local variable. Only if all eleven lookups succeed does it build the binding. A miss at any
 * point ends the walk and throws, and the exception message names the first view that was absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Instances are immutable holders of view references; they do not populate or observe any of the
 * views themselves.
 */
public final class CommonChatLeftSendInvitationMessageBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind requires it to be an IMLinearLayout, and getRoot returns it.
   */
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * The first id that bind checks, so it is the one reported if the layout lacks several views
   * including this one.
   */
  @NonNull
  public final IMImageView commonChatSendFail;

  @NonNull
  public final IMTextView commonChatSendInvitationJobAddressText;

  @NonNull
  public final IMTextView commonChatSendInvitationJobCompanyText;

  @NonNull
  public final IMTextView commonChatSendInvitationJobNameText;

  @NonNull
  public final IMTextView commonChatSendInvitationJobSalaryText;

  @NonNull
  public final IMTextView commonChatSendInvitationJobTitleText;

  @NonNull
  public final IMTextView commonChatSendInvitationJobWelfareText;

  @NonNull
  public final IMLinearLayout commonChatSendInvitationLayout;

  @NonNull
  public final IMTextView commonChatSendInvitationTimeText;

  @NonNull
  public final SimpleDraweeView headPortrait;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  /**
   * Takes views in the same order that bind finds them. Adding a view to the layout means adding a
   * field, a parameter here and a lookup in bind.
   */
  private CommonChatLeftSendInvitationMessageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMImageView commonChatSendFail,
      @NonNull IMTextView commonChatSendInvitationJobAddressText,
      @NonNull IMTextView commonChatSendInvitationJobCompanyText,
      @NonNull IMTextView commonChatSendInvitationJobNameText,
      @NonNull IMTextView commonChatSendInvitationJobSalaryText,
      @NonNull IMTextView commonChatSendInvitationJobTitleText,
      @NonNull IMTextView commonChatSendInvitationJobWelfareText,
      @NonNull IMLinearLayout commonChatSendInvitationLayout,
      @NonNull IMTextView commonChatSendInvitationTimeText,
      @NonNull SimpleDraweeView headPortrait, @NonNull IMLinearLayout messageItemBackground) {
    // Each constructor argument is stored unchanged; none is copied or wrapped.
    this.rootView = rootView;
    this.commonChatSendFail = commonChatSendFail;
    this.commonChatSendInvitationJobAddressText = commonChatSendInvitationJobAddressText;
    this.commonChatSendInvitationJobCompanyText = commonChatSendInvitationJobCompanyText;
    this.commonChatSendInvitationJobNameText = commonChatSendInvitationJobNameText;
    this.commonChatSendInvitationJobSalaryText = commonChatSendInvitationJobSalaryText;
    this.commonChatSendInvitationJobTitleText = commonChatSendInvitationJobTitleText;
    this.commonChatSendInvitationJobWelfareText = commonChatSendInvitationJobWelfareText;
    this.commonChatSendInvitationLayout = commonChatSendInvitationLayout;
    this.commonChatSendInvitationTimeText = commonChatSendInvitationTimeText;
    this.headPortrait = headPortrait;
    this.messageItemBackground = messageItemBackground;
  }

  /**
   * Gives ViewBinding users the root, for example to pass to setContentView or to return from a
   * list item holder.
   */
  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container.
   */
  @NonNull
  public static CommonChatLeftSendInvitationMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatLeftSendInvitationMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater size the root's layout params for
    // that parent without adding it yet.
    View root = inflater.inflate(R.layout.common_chat_left_send_invitation_message, parent, false);
    // Attaching happens after inflation and before bind, so the root is already in the parent when
    // the lookups run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatLeftSendInvitationMessageBinding bind(@NonNull View rootView) {
    // id holds whichever resource id is currently being looked up; missingId names the field being
    // filled.
    int id;
    String missingId;
    // Labelled block used as a single exit point for every failed lookup, so there is one throw
    // instead of eleven.
    missingId: {
      // findViewById searches rootView and all of its descendants, so these views may be nested at
      // any depth.
      id = R.id.common_chat_send_fail;
      IMImageView commonChatSendFail = rootView.findViewById(id);
      if (commonChatSendFail == null) {
        missingId = "commonChatSendFail";
        break missingId;
      }

      id = R.id.common_chat_send_invitation_job_address_text;
      IMTextView commonChatSendInvitationJobAddressText = rootView.findViewById(id);
      if (commonChatSendInvitationJobAddressText == null) {
        missingId = "commonChatSendInvitationJobAddressText";
        break missingId;
      }

      id = R.id.common_chat_send_invitation_job_company_text;
      IMTextView commonChatSendInvitationJobCompanyText = rootView.findViewById(id);
      if (commonChatSendInvitationJobCompanyText == null) {
        missingId = "commonChatSendInvitationJobCompanyText";
        break missingId;
      }

      id = R.id.common_chat_send_invitation_job_name_text;
      IMTextView commonChatSendInvitationJobNameText = rootView.findViewById(id);
      if (commonChatSendInvitationJobNameText == null) {
        missingId = "commonChatSendInvitationJobNameText";
        break missingId;
      }

      id = R.id.common_chat_send_invitation_job_salary_text;
      IMTextView commonChatSendInvitationJobSalaryText = rootView.findViewById(id);
      if (commonChatSendInvitationJobSalaryText == null) {
        missingId = "commonChatSendInvitationJobSalaryText";
        break missingId;
      }

      id = R.id.common_chat_send_invitation_job_title_text;
      IMTextView commonChatSendInvitationJobTitleText = rootView.findViewById(id);
      if (commonChatSendInvitationJobTitleText == null) {
        missingId = "commonChatSendInvitationJobTitleText";
        break missingId;
      }

      id = R.id.common_chat_send_invitation_job_welfare_text;
      IMTextView commonChatSendInvitationJobWelfareText = rootView.findViewById(id);
      if (commonChatSendInvitationJobWelfareText == null) {
        missingId = "commonChatSendInvitationJobWelfareText";
        break missingId;
      }

      id = R.id.common_chat_send_invitation_layout;
      IMLinearLayout commonChatSendInvitationLayout = rootView.findViewById(id);
      if (commonChatSendInvitationLayout == null) {
        missingId = "commonChatSendInvitationLayout";
        break missingId;
      }

      id = R.id.common_chat_send_invitation_time_text;
      IMTextView commonChatSendInvitationTimeText = rootView.findViewById(id);
      if (commonChatSendInvitationTimeText == null) {
        missingId = "commonChatSendInvitationTimeText";
        break missingId;
      }

      // Same head_portrait id as in the other bindings here; a layout without it cannot be bound
      // by any of them.
      id = R.id.head_portrait;
      SimpleDraweeView headPortrait = rootView.findViewById(id);
      if (headPortrait == null) {
        missingId = "headPortrait";
        break missingId;
      }

      id = R.id.message_item_background;
      IMLinearLayout messageItemBackground = rootView.findViewById(id);
      if (messageItemBackground == null) {
        missingId = "messageItemBackground";
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what makes the @NonNull
      // fields hold.
      return new CommonChatLeftSendInvitationMessageBinding((IMLinearLayout) rootView,
          commonChatSendFail, commonChatSendInvitationJobAddressText,
          commonChatSendInvitationJobCompanyText, commonChatSendInvitationJobNameText,
          commonChatSendInvitationJobSalaryText, commonChatSendInvitationJobTitleText,
          commonChatSendInvitationJobWelfareText, commonChatSendInvitationLayout,
          commonChatSendInvitationTimeText, headPortrait, messageItemBackground);
    }
    // Only reachable via a break, so the message always names a field; e.g. a missing welfare text
    // reports "commonChatSendInvitationJobWelfareText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
