/*
 * Holds typed references to the nine children of the category search layout under a
 * ConstraintLayout root: a top divider, an EditText with a delete ImageView, a fragment container,
 * a RecyclerView, a search background, a HeadBar, and tip and title TextViews. inflate creates the
 * view tree from cm_number_activity_position_cate_search and hands it to bind, which can also be
 * given an already inflated root. bind looks up every child before the private constructor runs,
 * so an instance only exists when all nine views were found, each with the exact widget type the
 * layout must provide.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;

public final class CmNumberActivityPositionCateSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divideLineTop;

  @NonNull
  public final EditText etCatesearchName;

  @NonNull
  public final FrameLayout fragmentContainerPositionCate;

  @NonNull
  public final ImageView ivCatesearchDelete;

  @NonNull
  public final RecyclerView rvCatesearch;

  @NonNull
  public final View searchBg;

  @NonNull
  public final HeadBar titleBar;

  @NonNull
  public final TextView tvCatesearchTip;

  @NonNull
  public final TextView tvTitle;

  private CmNumberActivityPositionCateSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divideLineTop, @NonNull EditText etCatesearchName,
      @NonNull FrameLayout fragmentContainerPositionCate, @NonNull ImageView ivCatesearchDelete,
      @NonNull RecyclerView rvCatesearch, @NonNull View searchBg, @NonNull HeadBar titleBar,
      @NonNull TextView tvCatesearchTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divideLineTop = divideLineTop;
    this.etCatesearchName = etCatesearchName;
    this.fragmentContainerPositionCate = fragmentContainerPositionCate;
    this.ivCatesearchDelete = ivCatesearchDelete;
    this.rvCatesearch = rvCatesearch;
    this.searchBg = searchBg;
    this.titleBar = titleBar;
    this.tvCatesearchTip = tvCatesearchTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberActivityPositionCateSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberActivityPositionCateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters are resolved against parent when given, but attachment happens only
    // through the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_number_activity_position_cate_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberActivityPositionCateSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in alphabetical order of ID name; the first one that returns null breaks out
    // here with id set to that view's ID.
    missingId: {
      id = R.id.divide_line_top;
      View divideLineTop = rootView.findViewById(id);
      if (divideLineTop == null) {
        break missingId;
      }

      id = R.id.et_catesearch_name;
      // findViewById casts to the declared type, so a view with this ID that is not an EditText
      // throws ClassCastException rather than reaching the null check.
      EditText etCatesearchName = rootView.findViewById(id);
      if (etCatesearchName == null) {
        break missingId;
      }

      id = R.id.fragment_container_position_cate;
      FrameLayout fragmentContainerPositionCate = rootView.findViewById(id);
      if (fragmentContainerPositionCate == null) {
        break missingId;
      }

      id = R.id.iv_catesearch_delete;
      ImageView ivCatesearchDelete = rootView.findViewById(id);
      if (ivCatesearchDelete == null) {
        break missingId;
      }

      id = R.id.rv_catesearch;
      RecyclerView rvCatesearch = rootView.findViewById(id);
      if (rvCatesearch == null) {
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

      id = R.id.tv_catesearch_tip;
      TextView tvCatesearchTip = rootView.findViewById(id);
      if (tvCatesearchTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout for this cast to succeed.
      return new CmNumberActivityPositionCateSearchBinding((ConstraintLayout) rootView,
          divideLineTop, etCatesearchName, fragmentContainerPositionCate, ivCatesearchDelete,
          rvCatesearch, searchBg, titleBar, tvCatesearchTip, tvTitle);
    }
    // Converts the numeric ID to its resource name so the NullPointerException message says which
    // child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
