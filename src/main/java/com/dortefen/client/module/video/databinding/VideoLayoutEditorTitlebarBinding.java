/*
 * Gives typed access to the editor title bar's back and next controls. Both inflate overloads
 * build the view tree and pass it to bind, which finds each child by ID and only then calls the
 * private constructor, so every field is non-null once an instance exists.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.client.module.video.R;

public final class VideoLayoutEditorTitlebarBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMRelativeLayout btnBack;

  @NonNull
  public final IMButton btnNext;

  private VideoLayoutEditorTitlebarBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout btnBack, @NonNull IMButton btnNext) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutEditorTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutEditorTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; the view is added by
    // hand below, and a null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.video_layout_editor_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutEditorTitlebarBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is set before each lookup, so the first null breaks out carrying that field's
    // name, e.g. a missing btn_back gives "Missing required view with ID: btnBack" and btn_next is
    // never searched.
    missingId: {
      id = R.id.btn_back;
      missingId = "btnBack";
      IMRelativeLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      missingId = "btnNext";
      IMButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      return new VideoLayoutEditorTitlebarBinding((IMRelativeLayout) rootView, btnBack, btnNext);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
