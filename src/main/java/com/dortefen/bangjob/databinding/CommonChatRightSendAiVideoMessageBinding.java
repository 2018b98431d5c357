/*
 * Gives typed access to the views of the common_chat_right_send_ai_video_message layout. inflate
 * produces the view tree, optionally adds it to a parent, and passes its root to bind. bind looks
 * up nine child views by id in alphabetical order of field name and either builds an immutable
 * binding from them or throws naming the first one it could not find. getRoot returns the
 * IMLinearLayout that holds all of them.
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
 * The constructor is private, so every instance passes through bind's null checks and each public
 * field is non-null once the object exists.
 */
public final class CommonChatRightSendAiVideoMessageBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView commonChatMessageListTimeText;

  @NonNull
  public final IMTextView commonChatSendAiVideoDescText;

  @NonNull
  public final IMTextView commonChatSendAiVideoJobText;

  @NonNull
  public final IMLinearLayout commonChatSendAiVideoLayout;

  @NonNull
  public final IMTextView commonChatSendAiVideoNameText;

  @NonNull
  public final IMTextView commonChatSendAiVideoTitleText;

  @NonNull
  public final IMImageView commonChatSendFail;

  @NonNull
  public final SimpleDraweeView headPortrait;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  /**
   * Parameter order must match the argument order in bind's return statement; two IMTextView
   * parameters swapped there would still compile and bind the wrong views to each field.
   */
  private CommonChatRightSendAiVideoMessageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView commonChatMessageListTimeText,
      @NonNull IMTextView commonChatSendAiVideoDescText,
      @NonNull IMTextView commonChatSendAiVideoJobText,
      @NonNull IMLinearLayout commonChatSendAiVideoLayout,
      @NonNull IMTextView commonChatSendAiVideoNameText,
      @NonNull IMTextView commonChatSendAiVideoTitleText, @NonNull IMImageView commonChatSendFail,
      @NonNull SimpleDraweeView headPortrait, @NonNull IMLinearLayout messageItemBackground) {
    this.rootView = rootView;
    this.commonChatMessageListTimeText = commonChatMessageListTimeText;
    this.commonChatSendAiVideoDescText = commonChatSendAiVideoDescText;
    this.commonChatSendAiVideoJobText = commonChatSendAiVideoJobText;
    this.commonChatSendAiVideoLayout = commonChatSendAiVideoLayout;
    this.commonChatSendAiVideoNameText = commonChatSendAiVideoNameText;
    this.commonChatSendAiVideoTitleText = commonChatSendAiVideoTitleText;
    this.commonChatSendFail = commonChatSendFail;
    this.headPortrait = headPortrait;
    this.messageItemBackground = messageItemBackground;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChatRightSendAiVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatRightSendAiVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the inflated root itself rather
    // than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.common_chat_right_send_ai_video_message, parent,
        false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException before any
      // binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatRightSendAiVideoMessageBinding bind(@NonNull View rootView) {
    // The first absent view ends the lookups; its field name is reported.
    String missingId;
    // The label and the String share the name missingId; Java keeps labels and variables in
    // separate namespaces, so the two do not clash.
    missingId: {
      // Lookups are by id alone; a matching view whose class cannot be cast to the declared type
      // throws ClassCastException instead of being reported as missing.
      IMTextView commonChatMessageListTimeText =
          rootView.findViewById(R.id.common_chat_message_list_time_text);
      if (commonChatMessageListTimeText == null) {
        missingId = "commonChatMessageListTimeText";
        break missingId;
      }

      IMTextView commonChatSendAiVideoDescText =
          rootView.findViewById(R.id.common_chat_send_ai_video_desc_text);
      if (commonChatSendAiVideoDescText == null) {
        missingId = "commonChatSendAiVideoDescText";
        break missingId;
      }

      IMTextView commonChatSendAiVideoJobText =
          rootView.findViewById(R.id.common_chat_send_ai_video_job_text);
      if (commonChatSendAiVideoJobText == null) {
        missingId = "commonChatSendAiVideoJobText";
        break missingId;
      }

      IMLinearLayout commonChatSendAiVideoLayout =
          rootView.findViewById(R.id.common_chat_send_ai_video_layout);
      if (commonChatSendAiVideoLayout == null) {
        missingId = "commonChatSendAiVideoLayout";
        break missingId;
      }

      IMTextView commonChatSendAiVideoNameText =
          rootView.findViewById(R.id.common_chat_send_ai_video_name_text);
      if (commonChatSendAiVideoNameText == null) {
        missingId = "commonChatSendAiVideoNameText";
        break missingId;
      }

      IMTextView commonChatSendAiVideoTitleText =
          rootView.findViewById(R.id.common_chat_send_ai_video_title_text);
      if (commonChatSendAiVideoTitleText == null) {
        missingId = "commonChatSendAiVideoTitleText";
        break missingId;
      }

      // This is the only IMImageView in the binding; the declared type decides which class the
      // view with this id must have.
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

      // rootView is cast only after all nine lookups succeed, so a root that is not an
      // IMLinearLayout throws ClassCastException even when every child was found.
      return new CommonChatRightSendAiVideoMessageBinding((IMLinearLayout) rootView,
          commonChatMessageListTimeText, commonChatSendAiVideoDescText,
          commonChatSendAiVideoJobText, commonChatSendAiVideoLayout, commonChatSendAiVideoNameText,
          commonChatSendAiVideoTitleText, commonChatSendFail, headPortrait, messageItemBackground);
    }
    // If only commonChatSendAiVideoLayout is absent, the four lookups before it succeed, the later
    // ones never run, and the message ends with "commonChatSendAiVideoLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
