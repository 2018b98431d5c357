/*
 * Binds R.layout.layout_im_recall_msg, a LinearLayout root with two IMTextViews, into
 * commonChatMessageListTimeText and tvContent. Either inflate overload feeds the new view tree to
 * bind. bind searches the root's hierarchy by ID and throws rather than return a binding with a
 * null field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class LayoutImRecallMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView commonChatMessageListTimeText;

  @NonNull
  public final IMTextView tvContent;

  private LayoutImRecallMsgBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView commonChatMessageListTimeText, @NonNull IMTextView tvContent) {
    this.rootView = rootView;
    this.commonChatMessageListTimeText = commonChatMessageListTimeText;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImRecallMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImRecallMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root without attaching it.
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_im_recall_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImRecallMsgBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so the first absent view decides the message. A missing
    // common_chat_message_list_time_text reports commonChatMessageListTimeText even if tv_content
    // is missing too.
    missingId: {
      missingId = "commonChatMessageListTimeText";
      IMTextView commonChatMessageListTimeText =
          rootView.findViewById(R.id.common_chat_message_list_time_text);
      if (commonChatMessageListTimeText == null) {
        break missingId;
      }

      missingId = "tvContent";
      IMTextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutImRecallMsgBinding((LinearLayout) rootView, commonChatMessageListTimeText,
          tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
