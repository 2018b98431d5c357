/*
 * Wraps the R.layout.common_chat_reply_list_item view tree so callers reach its single text view
 * without repeated lookups. Both inflate overloads end in bind, which finds that child and stores
 * it together with the root. An instance holds only these two final references.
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

public final class CommonChatReplyListItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView commonChatReplyListItemText;

  private CommonChatReplyListItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView commonChatReplyListItemText) {
    this.rootView = rootView;
    this.commonChatReplyListItemText = commonChatReplyListItemText;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChatReplyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatReplyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters and
    // attaching is done separately below. This means attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.common_chat_reply_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatReplyListItemBinding bind(@NonNull View rootView) {
    IMTextView commonChatReplyListItemText = rootView.findViewById(R.id.common_chat_reply_list_item_text);
    if (commonChatReplyListItemText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + "commonChatReplyListItemText");
    }

    // The cast requires the layout's root to be an IMLinearLayout; any other root type throws
    // ClassCastException.
    return new CommonChatReplyListItemBinding((IMLinearLayout) rootView,
        commonChatReplyListItemText);
  }
}
