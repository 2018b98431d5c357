/*
 * Binds the filter selection layout, whose only looked-up child is a RecyclerView of filters
 * inside an IMLinearLayout root. inflate creates the tree and then runs bind, which throws if the
 * list is absent.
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
import com.dortefen.client.module.video.R;

/**
 * A view binding class for the layout R.layout.video_editor_select_filter_view
 */
public final class VideoEditorSelectFilterViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final RecyclerView recycleViewFilter;

  private VideoEditorSelectFilterViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull RecyclerView recycleViewFilter) {
    this.rootView = rootView;
    this.recycleViewFilter = recycleViewFilter;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEditorSelectFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEditorSelectFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params here; the later addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.video_editor_select_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEditorSelectFilterViewBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name reported in the exception.
    int id;
    String missingId;
    // With one lookup the block has one exit path, and a miss produces "Missing required view with
    // ID: recycleViewFilter".
    missingId: {
      id = R.id.recycle_view_filter;
      RecyclerView recycleViewFilter = rootView.findViewById(id);
      if (recycleViewFilter == null) {
        missingId = "recycleViewFilter";
        break missingId;
      }

      // Throws ClassCastException if the root is not an IMLinearLayout, even when the RecyclerView
      // was found.
      return new VideoEditorSelectFilterViewBinding((IMLinearLayout) rootView, recycleViewFilter);
    }
    // missingId is always set here, because this line follows the block only after its break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
