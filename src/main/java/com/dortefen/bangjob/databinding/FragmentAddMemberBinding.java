/*
 * Binds fragment_add_member, a FrameLayout root holding a loading FrameLayout and a RecyclerView.
 * inflate creates the tree and hands it to bind. bind looks up both children and returns a
 * binding, or throws a NullPointerException naming the first child not found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

/**
 * Uses the platform FrameLayout and the AndroidX RecyclerView, so no custom view classes are
 * needed to bind it.
 */
public final class FragmentAddMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAddMemberBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutLoading, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is attached by the
    // addView call below rather than by inflate.
    View root = inflater.inflate(R.layout.fragment_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * layoutLoading is checked before recyclerView; if both are missing, the message names
   * layoutLoading.
   */
  @NonNull
  public static FragmentAddMemberBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.layout_loading;
      FrameLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        missingId = "layoutLoading";
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when both children were
      // found.
      return new FragmentAddMemberBinding((FrameLayout) rootView, layoutLoading, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
