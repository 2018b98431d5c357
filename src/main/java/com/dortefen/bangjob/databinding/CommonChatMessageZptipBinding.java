/*
 * Binds the common_chat_message_zptip layout: a LinearLayout root, also exposed as
 * messageItemBackground, containing one required prompt TextView. Both inflate overloads end in
 * bind. bind looks up the prompt text by id and throws a NullPointerException naming it when it is
 * absent, so a returned binding has no null fields.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class CommonChatMessageZptipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonChatMessageListPromptText;

  /**
   * Not found by id: bind stores the root view here, so this is the same LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout messageItemBackground;

  private CommonChatMessageZptipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonChatMessageListPromptText,
      @NonNull LinearLayout messageItemBackground) {
    this.rootView = rootView;
    this.commonChatMessageListPromptText = commonChatMessageListPromptText;
    this.messageItemBackground = messageItemBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChatMessageZptipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatMessageZptipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens afterwards only when requested,
    // and then the parent must be non-null.
    View root = inflater.inflate(R.layout.common_chat_message_zptip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatMessageZptipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the only id lookup, so any failure message names
      // common_chat_message_list_prompt_text.
      id = R.id.common_chat_message_list_prompt_text;
      TextView commonChatMessageListPromptText = rootView.findViewById(id);
      if (commonChatMessageListPromptText == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException before the binding
      // is built.
      LinearLayout messageItemBackground = (LinearLayout) rootView;

      return new CommonChatMessageZptipBinding((LinearLayout) rootView,
          commonChatMessageListPromptText, messageItemBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
