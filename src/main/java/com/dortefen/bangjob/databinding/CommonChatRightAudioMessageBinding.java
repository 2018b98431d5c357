/*
 * Holds typed references to the root and to eight child views that bind looks up in the
 * R.layout.common_chat_right_audio_message tree. Both inflate overloads build the tree and end in
 * bind, and bind is the only caller of the private constructor. Bind either returns a fully
 * populated instance or throws, so no returned instance has a null field. The references are fixed
 * at construction and point into the tree passed to bind, so each binding owns its own views.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonChatRightAudioMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * IMLinearLayout so callers need no cast.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout commonChatItemContent;

  @NonNull
  public final IMImageView commonChatMessageListAudioImageView;

  @NonNull
  public final IMTextView commonChatMessageListAudioTimeText;

  @NonNull
  public final IMTextView commonChatMessageListTimeText;

  @NonNull
  public final IMImageView commonChatSendFail;

  @NonNull
  public final SimpleDraweeView headPortrait;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  @NonNull
  public final TextView otherShowedStatus;

  private CommonChatRightAudioMessageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout commonChatItemContent,
      @NonNull IMImageView commonChatMessageListAudioImageView,
      @NonNull IMTextView commonChatMessageListAudioTimeText,
      @NonNull IMTextView commonChatMessageListTimeText, @NonNull IMImageView commonChatSendFail,
      @NonNull SimpleDraweeView headPortrait, @NonNull IMLinearLayout messageItemBackground,
      @NonNull TextView otherShowedStatus) {
    this.rootView = rootView;
    this.commonChatItemContent = commonChatItemContent;
    this.commonChatMessageListAudioImageView = commonChatMessageListAudioImageView;
    this.commonChatMessageListAudioTimeText = commonChatMessageListAudioTimeText;
    this.commonChatMessageListTimeText = commonChatMessageListTimeText;
    this.commonChatSendFail = commonChatSendFail;
    this.headPortrait = headPortrait;
    this.messageItemBackground = messageItemBackground;
    this.otherShowedStatus = otherShowedStatus;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChatRightAudioMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any container
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatRightAudioMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because addView below does the
    // attaching. Passing true with a null parent therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.common_chat_right_audio_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatRightAudioMessageBinding bind(@NonNull View rootView) {
    // Records the field name of the first missing view, then breaks out to throw.
    String missingId;
    missingId: {
      // Lookups run in field order and the first null ends the search. A layout missing both this
      // view and headPortrait reports only commonChatItemContent.
      IMLinearLayout commonChatItemContent = rootView.findViewById(R.id.common_chat_item_content);
      if (commonChatItemContent == null) {
        missingId = "commonChatItemContent";
        break missingId;
      }

      IMImageView commonChatMessageListAudioImageView = rootView.findViewById(R.id.common_chat_message_list_audio_image_view);
      if (commonChatMessageListAudioImageView == null) {
        missingId = "commonChatMessageListAudioImageView";
        break missingId;
      }

      IMTextView commonChatMessageListAudioTimeText = rootView.findViewById(R.id.common_chat_message_list_audio_time_text);
      if (commonChatMessageListAudioTimeText == null) {
        missingId = "commonChatMessageListAudioTimeText";
        break missingId;
      }

      IMTextView commonChatMessageListTimeText = rootView.findViewById(R.id.common_chat_message_list_time_text);
      if (commonChatMessageListTimeText == null) {
        missingId = "commonChatMessageListTimeText";
        break missingId;
      }

      IMImageView commonChatSendFail = rootView.findViewById(R.id.common_chat_send_fail);
      if (commonChatSendFail == null) {
        missingId = "commonChatSendFail";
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

      // This is the only child typed as a plain TextView. The assignment casts whatever
      // findViewById returns, so a view of an unrelated type throws ClassCastException rather than
      // being reported missing.
      TextView otherShowedStatus = rootView.findViewById(R.id.other_showed_status);
      if (otherShowedStatus == null) {
        missingId = "otherShowedStatus";
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not an IMLinearLayout.
      return new CommonChatRightAudioMessageBinding((IMLinearLayout) rootView,
          commonChatItemContent, commonChatMessageListAudioImageView,
          commonChatMessageListAudioTimeText, commonChatMessageListTimeText, commonChatSendFail,
          headPortrait, messageItemBackground, otherShowedStatus);
    }
    // Only the break paths arrive here, so missingId is always set. For example, a missing
    // R.id.other_showed_status yields "Missing required view with ID: otherShowedStatus", which
    // names the field rather than the resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
