/*
 * Binds the layout_jobmanager_filter_item layout, a single IMTextView that is also its root. The
 * inflate overloads inflate it without attaching, optionally add it to the parent, and pass it to
 * bind. bind only null-checks and casts the root, so tvContent and getRoot return the same view.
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

public final class LayoutJobmanagerFilterItemBinding implements ViewBinding {
  @NonNull
  private final IMTextView rootView;

  /**
   * The same object as rootView, obtained by casting rather than by an id lookup.
   */
  @NonNull
  public final IMTextView tvContent;

  private LayoutJobmanagerFilterItemBinding(@NonNull IMTextView rootView,
      @NonNull IMTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public IMTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJobmanagerFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJobmanagerFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_jobmanager_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJobmanagerFilterItemBinding bind(@NonNull View rootView) {
    // Fails early with a NullPointerException labelled rootView when no view is given.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated or supplied root is not an IMTextView.
    IMTextView tvContent = (IMTextView) rootView;

    return new LayoutJobmanagerFilterItemBinding((IMTextView) rootView, tvContent);
  }
}
