/*
 * Binds a RelativeLayout-rooted layout that holds a single RecyclerView. inflate inflates the
 * layout, and bind looks up the list by id, throwing with the id's resource name if it is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class JobNewUgPublishFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id under the root; its layout manager and adapter are not set here and must be
   * supplied by the caller.
   */
  @NonNull
  public final RecyclerView hotJobRecyclerView;

  private JobNewUgPublishFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView hotJobRecyclerView) {
    this.rootView = rootView;
    this.hotJobRecyclerView = hotJobRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobNewUgPublishFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobNewUgPublishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds LayoutParams without attaching, so bind receives the layout
    // root; a null parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.job_new_ug_publish_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobNewUgPublishFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hot_job_recyclerView;
      RecyclerView hotJobRecyclerView = rootView.findViewById(id);
      if (hotJobRecyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a RelativeLayout.
      return new JobNewUgPublishFragmentBinding((RelativeLayout) rootView, hotJobRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
