/*
 * Binds one list-item layout rooted in a RelativeLayout, exposing a TextView and a container
 * RelativeLayout found by id. Inflating hands the root to bind, which checks the text view first
 * and then the container, throwing with the first missing id's resource name.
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

public final class JobNewUgPublishGeneralHjItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView generalHotJobItem;

  /**
   * Found by id, and View.findViewById also checks the root itself, so this may be the same object
   * as getRoot() if the root carries this id.
   */
  @NonNull
  public final RelativeLayout generalHotJobItemContainer;

  private JobNewUgPublishGeneralHjItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView generalHotJobItem,
      @NonNull RelativeLayout generalHotJobItemContainer) {
    this.rootView = rootView;
    this.generalHotJobItem = generalHotJobItem;
    this.generalHotJobItemContainer = generalHotJobItemContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobNewUgPublishGeneralHjItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobNewUgPublishGeneralHjItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching, so bind always gets the item root; with
    // attachToParent false the view stays free to be added by its container.
    View root = inflater.inflate(R.layout.job_new_ug_publish_general_hj_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobNewUgPublishGeneralHjItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.general_hot_job_item;
      TextView generalHotJobItem = rootView.findViewById(id);
      if (generalHotJobItem == null) {
        break missingId;
      }

      // Example: if general_hot_job_item resolves but this id does not, the exception names
      // general_hot_job_item_container.
      id = R.id.general_hot_job_item_container;
      RelativeLayout generalHotJobItemContainer = rootView.findViewById(id);
      if (generalHotJobItemContainer == null) {
        break missingId;
      }

      return new JobNewUgPublishGeneralHjItemBinding((RelativeLayout) rootView, generalHotJobItem,
          generalHotJobItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
