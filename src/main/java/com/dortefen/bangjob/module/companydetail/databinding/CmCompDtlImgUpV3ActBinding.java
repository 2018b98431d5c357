/*
 * Binds the views of the cm_comp_dtl_img_up_v3_act layout into final typed fields under a
 * LinearLayout root. Both inflate overloads end in bind, which is the only caller of the private
 * constructor, so every instance holds a non-null reference in each of its five child fields. bind
 * searches the given root for each ID in turn and stops at the first one it cannot find.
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
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

/**
 * 添加企业相册
 */
public final class CmCompDtlImgUpV3ActBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cmmpImgRv;

  @NonNull
  public final IMHeadBar compHeader;

  @NonNull
  public final IMLinearLayout llCompanyCommon;

  @NonNull
  public final RecyclerView rvCompanyAlbum;

  @NonNull
  public final IMTextView tvMoveTip;

  private CmCompDtlImgUpV3ActBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cmmpImgRv, @NonNull IMHeadBar compHeader,
      @NonNull IMLinearLayout llCompanyCommon, @NonNull RecyclerView rvCompanyAlbum,
      @NonNull IMTextView tvMoveTip) {
    this.rootView = rootView;
    this.cmmpImgRv = cmmpImgRv;
    this.compHeader = compHeader;
    this.llCompanyCommon = llCompanyCommon;
    this.rvCompanyAlbum = rvCompanyAlbum;
    this.tvMoveTip = tvMoveTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlImgUpV3ActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlImgUpV3ActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params for the root.
    // Attaching is done by addView below, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.cm_comp_dtl_img_up_v3_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlImgUpV3ActBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup stores the field name and breaks to the throw after this block, so the
    // constructor runs only when all five views were found.
    missingId: {
      id = R.id.cmmp_img_rv;
      RecyclerView cmmpImgRv = (RecyclerView) rootView.findViewById(id);
      if (cmmpImgRv == null) {
        missingId = "cmmpImgRv";
        break missingId;
      }

      id = R.id.compHeader;
      IMHeadBar compHeader = (IMHeadBar) rootView.findViewById(id);
      if (compHeader == null) {
        missingId = "compHeader";
        break missingId;
      }

      id = R.id.ll_company_common;
      IMLinearLayout llCompanyCommon = (IMLinearLayout) rootView.findViewById(id);
      if (llCompanyCommon == null) {
        missingId = "llCompanyCommon";
        break missingId;
      }

      id = R.id.rv_company_album;
      RecyclerView rvCompanyAlbum = (RecyclerView) rootView.findViewById(id);
      if (rvCompanyAlbum == null) {
        missingId = "rvCompanyAlbum";
        break missingId;
      }

      id = R.id.tv_move_tip;
      IMTextView tvMoveTip = (IMTextView) rootView.findViewById(id);
      if (tvMoveTip == null) {
        missingId = "tvMoveTip";
        break missingId;
      }

      return new CmCompDtlImgUpV3ActBinding((LinearLayout) rootView, cmmpImgRv, compHeader,
          llCompanyCommon, rvCompanyAlbum, tvMoveTip);
    }
    // Reached only by a break. For example, a layout lacking tv_move_tip passes four checks and
    // throws with a message ending in tvMoveTip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
