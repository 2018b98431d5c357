/*
 * Binds the R.layout.common_chat_right_picture_message tree, holding the root and seven child
 * views, two of them SimpleDraweeView instances for the picture and the head portrait. The inflate
 * overloads build the tree and pass it to bind, which resolves every ID before calling the private
 * constructor. A caller therefore gets either a binding whose fields are all set or a
 * NullPointerException naming the first missing view. Fields are final and public, so callers read
 * views directly without further lookups.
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

public final class CommonChatRightPictureMessageBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout commonChatItemContent;

  @NonNull
  public final SimpleDraweeView commonChatMessageListImageView;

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

  private CommonChatRightPictureMessageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout commonChatItemContent,
      @NonNull SimpleDraweeView commonChatMessageListImageView,
      @NonNull IMTextView commonChatMessageListTimeText, @NonNull IMImageView commonChatSendFail,
      @NonNull SimpleDraweeView headPortrait, @NonNull IMLinearLayout messageItemBackground,
      @NonNull TextView otherShowedStatus) {
    this.rootView = rootView;
    this.commonChatItemContent = commonChatItemContent;
    this.commonChatMessageListImageView = commonChatMessageListImageView;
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
  public static CommonChatRightPictureMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatRightPictureMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters, and attachment is left to addView so that the
    // returned view is the inflated root. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.common_chat_right_picture_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatRightPictureMessageBinding bind(@NonNull View rootView) {
    // Records the field name of the first missing view, then breaks out to throw.
    String missingId;
    missingId: {
      // Lookups go in field order, so when several IDs are absent only the earliest is named, here
      // commonChatItemContent.
      IMLinearLayout commonChatItemContent = rootView.findViewById(R.id.common_chat_item_content);
      if (commonChatItemContent == null) {
        missingId = "commonChatItemContent";
        break missingId;
      }

      // This view and headPortrait are both SimpleDraweeView. A view of another type under either
      // ID throws ClassCastException at the assignment rather than being reported missing.
      SimpleDraweeView commonChatMessageListImageView = rootView.findViewById(R.id.common_chat_message_list_image_view);
      if (commonChatMessageListImageView == null) {
        missingId = "commonChatMessageListImageView";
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

      TextView otherShowedStatus = rootView.findViewById(R.id.other_showed_status);
      if (otherShowedStatus == null) {
        missingId = "otherShowedStatus";
        break missingId;
      }

      // Only reached after all seven checks pass; the root must itself be an IMLinearLayout or the
      // cast throws.
      return new CommonChatRightPictureMessageBinding((IMLinearLayout) rootView,
          commonChatItemContent, commonChatMessageListImageView, commonChatMessageListTimeText,
          commonChatSendFail, headPortrait, messageItemBackground, otherShowedStatus);
    }
    // missingId is definitely assigned on every path to here. A missing
    // R.id.common_chat_send_fail, the fourth check, produces "Missing required view with ID:
    // commonChatSendFail".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
