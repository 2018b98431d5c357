/*
 * Binds the video no-data layout, whose one required child is a linear layout with its own id:
 * inflate builds the tree and passes it to bind, which finds that child, casts the root to
 * IMLinearLayout and returns both in an immutable holder.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class FragmentVideoNoDataBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout jobMultiWaitNoDataView;

  private FragmentVideoNoDataBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout jobMultiWaitNoDataView) {
    this.rootView = rootView;
    this.jobMultiWaitNoDataView = jobMultiWaitNoDataView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, so that bind gets the layout's root; the
    // parent only supplies layout params here and is added to below, which needs it non-null.
    View root = inflater.inflate(R.layout.fragment_video_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoNoDataBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by that name.
    int id;
    String missingName;
    missingId: {
      id = R.id.job_multi_wait_no_data_view;
      missingName = "jobMultiWaitNoDataView";
      IMLinearLayout jobMultiWaitNoDataView = rootView.findViewById(id);
      if (jobMultiWaitNoDataView == null) {
        break missingId;
      }

      // If the lookup above found nothing, the throw below names "jobMultiWaitNoDataView"; a root
      // of another class fails this cast instead.
      return new FragmentVideoNoDataBinding((IMLinearLayout) rootView, jobMultiWaitNoDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
