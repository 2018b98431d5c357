/*
 * Binds the R.layout.common_chat_right_location_message tree, holding the root and eight child
 * views that include a map address text and a map image. A caller inflates through either inflate
 * overload or passes an existing tree to bind. Bind resolves all eight IDs in declared order and
 * either returns an instance or throws NullPointerException naming the first absent field. IDs
 * such as R.id.head_portrait also appear in the neighbouring bindings, but each lookup searches
 * only the tree passed in, so instances never share views.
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

public final class CommonChatRightLocationMessageBinding implements ViewBinding {
  /**
   * Private and final; getRoot returns it as IMLinearLayout, the same object bind received.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout commonChatItemContent;

  @NonNull
  public final IMTextView commonChatMessageListTimeText;

  @NonNull
  public final IMTextView commonChatMsgItemMapAddressTv;

  @NonNull
  public final IMImageView commonChatMsgItemMapImg;

  @NonNull
  public final IMImageView commonChatSendFail;

  @NonNull
  public final SimpleDraweeView headPortrait;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  @NonNull
  public final TextView otherShowedStatus;

  private CommonChatRightLocationMessageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout commonChatItemContent,
      @NonNull IMTextView commonChatMessageListTimeText,
      @NonNull IMTextView commonChatMsgItemMapAddressTv,
      @NonNull IMImageView commonChatMsgItemMapImg, @NonNull IMImageView commonChatSendFail,
      @NonNull SimpleDraweeView headPortrait, @NonNull IMLinearLayout messageItemBackground,
      @NonNull TextView otherShowedStatus) {
    this.rootView = rootView;
    this.commonChatItemContent = commonChatItemContent;
    this.commonChatMessageListTimeText = commonChatMessageListTimeText;
    this.commonChatMsgItemMapAddressTv = commonChatMsgItemMapAddressTv;
    this.commonChatMsgItemMapImg = commonChatMsgItemMapImg;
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
  public static CommonChatRightLocationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout parameters and the root
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatRightLocationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item's own root. Attachment is done by
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_chat_right_location_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatRightLocationMessageBinding bind(@NonNull View rootView) {
    // Records the field name of the first missing view, then breaks out to throw.
    String missingId;
    missingId: {
      IMLinearLayout commonChatItemContent = rootView.findViewById(R.id.common_chat_item_content);
      if (commonChatItemContent == null) {
        missingId = "commonChatItemContent";
        break missingId;
      }

      IMTextView commonChatMessageListTimeText = rootView.findViewById(R.id.common_chat_message_list_time_text);
      if (commonChatMessageListTimeText == null) {
        missingId = "commonChatMessageListTimeText";
        break missingId;
      }

      IMTextView commonChatMsgItemMapAddressTv = rootView.findViewById(R.id.common_chat_msg_item_map_address_tv);
      if (commonChatMsgItemMapAddressTv == null) {
        missingId = "commonChatMsgItemMapAddressTv";
        break missingId;
      }

      // The map image is an IMImageView like the send-fail view. Both must match that type,
      // because the assignment casts whatever findViewById returns.
      IMImageView commonChatMsgItemMapImg = rootView.findViewById(R.id.common_chat_msg_item_map_img);
      if (commonChatMsgItemMapImg == null) {
        missingId = "commonChatMsgItemMapImg";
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

      // Last check; passing it means all eight lookups succeeded, so construction below never
      // receives a null.
      TextView otherShowedStatus = rootView.findViewById(R.id.other_showed_status);
      if (otherShowedStatus == null) {
        missingId = "otherShowedStatus";
        break missingId;
      }

      // The root is cast rather than looked up, so a tree whose root is not an IMLinearLayout
      // throws ClassCastException even when all children exist.
      return new CommonChatRightLocationMessageBinding((IMLinearLayout) rootView,
          commonChatItemContent, commonChatMessageListTimeText, commonChatMsgItemMapAddressTv,
          commonChatMsgItemMapImg, commonChatSendFail, headPortrait, messageItemBackground,
          otherShowedStatus);
    }
    // For example, if R.id.common_chat_msg_item_map_img is absent, the first three checks pass,
    // the fourth sets missingId to "commonChatMsgItemMapImg" and breaks to this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
