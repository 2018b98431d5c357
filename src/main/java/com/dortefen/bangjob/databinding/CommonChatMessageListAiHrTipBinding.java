/*
 * Gives typed access to the views of the common_chat_message_list_ai_hr_tip layout: three text
 * views, an image view and a relative-layout background. Both inflate overloads produce the tree
 * and pass its root to bind. bind finds each child by ID and returns an immutable holder of the
 * children and the root. The root must be an IMFrameLayout, unlike the linear-layout roots of the
 * other chat item bindings. Every ID must be present, or bind throws.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonChatMessageListAiHrTipBinding implements ViewBinding {
  /**
   * Typed as IMFrameLayout, so getRoot returns that type to callers.
   */
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMTextView aiHrIntroText;

  @NonNull
  public final IMTextView aiHrLinkText;

  @NonNull
  public final IMTextView commonChatMessageListTipText;

  @NonNull
  public final SimpleDraweeView commonIcon;

  /**
   * Typed as IMRelativeLayout here; code treating this field as the IMLinearLayout used by the
   * text message bindings would not compile.
   */
  @NonNull
  public final IMRelativeLayout messageItemBackground;

  private CommonChatMessageListAiHrTipBinding(@NonNull IMFrameLayout rootView,
      @NonNull IMTextView aiHrIntroText, @NonNull IMTextView aiHrLinkText,
      @NonNull IMTextView commonChatMessageListTipText, @NonNull SimpleDraweeView commonIcon,
      @NonNull IMRelativeLayout messageItemBackground) {
    this.rootView = rootView;
    this.aiHrIntroText = aiHrIntroText;
    this.aiHrLinkText = aiHrLinkText;
    this.commonChatMessageListTipText = commonChatMessageListTipText;
    this.commonIcon = commonIcon;
    this.messageItemBackground = messageItemBackground;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChatMessageListAiHrTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatMessageListAiHrTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.common_chat_message_list_ai_hr_tip, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatMessageListAiHrTipBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name and leaves the block.
    int id;
    String missingId;
    // Checks follow field order: with ai_hr_link_text and common_icon both absent, the exception
    // names aiHrLinkText.
    missingId: {
      id = R.id.ai_hr_intro_text;
      IMTextView aiHrIntroText = rootView.findViewById(id);
      if (aiHrIntroText == null) {
        missingId = "aiHrIntroText";
        break missingId;
      }

      id = R.id.ai_hr_link_text;
      IMTextView aiHrLinkText = rootView.findViewById(id);
      if (aiHrLinkText == null) {
        missingId = "aiHrLinkText";
        break missingId;
      }

      id = R.id.common_chat_message_list_tip_text;
      IMTextView commonChatMessageListTipText = rootView.findViewById(id);
      if (commonChatMessageListTipText == null) {
        missingId = "commonChatMessageListTipText";
        break missingId;
      }

      id = R.id.common_icon;
      SimpleDraweeView commonIcon = rootView.findViewById(id);
      if (commonIcon == null) {
        missingId = "commonIcon";
        break missingId;
      }

      id = R.id.message_item_background;
      IMRelativeLayout messageItemBackground = rootView.findViewById(id);
      if (messageItemBackground == null) {
        missingId = "messageItemBackground";
        break missingId;
      }

      // A root of any type other than IMFrameLayout throws ClassCastException at this cast.
      return new CommonChatMessageListAiHrTipBinding((IMFrameLayout) rootView, aiHrIntroText,
          aiHrLinkText, commonChatMessageListTipText, commonIcon, messageItemBackground);
    }
    // missingId is assigned before every break, so the message always names a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
