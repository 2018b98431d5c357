/*
 * Gives typed access to the views of the common_chat_left_video_message layout: a click area, a
 * message text, a time text, a head portrait and a background container. Both inflate overloads
 * build the tree and pass the root to bind. bind resolves the five children by ID and freezes
 * them, with the root, into final fields. Callers read the public fields and use getRoot to place
 * the item. Any absent ID, or a root that is not an IMLinearLayout, makes bind throw instead of
 * return.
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

public final class CommonChatLeftVideoMessageBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot with its concrete IMLinearLayout type.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout commonChatMessageListClickArea;

  @NonNull
  public final CopyTextView commonChatMessageListMessageText;

  @NonNull
  public final IMTextView commonChatMessageListTimeText;

  @NonNull
  public final SimpleDraweeView headPortrait;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  private CommonChatLeftVideoMessageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout commonChatMessageListClickArea,
      @NonNull CopyTextView commonChatMessageListMessageText,
      @NonNull IMTextView commonChatMessageListTimeText, @NonNull SimpleDraweeView headPortrait,
      @NonNull IMLinearLayout messageItemBackground) {
    this.rootView = rootView;
    this.commonChatMessageListClickArea = commonChatMessageListClickArea;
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
  public static CommonChatLeftVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a free-standing root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatLeftVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the view itself. The
    // parent is used only to derive the root's layout params.
    View root = inflater.inflate(R.layout.common_chat_left_video_message, parent, false);
    // Attaching happens here, after inflation. When the flag is true the parent must not be null,
    // or the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatLeftVideoMessageBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name and leaves the block.
    int id;
    String missingId;
    // The click area is checked first, so a layout lacking both it and the time text reports
    // commonChatMessageListClickArea.
    missingId: {
      id = R.id.common_chat_message_list_click_area;
      IMLinearLayout commonChatMessageListClickArea = rootView.findViewById(id);
      if (commonChatMessageListClickArea == null) {
        missingId = "commonChatMessageListClickArea";
        break missingId;
      }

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

      // The root is cast without a check; a root of another type throws ClassCastException here.
      return new CommonChatLeftVideoMessageBinding((IMLinearLayout) rootView,
          commonChatMessageListClickArea, commonChatMessageListMessageText,
          commonChatMessageListTimeText, headPortrait, messageItemBackground);
    }
    // Only a break leads here, so missingId is set to the first field whose view was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
