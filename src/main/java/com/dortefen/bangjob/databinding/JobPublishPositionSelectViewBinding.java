/*
 * Wraps a layout whose root is itself a JobPositionCardView and which exposes no child views.
 * inflate loads the layout, optionally adds it to the given parent, and hands the root to bind.
 * bind only checks the root for null before casting it, so passing a view of any other type throws
 * a ClassCastException.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.v2.custom.JobPositionCardView;
import com.dortefen.bangjob.R;

public final class JobPublishPositionSelectViewBinding implements ViewBinding {
  @NonNull
  private final JobPositionCardView rootView;

  private JobPublishPositionSelectViewBinding(@NonNull JobPositionCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public JobPositionCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobPublishPositionSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobPublishPositionSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_publish_position_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobPublishPositionSelectViewBinding bind(@NonNull View rootView) {
    // Fails at once with a message naming the argument, instead of storing a null root that
    // getRoot would later return.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new JobPublishPositionSelectViewBinding((JobPositionCardView) rootView);
  }
}
