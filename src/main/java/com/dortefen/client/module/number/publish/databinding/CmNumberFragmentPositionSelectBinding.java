/*
 * Wraps the cm_number_fragment_position_select layout, whose root view is itself a
 * DoubleLinkageRecyclerView, so no child lookups are needed. The one-argument inflate delegates
 * with no parent and no attachment. The three-argument form inflates without attaching, adds the
 * root to parent only when asked, and then passes it to bind. bind casts the root and stores it
 * both as the root and as doubleLinkPageRecyclerview.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.doublelinkpage.DoubleLinkageRecyclerView;

public final class CmNumberFragmentPositionSelectBinding implements ViewBinding {
  @NonNull
  private final DoubleLinkageRecyclerView rootView;

  @NonNull
  public final DoubleLinkageRecyclerView doubleLinkPageRecyclerview;

  private CmNumberFragmentPositionSelectBinding(@NonNull DoubleLinkageRecyclerView rootView,
      @NonNull DoubleLinkageRecyclerView doubleLinkPageRecyclerview) {
    this.rootView = rootView;
    this.doubleLinkPageRecyclerview = doubleLinkPageRecyclerview;
  }

  @Override
  @NonNull
  public DoubleLinkageRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberFragmentPositionSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberFragmentPositionSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters;
    // attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cm_number_fragment_position_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberFragmentPositionSelectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DoubleLinkageRecyclerView doubleLinkPageRecyclerview = (DoubleLinkageRecyclerView) rootView;

    return new CmNumberFragmentPositionSelectBinding((DoubleLinkageRecyclerView) rootView,
        doubleLinkPageRecyclerview);
  }
}
