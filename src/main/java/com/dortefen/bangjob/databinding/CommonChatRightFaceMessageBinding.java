/*
 * Binds the R.layout.common_chat_right_face_message tree. Bind looks up five child views by ID
 * and, only when every one is present, builds an instance holding them with the root. Both inflate
 * overloads create the tree and hand it to bind, and the private constructor is reached only from
 * bind, so every field of a returned instance is non-null.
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
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonChatRightFaceMessageBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final SimpleDraweeView commonChatMessageListMessageFace;

  @NonNull
  public final IMTextView commonChatMessageListTimeText;

  @NonNull
  public final SimpleDraweeView headPortrait;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  @NonNull
  public final TextView otherShowedStatus;

  private CommonChatRightFaceMessageBinding(@NonNull IMLinearLayout rootView,
      @NonNull SimpleDraweeView commonChatMessageListMessageFace,
      @NonNull IMTextView commonChatMessageListTimeText, @NonNull SimpleDraweeView headPortrait,
      @NonNull IMLinearLayout messageItemBackground, @NonNull TextView otherShowedStatus) {
    this.rootView = rootView;
    this.commonChatMessageListMessageFace = commonChatMessageListMessageFace;
    this.commonChatMessageListTimeText = commonChatMessageListTimeText;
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
  public static CommonChatRightFaceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatRightFaceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout parameters here. Attachment waits for the addView
    // call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_chat_right_face_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatRightFaceMessageBinding bind(@NonNull View rootView) {
    // Records the field name of the first missing view, then breaks out to throw.
    String missingId;
    missingId: {
      // Two fields are SimpleDraweeView. The assignment casts whatever view carries the ID, so a
      // view of another type throws ClassCastException rather than returning null.
      SimpleDraweeView commonChatMessageListMessageFace = rootView.findViewById(R.id.common_chat_message_list_message_face);
      if (commonChatMessageListMessageFace == null) {
        missingId = "commonChatMessageListMessageFace";
        break missingId;
      }

      IMTextView commonChatMessageListTimeText = rootView.findViewById(R.id.common_chat_message_list_time_text);
      if (commonChatMessageListTimeText == null) {
        missingId = "commonChatMessageListTimeText";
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

      // The root is never searched for by ID; it is cast directly and must be an IMLinearLayout.
      return new CommonChatRightFaceMessageBinding((IMLinearLayout) rootView,
          commonChatMessageListMessageFace, commonChatMessageListTimeText, headPortrait,
          messageItemBackground, otherShowedStatus);
    }
    // Example: a tree lacking R.id.message_item_background passes the first three checks, breaks
    // at the fourth, and throws with "messageItemBackground" appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
