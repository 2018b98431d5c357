/*
 * Holds typed references to the three views of the cm_number_double_linkage_recyclerview layout: a
 * divider View and two RecyclerViews. inflate adds that layout's views straight into the given
 * parent and then hands the parent itself to bind, so the parent becomes the binding's root. bind
 * looks each view up by id under that root and builds the binding only when all three are present;
 * otherwise it throws, naming the first absent id.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberDoubleLinkageRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerParent;

  @NonNull
  public final RecyclerView recyclerSub;

  private CmNumberDoubleLinkageRecyclerviewBinding(@NonNull View rootView,
      @NonNull View divider, @NonNull RecyclerView recyclerParent,
      @NonNull RecyclerView recyclerSub) {
    this.rootView = rootView;
    this.divider = divider;
    this.recyclerParent = recyclerParent;
    this.recyclerSub = recyclerSub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberDoubleLinkageRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added into it, and it is also the root
    // that bind then searches and that getRoot returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cm_number_double_linkage_recyclerview, parent);
    return bind(parent);
  }

  @NonNull
  public static CmNumberDoubleLinkageRecyclerviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler_parent;
      RecyclerView recyclerParent = rootView.findViewById(id);
      if (recyclerParent == null) {
        break missingId;
      }

      id = R.id.recycler_sub;
      RecyclerView recyclerSub = rootView.findViewById(id);
      if (recyclerSub == null) {
        break missingId;
      }

      return new CmNumberDoubleLinkageRecyclerviewBinding(rootView, divider, recyclerParent,
          recyclerSub);
    }
    // id still holds the last id tried, so the message names the first missing view; for example,
    // with divider found but recycler_parent absent, the recycler_parent resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
