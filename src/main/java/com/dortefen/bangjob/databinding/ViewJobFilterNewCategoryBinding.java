/*
 * Binds the view_job_filter_new_category resource, whose root is a RelativeLayout, to two
 * RecyclerViews and a divider View. The two inflate methods both finish in bind, which finds the
 * three ids under the root in order. bind builds the binding only when all three are present;
 * otherwise it throws a NullPointerException naming the first one absent. The binding only hands
 * out the lists, so callers must give each RecyclerView a LayoutManager and an adapter before it
 * shows any rows.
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

public final class ViewJobFilterNewCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView filterFristList;

  /**
   * Typed as plain View, so only View methods such as setVisibility are reachable without a cast.
   */
  @NonNull
  public final View filterFristListDivier;

  @NonNull
  public final RecyclerView filterSecondList;

  /**
   * Private; bind is the only caller, and it checks every view first.
   */
  private ViewJobFilterNewCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView filterFristList, @NonNull View filterFristListDivier,
      @NonNull RecyclerView filterSecondList) {
    this.rootView = rootView;
    this.filterFristList = filterFristList;
    this.filterFristListDivier = filterFristListDivier;
    this.filterSecondList = filterSecondList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJobFilterNewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJobFilterNewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.view_job_filter_new_category, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJobFilterNewCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Only the first absent id in this order is reported.
    missingId: {
      id = R.id.filter_frist_list;
      RecyclerView filterFristList = rootView.findViewById(id);
      if (filterFristList == null) {
        break missingId;
      }

      id = R.id.filter_frist_list_divier;
      View filterFristListDivier = rootView.findViewById(id);
      if (filterFristListDivier == null) {
        break missingId;
      }

      id = R.id.filter_second_list;
      RecyclerView filterSecondList = rootView.findViewById(id);
      if (filterSecondList == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // lookups have succeeded.
      return new ViewJobFilterNewCategoryBinding((RelativeLayout) rootView, filterFristList,
          filterFristListDivier, filterSecondList);
    }
    // Turns the failed id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
