/*
 * Binds download_confirm_single_item, whose root is itself an IMTextView, and exposes one child
 * text view found by id. bind throws a NullPointerException if that id is not found anywhere under
 * the root.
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

public final class DownloadConfirmSingleItemBinding implements ViewBinding {
  @NonNull
  private final IMTextView rootView;

  @NonNull
  public final IMTextView confirmLeftSingleItem;

  private DownloadConfirmSingleItemBinding(@NonNull IMTextView rootView,
      @NonNull IMTextView confirmLeftSingleItem) {
    this.rootView = rootView;
    this.confirmLeftSingleItem = confirmLeftSingleItem;
  }

  @Override
  @NonNull
  public IMTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadConfirmSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadConfirmSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_confirm_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes a single lookup, so it throws directly instead of using the labelled-block jump seen in
   * the bindings with several children.
   */
  @NonNull
  public static DownloadConfirmSingleItemBinding bind(@NonNull View rootView) {
    // View.findViewById also checks the view it is called on, so this may return rootView itself
    // when the root carries this id.
    IMTextView confirmLeftSingleItem = rootView.findViewById(R.id.confirm_left_single_item);
    if (confirmLeftSingleItem == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("confirmLeftSingleItem"));
    }

    // The root must be an IMTextView; any other view type causes a ClassCastException here.
    return new DownloadConfirmSingleItemBinding((IMTextView) rootView, confirmLeftSingleItem);
  }
}
