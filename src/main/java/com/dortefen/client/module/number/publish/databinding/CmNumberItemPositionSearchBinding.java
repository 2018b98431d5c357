/*
 * Binds the cm_number_item_position_search layout, a LinearLayout root with two TextViews. inflate
 * builds the root without attaching it, adds it to parent only when attachToParent is true, and
 * calls bind. bind finds tv_group and then tv_name, and throws naming the first one that is
 * absent.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberItemPositionSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvName;

  private CmNumberItemPositionSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGroup, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvGroup = tvGroup;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberItemPositionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberItemPositionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_number_item_position_search, parent, false);
    // A null parent with attachToParent true fails in addView; the one-argument inflate passes
    // null with false, so its result has no parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberItemPositionSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.tv_group;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when both ids are found; a root that is not a LinearLayout then throws
      // ClassCastException instead of the missing-view error.
      return new CmNumberItemPositionSearchBinding((LinearLayout) rootView, tvGroup, tvName);
    }
    // With tv_group absent, the message names tv_group even if tv_name is also missing, because
    // the search stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
