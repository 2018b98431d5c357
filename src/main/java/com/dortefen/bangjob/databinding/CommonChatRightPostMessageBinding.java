/*
 * Gives typed, final-field access to the views of the common_chat_right_post_message layout.
 * Either inflate overload builds the view tree, adds it to a parent only when asked, and passes
 * the root to bind. bind looks up nine child views by id, in alphabetical order of field name, and
 * either hands them all to the private constructor or throws for the first one absent. getRoot
 * returns the IMLinearLayout at the top of that tree, which contains every bound view.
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

/**
 * Instances come only from bind, directly or through inflate, so a binding never exists with an
 * unresolved field.
 */
public final class CommonChatRightPostMessageBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind fills it by casting the view it is given, so the layout's root
   * element must be an IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout commonChatItemContent;

  @NonNull
  public final IMTextView commonChatMessageListFootprintPostInfo;

  @NonNull
  public final SimpleDraweeView commonChatMessageListFootprintPostPicture;

  @NonNull
  public final IMTextView commonChatMessageListFootprintPostTitle;

  @NonNull
  public final IMTextView commonChatMessageListTimeText;

  @NonNull
  public final IMTextView commonChatPostPrompt;

  @NonNull
  public final SimpleDraweeView headPortrait;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  @NonNull
  public final TextView otherShowedStatus;

  /**
   * Stores the references as given with no checks of its own, because bind has already rejected
   * null for each one before calling it.
   */
  private CommonChatRightPostMessageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout commonChatItemContent,
      @NonNull IMTextView commonChatMessageListFootprintPostInfo,
      @NonNull SimpleDraweeView commonChatMessageListFootprintPostPicture,
      @NonNull IMTextView commonChatMessageListFootprintPostTitle,
      @NonNull IMTextView commonChatMessageListTimeText, @NonNull IMTextView commonChatPostPrompt,
      @NonNull SimpleDraweeView headPortrait, @NonNull IMLinearLayout messageItemBackground,
      @NonNull TextView otherShowedStatus) {
    this.rootView = rootView;
    this.commonChatItemContent = commonChatItemContent;
    this.commonChatMessageListFootprintPostInfo = commonChatMessageListFootprintPostInfo;
    this.commonChatMessageListFootprintPostPicture = commonChatMessageListFootprintPostPicture;
    this.commonChatMessageListFootprintPostTitle = commonChatMessageListFootprintPostTitle;
    this.commonChatMessageListTimeText = commonChatMessageListTimeText;
    this.commonChatPostPrompt = commonChatPostPrompt;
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
  public static CommonChatRightPostMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, so
    // a caller that adds the view later must supply suitable parameters itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatRightPostMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build layout parameters
    // matching the parent's type while still returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.common_chat_right_post_message, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child id is absent the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static CommonChatRightPostMessageBinding bind(@NonNull View rootView) {
    // The first absent view ends the lookups; its field name is reported.
    String missingId;
    // A successful pass returns from inside this labeled block, so the throw after it is reached
    // only through a break, when missingId has been set.
    missingId: {
      // findViewById searches rootView and its descendants; the result is cast to the declared
      // type, so a view with this id but an incompatible class throws ClassCastException instead
      // of reaching the null check.
      IMLinearLayout commonChatItemContent = rootView.findViewById(R.id.common_chat_item_content);
      if (commonChatItemContent == null) {
        missingId = "commonChatItemContent";
        break missingId;
      }

      IMTextView commonChatMessageListFootprintPostInfo =
          rootView.findViewById(R.id.common_chat_message_list_footprint_post_info);
      if (commonChatMessageListFootprintPostInfo == null) {
        missingId = "commonChatMessageListFootprintPostInfo";
        break missingId;
      }

      SimpleDraweeView commonChatMessageListFootprintPostPicture =
          rootView.findViewById(R.id.common_chat_message_list_footprint_post_picture);
      if (commonChatMessageListFootprintPostPicture == null) {
        missingId = "commonChatMessageListFootprintPostPicture";
        break missingId;
      }

      IMTextView commonChatMessageListFootprintPostTitle =
          rootView.findViewById(R.id.common_chat_message_list_footprint_post_title);
      if (commonChatMessageListFootprintPostTitle == null) {
        missingId = "commonChatMessageListFootprintPostTitle";
        break missingId;
      }

      IMTextView commonChatMessageListTimeText =
          rootView.findViewById(R.id.common_chat_message_list_time_text);
      if (commonChatMessageListTimeText == null) {
        missingId = "commonChatMessageListTimeText";
        break missingId;
      }

      IMTextView commonChatPostPrompt = rootView.findViewById(R.id.common_chat_post_prompt);
      if (commonChatPostPrompt == null) {
        missingId = "commonChatPostPrompt";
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

      // Declared as the plain Android TextView rather than an IM component, so any TextView
      // subclass carrying this id passes the lookup.
      TextView otherShowedStatus = rootView.findViewById(R.id.other_showed_status);
      if (otherShowedStatus == null) {
        missingId = "otherShowedStatus";
        break missingId;
      }

      // The cast of rootView comes only after all nine lookups succeed, so a root of the wrong
      // class surfaces as ClassCastException, never as a missing-view message.
      return new CommonChatRightPostMessageBinding((IMLinearLayout) rootView, commonChatItemContent,
          commonChatMessageListFootprintPostInfo, commonChatMessageListFootprintPostPicture,
          commonChatMessageListFootprintPostTitle, commonChatMessageListTimeText,
          commonChatPostPrompt, headPortrait, messageItemBackground, otherShowedStatus);
    }
    // The message carries the field name, not the resource id: with headPortrait and
    // messageItemBackground both absent it reads "Missing required view with ID: headPortrait",
    // since headPortrait is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
