/*
 * Binds a layout made of one Button root. inflate creates it and passes it to bind, which rejects
 * null and casts; the binding exposes only getRoot.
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
 * A view binding class for the layout R.layout.video_company_up_tag_item_small
 */
public final class VideoCompanyUpTagItemSmallBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private VideoCompanyUpTagItemSmallBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCompanyUpTagItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCompanyUpTagItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment happens through addView below, after which
    // bind wraps the same root.
    View root = inflater.inflate(R.layout.video_company_up_tag_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCompanyUpTagItemSmallBinding bind(@NonNull View rootView) {
    // A runtime guard for callers that ignore the @NonNull annotation; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root element to be a Button; any other type fails here.
    return new VideoCompanyUpTagItemSmallBinding((Button) rootView);
  }
}
