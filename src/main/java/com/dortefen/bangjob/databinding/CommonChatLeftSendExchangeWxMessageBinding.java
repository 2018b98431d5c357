/*
 * Maps a chat-row layout with title, description and two further text views onto final typed
 * fields. The inflate overloads delegate to bind, which searches the inflated tree for each
 * required id in turn. If every view is found, bind hands them to the private constructor. If one
 * is missing, it throws a NullPointerException naming the first absent field, so no binding ever
 * holds a null view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Holds seven child views plus the root; no field is reassigned after construction.
 */
public final class CommonChatLeftSendExchangeWxMessageBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView commonChatExchangeWxDescTv;

  @NonNull
  public final IMTextView commonChatExchangeWxFirstTv;

  @NonNull
  public final IMTextView commonChatExchangeWxSecondTv;

  @NonNull
  public final IMTextView commonChatExchangeWxTitleTv;

  @NonNull
  public final IMLinearLayout commonChatSendExchangeWxLayout;

  @NonNull
  public final SimpleDraweeView headPortrait;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  /**
   * Reached only from bind, after all seven child lookups have returned non-null views.
   */
  private CommonChatLeftSendExchangeWxMessageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView commonChatExchangeWxDescTv,
      @NonNull IMTextView commonChatExchangeWxFirstTv,
      @NonNull IMTextView commonChatExchangeWxSecondTv,
      @NonNull IMTextView commonChatExchangeWxTitleTv,
      @NonNull IMLinearLayout commonChatSendExchangeWxLayout,
      @NonNull SimpleDraweeView headPortrait, @NonNull IMLinearLayout messageItemBackground) {
    this.rootView = rootView;
    this.commonChatExchangeWxDescTv = commonChatExchangeWxDescTv;
    this.commonChatExchangeWxFirstTv = commonChatExchangeWxFirstTv;
    this.commonChatExchangeWxSecondTv = commonChatExchangeWxSecondTv;
    this.commonChatExchangeWxTitleTv = commonChatExchangeWxTitleTv;
    this.commonChatSendExchangeWxLayout = commonChatSendExchangeWxLayout;
    this.headPortrait = headPortrait;
    this.messageItemBackground = messageItemBackground;
  }

  /**
   * Returns the same root object that bind received, typed as IMLinearLayout.
   */
  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static CommonChatLeftSendExchangeWxMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatLeftSendExchangeWxMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that inflate returns the layout's own root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.common_chat_left_send_exchange_wx_message, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatLeftSendExchangeWxMessageBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Leaving this block early means a view was missing; reaching its end means all seven views
    // were found.
    missingId: {
      id = R.id.common_chat_exchange_wx_desc_tv;
      IMTextView commonChatExchangeWxDescTv = rootView.findViewById(id);
      if (commonChatExchangeWxDescTv == null) {
        missingId = "commonChatExchangeWxDescTv";
        break missingId;
      }

      id = R.id.common_chat_exchange_wx_first_tv;
      IMTextView commonChatExchangeWxFirstTv = rootView.findViewById(id);
      if (commonChatExchangeWxFirstTv == null) {
        missingId = "commonChatExchangeWxFirstTv";
        break missingId;
      }

      id = R.id.common_chat_exchange_wx_second_tv;
      IMTextView commonChatExchangeWxSecondTv = rootView.findViewById(id);
      if (commonChatExchangeWxSecondTv == null) {
        missingId = "commonChatExchangeWxSecondTv";
        break missingId;
      }

      id = R.id.common_chat_exchange_wx_title_tv;
      IMTextView commonChatExchangeWxTitleTv = rootView.findViewById(id);
      if (commonChatExchangeWxTitleTv == null) {
        missingId = "commonChatExchangeWxTitleTv";
        break missingId;
      }

      id = R.id.common_chat_send_exchange_wx_layout;
      IMLinearLayout commonChatSendExchangeWxLayout = rootView.findViewById(id);
      if (commonChatSendExchangeWxLayout == null) {
        missingId = "commonChatSendExchangeWxLayout";
        break missingId;
      }

      // This head_portrait id is also looked up by the other row bindings here, so each row layout
      // is expected to declare it.
      id = R.id.head_portrait;
      SimpleDraweeView headPortrait = rootView.findViewById(id);
      if (headPortrait == null) {
        missingId = "headPortrait";
        break missingId;
      }

      id = R.id.message_item_background;
      IMLinearLayout messageItemBackground = rootView.findViewById(id);
      if (messageItemBackground == null) {
        missingId = "messageItemBackground";
        break missingId;
      }

      // Casting rootView means the layout's root element must be an IMLinearLayout, or this line
      // throws ClassCastException.
      return new CommonChatLeftSendExchangeWxMessageBinding((IMLinearLayout) rootView,
          commonChatExchangeWxDescTv, commonChatExchangeWxFirstTv, commonChatExchangeWxSecondTv,
          commonChatExchangeWxTitleTv, commonChatSendExchangeWxLayout, headPortrait,
          messageItemBackground);
    }
    // Reached only through a break, so missingId is always assigned here; e.g.
    // "commonChatExchangeWxTitleTv" if that text view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
