/*
 * Gives typed access to the eleven named child views of the
 * common_chat_right_send_invitation_message layout. Either inflate overload inflates the layout,
 * adds it to a parent only when asked, and passes the root to bind. bind looks up each id in
 * alphabetical order of field name and stops at the first that is absent, throwing with that
 * field's name; otherwise it hands all eleven views to the private constructor. The result holds
 * fixed references to views inside the tree rooted at the IMLinearLayout returned by getRoot.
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
 * The private constructor leaves bind as the only way to build an instance, which guarantees the
 * non-null contract on every public field.
 */
public final class CommonChatRightSendInvitationMessageBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so the layout's root element must be an
   * IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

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
   * Twelve parameters, ten of them IMTextView or IMLinearLayout; their order must match the
   * arguments in bind exactly, because swapped same-typed arguments compile and silently attach
   * views to the wrong fields.
   */
  private CommonChatRightSendInvitationMessageBinding(@NonNull IMLinearLayout rootView,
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

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChatRightSendInvitationMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's own XML layout parameters are not resolved against a container,
    // so whoever adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatRightSendInvitationMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create parent-appropriate
    // layout parameters while still returning the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.common_chat_right_send_invitation_message, parent,
        false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind is
      // reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatRightSendInvitationMessageBinding bind(@NonNull View rootView) {
    // The first absent view ends the lookups; its field name is reported.
    String missingId;
    // Completing every lookup returns from inside the block; reaching the code after it means a
    // break has assigned missingId.
    missingId: {
      // Lookups follow alphabetical field order, so this one comes first; any view with this id
      // whose class cannot be cast to IMImageView throws ClassCastException instead of being
      // reported as missing.
      IMImageView commonChatSendFail = rootView.findViewById(R.id.common_chat_send_fail);
      if (commonChatSendFail == null) {
        missingId = "commonChatSendFail";
        break missingId;
      }

      IMTextView commonChatSendInvitationJobAddressText =
          rootView.findViewById(R.id.common_chat_send_invitation_job_address_text);
      if (commonChatSendInvitationJobAddressText == null) {
        missingId = "commonChatSendInvitationJobAddressText";
        break missingId;
      }

      IMTextView commonChatSendInvitationJobCompanyText =
          rootView.findViewById(R.id.common_chat_send_invitation_job_company_text);
      if (commonChatSendInvitationJobCompanyText == null) {
        missingId = "commonChatSendInvitationJobCompanyText";
        break missingId;
      }

      IMTextView commonChatSendInvitationJobNameText =
          rootView.findViewById(R.id.common_chat_send_invitation_job_name_text);
      if (commonChatSendInvitationJobNameText == null) {
        missingId = "commonChatSendInvitationJobNameText";
        break missingId;
      }

      IMTextView commonChatSendInvitationJobSalaryText =
          rootView.findViewById(R.id.common_chat_send_invitation_job_salary_text);
      if (commonChatSendInvitationJobSalaryText == null) {
        missingId = "commonChatSendInvitationJobSalaryText";
        break missingId;
      }

      IMTextView commonChatSendInvitationJobTitleText =
          rootView.findViewById(R.id.common_chat_send_invitation_job_title_text);
      if (commonChatSendInvitationJobTitleText == null) {
        missingId = "commonChatSendInvitationJobTitleText";
        break missingId;
      }

      IMTextView commonChatSendInvitationJobWelfareText =
          rootView.findViewById(R.id.common_chat_send_invitation_job_welfare_text);
      if (commonChatSendInvitationJobWelfareText == null) {
        missingId = "commonChatSendInvitationJobWelfareText";
        break missingId;
      }

      IMLinearLayout commonChatSendInvitationLayout =
          rootView.findViewById(R.id.common_chat_send_invitation_layout);
      if (commonChatSendInvitationLayout == null) {
        missingId = "commonChatSendInvitationLayout";
        break missingId;
      }

      // Checked after commonChatSendInvitationLayout only because of alphabetical ordering, not
      // because of any dependency between the two views.
      IMTextView commonChatSendInvitationTimeText =
          rootView.findViewById(R.id.common_chat_send_invitation_time_text);
      if (commonChatSendInvitationTimeText == null) {
        missingId = "commonChatSendInvitationTimeText";
        break missingId;
      }

      SimpleDraweeView headPortrait = rootView.findViewById(R.id.head_portrait);
      if (headPortrait == null) {
        missingId = "headPortrait";
        break missingId;
      }

      IMLinearLayout messageItemBackground = rootView.findViewById(R.id.message_item_background);
      if (messageItemBackground == null) {
        missingId = "messageItemBackground";
        break missingId;
      }

      // rootView is cast only after all eleven lookups succeed, so a root of another class throws
      // ClassCastException even though every child was found.
      return new CommonChatRightSendInvitationMessageBinding((IMLinearLayout) rootView,
          commonChatSendFail, commonChatSendInvitationJobAddressText,
          commonChatSendInvitationJobCompanyText, commonChatSendInvitationJobNameText,
          commonChatSendInvitationJobSalaryText, commonChatSendInvitationJobTitleText,
          commonChatSendInvitationJobWelfareText, commonChatSendInvitationLayout,
          commonChatSendInvitationTimeText, headPortrait, messageItemBackground);
    }
    // If the salary and time text views are both absent, the first five lookups succeed and the
    // message names commonChatSendInvitationJobSalaryText; the time text is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
