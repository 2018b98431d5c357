/*
 * Wraps the item_empty layout, whose root is an IMView with no child views bound, so the holder
 * carries only that root.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  private final IMView rootView;

  private ItemEmptyBinding(@NonNull IMView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IMView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView on it below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since no child IDs are looked up; a null root fails
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEmptyBinding((IMView) rootView);
  }
}
