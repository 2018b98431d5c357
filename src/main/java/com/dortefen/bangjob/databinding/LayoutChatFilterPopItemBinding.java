/*
 * Wraps the layout_chat_filter_pop_item layout, whose root is itself the only bound view, an
 * IMTextView. inflate creates the view and passes it to bind. bind does no id lookup and simply
 * casts the root, so rootView and tvCotent hold the same object.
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

public final class LayoutChatFilterPopItemBinding implements ViewBinding {
  @NonNull
  private final IMTextView rootView;

  /**
   * The same instance as rootView; changes made through this field or through getRoot affect one
   * view.
   */
  @NonNull
  public final IMTextView tvCotent;

  private LayoutChatFilterPopItemBinding(@NonNull IMTextView rootView,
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
  public static LayoutChatFilterPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatFilterPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_filter_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatFilterPopItemBinding bind(@NonNull View rootView) {
    // An explicit check, so a null root fails at once with a NullPointerException whose message is
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is any other view type.
    IMTextView tvCotent = (IMTextView) rootView;

    return new LayoutChatFilterPopItemBinding((IMTextView) rootView, tvCotent);
  }
}
