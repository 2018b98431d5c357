/*
 * Wraps the item_ai_reply_comment layout so callers reach its root and title text view through
 * fields. Both inflate overloads build the views and pass the root to bind, which looks up the
 * title by ID and either returns the holder or throws naming the missing field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ItemAiReplyCommentBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView tvTitle;

  private ItemAiReplyCommentBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching happens
    // in the next step, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_reply_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiReplyCommentBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each lookup sets the field name first, so leaving this block early keeps the name of the
    // view that was not found for the exception below.
    missingId: {
      id = R.id.tv_title;
      missingName = "tvTitle";
      IMTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be an IMRelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemAiReplyCommentBinding((IMRelativeLayout) rootView, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
