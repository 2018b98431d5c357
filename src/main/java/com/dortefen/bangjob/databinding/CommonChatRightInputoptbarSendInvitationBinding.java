/*
 * Wraps the R.layout.common_chat_right_inputoptbar_send_invitation tree and exposes eight child
 * views. These are three text views under the invitation job name, time and address IDs, a
 * separate invitation time text, two linear layouts, a send-fail image and a SimpleDraweeView.
 * Inflate creates the tree, bind resolves each child by ID in a fixed order, and the private
 * constructor stores the results. Unlike the audio, face, location and picture bindings beside it,
 * bind here has no R.id.other_showed_status lookup, so this layout need not contain that view.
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

public final class CommonChatRightInputoptbarSendInvitationBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMImageView commonChatSendFail;

  @NonNull
  public final IMTextView commonChatSendInputoptbarInvitationJobAddressText;

  @NonNull
  public final IMTextView commonChatSendInputoptbarInvitationJobNameText;

  @NonNull
  public final IMTextView commonChatSendInputoptbarInvitationJobTimeText;

  /**
   * Typed IMLinearLayout, so the view under this ID must be that type for bind to succeed.
   */
  @NonNull
  public final IMLinearLayout commonChatSendInvitationLayout;

  @NonNull
  public final IMTextView commonChatSendInvitationTimeText;

  @NonNull
  public final SimpleDraweeView headPortrait;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  /**
   * Private, so bind is the only way to create an instance and no instance exists with unresolved
   * views.
   */
  private CommonChatRightInputoptbarSendInvitationBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMImageView commonChatSendFail,
      @NonNull IMTextView commonChatSendInputoptbarInvitationJobAddressText,
      @NonNull IMTextView commonChatSendInputoptbarInvitationJobNameText,
      @NonNull IMTextView commonChatSendInputoptbarInvitationJobTimeText,
      @NonNull IMLinearLayout commonChatSendInvitationLayout,
      @NonNull IMTextView commonChatSendInvitationTimeText, @NonNull SimpleDraweeView headPortrait,
      @NonNull IMLinearLayout messageItemBackground) {
    this.rootView = rootView;
    this.commonChatSendFail = commonChatSendFail;
    this.commonChatSendInputoptbarInvitationJobAddressText = commonChatSendInputoptbarInvitationJobAddressText;
    this.commonChatSendInputoptbarInvitationJobNameText = commonChatSendInputoptbarInvitationJobNameText;
    this.commonChatSendInputoptbarInvitationJobTimeText = commonChatSendInputoptbarInvitationJobTimeText;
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
  public static CommonChatRightInputoptbarSendInvitationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatRightInputoptbarSendInvitationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the item root rather than the
    // parent. attachToParent then adds it explicitly and throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.common_chat_right_inputoptbar_send_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatRightInputoptbarSendInvitationBinding bind(@NonNull View rootView) {
    // Records the field name of the first missing view, then breaks out to throw.
    String missingId;
    missingId: {
      // Checks run top to bottom and stop at the first null, so this order decides which ID an
      // error reports when several are absent.
      IMImageView commonChatSendFail = rootView.findViewById(R.id.common_chat_send_fail);
      if (commonChatSendFail == null) {
        missingId = "commonChatSendFail";
        break missingId;
      }

      // The three job text lookups are independent of each other. A layout that has the name and
      // time texts but lacks the address text still fails here first, because the address check
      // comes before them.
      IMTextView commonChatSendInputoptbarInvitationJobAddressText = rootView.findViewById(R.id.common_chat_send_inputoptbar_invitation_job_address_text);
      if (commonChatSendInputoptbarInvitationJobAddressText == null) {
        missingId = "commonChatSendInputoptbarInvitationJobAddressText";
        break missingId;
      }

      IMTextView commonChatSendInputoptbarInvitationJobNameText = rootView.findViewById(R.id.common_chat_send_inputoptbar_invitation_job_name_text);
      if (commonChatSendInputoptbarInvitationJobNameText == null) {
        missingId = "commonChatSendInputoptbarInvitationJobNameText";
        break missingId;
      }

      IMTextView commonChatSendInputoptbarInvitationJobTimeText = rootView.findViewById(R.id.common_chat_send_inputoptbar_invitation_job_time_text);
      if (commonChatSendInputoptbarInvitationJobTimeText == null) {
        missingId = "commonChatSendInputoptbarInvitationJobTimeText";
        break missingId;
      }

      IMLinearLayout commonChatSendInvitationLayout = rootView.findViewById(R.id.common_chat_send_invitation_layout);
      if (commonChatSendInvitationLayout == null) {
        missingId = "commonChatSendInvitationLayout";
        break missingId;
      }

      IMTextView commonChatSendInvitationTimeText = rootView.findViewById(R.id.common_chat_send_invitation_time_text);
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

      // Every local passed here was checked above, so the @NonNull annotations on the fields hold;
      // the root cast requires an IMLinearLayout root.
      return new CommonChatRightInputoptbarSendInvitationBinding((IMLinearLayout) rootView,
          commonChatSendFail, commonChatSendInputoptbarInvitationJobAddressText,
          commonChatSendInputoptbarInvitationJobNameText,
          commonChatSendInputoptbarInvitationJobTimeText, commonChatSendInvitationLayout,
          commonChatSendInvitationTimeText, headPortrait, messageItemBackground);
    }
    // Reached only through a break, with missingId naming the Java field. For example, a missing
    // R.id.head_portrait gives "Missing required view with ID: headPortrait".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
