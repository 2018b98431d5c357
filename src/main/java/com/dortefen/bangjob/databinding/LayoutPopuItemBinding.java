/*
 * Binds the layout_popu_item layout, whose root is a lone IMTextView. inflate builds that view and
 * optionally adds it to a parent. bind then null-checks the root and casts it, so tvCotent is the
 * root itself rather than a child found by id.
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

public final class LayoutPopuItemBinding implements ViewBinding {
  @NonNull
  private final IMTextView rootView;

  /**
   * Refers to the root view, so there is exactly one view behind this binding.
   */
  @NonNull
  public final IMTextView tvCotent;

  private LayoutPopuItemBinding(@NonNull IMTextView rootView, @NonNull IMTextView tvCotent) {
    this.rootView = rootView;
    this.tvCotent = tvCotent;
  }

  @Override
  @NonNull
  public IMTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopuItemBinding bind(@NonNull View rootView) {
    // A null root produces a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an IMTextView; any other type makes this cast throw.
    IMTextView tvCotent = (IMTextView) rootView;

    return new LayoutPopuItemBinding((IMTextView) rootView, tvCotent);
  }
}
