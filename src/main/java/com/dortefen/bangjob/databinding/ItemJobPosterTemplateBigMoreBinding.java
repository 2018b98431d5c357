/*
 * Wraps the item_job_poster_template_big_more layout, binding only its FrameLayout root with no
 * child views looked up.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ItemJobPosterTemplateBigMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemJobPosterTemplateBigMoreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobPosterTemplateBigMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobPosterTemplateBigMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater give the root layout params for that parent.
    // The optional attach below then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_job_poster_template_big_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobPosterTemplateBigMoreBinding bind(@NonNull View rootView) {
    // This null check is the only validation, because no child IDs are looked up; a null root
    // fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout throws ClassCastException here.
    return new ItemJobPosterTemplateBigMoreBinding((FrameLayout) rootView);
  }
}
