/*
 * Exposes a quick chat reply list item, a LinearLayout holding a send text view and a reply text
 * view, through typed final fields. The inflate overloads create the item and pass its root to
 * bind, which checks both children before building the binding. A missing child ends in a
 * NullPointerException that names it by resource name.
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

public final class QuickHandlerChatReplyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView quickHandlerChatReplyListItemSend;

  @NonNull
  public final IMTextView quickHandlerChatReplyListItemText;

  private QuickHandlerChatReplyListItemBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView quickHandlerChatReplyListItemSend,
      @NonNull IMTextView quickHandlerChatReplyListItemText) {
    this.rootView = rootView;
    this.quickHandlerChatReplyListItemSend = quickHandlerChatReplyListItemSend;
    this.quickHandlerChatReplyListItemText = quickHandlerChatReplyListItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickHandlerChatReplyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickHandlerChatReplyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this step; attaching is left to
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.quick_handler_chat_reply_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickHandlerChatReplyListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The send view is checked first, so if both children are absent the error names the send
    // view.
    missingId: {
      id = R.id.quick_handler_chat_reply_list_item_send;
      IMTextView quickHandlerChatReplyListItemSend = rootView.findViewById(id);
      if (quickHandlerChatReplyListItemSend == null) {
        break missingId;
      }

      id = R.id.quick_handler_chat_reply_list_item_text;
      IMTextView quickHandlerChatReplyListItemText = rootView.findViewById(id);
      if (quickHandlerChatReplyListItemText == null) {
        break missingId;
      }

      // Both text views were found; the cast requires the root to be a LinearLayout.
      return new QuickHandlerChatReplyListItemBinding((LinearLayout) rootView,
          quickHandlerChatReplyListItemSend, quickHandlerChatReplyListItemText);
    }
    // id still holds the last ID searched for, and that ID is the absent one that is turned into a
    // name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
