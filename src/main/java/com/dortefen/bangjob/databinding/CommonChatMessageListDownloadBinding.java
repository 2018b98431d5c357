/*
 * Gives typed access to the views of the common_chat_message_list_download layout, a prompt text
 * inside a linear background. Both inflate overloads inflate the layout and pass the root to bind.
 * bind checks that both children exist and wraps them with the root in an immutable holder. A
 * missing child or a root that is not an IMLinearLayout makes it throw.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonChatMessageListDownloadBinding implements ViewBinding {
  /**
   * Read through getRoot, which returns it typed as IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView commonChatMessageListPromptText;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  private CommonChatMessageListDownloadBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView commonChatMessageListPromptText,
      @NonNull IMLinearLayout messageItemBackground) {
    this.rootView = rootView;
    this.commonChatMessageListPromptText = commonChatMessageListPromptText;
    this.messageItemBackground = messageItemBackground;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChatMessageListDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatMessageListDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches. The parent, when given, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.common_chat_message_list_download, parent, false);
    // A true flag needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatMessageListDownloadBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name and leaves the block.
    int id;
    String missingId;
    // The prompt text is checked first, so when both views are absent the message names
    // commonChatMessageListPromptText.
    missingId: {
      id = R.id.common_chat_message_list_prompt_text;
      IMTextView commonChatMessageListPromptText = rootView.findViewById(id);
      if (commonChatMessageListPromptText == null) {
        missingId = "commonChatMessageListPromptText";
        break missingId;
      }

      id = R.id.message_item_background;
      IMLinearLayout messageItemBackground = rootView.findViewById(id);
      if (messageItemBackground == null) {
        missingId = "messageItemBackground";
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not an IMLinearLayout.
      return new CommonChatMessageListDownloadBinding((IMLinearLayout) rootView,
          commonChatMessageListPromptText, messageItemBackground);
    }
    // Only reachable by break, with missingId naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
