/*
 * Binds the cm_comp_dtl_tag_view layout: a LinearLayout root with an IMExpandableCellView, an
 * IMAutoBreakExtensViewGroup, another LinearLayout, an ImageView and two TextViews. inflate
 * creates the tree, and bind resolves all six children in declaration order. bind throws a
 * NullPointerException naming the first child it cannot find, so callers get either a complete
 * binding or none. The fields are final and public, letting callers read each view without further
 * lookups.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakExtensViewGroup;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMExpandableCellView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlTagViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMExpandableCellView compDtlTagRoot;

  @NonNull
  public final ImageView expandBtnImg;

  @NonNull
  public final TextView expandBtnText;

  @NonNull
  public final LinearLayout expandCollapse;

  @NonNull
  public final IMAutoBreakExtensViewGroup expandableAutobreak;

  @NonNull
  public final TextView tvEmptyTips;

  /**
   * Private, so bind is the only place instances are made, and it passes in the same rootView it
   * searched.
   */
  private CmCompDtlTagViewBinding(@NonNull LinearLayout rootView,
      @NonNull IMExpandableCellView compDtlTagRoot, @NonNull ImageView expandBtnImg,
      @NonNull TextView expandBtnText, @NonNull LinearLayout expandCollapse,
      @NonNull IMAutoBreakExtensViewGroup expandableAutobreak, @NonNull TextView tvEmptyTips) {
    this.rootView = rootView;
    this.compDtlTagRoot = compDtlTagRoot;
    this.expandBtnImg = expandBtnImg;
    this.expandBtnText = expandBtnText;
    this.expandCollapse = expandCollapse;
    this.expandableAutobreak = expandableAutobreak;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes yield
    // no layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_comp_dtl_tag_view, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps root as the value handed
    // to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlTagViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "compDtlTagRoot";
      // findViewById searches rootView itself as well as all its descendants, so IDs nested at any
      // depth in the layout are found.
      IMExpandableCellView compDtlTagRoot = rootView.findViewById(R.id.comp_dtl_tag_root);
      if (compDtlTagRoot == null) {
        break missingId;
      }

      missingId = "expandBtnImg";
      ImageView expandBtnImg = rootView.findViewById(R.id.expand_btn_img);
      if (expandBtnImg == null) {
        break missingId;
      }

      missingId = "expandBtnText";
      TextView expandBtnText = rootView.findViewById(R.id.expand_btn_text);
      if (expandBtnText == null) {
        break missingId;
      }

      missingId = "expandCollapse";
      LinearLayout expandCollapse = rootView.findViewById(R.id.expand_collapse);
      if (expandCollapse == null) {
        break missingId;
      }

      missingId = "expandableAutobreak";
      IMAutoBreakExtensViewGroup expandableAutobreak = rootView.findViewById(R.id.expandable_autobreak);
      if (expandableAutobreak == null) {
        break missingId;
      }

      missingId = "tvEmptyTips";
      TextView tvEmptyTips = rootView.findViewById(R.id.tv_empty_tips);
      if (tvEmptyTips == null) {
        break missingId;
      }

      // If every child is found but rootView is not a LinearLayout, this cast throws
      // ClassCastException instead of the NullPointerException below.
      return new CmCompDtlTagViewBinding((LinearLayout) rootView, compDtlTagRoot, expandBtnImg,
          expandBtnText, expandCollapse, expandableAutobreak, tvEmptyTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
