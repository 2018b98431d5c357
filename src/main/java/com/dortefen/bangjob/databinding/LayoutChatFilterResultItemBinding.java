/*
 * Binds the layout_chat_filter_result_item layout, which consists of a single IMTextView at its
 * root. Both inflate overloads end in bind, which checks for null and then casts the root instead
 * of searching by id. The result is one view reachable both as getRoot() and as tvCotent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class LayoutChatFilterResultItemBinding implements ViewBinding {
  @NonNull
  private final IMTextView rootView;

  /**
   * Points at the root view itself, so there is no separate child to keep in sync.
   */
  @NonNull
  public final IMTextView tvCotent;

  private LayoutChatFilterResultItemBinding(@NonNull IMTextView rootView,
      @NonNull IMTextView tvCotent) {
    this.rootView = rootView;
    this.tvCotent = tvCotent;
  }

  @Override
  @NonNull
  public IMTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatFilterResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatFilterResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_filter_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatFilterResultItemBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException carrying the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an IMTextView makes this cast throw ClassCastException.
    IMTextView tvCotent = (IMTextView) rootView;

    return new LayoutChatFilterResultItemBinding((IMTextView) rootView, tvCotent);
  }
}
