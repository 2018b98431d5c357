/*
 * Binds the cm_comp_dtl_intro_exp_act layout, holding its LinearLayout root, an IMHeadBar, a
 * RecyclerView and one plain View as final fields. inflate creates the tree and passes its root to
 * bind. bind checks the three IDs in order and constructs the object only when all are found. A
 * missing ID ends bind with a NullPointerException naming the field.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.module.companydetail.R;

/**
 * 公司详情 简介（更多简介）
 */
public final class CmCompDtlIntroExpActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMHeadBar compHeader;

  @NonNull
  public final RecyclerView layoutCompRecycleView;

  /**
   * Typed as plain View, so bind accepts any view class for v_pic_guide_top_margin. Only its
   * absence, not its type, can fail.
   */
  @NonNull
  public final View vPicGuideTopMargin;

  private CmCompDtlIntroExpActBinding(@NonNull LinearLayout rootView,
      @NonNull IMHeadBar compHeader, @NonNull RecyclerView layoutCompRecycleView,
      @NonNull View vPicGuideTopMargin) {
    this.rootView = rootView;
    this.compHeader = compHeader;
    this.layoutCompRecycleView = layoutCompRecycleView;
    this.vPicGuideTopMargin = vPicGuideTopMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlIntroExpActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlIntroExpActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater returns the layout root rather than the parent. The
    // root is added below when attachToParent is set.
    View root = inflater.inflate(R.layout.cm_comp_dtl_intro_exp_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlIntroExpActBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.compHeader;
      IMHeadBar compHeader = (IMHeadBar) rootView.findViewById(id);
      if (compHeader == null) {
        missingId = "compHeader";
        break missingId;
      }

      id = R.id.layout_comp_recycle_view;
      RecyclerView layoutCompRecycleView = (RecyclerView) rootView.findViewById(id);
      if (layoutCompRecycleView == null) {
        missingId = "layoutCompRecycleView";
        break missingId;
      }

      id = R.id.v_pic_guide_top_margin;
      // Unlike the other lookups there is no cast here, so this step cannot throw
      // ClassCastException.
      View vPicGuideTopMargin = rootView.findViewById(id);
      if (vPicGuideTopMargin == null) {
        missingId = "vPicGuideTopMargin";
        break missingId;
      }

      return new CmCompDtlIntroExpActBinding((LinearLayout) rootView, compHeader,
          layoutCompRecycleView, vPicGuideTopMargin);
    }
    // Reached after a break. For example, a missing layout_comp_recycle_view yields a message
    // ending in layoutCompRecycleView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
