/*
 * Binds the music selection layout: a RecyclerView of music entries and a loading text under an
 * IMLinearLayout root. inflate builds the tree and hands it to bind, which resolves both children
 * in order and throws on the first that is missing.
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
 * A view binding class for the layout R.layout.video_editor_select_music_view
 */
public final class VideoEditorSelectMusicViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final RecyclerView recycleViewMusic;

  @NonNull
  public final IMTextView textLoading;

  private VideoEditorSelectMusicViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull RecyclerView recycleViewMusic, @NonNull IMTextView textLoading) {
    this.rootView = rootView;
    this.recycleViewMusic = recycleViewMusic;
    this.textLoading = textLoading;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEditorSelectMusicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEditorSelectMusicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then attaches through addView, which needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.video_editor_select_music_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEditorSelectMusicViewBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name reported in the exception.
    int id;
    String missingId;
    // The music list is looked up before the loading text, so the list is what gets reported when
    // both are absent.
    missingId: {
      id = R.id.recycle_view_music;
      RecyclerView recycleViewMusic = rootView.findViewById(id);
      if (recycleViewMusic == null) {
        missingId = "recycleViewMusic";
        break missingId;
      }

      id = R.id.text_loading;
      // findViewById returns the first match in the tree, so only one view carrying text_loading
      // is bound.
      IMTextView textLoading = rootView.findViewById(id);
      if (textLoading == null) {
        missingId = "textLoading";
        break missingId;
      }

      // The root must be an IMLinearLayout; the cast throws for any other type.
      return new VideoEditorSelectMusicViewBinding((IMLinearLayout) rootView, recycleViewMusic,
          textLoading);
    }
    // The message carries the field name, such as "Missing required view with ID: textLoading".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
