/*
 * Gives typed access to the common_chat_message_list_prompt layout. It has the same two fields,
 * types and IDs as the download binding, but inflates its own layout resource. The inflate
 * overloads hand the root to bind. bind checks that both children exist, then wraps them with the
 * root in an immutable holder, or throws when one is absent.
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

public final class CommonChatMessageListPromptBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView commonChatMessageListPromptText;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  private CommonChatMessageListPromptBinding(@NonNull IMLinearLayout rootView,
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
  public static CommonChatMessageListPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a free-standing view with no parent and no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatMessageListPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching; the parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.common_chat_message_list_prompt, parent, false);
    // Attaching is a separate step, and it requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatMessageListPromptBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name and leaves the block.
    int id;
    String missingId;
    // Views are checked in field order, and the first one not found ends the search.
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

      // A root of another type throws ClassCastException at this cast.
      return new CommonChatMessageListPromptBinding((IMLinearLayout) rootView,
          commonChatMessageListPromptText, messageItemBackground);
    }
    // missingId is always set here, because every path into this line comes through a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
