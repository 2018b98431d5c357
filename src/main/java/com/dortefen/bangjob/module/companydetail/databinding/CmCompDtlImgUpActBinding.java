/*
 * Exposes the fourteen required views of the cm_comp_dtl_img_up_act layout as final fields under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind looks the views up one by
 * one in a fixed order, from btnSaveImg through vPicGuideTopMargin, and only after all are found
 * does it call the private constructor. A single absent ID aborts the whole binding with a
 * NullPointerException that names that view, so a layout change that drops or renames any of these
 * IDs fails here rather than later at first use.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.module.companydetail.R;

/**
 * {@link CmCompDtlImgUpActBinding} 用于访问 layout/cm_comp_dtl_img_up_act 中的控件
 *
 */
public final class CmCompDtlImgUpActBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to LinearLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveImg;

  @NonNull
  public final Button btnUploadImg;

  @NonNull
  public final IMHeadBar compHeader;

  @NonNull
  public final ImageView ivEmpImgUpGuide;

  @NonNull
  public final IMEditText layoutCompDtlEtView;

  @NonNull
  public final RecyclerView layoutCompRecycleView;

  @NonNull
  public final ViewPager layoutCompVpBigPic;

  @NonNull
  public final RecyclerView layoutTagRecycleView;

  @NonNull
  public final RelativeLayout rlPicEmptyRoot;

  @NonNull
  public final RelativeLayout rlPicRoot;

  @NonNull
  public final RelativeLayout rlPicTrash;

  @NonNull
  public final View vEmpBtnTopMargin;

  @NonNull
  public final View vPicGuideBtmMargin;

  @NonNull
  public final View vPicGuideTopMargin;

  /**
   * Private, so the only caller is bind, which passes only non-null views; argument order must
   * match the field list, because several parameters share a type, for example two Buttons, two
   * RecyclerViews and three RelativeLayouts, and a swap would still compile.
   */
  private CmCompDtlImgUpActBinding(@NonNull LinearLayout rootView, @NonNull Button btnSaveImg,
      @NonNull Button btnUploadImg, @NonNull IMHeadBar compHeader,
      @NonNull ImageView ivEmpImgUpGuide, @NonNull IMEditText layoutCompDtlEtView,
      @NonNull RecyclerView layoutCompRecycleView, @NonNull ViewPager layoutCompVpBigPic,
      @NonNull RecyclerView layoutTagRecycleView, @NonNull RelativeLayout rlPicEmptyRoot,
      @NonNull RelativeLayout rlPicRoot, @NonNull RelativeLayout rlPicTrash,
      @NonNull View vEmpBtnTopMargin, @NonNull View vPicGuideBtmMargin,
      @NonNull View vPicGuideTopMargin) {
    this.rootView = rootView;
    this.btnSaveImg = btnSaveImg;
    this.btnUploadImg = btnUploadImg;
    this.compHeader = compHeader;
    this.ivEmpImgUpGuide = ivEmpImgUpGuide;
    this.layoutCompDtlEtView = layoutCompDtlEtView;
    this.layoutCompRecycleView = layoutCompRecycleView;
    this.layoutCompVpBigPic = layoutCompVpBigPic;
    this.layoutTagRecycleView = layoutTagRecycleView;
    this.rlPicEmptyRoot = rlPicEmptyRoot;
    this.rlPicRoot = rlPicRoot;
    this.rlPicTrash = rlPicTrash;
    this.vEmpBtnTopMargin = vEmpBtnTopMargin;
    this.vPicGuideBtmMargin = vPicGuideBtmMargin;
    this.vPicGuideTopMargin = vPicGuideTopMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlImgUpActBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlImgUpActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root instead of the
    // parent, which bind needs; attaching happens below.
    View root = inflater.inflate(R.layout.cm_comp_dtl_img_up_act, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlImgUpActBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Every step assigns missingId before calling findViewById, so a break carries the name of the
    // view that failed; the order of the steps decides which name is reported when several are
    // absent.
    missingId: {
      id = R.id.btn_save_img;
      missingId = "btnSaveImg";
      // findViewById searches rootView and its descendants and returns null when no view has this
      // ID, which triggers the break below.
      Button btnSaveImg = rootView.findViewById(id);
      if (btnSaveImg == null) {
        break missingId;
      }

      id = R.id.btn_upload_img;
      missingId = "btnUploadImg";
      Button btnUploadImg = rootView.findViewById(id);
      if (btnUploadImg == null) {
        break missingId;
      }

      id = R.id.compHeader;
      missingId = "compHeader";
      IMHeadBar compHeader = rootView.findViewById(id);
      if (compHeader == null) {
        break missingId;
      }

      id = R.id.iv_emp_img_up_guide;
      missingId = "ivEmpImgUpGuide";
      ImageView ivEmpImgUpGuide = rootView.findViewById(id);
      if (ivEmpImgUpGuide == null) {
        break missingId;
      }

      id = R.id.layout_comp_dtl_et_view;
      missingId = "layoutCompDtlEtView";
      // Assignment casts the result to IMEditText, so a view of another class under this ID throws
      // ClassCastException instead of returning null.
      IMEditText layoutCompDtlEtView = rootView.findViewById(id);
      if (layoutCompDtlEtView == null) {
        break missingId;
      }

      id = R.id.layout_comp_recycle_view;
      missingId = "layoutCompRecycleView";
      // layoutCompRecycleView and layoutTagRecycleView share the RecyclerView type but come from
      // different IDs, so they cannot be told apart by type alone.
      RecyclerView layoutCompRecycleView = rootView.findViewById(id);
      if (layoutCompRecycleView == null) {
        break missingId;
      }

      id = R.id.layout_comp_vp_big_pic;
      missingId = "layoutCompVpBigPic";
      ViewPager layoutCompVpBigPic = rootView.findViewById(id);
      if (layoutCompVpBigPic == null) {
        break missingId;
      }

      id = R.id.layout_tag_recycle_view;
      missingId = "layoutTagRecycleView";
      RecyclerView layoutTagRecycleView = rootView.findViewById(id);
      if (layoutTagRecycleView == null) {
        break missingId;
      }

      id = R.id.rl_pic_empty_root;
      missingId = "rlPicEmptyRoot";
      RelativeLayout rlPicEmptyRoot = rootView.findViewById(id);
      if (rlPicEmptyRoot == null) {
        break missingId;
      }

      id = R.id.rl_pic_root;
      missingId = "rlPicRoot";
      RelativeLayout rlPicRoot = rootView.findViewById(id);
      if (rlPicRoot == null) {
        break missingId;
      }

      id = R.id.rl_pic_trash;
      missingId = "rlPicTrash";
      RelativeLayout rlPicTrash = rootView.findViewById(id);
      if (rlPicTrash == null) {
        break missingId;
      }

      // Typed as plain View, so this check, and the two margin views after it, only require that a
      // view with the ID exists, whatever its class.
      id = R.id.v_emp_btn_top_margin;
      missingId = "vEmpBtnTopMargin";
      View vEmpBtnTopMargin = rootView.findViewById(id);
      if (vEmpBtnTopMargin == null) {
        break missingId;
      }

      id = R.id.v_pic_guide_btm_margin;
      missingId = "vPicGuideBtmMargin";
      View vPicGuideBtmMargin = rootView.findViewById(id);
      if (vPicGuideBtmMargin == null) {
        break missingId;
      }

      id = R.id.v_pic_guide_top_margin;
      missingId = "vPicGuideTopMargin";
      View vPicGuideTopMargin = rootView.findViewById(id);
      if (vPicGuideTopMargin == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new CmCompDtlImgUpActBinding((LinearLayout) rootView, btnSaveImg, btnUploadImg,
          compHeader, ivEmpImgUpGuide, layoutCompDtlEtView, layoutCompRecycleView,
          layoutCompVpBigPic, layoutTagRecycleView, rlPicEmptyRoot, rlPicRoot, rlPicTrash,
          vEmpBtnTopMargin, vPicGuideBtmMargin, vPicGuideTopMargin);
    }
    // Example: if both rl_pic_trash and v_emp_btn_top_margin are absent, rl_pic_trash is checked
    // first, so the message ends in "rlPicTrash" and the later absence goes unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
