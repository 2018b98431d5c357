/*
 * Binds the im_input_opt_bar_quick_handler layout to nine chat input views. They use the same ids
 * as ImInputOptBarBinding except common_chat_change_input_button, which is neither looked up nor
 * exposed here. inflate places the layout's views directly into the given parent and then binds to
 * that parent, so the parent itself becomes the root. bind resolves each id in turn and throws on
 * the first one absent, so once an instance exists every field is non-null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.v2.custom.IMGridView;
import com.dortefen.bangbang.uicomponents.v2.custom.PasteEditText;
import com.dortefen.bangjob.R;

public final class ImInputOptBarQuickHandlerBinding implements ViewBinding {
  /**
   * This holds whatever View bind received with no cast. When built through inflate, it is the
   * parent supplied there.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final IMRelativeLayout chatReplayLayout;

  @NonNull
  public final IMLinearLayout commonChatInputLayout;

  @NonNull
  public final FrameLayout commonChatInputTopFloat;

  @NonNull
  public final PasteEditText commonChatMessageInputEditText;

  @NonNull
  public final IMGridView commonChatMoreLayout;

  @NonNull
  public final IMButton commonChatRecordAudioButton;

  @NonNull
  public final IMFrameLayout commonChatShowMoreButton;

  @NonNull
  public final IMImageView commonChatShowMoreButtonWarn;

  @NonNull
  public final IMLinearLayout commonChatShowReplyButton;

  private ImInputOptBarQuickHandlerBinding(@NonNull View rootView,
      @NonNull IMRelativeLayout chatReplayLayout, @NonNull IMLinearLayout commonChatInputLayout,
      @NonNull FrameLayout commonChatInputTopFloat,
      @NonNull PasteEditText commonChatMessageInputEditText, @NonNull IMGridView commonChatMoreLayout,
      @NonNull IMButton commonChatRecordAudioButton, @NonNull IMFrameLayout commonChatShowMoreButton,
      @NonNull IMImageView commonChatShowMoreButtonWarn,
      @NonNull IMLinearLayout commonChatShowReplyButton) {
    this.rootView = rootView;
    this.chatReplayLayout = chatReplayLayout;
    this.commonChatInputLayout = commonChatInputLayout;
    this.commonChatInputTopFloat = commonChatInputTopFloat;
    this.commonChatMessageInputEditText = commonChatMessageInputEditText;
    this.commonChatMoreLayout = commonChatMoreLayout;
    this.commonChatRecordAudioButton = commonChatRecordAudioButton;
    this.commonChatShowMoreButton = commonChatShowMoreButton;
    this.commonChatShowMoreButtonWarn = commonChatShowMoreButtonWarn;
    this.commonChatShowReplyButton = commonChatShowReplyButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, and it requires an existing parent to receive the inflated
   * views.
   */
  @NonNull
  public static ImInputOptBarQuickHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime. This check throws a
    // NullPointerException with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root without an attach flag makes LayoutInflater add the inflated views
    // to parent. The return value is not needed because parent is bound next.
    inflater.inflate(R.layout.im_input_opt_bar_quick_handler, parent);
    // findViewById searches all of parent's descendants. Views with matching ids that were in
    // parent before this call can be picked up as well as the inflated ones.
    return bind(parent);
  }

  @NonNull
  public static ImInputOptBarQuickHandlerBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up when the block is left early.
    String missingId;
    // There are nine lookups in field order. If only common_chat_show_more_button is missing,
    // missingId is "commonChatShowMoreButton", and the warning image and reply button are never
    // looked up.
    missingView: {
      missingId = "chatReplayLayout";
      IMRelativeLayout chatReplayLayout = rootView.findViewById(R.id.chat_replay_layout);
      if (chatReplayLayout == null) {
        break missingView;
      }

      missingId = "commonChatInputLayout";
      IMLinearLayout commonChatInputLayout = rootView.findViewById(R.id.common_chat_input_layout);
      if (commonChatInputLayout == null) {
        break missingView;
      }

      missingId = "commonChatInputTopFloat";
      FrameLayout commonChatInputTopFloat = rootView.findViewById(R.id.common_chat_input_top_float);
      if (commonChatInputTopFloat == null) {
        break missingView;
      }

      missingId = "commonChatMessageInputEditText";
      PasteEditText commonChatMessageInputEditText = rootView.findViewById(R.id.common_chat_message_input_edit_text);
      if (commonChatMessageInputEditText == null) {
        break missingView;
      }

      missingId = "commonChatMoreLayout";
      IMGridView commonChatMoreLayout = rootView.findViewById(R.id.common_chat_more_layout);
      if (commonChatMoreLayout == null) {
        break missingView;
      }

      missingId = "commonChatRecordAudioButton";
      IMButton commonChatRecordAudioButton = rootView.findViewById(R.id.common_chat_record_audio_button);
      if (commonChatRecordAudioButton == null) {
        break missingView;
      }

      missingId = "commonChatShowMoreButton";
      IMFrameLayout commonChatShowMoreButton = rootView.findViewById(R.id.common_chat_show_more_button);
      if (commonChatShowMoreButton == null) {
        break missingView;
      }

      missingId = "commonChatShowMoreButtonWarn";
      IMImageView commonChatShowMoreButtonWarn = rootView.findViewById(R.id.common_chat_show_more_button_warn);
      if (commonChatShowMoreButtonWarn == null) {
        break missingView;
      }

      missingId = "commonChatShowReplyButton";
      IMLinearLayout commonChatShowReplyButton = rootView.findViewById(R.id.common_chat_show_reply_button);
      if (commonChatShowReplyButton == null) {
        break missingView;
      }

      // Any View type works as root here because no cast is made. The only requirement is that all
      // nine ids resolve beneath it.
      return new ImInputOptBarQuickHandlerBinding(rootView, chatReplayLayout, commonChatInputLayout,
          commonChatInputTopFloat, commonChatMessageInputEditText, commonChatMoreLayout,
          commonChatRecordAudioButton, commonChatShowMoreButton, commonChatShowMoreButtonWarn,
          commonChatShowReplyButton);
    }
    // This is reached only through a break. The message names the field, e.g. "Missing required
    // view with ID: chatReplayLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
