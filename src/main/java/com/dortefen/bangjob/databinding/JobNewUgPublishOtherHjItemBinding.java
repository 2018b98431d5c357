/*
 * Binds a RelativeLayout-rooted item layout with a TextView and its container RelativeLayout,
 * built the same way as the general hot-job item binding but from its own layout resource and ids.
 * Both inflate paths end in bind, which resolves the two views in order and throws, naming the
 * first one not found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class JobNewUgPublishOtherHjItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView otherHotJobItem;

  /**
   * Looked up after otherHotJobItem. Because findViewById matches the root as well, this can be
   * the root itself when the root has this id.
   */
  @NonNull
  public final RelativeLayout otherHotJobItemContainer;

  private JobNewUgPublishOtherHjItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView otherHotJobItem, @NonNull RelativeLayout otherHotJobItemContainer) {
    this.rootView = rootView;
    this.otherHotJobItem = otherHotJobItem;
    this.otherHotJobItemContainer = otherHotJobItemContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobNewUgPublishOtherHjItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobNewUgPublishOtherHjItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only builds LayoutParams; addView below attaches when asked, and bind
    // still receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.job_new_ug_publish_other_hj_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobNewUgPublishOtherHjItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.other_hot_job_item;
      TextView otherHotJobItem = rootView.findViewById(id);
      if (otherHotJobItem == null) {
        break missingId;
      }

      id = R.id.other_hot_job_item_container;
      RelativeLayout otherHotJobItemContainer = rootView.findViewById(id);
      if (otherHotJobItemContainer == null) {
        break missingId;
      }

      // Reached only when both lookups are non-null; the root cast throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      return new JobNewUgPublishOtherHjItemBinding((RelativeLayout) rootView, otherHotJobItem,
          otherHotJobItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
