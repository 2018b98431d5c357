/*
 * Binds the position select layout, a ConstraintLayout root with a divider view and two
 * RecyclerViews, to typed fields. inflate turns the layout resource into a view tree and hands its
 * root to bind. bind finds the divider, then the left list, then the right list. The first one not
 * found ends the search with a NullPointerException naming its id; otherwise the holder is built
 * from all three.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberViewPositionSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any widget type placed under this id satisfies the lookup.
   */
  @NonNull
  public final View dividerList;

  @NonNull
  public final RecyclerView leftRecycler;

  @NonNull
  public final RecyclerView rightRecycler;

  private CmNumberViewPositionSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerList, @NonNull RecyclerView leftRecycler,
      @NonNull RecyclerView rightRecycler) {
    this.rootView = rootView;
    this.dividerList = dividerList;
    this.leftRecycler = leftRecycler;
    this.rightRecycler = rightRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberViewPositionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberViewPositionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs;
    // attachToParent then decides whether addView attaches it.
    View root = inflater.inflate(R.layout.cm_number_view_position_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberViewPositionSelectBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the shared error below.
    int id;
    missingId: {
      View dividerList = rootView.findViewById(R.id.divider_list);
      if (dividerList == null) {
        id = R.id.divider_list;
        break missingId;
      }
      // These ids use camelCase resource names, so the field names match them directly, and when
      // one is absent the error message ends in leftRecycler or rightRecycler.
      RecyclerView leftRecycler = rootView.findViewById(R.id.leftRecycler);
      if (leftRecycler == null) {
        id = R.id.leftRecycler;
        break missingId;
      }
      RecyclerView rightRecycler = rootView.findViewById(R.id.rightRecycler);
      if (rightRecycler == null) {
        id = R.id.rightRecycler;
        break missingId;
      }
      return new CmNumberViewPositionSelectBinding((ConstraintLayout) rootView, dividerList,
          leftRecycler, rightRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
