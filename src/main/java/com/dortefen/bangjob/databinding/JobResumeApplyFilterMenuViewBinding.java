/*
 * Binds an inflated job_resume_apply_filter_menu_view tree, with a LinearLayout root, to its
 * RecyclerView and one more child view. The inflate overloads pass the inflated root to bind. bind
 * returns a binding only when both ids are found; otherwise it throws, naming the first missing
 * one.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

/** Binding class for layout R.layout.job_resume_apply_filter_menu_view. */
public final class JobResumeApplyFilterMenuViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final View shadowArea;

  private JobResumeApplyFilterMenuViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull View shadowArea) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.shadowArea = shadowArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobResumeApplyFilterMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobResumeApplyFilterMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.job_resume_apply_filter_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobResumeApplyFilterMenuViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.shadow_area;
      // Declared as a plain View, so a view of any type carrying this id is accepted without a
      // type check.
      View shadowArea = rootView.findViewById(id);
      if (shadowArea == null) {
        break missingId;
      }

      return new JobResumeApplyFilterMenuViewBinding((LinearLayout) rootView, recycleView,
          shadowArea);
    }
    // If recycle_view is missing, id still holds it and shadow_area is never looked up, so the
    // message names recycle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
