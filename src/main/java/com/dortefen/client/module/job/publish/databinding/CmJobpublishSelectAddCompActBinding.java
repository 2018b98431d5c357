/*
 * Binds the cm_jobpublish_select_add_comp_act layout, a ConstraintLayout screen, into typed final
 * fields. It holds a head bar, step title, title texts, a company info view, a suggestion
 * RecyclerView, a gift row, a bottom button, two spacer views and six guidelines. inflate builds
 * the tree and passes it to bind. bind looks up all nineteen child views by id in field order,
 * casting each to its declared type. It either returns a binding whose fields are all non-null or
 * throws, naming the first missing field.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.view.widgets.JobCompanyInfoView;
import com.dortefen.client.module.job.publish.view.widgets.JobPublishStepTitle;

/**
 * Instances exist only through bind, so all twenty references (the root and nineteen children) are
 * set and non-null.
 */
public final class CmJobpublishSelectAddCompActBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the platform TextView, so only the TextView API is available through this field, even
   * if the layout uses a subclass.
   */
  @NonNull
  public final TextView btnBottom;

  /**
   * Found by id under the root. findViewById also matches the view it is called on, so this can be
   * the root itself when the root carries that id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Guidelines are zero-size views. They are exposed so code can move them, for example with
   * setGuidelinePercent or setGuidelineBegin.
   */
  @NonNull
  public final Guideline guideLineInfoLeft;

  @NonNull
  public final Guideline guideLineInfoRight;

  @NonNull
  public final Guideline guideLineSuttestDialogLeft;

  @NonNull
  public final Guideline guideLineSuttestDialogRight;

  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final IMHeadBar headBar;

  @NonNull
  public final IMImageView imgTriangle;

  @NonNull
  public final IMLinearLayout layoutGift;

  @NonNull
  public final RecyclerView rvCompSuggest;

  @NonNull
  public final JobPublishStepTitle stTitle;

  @NonNull
  public final TextView tvTitleDes;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final IMTextView txtGiftDes;

  /**
   * vContentTopPadding and vSuggestDialogTopMargin are kept as plain View, so bind only checks
   * them for null and casts nothing.
   */
  @NonNull
  public final View vContentTopPadding;

  @NonNull
  public final View vSuggestDialogTopMargin;

  /**
   * A custom widget from this module. Its cast in bind fails with ClassCastException if the layout
   * declares a different class under that id.
   */
  @NonNull
  public final JobCompanyInfoView viewCompInfoContainer;

  /**
   * Parameter order must match the call in bind. Several neighbouring parameters share a type, so
   * a swap would still compile and bind the wrong view.
   */
  private CmJobpublishSelectAddCompActBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBottom, @NonNull ConstraintLayout clRoot,
      @NonNull Guideline guideLineInfoLeft, @NonNull Guideline guideLineInfoRight,
      @NonNull Guideline guideLineSuttestDialogLeft,
      @NonNull Guideline guideLineSuttestDialogRight, @NonNull Guideline guideLineVLeft,
      @NonNull Guideline guideLineVRight, @NonNull IMHeadBar headBar,
      @NonNull IMImageView imgTriangle, @NonNull IMLinearLayout layoutGift,
      @NonNull RecyclerView rvCompSuggest, @NonNull JobPublishStepTitle stTitle,
      @NonNull TextView tvTitleDes, @NonNull TextView tvTitleName, @NonNull IMTextView txtGiftDes,
      @NonNull View vContentTopPadding, @NonNull View vSuggestDialogTopMargin,
      @NonNull JobCompanyInfoView viewCompInfoContainer) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.clRoot = clRoot;
    this.guideLineInfoLeft = guideLineInfoLeft;
    this.guideLineInfoRight = guideLineInfoRight;
    this.guideLineSuttestDialogLeft = guideLineSuttestDialogLeft;
    this.guideLineSuttestDialogRight = guideLineSuttestDialogRight;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.headBar = headBar;
    this.imgTriangle = imgTriangle;
    this.layoutGift = layoutGift;
    this.rvCompSuggest = rvCompSuggest;
    this.stTitle = stTitle;
    this.tvTitleDes = tvTitleDes;
    this.tvTitleName = tvTitleName;
    this.txtGiftDes = txtGiftDes;
    this.vContentTopPadding = vContentTopPadding;
    this.vSuggestDialogTopMargin = vSuggestDialogTopMargin;
    this.viewCompInfoContainer = viewCompInfoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishSelectAddCompActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishSelectAddCompActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only provides layout params, and addView below
    // does the attaching when requested.
    View root = inflater.inflate(R.layout.cm_jobpublish_select_add_comp_act, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the whole tree under rootView; lookups run in field order and stop at the
   * first null.
   */
  @NonNull
  public static CmJobpublishSelectAddCompActBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name set.
    String missingId;
    missingId: {
      missingId = "btnBottom";
      TextView btnBottom = (TextView) rootView.findViewById(R.id.btn_bottom);
      if (btnBottom == null) {
        break missingId;
      }

      missingId = "clRoot";
      ConstraintLayout clRoot = (ConstraintLayout) rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        break missingId;
      }

      missingId = "guideLineInfoLeft";
      Guideline guideLineInfoLeft = (Guideline) rootView.findViewById(R.id.guide_line_info_left);
      if (guideLineInfoLeft == null) {
        break missingId;
      }

      missingId = "guideLineInfoRight";
      Guideline guideLineInfoRight = (Guideline) rootView.findViewById(R.id.guide_line_info_right);
      if (guideLineInfoRight == null) {
        break missingId;
      }

      missingId = "guideLineSuttestDialogLeft";
      // Example of the ordering rule: if both guide_line_suttest_dialog_left and head_bar are
      // absent, the exception names guideLineSuttestDialogLeft, because it is checked first.
      Guideline guideLineSuttestDialogLeft = (Guideline) rootView.findViewById(R.id.guide_line_suttest_dialog_left);
      if (guideLineSuttestDialogLeft == null) {
        break missingId;
      }

      missingId = "guideLineSuttestDialogRight";
      Guideline guideLineSuttestDialogRight = (Guideline) rootView.findViewById(R.id.guide_line_suttest_dialog_right);
      if (guideLineSuttestDialogRight == null) {
        break missingId;
      }

      missingId = "guideLineVLeft";
      Guideline guideLineVLeft = (Guideline) rootView.findViewById(R.id.guide_line_v_left);
      if (guideLineVLeft == null) {
        break missingId;
      }

      missingId = "guideLineVRight";
      Guideline guideLineVRight = (Guideline) rootView.findViewById(R.id.guide_line_v_right);
      if (guideLineVRight == null) {
        break missingId;
      }

      missingId = "headBar";
      IMHeadBar headBar = (IMHeadBar) rootView.findViewById(R.id.head_bar);
      if (headBar == null) {
        break missingId;
      }

      missingId = "imgTriangle";
      IMImageView imgTriangle = (IMImageView) rootView.findViewById(R.id.img_triangle);
      if (imgTriangle == null) {
        break missingId;
      }

      missingId = "layoutGift";
      IMLinearLayout layoutGift = (IMLinearLayout) rootView.findViewById(R.id.layout_gift);
      if (layoutGift == null) {
        break missingId;
      }

      missingId = "rvCompSuggest";
      RecyclerView rvCompSuggest = (RecyclerView) rootView.findViewById(R.id.rv_comp_suggest);
      if (rvCompSuggest == null) {
        break missingId;
      }

      missingId = "stTitle";
      JobPublishStepTitle stTitle = (JobPublishStepTitle) rootView.findViewById(R.id.st_title);
      if (stTitle == null) {
        break missingId;
      }

      missingId = "tvTitleDes";
      TextView tvTitleDes = (TextView) rootView.findViewById(R.id.tv_title_des);
      if (tvTitleDes == null) {
        break missingId;
      }

      missingId = "tvTitleName";
      TextView tvTitleName = (TextView) rootView.findViewById(R.id.tv_title_name);
      if (tvTitleName == null) {
        break missingId;
      }

      missingId = "txtGiftDes";
      IMTextView txtGiftDes = (IMTextView) rootView.findViewById(R.id.txt_gift_des);
      if (txtGiftDes == null) {
        break missingId;
      }

      missingId = "vContentTopPadding";
      // No cast here; a null check is the only requirement on this spacer view.
      View vContentTopPadding = rootView.findViewById(R.id.v_content_top_padding);
      if (vContentTopPadding == null) {
        break missingId;
      }

      missingId = "vSuggestDialogTopMargin";
      View vSuggestDialogTopMargin = rootView.findViewById(R.id.v_suggest_dialog_top_margin);
      if (vSuggestDialogTopMargin == null) {
        break missingId;
      }

      missingId = "viewCompInfoContainer";
      JobCompanyInfoView viewCompInfoContainer = (JobCompanyInfoView) rootView.findViewById(R.id.view_comp_info_container);
      if (viewCompInfoContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException before
      // a binding is made.
      return new CmJobpublishSelectAddCompActBinding((ConstraintLayout) rootView, btnBottom, clRoot,
          guideLineInfoLeft, guideLineInfoRight, guideLineSuttestDialogLeft,
          guideLineSuttestDialogRight, guideLineVLeft, guideLineVRight, headBar, imgTriangle,
          layoutGift, rvCompSuggest, stTitle, tvTitleDes, tvTitleName, txtGiftDes,
          vContentTopPadding, vSuggestDialogTopMargin, viewCompInfoContainer);
    }
    // missingId is always assigned before any break, so the message names exactly the field whose
    // lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
