/*
 * Wraps one inflated chat message layout with an invitation card and gives typed, non-null access
 * to its root and nine child views. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated view to bind. Both paths end in bind, which looks up
 * every child by id and then calls the private constructor. The root must be an IMLinearLayout and
 * all nine ids must resolve, or bind throws, so a returned instance never holds a null view. The
 * object keeps no other state, and its fields are fixed once built.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class GanjiChatLeftSendInvitationMessageBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to IMLinearLayout; getRoot returns this same reference.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView ganjiChatSendInvitationJobAddressText;

  @NonNull
  public final IMTextView ganjiChatSendInvitationJobCompanyText;

  @NonNull
  public final IMTextView ganjiChatSendInvitationJobNameText;

  @NonNull
  public final IMTextView ganjiChatSendInvitationJobSalaryText;

  @NonNull
  public final IMTextView ganjiChatSendInvitationJobWelfareText;

  @NonNull
  public final IMLinearLayout ganjiChatSendInvitationLayout;

  @NonNull
  public final IMTextView ganjiChatSendInvitationTimeText;

  @NonNull
  public final SimpleDraweeView headPortrait;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   * Arguments are positional, so swapping two of the six IMTextView arguments in bind would still
   * compile but put views in the wrong fields.
   */
  private GanjiChatLeftSendInvitationMessageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView ganjiChatSendInvitationJobAddressText,
      @NonNull IMTextView ganjiChatSendInvitationJobCompanyText,
      @NonNull IMTextView ganjiChatSendInvitationJobNameText,
      @NonNull IMTextView ganjiChatSendInvitationJobSalaryText,
      @NonNull IMTextView ganjiChatSendInvitationJobWelfareText,
      @NonNull IMLinearLayout ganjiChatSendInvitationLayout,
      @NonNull IMTextView ganjiChatSendInvitationTimeText,
      @NonNull SimpleDraweeView headPortrait,
      @NonNull IMLinearLayout messageItemBackground) {
    this.rootView = rootView;
    this.ganjiChatSendInvitationJobAddressText = ganjiChatSendInvitationJobAddressText;
    this.ganjiChatSendInvitationJobCompanyText = ganjiChatSendInvitationJobCompanyText;
    this.ganjiChatSendInvitationJobNameText = ganjiChatSendInvitationJobNameText;
    this.ganjiChatSendInvitationJobSalaryText = ganjiChatSendInvitationJobSalaryText;
    this.ganjiChatSendInvitationJobWelfareText = ganjiChatSendInvitationJobWelfareText;
    this.ganjiChatSendInvitationLayout = ganjiChatSendInvitationLayout;
    this.ganjiChatSendInvitationTimeText = ganjiChatSendInvitationTimeText;
    this.headPortrait = headPortrait;
    this.messageItemBackground = messageItemBackground;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiChatLeftSendInvitationMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so a
    // caller who adds the root to a parent later must supply params there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiChatLeftSendInvitationMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params, but attachment is
    // kept false. This makes inflate return the layout's own root rather than the parent, which is
    // what bind must receive. The add, if requested, happens explicitly below.
    View root = inflater.inflate(R.layout.ganji_chat_left_send_invitation_message, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiChatLeftSendInvitationMessageBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step sets missingId before searching, so a break leaves it naming the view that failed.
    // When several views are missing, the first one in this order is reported. The block ends in a
    // return, so the throw after it is reached only through a break.
    missingId: {
      missingId = "ganjiChatSendInvitationJobAddressText";
      // findViewById searches rootView itself and its descendants, and the result is cast to the
      // declared type on assignment. A view of an unrelated class at this id therefore throws
      // ClassCastException instead of breaking.
      IMTextView ganjiChatSendInvitationJobAddressText =
          rootView.findViewById(R.id.ganji_chat_send_invitation_job_address_text);
      if (ganjiChatSendInvitationJobAddressText == null) {
        break missingId;
      }

      missingId = "ganjiChatSendInvitationJobCompanyText";
      IMTextView ganjiChatSendInvitationJobCompanyText =
          rootView.findViewById(R.id.ganji_chat_send_invitation_job_company_text);
      if (ganjiChatSendInvitationJobCompanyText == null) {
        break missingId;
      }

      missingId = "ganjiChatSendInvitationJobNameText";
      IMTextView ganjiChatSendInvitationJobNameText =
          rootView.findViewById(R.id.ganji_chat_send_invitation_job_name_text);
      if (ganjiChatSendInvitationJobNameText == null) {
        break missingId;
      }

      missingId = "ganjiChatSendInvitationJobSalaryText";
      IMTextView ganjiChatSendInvitationJobSalaryText =
          rootView.findViewById(R.id.ganji_chat_send_invitation_job_salary_text);
      if (ganjiChatSendInvitationJobSalaryText == null) {
        break missingId;
      }

      missingId = "ganjiChatSendInvitationJobWelfareText";
      IMTextView ganjiChatSendInvitationJobWelfareText =
          rootView.findViewById(R.id.ganji_chat_send_invitation_job_welfare_text);
      if (ganjiChatSendInvitationJobWelfareText == null) {
        break missingId;
      }

      missingId = "ganjiChatSendInvitationLayout";
      IMLinearLayout ganjiChatSendInvitationLayout =
          rootView.findViewById(R.id.ganji_chat_send_invitation_layout);
      if (ganjiChatSendInvitationLayout == null) {
        break missingId;
      }

      missingId = "ganjiChatSendInvitationTimeText";
      IMTextView ganjiChatSendInvitationTimeText =
          rootView.findViewById(R.id.ganji_chat_send_invitation_time_text);
      if (ganjiChatSendInvitationTimeText == null) {
        break missingId;
      }

      missingId = "headPortrait";
      SimpleDraweeView headPortrait = rootView.findViewById(R.id.head_portrait);
      if (headPortrait == null) {
        break missingId;
      }

      missingId = "messageItemBackground";
      IMLinearLayout messageItemBackground = rootView.findViewById(R.id.message_item_background);
      if (messageItemBackground == null) {
        break missingId;
      }

      // Even after all nine lookups succeed, this cast throws ClassCastException if the layout
      // root is not an IMLinearLayout.
      return new GanjiChatLeftSendInvitationMessageBinding((IMLinearLayout) rootView,
          ganjiChatSendInvitationJobAddressText, ganjiChatSendInvitationJobCompanyText,
          ganjiChatSendInvitationJobNameText, ganjiChatSendInvitationJobSalaryText,
          ganjiChatSendInvitationJobWelfareText, ganjiChatSendInvitationLayout,
          ganjiChatSendInvitationTimeText, headPortrait, messageItemBackground);
    }
    // Example: if only message_item_background is absent, the first eight lookups pass and the
    // message reads "Missing required view with ID: messageItemBackground". The message uses the
    // field name, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
