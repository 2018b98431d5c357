/*
 * Binds the im_fragment_community_list layout, whose root must be a FrameLayout, to its loading
 * container and RecyclerView. The inflate overloads inflate the layout and hand the root to bind,
 * which finds both children by id or throws, so both fields are non-null after construction.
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

public final class ImFragmentCommunityListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private ImFragmentCommunityListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImFragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the caller must attach getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImFragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without attaching. If
    // attachToParent is true, parent must be non-null, or the addView call throws.
    View root = inflater.inflate(R.layout.im_fragment_community_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFragmentCommunityListBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up when the block is left early.
    String missingId;
    // loading_container is checked before recycler_view. If both are absent, the exception names
    // "loadingContainer".
    missingView: {
      missingId = "loadingContainer";
      FrameLayout loadingContainer = rootView.findViewById(R.id.loading_container);
      if (loadingContainer == null) {
        break missingView;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingView;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new ImFragmentCommunityListBinding((FrameLayout) rootView, loadingContainer,
          recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
