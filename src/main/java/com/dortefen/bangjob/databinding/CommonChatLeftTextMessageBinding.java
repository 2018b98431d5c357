/*
 * Gives typed access to the views of the common_chat_left_text_message layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up four child views by ID
 * and stores them, with the root, in an immutable holder. bind can also be called directly on a
 * view the caller inflated. It throws rather than return a partial binding when the root is not an
 * IMLinearLayout or any ID is absent.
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
import com.dortefen.bangbang.uicomponents.v2.custom.CopyTextView;
import com.dortefen.bangjob.R;

public final class CommonChatLeftTextMessageBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as IMLinearLayout rather than plain
   * View.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final CopyTextView commonChatMessageListMessageText;

  @NonNull
  public final IMTextView commonChatMessageListTimeText;

  @NonNull
  public final SimpleDraweeView headPortrait;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  private CommonChatLeftTextMessageBinding(@NonNull IMLinearLayout rootView,
      @NonNull CopyTextView commonChatMessageListMessageText,
      @NonNull IMTextView commonChatMessageListTimeText, @NonNull SimpleDraweeView headPortrait,
      @NonNull IMLinearLayout messageItemBackground) {
    this.rootView = rootView;
    this.commonChatMessageListMessageText = commonChatMessageListMessageText;
    this.commonChatMessageListTimeText = commonChatMessageListTimeText;
    this.headPortrait = headPortrait;
    this.messageItemBackground = messageItemBackground;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChatLeftTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatLeftTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done below. Passing parent still
    // lets it build the root's layout params from that parent.
    View root = inflater.inflate(R.layout.common_chat_left_text_message, parent, false);
    // A true attachToParent requires a non-null parent, since calling addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatLeftTextMessageBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name and leaves the block.
    int id;
    String missingId;
    // Lookups run in field order and stop at the first gap. If both head_portrait and
    // message_item_background are absent, the message names only headPortrait.
    missingId: {
      id = R.id.common_chat_message_list_message_text;
      CopyTextView commonChatMessageListMessageText = rootView.findViewById(id);
      if (commonChatMessageListMessageText == null) {
        missingId = "commonChatMessageListMessageText";
        break missingId;
      }

      id = R.id.common_chat_message_list_time_text;
      IMTextView commonChatMessageListTimeText = rootView.findViewById(id);
      if (commonChatMessageListTimeText == null) {
        missingId = "commonChatMessageListTimeText";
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

      // The cast throws ClassCastException when the root view is not an IMLinearLayout.
      return new CommonChatLeftTextMessageBinding((IMLinearLayout) rootView,
          commonChatMessageListMessageText, commonChatMessageListTimeText, headPortrait,
          messageItemBackground);
    }
    // Reached only through a break, so missingId always holds the name of the first view not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
