/*
 * Holds typed references to three children of the v1 position-category layout under a
 * ConstraintLayout root: a fragment container, a search background and a HeadBar title bar, with
 * no top divider. inflate creates the tree and passes it to bind, which also takes a root inflated
 * elsewhere and checks each child before construction.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;

public final class CmNumberActivityPositionCateV1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerPositionCate;

  @NonNull
  public final View searchBg;

  @NonNull
  public final HeadBar titleBar;

  private CmNumberActivityPositionCateV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainerPositionCate, @NonNull View searchBg,
      @NonNull HeadBar titleBar) {
    this.rootView = rootView;
    this.fragmentContainerPositionCate = fragmentContainerPositionCate;
    this.searchBg = searchBg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberActivityPositionCateV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberActivityPositionCateV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by the addView below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.cm_number_activity_position_cate_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberActivityPositionCateV1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each miss leaves the block with id set to the ID being looked up; lookups run fragment
    // container, search background, then title bar.
    missingId: {
      id = R.id.fragment_container_position_cate;
      FrameLayout fragmentContainerPositionCate = rootView.findViewById(id);
      if (fragmentContainerPositionCate == null) {
        break missingId;
      }

      id = R.id.search_bg;
      View searchBg = rootView.findViewById(id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // All three views were found at this point; the cast needs a ConstraintLayout root.
      return new CmNumberActivityPositionCateV1Binding((ConstraintLayout) rootView,
          fragmentContainerPositionCate, searchBg, titleBar);
    }
    // Resolves the ID to its resource name for the exception message; with all three missing, only
    // fragment_container_position_cate is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
