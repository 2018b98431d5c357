/*
 * Holds typed references to the chat_user_online_send_ai_video_layout views: a LinearLayout root
 * containing a title row with a close icon and a bottom row with an invite title and send button.
 * The inflate overloads inflate the layout and delegate to bind. bind checks the five required ids
 * one after another and throws a NullPointerException naming the first missing one. Only a fully
 * resolved binding is constructed, so callers can use every field without null checks.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ChatUserOnlineSendAiVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomSendInviteLayout;

  @NonNull
  public final IMTextView chatUserOnlineInviteTitle;

  @NonNull
  public final IMTextView chatUserOnlineSendInviteBtn;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final IMImageView userOnlineDialogClose;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private ChatUserOnlineSendAiVideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomSendInviteLayout,
      @NonNull IMTextView chatUserOnlineInviteTitle,
      @NonNull IMTextView chatUserOnlineSendInviteBtn, @NonNull RelativeLayout titleLayout,
      @NonNull IMImageView userOnlineDialogClose) {
    this.rootView = rootView;
    this.bottomSendInviteLayout = bottomSendInviteLayout;
    this.chatUserOnlineInviteTitle = chatUserOnlineInviteTitle;
    this.chatUserOnlineSendInviteBtn = chatUserOnlineSendInviteBtn;
    this.titleLayout = titleLayout;
    this.userOnlineDialogClose = userOnlineDialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatUserOnlineSendAiVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: root layout params from the XML are not resolved and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatUserOnlineSendAiVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so it contributes only layout params. The explicit
    // addView below is the single place attaching happens, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.chat_user_online_send_ai_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUserOnlineSendAiVideoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: the first null in the sequence
      // bottom_send_invite_layout, chat_user_online_invite_title,
      // chat_user_online_send_invite_btn, title_layout, user_online_dialog_close decides which
      // name the exception reports.
      id = R.id.bottom_send_invite_layout;
      RelativeLayout bottomSendInviteLayout = rootView.findViewById(id);
      if (bottomSendInviteLayout == null) {
        break missingId;
      }

      id = R.id.chat_user_online_invite_title;
      IMTextView chatUserOnlineInviteTitle = rootView.findViewById(id);
      if (chatUserOnlineInviteTitle == null) {
        break missingId;
      }

      id = R.id.chat_user_online_send_invite_btn;
      IMTextView chatUserOnlineSendInviteBtn = rootView.findViewById(id);
      if (chatUserOnlineSendInviteBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so the close icon may sit at any depth, for
      // example inside titleLayout.
      id = R.id.user_online_dialog_close;
      IMImageView userOnlineDialogClose = rootView.findViewById(id);
      if (userOnlineDialogClose == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new ChatUserOnlineSendAiVideoLayoutBinding((LinearLayout) rootView,
          bottomSendInviteLayout, chatUserOnlineInviteTitle, chatUserOnlineSendInviteBtn,
          titleLayout, userOnlineDialogClose);
    }
    // Runs only after a break, when id holds the first missing view's id. The resulting
    // package:type/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
