/*
 * Binds the im_input_opt_bar layout to ten chat input views: reply and input layouts, a top float
 * FrameLayout, a PasteEditText, an IMGridView, a record button, show-more and show-reply controls,
 * and a warning image. Unlike a self-contained binding, inflate adds the layout's views straight
 * into the given parent and binds to that parent, so the parent becomes the root. bind finds each
 * view by id in order and throws on the first one missing. This leaves every field non-null once
 * built.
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

public final class ImInputOptBarBinding implements ViewBinding {
  /**
   * This is typed as a plain View because it is whatever bind received, which is the parent passed
   * to inflate. No cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final IMRelativeLayout chatReplayLayout;

  @NonNull
  public final IMLinearLayout commonChatChangeInputButton;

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

  private ImInputOptBarBinding(@NonNull View rootView,
      @NonNull IMRelativeLayout chatReplayLayout,
      @NonNull IMLinearLayout commonChatChangeInputButton,
      @NonNull IMLinearLayout commonChatInputLayout, @NonNull FrameLayout commonChatInputTopFloat,
      @NonNull PasteEditText commonChatMessageInputEditText, @NonNull IMGridView commonChatMoreLayout,
      @NonNull IMButton commonChatRecordAudioButton, @NonNull IMFrameLayout commonChatShowMoreButton,
      @NonNull IMImageView commonChatShowMoreButtonWarn,
      @NonNull IMLinearLayout commonChatShowReplyButton) {
    this.rootView = rootView;
    this.chatReplayLayout = chatReplayLayout;
    this.commonChatChangeInputButton = commonChatChangeInputButton;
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
   * This is the only inflate overload. The layout can only be placed into an existing parent,
   * never built standalone.
   */
  @NonNull
  public static ImInputOptBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this explicit test throws a NullPointerException
    // carrying "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent.
    // Its returned view is ignored because the binding uses parent.
    inflater.inflate(R.layout.im_input_opt_bar, parent);
    // bind searches parent and all its descendants. Any view already in parent that carries one of
    // these ids can be matched instead of a newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ImInputOptBarBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up when the block is left early.
    String missingId;
    // There are ten lookups in field order. If chat_replay_layout and
    // common_chat_change_input_button are found but common_chat_input_layout is not, missingId is
    // "commonChatInputLayout" and the remaining seven lookups never run.
    missingView: {
      missingId = "chatReplayLayout";
      IMRelativeLayout chatReplayLayout = rootView.findViewById(R.id.chat_replay_layout);
      if (chatReplayLayout == null) {
        break missingView;
      }

      missingId = "commonChatChangeInputButton";
      IMLinearLayout commonChatChangeInputButton = rootView.findViewById(R.id.common_chat_change_input_button);
      if (commonChatChangeInputButton == null) {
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

      // No cast is done here, so any View works as root as long as all ten ids resolve beneath it.
      return new ImInputOptBarBinding(rootView, chatReplayLayout, commonChatChangeInputButton,
          commonChatInputLayout, commonChatInputTopFloat, commonChatMessageInputEditText,
          commonChatMoreLayout, commonChatRecordAudioButton, commonChatShowMoreButton,
          commonChatShowMoreButtonWarn, commonChatShowReplyButton);
    }
    // This is reached only through a break. The message carries the field name, e.g. "Missing
    // required view with ID: commonChatShowReplyButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
