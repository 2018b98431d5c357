/*
 * Gives typed access to the views of the common_chat_reply_fragment layout, a text view and a list
 * view under a linear root. Both inflate overloads build the tree and pass its root to bind. bind
 * requires both children and wraps them with the root in an immutable holder, or throws.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonChatReplyFragmentBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView commonChatReplayDiyTextView;

  @NonNull
  public final IMListView commonChatReplyList;

  private CommonChatReplyFragmentBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView commonChatReplayDiyTextView, @NonNull IMListView commonChatReplyList) {
    this.rootView = rootView;
    this.commonChatReplayDiyTextView = commonChatReplayDiyTextView;
    this.commonChatReplyList = commonChatReplyList;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChatReplyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatReplyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only provides layout params for the root.
    View root = inflater.inflate(R.layout.common_chat_reply_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatReplyFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name and leaves the block.
    int id;
    String missingId;
    // The text view is checked before the list, so when both are absent the message names
    // commonChatReplayDiyTextView.
    missingId: {
      id = R.id.common_chat_replay_diy_text_view;
      IMTextView commonChatReplayDiyTextView = rootView.findViewById(id);
      if (commonChatReplayDiyTextView == null) {
        missingId = "commonChatReplayDiyTextView";
        break missingId;
      }

      id = R.id.common_chat_reply_list;
      IMListView commonChatReplyList = rootView.findViewById(id);
      if (commonChatReplyList == null) {
        missingId = "commonChatReplyList";
        break missingId;
      }

      // Throws ClassCastException if the root is not an IMLinearLayout.
      return new CommonChatReplyFragmentBinding((IMLinearLayout) rootView,
          commonChatReplayDiyTextView, commonChatReplyList);
    }
    // Reached only by a break, with missingId naming the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
