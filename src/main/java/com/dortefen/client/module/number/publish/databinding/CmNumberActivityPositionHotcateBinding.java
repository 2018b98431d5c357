/*
 * Holds typed references to the seven children of the hotcate layout under a ConstraintLayout
 * root: two TextViews, a RelativeLayout container, a RecyclerView, a search background, a
 * GroupAutoBreakView and a HeadBar. inflate builds the tree from
 * cm_number_activity_position_hotcate and hands it to bind, which can also be called on an
 * existing root. bind looks up every child before the constructor runs, so an instance exists only
 * if all seven were found.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.GroupAutoBreakView;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;

public final class CmNumberActivityPositionHotcateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cateBtn;

  @NonNull
  public final TextView cateTip;

  /**
   * Unlike the other position-category bindings here, the container with this ID is a
   * RelativeLayout, so the layout must declare it as one.
   */
  @NonNull
  public final RelativeLayout fragmentContainerPositionCate;

  @NonNull
  public final RecyclerView newCategoryRv;

  @NonNull
  public final View searchBg;

  @NonNull
  public final GroupAutoBreakView tagContent;

  @NonNull
  public final HeadBar titleBar;

  private CmNumberActivityPositionHotcateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cateBtn, @NonNull TextView cateTip,
      @NonNull RelativeLayout fragmentContainerPositionCate,
      @NonNull RecyclerView newCategoryRv, @NonNull View searchBg,
      @NonNull GroupAutoBreakView tagContent, @NonNull HeadBar titleBar) {
    this.rootView = rootView;
    this.cateBtn = cateBtn;
    this.cateTip = cateTip;
    this.fragmentContainerPositionCate = fragmentContainerPositionCate;
    this.newCategoryRv = newCategoryRv;
    this.searchBg = searchBg;
    this.tagContent = tagContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberActivityPositionHotcateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberActivityPositionHotcateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by addView below; a true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.cm_number_activity_position_hotcate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberActivityPositionHotcateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still holding the ID that missed, letting one error path
    // cover all seven views.
    missingId: {
      id = R.id.cate_btn;
      TextView cateBtn = rootView.findViewById(id);
      if (cateBtn == null) {
        break missingId;
      }

      id = R.id.cate_tip;
      TextView cateTip = rootView.findViewById(id);
      if (cateTip == null) {
        break missingId;
      }

      id = R.id.fragment_container_position_cate;
      RelativeLayout fragmentContainerPositionCate = rootView.findViewById(id);
      if (fragmentContainerPositionCate == null) {
        break missingId;
      }

      id = R.id.new_category_rv;
      RecyclerView newCategoryRv = rootView.findViewById(id);
      if (newCategoryRv == null) {
        break missingId;
      }

      id = R.id.search_bg;
      View searchBg = rootView.findViewById(id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.tag_content;
      // The view with tag_content must be a GroupAutoBreakView or subclass; another class throws
      // ClassCastException here rather than reaching the null check.
      GroupAutoBreakView tagContent = rootView.findViewById(id);
      if (tagContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires a ConstraintLayout root.
      return new CmNumberActivityPositionHotcateBinding((ConstraintLayout) rootView, cateBtn,
          cateTip, fragmentContainerPositionCate, newCategoryRv, searchBg, tagContent, titleBar);
    }
    // The message carries the resource name of the first missing child in alphabetical ID order,
    // e.g. cate_btn when both cate_btn and tag_content are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
