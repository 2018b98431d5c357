/*
 * Holds typed references to the children of the position-category layout under a ConstraintLayout
 * root: a top divider, a fragment container, a search background and a HeadBar title bar. inflate
 * builds the view tree and passes it to bind; bind also accepts a root inflated elsewhere. bind
 * resolves every child by ID before constructing, so all public fields are non-null once an
 * instance exists.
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

public final class CmNumberActivityPositionCateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divideLineTop;

  @NonNull
  public final FrameLayout fragmentContainerPositionCate;

  @NonNull
  public final View searchBg;

  @NonNull
  public final HeadBar titleBar;

  private CmNumberActivityPositionCateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divideLineTop, @NonNull FrameLayout fragmentContainerPositionCate,
      @NonNull View searchBg, @NonNull HeadBar titleBar) {
    this.rootView = rootView;
    this.divideLineTop = divideLineTop;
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
  public static CmNumberActivityPositionCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberActivityPositionCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root below attaches it at most once; parent must be
    // non-null whenever attachToParent is true or addView fails.
    View root = inflater.inflate(R.layout.cm_number_activity_position_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberActivityPositionCateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried, so a single error path serves all four views.
    missingId: {
      id = R.id.divide_line_top;
      View divideLineTop = rootView.findViewById(id);
      if (divideLineTop == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a ConstraintLayout, else ClassCastException.
      return new CmNumberActivityPositionCateBinding((ConstraintLayout) rootView, divideLineTop,
          fragmentContainerPositionCate, searchBg, titleBar);
    }
    // The message names the first missing ID in lookup order, e.g. when both search_bg and
    // title_bar are absent only search_bg is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
