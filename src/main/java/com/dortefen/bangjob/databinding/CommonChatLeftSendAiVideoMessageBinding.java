/*
 * Binds the views of a chat-message row layout to typed fields, so callers can use them without
 * calling findViewById themselves. Both inflate overloads lead to bind, and bind is the only place
 * a binding object is built. bind looks up each required child under the root in a fixed order. If
 * any of them is absent, it stops at that one and throws instead of returning a partly filled
 * binding. The root view must itself be an IMLinearLayout, because bind casts it to that type.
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
 * Every public view field is final and is set once by the private constructor, so a binding's
 * references never change after bind returns.
 */
public final class CommonChatLeftSendAiVideoMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as IMLinearLayout rather than
   * plain View.
   */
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

  /**
   * A Fresco image view, found under the same head_portrait id that the sibling bindings in this
   * package also look up.
   */
  @NonNull
  public final SimpleDraweeView headPortrait;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  /**
   * Private, so the only route to an instance is bind, which passes in views it has already
   * checked for null.
   */
  private CommonChatLeftSendAiVideoMessageBinding(@NonNull IMLinearLayout rootView,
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

  /**
   * Narrows ViewBinding.getRoot's View return type, so callers get the root as an IMLinearLayout
   * without a cast.
   */
  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static CommonChatLeftSendAiVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, attaches the root to the parent only if asked, then binds it.
   */
  @NonNull
  public static CommonChatLeftSendAiVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params; attachToRoot
    // is false so that attaching happens below, under this method's own control.
    View root = inflater.inflate(R.layout.common_chat_left_send_ai_video_message, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatLeftSendAiVideoMessageBinding bind(@NonNull View rootView) {
    // missingId receives the field name of the first child that cannot be found, and the throw
    // below reads it.
    int id;
    String missingId;
    // Any failed lookup leaves this labelled block with break, skipping the return and falling
    // through to the throw.
    missingId: {
      id = R.id.common_chat_message_list_time_text;
      IMTextView commonChatMessageListTimeText = rootView.findViewById(id);
      if (commonChatMessageListTimeText == null) {
        // Lookups stop at the first miss. If the time text and the head portrait were both absent,
        // only "commonChatMessageListTimeText" would be reported.
        missingId = "commonChatMessageListTimeText";
        break missingId;
      }

      id = R.id.common_chat_send_ai_video_desc_text;
      IMTextView commonChatSendAiVideoDescText = rootView.findViewById(id);
      if (commonChatSendAiVideoDescText == null) {
        missingId = "commonChatSendAiVideoDescText";
        break missingId;
      }

      id = R.id.common_chat_send_ai_video_job_text;
      IMTextView commonChatSendAiVideoJobText = rootView.findViewById(id);
      if (commonChatSendAiVideoJobText == null) {
        missingId = "commonChatSendAiVideoJobText";
        break missingId;
      }

      id = R.id.common_chat_send_ai_video_layout;
      IMLinearLayout commonChatSendAiVideoLayout = rootView.findViewById(id);
      if (commonChatSendAiVideoLayout == null) {
        missingId = "commonChatSendAiVideoLayout";
        break missingId;
      }

      id = R.id.common_chat_send_ai_video_name_text;
      IMTextView commonChatSendAiVideoNameText = rootView.findViewById(id);
      if (commonChatSendAiVideoNameText == null) {
        missingId = "commonChatSendAiVideoNameText";
        break missingId;
      }

      id = R.id.common_chat_send_ai_video_title_text;
      IMTextView commonChatSendAiVideoTitleText = rootView.findViewById(id);
      if (commonChatSendAiVideoTitleText == null) {
        missingId = "commonChatSendAiVideoTitleText";
        break missingId;
      }

      id = R.id.common_chat_send_fail;
      IMImageView commonChatSendFail = rootView.findViewById(id);
      if (commonChatSendFail == null) {
        missingId = "commonChatSendFail";
        break missingId;
      }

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

      // The cast throws ClassCastException if the layout's root is not an IMLinearLayout.
      return new CommonChatLeftSendAiVideoMessageBinding((IMLinearLayout) rootView,
          commonChatMessageListTimeText, commonChatSendAiVideoDescText, commonChatSendAiVideoJobText,
          commonChatSendAiVideoLayout, commonChatSendAiVideoNameText, commonChatSendAiVideoTitleText,
          commonChatSendFail, headPortrait, messageItemBackground);
    }
    // The message carries the Java field name, not the resource name; for example, a missing
    // R.id.common_chat_send_fail yields "Missing required view with ID: commonChatSendFail".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
