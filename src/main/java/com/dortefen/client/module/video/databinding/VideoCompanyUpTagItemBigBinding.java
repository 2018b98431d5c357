/*
 * Binds a layout whose root is a single Button with no looked-up children. bind only checks the
 * view for null and casts it, and inflate feeds it a freshly inflated tree.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.video.R;

/**
 * A view binding class for the layout R.layout.video_company_up_tag_item_big
 */
public final class VideoCompanyUpTagItemBigBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private VideoCompanyUpTagItemBigBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCompanyUpTagItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCompanyUpTagItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_company_up_tag_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCompanyUpTagItemBigBinding bind(@NonNull View rootView) {
    // Enforces the @NonNull contract at run time, since annotations alone do not stop a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Button; no findViewById calls are needed
    // because the root is the only bound view.
    return new VideoCompanyUpTagItemBigBinding((Button) rootView);
  }
}
