/*
 * Gives typed access to the seven named child views of the
 * common_chat_right_send_exchange_wx_message layout. inflate creates the tree, attaches it to a
 * parent only on request, and hands the root to bind. bind resolves each id in alphabetical order
 * of field name, throwing for the first one absent, and otherwise passes every view to the private
 * constructor, producing an immutable holder whose root comes back from getRoot.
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
 * Built only through bind, so holding an instance means every field below was found in the tree.
 */
public final class CommonChatRightSendExchangeWxMessageBinding implements ViewBinding {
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
   * The constructor trusts its arguments; the order here must stay in step with bind's return
   * statement, since same-typed IMTextView arguments would compile in any order.
   */
  private CommonChatRightSendExchangeWxMessageBinding(@NonNull IMLinearLayout rootView,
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

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChatRightSendExchangeWxMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root's XML layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatRightSendExchangeWxMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the inflated root, not the parent, and
    // the parent only supplies layout-parameter types.
    View root = inflater.inflate(R.layout.common_chat_right_send_exchange_wx_message, parent,
        false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatRightSendExchangeWxMessageBinding bind(@NonNull View rootView) {
    // The first absent view ends the lookups; its field name is reported.
    String missingId;
    // Every success path returns inside this block, so control reaches the throw only through a
    // break that has just assigned missingId.
    missingId: {
      // A view found under this id but of a class that is not IMTextView throws ClassCastException
      // here rather than counting as missing.
      IMTextView commonChatExchangeWxDescTv =
          rootView.findViewById(R.id.common_chat_exchange_wx_desc_tv);
      if (commonChatExchangeWxDescTv == null) {
        missingId = "commonChatExchangeWxDescTv";
        break missingId;
      }

      IMTextView commonChatExchangeWxFirstTv =
          rootView.findViewById(R.id.common_chat_exchange_wx_first_tv);
      if (commonChatExchangeWxFirstTv == null) {
        missingId = "commonChatExchangeWxFirstTv";
        break missingId;
      }

      IMTextView commonChatExchangeWxSecondTv =
          rootView.findViewById(R.id.common_chat_exchange_wx_second_tv);
      if (commonChatExchangeWxSecondTv == null) {
        missingId = "commonChatExchangeWxSecondTv";
        break missingId;
      }

      IMTextView commonChatExchangeWxTitleTv =
          rootView.findViewById(R.id.common_chat_exchange_wx_title_tv);
      if (commonChatExchangeWxTitleTv == null) {
        missingId = "commonChatExchangeWxTitleTv";
        break missingId;
      }

      IMLinearLayout commonChatSendExchangeWxLayout =
          rootView.findViewById(R.id.common_chat_send_exchange_wx_layout);
      if (commonChatSendExchangeWxLayout == null) {
        missingId = "commonChatSendExchangeWxLayout";
        break missingId;
      }

      // The head_portrait and message_item_background ids also appear in the post, AI video and
      // invitation bindings, so code working with several of these layouts reaches those two views
      // through the same field names.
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

      // Casting rootView after the lookups means a root of the wrong class is reported as
      // ClassCastException, not through missingId.
      return new CommonChatRightSendExchangeWxMessageBinding((IMLinearLayout) rootView,
          commonChatExchangeWxDescTv, commonChatExchangeWxFirstTv, commonChatExchangeWxSecondTv,
          commonChatExchangeWxTitleTv, commonChatSendExchangeWxLayout, headPortrait,
          messageItemBackground);
    }
    // With both commonChatExchangeWxFirstTv and headPortrait absent, the message names
    // commonChatExchangeWxFirstTv, since only the first failed lookup is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
