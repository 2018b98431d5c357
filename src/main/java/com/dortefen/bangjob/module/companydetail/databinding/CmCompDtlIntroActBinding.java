/*
 * Binds the cm_comp_dtl_intro_act layout: a LinearLayout root with an IMHeadBar, an IMEditText,
 * the TextView btnSaveIntro and eleven more TextViews, all held in final fields. inflate builds
 * the view tree from the layout resource and hands its root to bind. bind may also be called
 * directly on a view inflated elsewhere. bind checks the fourteen child IDs one by one under the
 * root and constructs the object only if all are present, so no field is ever null. The first
 * absent ID stops the checks and raises a NullPointerException naming the field.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.module.companydetail.R;

/**
 *  企业介绍的输入框
 */
public final class CmCompDtlIntroActBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the layout entry for btn_save_intro may be a TextView or any subclass of
   * it.
   */
  @NonNull
  public final TextView btnSaveIntro;

  @NonNull
  public final IMHeadBar compHeader;

  @NonNull
  public final IMEditText layoutCompDtlEtView;

  @NonNull
  public final TextView tvContentErrorTips;

  @NonNull
  public final TextView tvIntroAdvantage;

  @NonNull
  public final TextView tvIntroCertificate;

  @NonNull
  public final TextView tvIntroHonour;

  @NonNull
  public final TextView tvIntroIndustory;

  @NonNull
  public final TextView tvIntroLocaiton;

  @NonNull
  public final TextView tvIntroMajor;

  @NonNull
  public final TextView tvIntroProduct;

  @NonNull
  public final TextView tvIntroSupply;

  @NonNull
  public final TextView tvIntroTraffic;

  @NonNull
  public final TextView tvOpenExp;

  private CmCompDtlIntroActBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSaveIntro,
      @NonNull IMHeadBar compHeader, @NonNull IMEditText layoutCompDtlEtView,
      @NonNull TextView tvContentErrorTips, @NonNull TextView tvIntroAdvantage,
      @NonNull TextView tvIntroCertificate, @NonNull TextView tvIntroHonour,
      @NonNull TextView tvIntroIndustory, @NonNull TextView tvIntroLocaiton,
      @NonNull TextView tvIntroMajor, @NonNull TextView tvIntroProduct,
      @NonNull TextView tvIntroSupply, @NonNull TextView tvIntroTraffic,
      @NonNull TextView tvOpenExp) {
    this.rootView = rootView;
    this.btnSaveIntro = btnSaveIntro;
    this.compHeader = compHeader;
    this.layoutCompDtlEtView = layoutCompDtlEtView;
    this.tvContentErrorTips = tvContentErrorTips;
    this.tvIntroAdvantage = tvIntroAdvantage;
    this.tvIntroCertificate = tvIntroCertificate;
    this.tvIntroHonour = tvIntroHonour;
    this.tvIntroIndustory = tvIntroIndustory;
    this.tvIntroLocaiton = tvIntroLocaiton;
    this.tvIntroMajor = tvIntroMajor;
    this.tvIntroProduct = tvIntroProduct;
    this.tvIntroSupply = tvIntroSupply;
    this.tvIntroTraffic = tvIntroTraffic;
    this.tvOpenExp = tvOpenExp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlIntroActBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlIntroActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the
    // parent's type without adding it. addView below then attaches it, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_intro_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so the LinearLayout cast applies to the
    // layout's own root.
    return bind(root);
  }

  @NonNull
  public static CmCompDtlIntroActBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Labeled block used as a jump target. Any failed lookup sets missingId and breaks to the
    // throw, so code after the block runs only on failure.
    missingId: {
      id = R.id.btn_save_intro;
      TextView btnSaveIntro = (TextView) rootView.findViewById(id);
      if (btnSaveIntro == null) {
        missingId = "btnSaveIntro";
        break missingId;
      }

      id = R.id.compHeader;
      IMHeadBar compHeader = (IMHeadBar) rootView.findViewById(id);
      if (compHeader == null) {
        missingId = "compHeader";
        break missingId;
      }

      id = R.id.layout_comp_dtl_et_view;
      // A view with this ID that is not an IMEditText throws ClassCastException here instead of
      // being reported as missing.
      IMEditText layoutCompDtlEtView = (IMEditText) rootView.findViewById(id);
      if (layoutCompDtlEtView == null) {
        missingId = "layoutCompDtlEtView";
        break missingId;
      }

      id = R.id.tv_content_error_tips;
      TextView tvContentErrorTips = (TextView) rootView.findViewById(id);
      if (tvContentErrorTips == null) {
        missingId = "tvContentErrorTips";
        break missingId;
      }

      id = R.id.tv_intro_advantage;
      TextView tvIntroAdvantage = (TextView) rootView.findViewById(id);
      if (tvIntroAdvantage == null) {
        missingId = "tvIntroAdvantage";
        break missingId;
      }

      id = R.id.tv_intro_certificate;
      TextView tvIntroCertificate = (TextView) rootView.findViewById(id);
      if (tvIntroCertificate == null) {
        missingId = "tvIntroCertificate";
        break missingId;
      }

      id = R.id.tv_intro_honour;
      TextView tvIntroHonour = (TextView) rootView.findViewById(id);
      if (tvIntroHonour == null) {
        missingId = "tvIntroHonour";
        break missingId;
      }

      id = R.id.tv_intro_industory;
      TextView tvIntroIndustory = (TextView) rootView.findViewById(id);
      if (tvIntroIndustory == null) {
        missingId = "tvIntroIndustory";
        break missingId;
      }

      id = R.id.tv_intro_locaiton;
      TextView tvIntroLocaiton = (TextView) rootView.findViewById(id);
      if (tvIntroLocaiton == null) {
        missingId = "tvIntroLocaiton";
        break missingId;
      }

      id = R.id.tv_intro_major;
      TextView tvIntroMajor = (TextView) rootView.findViewById(id);
      if (tvIntroMajor == null) {
        missingId = "tvIntroMajor";
        break missingId;
      }

      id = R.id.tv_intro_product;
      TextView tvIntroProduct = (TextView) rootView.findViewById(id);
      if (tvIntroProduct == null) {
        missingId = "tvIntroProduct";
        break missingId;
      }

      id = R.id.tv_intro_supply;
      TextView tvIntroSupply = (TextView) rootView.findViewById(id);
      if (tvIntroSupply == null) {
        missingId = "tvIntroSupply";
        break missingId;
      }

      id = R.id.tv_intro_traffic;
      TextView tvIntroTraffic = (TextView) rootView.findViewById(id);
      if (tvIntroTraffic == null) {
        missingId = "tvIntroTraffic";
        break missingId;
      }

      id = R.id.tv_open_exp;
      TextView tvOpenExp = (TextView) rootView.findViewById(id);
      if (tvOpenExp == null) {
        missingId = "tvOpenExp";
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Twelve of them share the TextView
      // type, so a swap would still compile and bind the wrong view to a field.
      return new CmCompDtlIntroActBinding((LinearLayout) rootView, btnSaveIntro, compHeader,
          layoutCompDtlEtView, tvContentErrorTips, tvIntroAdvantage, tvIntroCertificate,
          tvIntroHonour, tvIntroIndustory, tvIntroLocaiton, tvIntroMajor, tvIntroProduct,
          tvIntroSupply, tvIntroTraffic, tvOpenExp);
    }
    // Only a break reaches this. For example, if tv_intro_honour is absent, the first six views
    // are found and the message ends in tvIntroHonour.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
