/*
 * Binds the cover selection layout: a RecyclerView for covers and a loading text under an
 * IMLinearLayout root. inflate builds the tree and delegates to bind, which finds both children in
 * order and throws naming the first one missing.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

/**
 * A view binding class for the layout R.layout.video_editor_select_cover_view
 */
public final class VideoEditorSelectCoverViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final RecyclerView recycleViewCover;

  @NonNull
  public final IMTextView textLoading;

  private VideoEditorSelectCoverViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull RecyclerView recycleViewCover, @NonNull IMTextView textLoading) {
    this.rootView = rootView;
    this.recycleViewCover = recycleViewCover;
    this.textLoading = textLoading;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEditorSelectCoverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEditorSelectCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument defers attachment to addView below; a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.video_editor_select_cover_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEditorSelectCoverViewBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name reported in the exception.
    int id;
    String missingId;
    // recycle_view_cover is checked first, so if both children are absent, the message names
    // "recycleViewCover".
    missingId: {
      id = R.id.recycle_view_cover;
      RecyclerView recycleViewCover = rootView.findViewById(id);
      if (recycleViewCover == null) {
        missingId = "recycleViewCover";
        break missingId;
      }

      id = R.id.text_loading;
      // The view with text_loading must be an IMTextView.
      IMTextView textLoading = rootView.findViewById(id);
      if (textLoading == null) {
        missingId = "textLoading";
        break missingId;
      }

      // Casts the root to IMLinearLayout, which throws ClassCastException for any other root type.
      return new VideoEditorSelectCoverViewBinding((IMLinearLayout) rootView, recycleViewCover,
          textLoading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
