/*
 * Inflates or wraps layout_competitive_list_item_status_view and exposes its one text view,
 * tvItemStatus, alongside a LinearLayout root. Both inflate overloads go through bind, which fails
 * with a NullPointerException if tv_item_status cannot be found under the root.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutCompetitiveListItemStatusViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemStatus;

  private LayoutCompetitiveListItemStatusViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemStatus) {
    this.rootView = rootView;
    this.tvItemStatus = tvItemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompetitiveListItemStatusViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes yield no LayoutParams, so the caller supplies
    // them when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompetitiveListItemStatusViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_competitive_list_item_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompetitiveListItemStatusViewBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_item_status;
      TextView tvItemStatus = rootView.findViewById(id);
      if (tvItemStatus == null) {
        missingId = "tvItemStatus";
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type throws ClassCastException here
      // even though the child was found.
      return new LayoutCompetitiveListItemStatusViewBinding((LinearLayout) rootView, tvItemStatus);
    }
    // For example, a root lacking tv_item_status gives "Missing required view with ID:
    // tvItemStatus".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
