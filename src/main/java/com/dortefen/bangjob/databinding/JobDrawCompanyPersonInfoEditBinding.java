/*
 * Binds the job_draw_company_person_info_edit layout, rooted in an IMLinearLayout, to twenty-three
 * child views. Their types come from android.widget, the IM-prefixed component package,
 * JobCompanyEditView and SimpleDraweeView. inflate creates the tree without attaching it, adds it
 * to a parent only on request, then hands it to bind. bind resolves every id in a fixed order and
 * builds the object only after all are found, so every public field on a returned instance is
 * non-null. The first missing id ends the search with an exception naming its field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyEditView;

public final class JobDrawCompanyPersonInfoEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed into bind, cast to IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Shares the JobCompanyEditView type with drawCompanyPersonSettingEmail. The two are told apart
   * only by their ids in the layout.
   */
  @NonNull
  public final JobCompanyEditView drawCompanyCmPersonSettingPhone;

  @NonNull
  public final IMImageView drawCompanyPersonIdentityArrow;

  @NonNull
  public final IMTextView drawCompanyPersonIdentityItem;

  @NonNull
  public final IMRelativeLayout drawCompanyPersonIdentityLayout;

  @NonNull
  public final IMTextView drawCompanyPersonIdentityTitle;

  @NonNull
  public final IMButton drawCompanyPersonInfoDoneBtn;

  @NonNull
  public final IMHeadBar drawCompanyPersonInfoHeader;

  /**
   * bind requires this view and drawCompanyPersonInfoNormalLayout together. findViewById finds
   * views whatever their visibility, so both must exist in the layout.
   */
  @NonNull
  public final IMLinearLayout drawCompanyPersonInfoNoDataView;

  @NonNull
  public final IMScrollView drawCompanyPersonInfoNormalLayout;

  /**
   * A RegularEditText, while drawCompanyWxItem is an IMEditText. Each id must carry the matching
   * class, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RegularEditText drawCompanyPersonNameItem;

  @NonNull
  public final IMRelativeLayout drawCompanyPersonNameLayout;

  @NonNull
  public final IMTextView drawCompanyPersonNameTitle;

  @NonNull
  public final JobCompanyEditView drawCompanyPersonSettingEmail;

  @NonNull
  public final IMEditText drawCompanyWxItem;

  @NonNull
  public final IMRelativeLayout drawCompanyWxLayout;

  @NonNull
  public final IMTextView drawCompanyWxTitle;

  /**
   * The remaining fields use plain android.widget types and SimpleDraweeView rather than the
   * IM-prefixed components.
   */
  @NonNull
  public final ImageView ivEditBtn;

  @NonNull
  public final LinearLayout llHeadTipRoot;

  @NonNull
  public final SimpleDraweeView personImageItem;

  @NonNull
  public final TextView tvUserHeadEmptyTips;

  @NonNull
  public final TextView tvUserHeadEvaluate;

  @NonNull
  public final TextView tvUserHeadRank;

  @NonNull
  public final TextView tvUserHeadScore;

  private JobDrawCompanyPersonInfoEditBinding(@NonNull IMLinearLayout rootView,
      @NonNull JobCompanyEditView drawCompanyCmPersonSettingPhone,
      @NonNull IMImageView drawCompanyPersonIdentityArrow,
      @NonNull IMTextView drawCompanyPersonIdentityItem,
      @NonNull IMRelativeLayout drawCompanyPersonIdentityLayout,
      @NonNull IMTextView drawCompanyPersonIdentityTitle,
      @NonNull IMButton drawCompanyPersonInfoDoneBtn,
      @NonNull IMHeadBar drawCompanyPersonInfoHeader,
      @NonNull IMLinearLayout drawCompanyPersonInfoNoDataView,
      @NonNull IMScrollView drawCompanyPersonInfoNormalLayout,
      @NonNull RegularEditText drawCompanyPersonNameItem,
      @NonNull IMRelativeLayout drawCompanyPersonNameLayout,
      @NonNull IMTextView drawCompanyPersonNameTitle,
      @NonNull JobCompanyEditView drawCompanyPersonSettingEmail,
      @NonNull IMEditText drawCompanyWxItem, @NonNull IMRelativeLayout drawCompanyWxLayout,
      @NonNull IMTextView drawCompanyWxTitle, @NonNull ImageView ivEditBtn,
      @NonNull LinearLayout llHeadTipRoot, @NonNull SimpleDraweeView personImageItem,
      @NonNull TextView tvUserHeadEmptyTips, @NonNull TextView tvUserHeadEvaluate,
      @NonNull TextView tvUserHeadRank, @NonNull TextView tvUserHeadScore) {
    // The assignments only copy references. No listeners or state are set on the views.
    this.rootView = rootView;
    this.drawCompanyCmPersonSettingPhone = drawCompanyCmPersonSettingPhone;
    this.drawCompanyPersonIdentityArrow = drawCompanyPersonIdentityArrow;
    this.drawCompanyPersonIdentityItem = drawCompanyPersonIdentityItem;
    this.drawCompanyPersonIdentityLayout = drawCompanyPersonIdentityLayout;
    this.drawCompanyPersonIdentityTitle = drawCompanyPersonIdentityTitle;
    this.drawCompanyPersonInfoDoneBtn = drawCompanyPersonInfoDoneBtn;
    this.drawCompanyPersonInfoHeader = drawCompanyPersonInfoHeader;
    this.drawCompanyPersonInfoNoDataView = drawCompanyPersonInfoNoDataView;
    this.drawCompanyPersonInfoNormalLayout = drawCompanyPersonInfoNormalLayout;
    this.drawCompanyPersonNameItem = drawCompanyPersonNameItem;
    this.drawCompanyPersonNameLayout = drawCompanyPersonNameLayout;
    this.drawCompanyPersonNameTitle = drawCompanyPersonNameTitle;
    this.drawCompanyPersonSettingEmail = drawCompanyPersonSettingEmail;
    this.drawCompanyWxItem = drawCompanyWxItem;
    this.drawCompanyWxLayout = drawCompanyWxLayout;
    this.drawCompanyWxTitle = drawCompanyWxTitle;
    this.ivEditBtn = ivEditBtn;
    this.llHeadTipRoot = llHeadTipRoot;
    this.personImageItem = personImageItem;
    this.tvUserHeadEmptyTips = tvUserHeadEmptyTips;
    this.tvUserHeadEvaluate = tvUserHeadEvaluate;
    this.tvUserHeadRank = tvUserHeadRank;
    this.tvUserHeadScore = tvUserHeadScore;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDrawCompanyPersonInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDrawCompanyPersonInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false returns the inflated layout root rather than the parent, and that root is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.job_draw_company_person_info_edit, parent, false);
    if (attachToRoot) {
      // parent must be non-null when attachToRoot is true, or a NullPointerException is thrown.
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup throws with the view already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static JobDrawCompanyPersonInfoEditBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Every failed lookup breaks out to the throw after this block, while success returns from
    // inside it, so the throw is reached only when a view is missing.
    missingId: {
      // Lookups follow field order. id and missingName are set first so they describe the view
      // being looked up when a break happens.
      id = R.id.draw_company_cm_person_setting_phone;
      missingName = "drawCompanyCmPersonSettingPhone";
      JobCompanyEditView drawCompanyCmPersonSettingPhone = rootView.findViewById(id);
      if (drawCompanyCmPersonSettingPhone == null) {
        break missingId;
      }

      id = R.id.draw_company_person_identity_arrow;
      missingName = "drawCompanyPersonIdentityArrow";
      IMImageView drawCompanyPersonIdentityArrow = rootView.findViewById(id);
      if (drawCompanyPersonIdentityArrow == null) {
        break missingId;
      }

      id = R.id.draw_company_person_identity_item;
      missingName = "drawCompanyPersonIdentityItem";
      IMTextView drawCompanyPersonIdentityItem = rootView.findViewById(id);
      if (drawCompanyPersonIdentityItem == null) {
        break missingId;
      }

      id = R.id.draw_company_person_identity_layout;
      missingName = "drawCompanyPersonIdentityLayout";
      IMRelativeLayout drawCompanyPersonIdentityLayout = rootView.findViewById(id);
      if (drawCompanyPersonIdentityLayout == null) {
        break missingId;
      }

      id = R.id.draw_company_person_identity_title;
      missingName = "drawCompanyPersonIdentityTitle";
      IMTextView drawCompanyPersonIdentityTitle = rootView.findViewById(id);
      if (drawCompanyPersonIdentityTitle == null) {
        break missingId;
      }

      id = R.id.draw_company_person_info_done_btn;
      missingName = "drawCompanyPersonInfoDoneBtn";
      IMButton drawCompanyPersonInfoDoneBtn = rootView.findViewById(id);
      if (drawCompanyPersonInfoDoneBtn == null) {
        break missingId;
      }

      // The head bar is looked up like any other child and gets no special handling here.
      id = R.id.draw_company_person_info_header;
      missingName = "drawCompanyPersonInfoHeader";
      IMHeadBar drawCompanyPersonInfoHeader = rootView.findViewById(id);
      if (drawCompanyPersonInfoHeader == null) {
        break missingId;
      }

      id = R.id.draw_company_person_info_no_data_view;
      missingName = "drawCompanyPersonInfoNoDataView";
      IMLinearLayout drawCompanyPersonInfoNoDataView = rootView.findViewById(id);
      if (drawCompanyPersonInfoNoDataView == null) {
        break missingId;
      }

      id = R.id.draw_company_person_info_normal_layout;
      missingName = "drawCompanyPersonInfoNormalLayout";
      IMScrollView drawCompanyPersonInfoNormalLayout = rootView.findViewById(id);
      if (drawCompanyPersonInfoNormalLayout == null) {
        break missingId;
      }

      id = R.id.draw_company_person_name_item;
      missingName = "drawCompanyPersonNameItem";
      RegularEditText drawCompanyPersonNameItem = rootView.findViewById(id);
      if (drawCompanyPersonNameItem == null) {
        break missingId;
      }

      id = R.id.draw_company_person_name_layout;
      missingName = "drawCompanyPersonNameLayout";
      IMRelativeLayout drawCompanyPersonNameLayout = rootView.findViewById(id);
      if (drawCompanyPersonNameLayout == null) {
        break missingId;
      }

      id = R.id.draw_company_person_name_title;
      missingName = "drawCompanyPersonNameTitle";
      IMTextView drawCompanyPersonNameTitle = rootView.findViewById(id);
      if (drawCompanyPersonNameTitle == null) {
        break missingId;
      }

      id = R.id.draw_company_person_setting_email;
      missingName = "drawCompanyPersonSettingEmail";
      JobCompanyEditView drawCompanyPersonSettingEmail = rootView.findViewById(id);
      if (drawCompanyPersonSettingEmail == null) {
        break missingId;
      }

      id = R.id.draw_company_wx_item;
      missingName = "drawCompanyWxItem";
      IMEditText drawCompanyWxItem = rootView.findViewById(id);
      if (drawCompanyWxItem == null) {
        break missingId;
      }

      id = R.id.draw_company_wx_layout;
      missingName = "drawCompanyWxLayout";
      IMRelativeLayout drawCompanyWxLayout = rootView.findViewById(id);
      if (drawCompanyWxLayout == null) {
        break missingId;
      }

      id = R.id.draw_company_wx_title;
      missingName = "drawCompanyWxTitle";
      IMTextView drawCompanyWxTitle = rootView.findViewById(id);
      if (drawCompanyWxTitle == null) {
        break missingId;
      }

      id = R.id.iv_edit_btn;
      missingName = "ivEditBtn";
      ImageView ivEditBtn = rootView.findViewById(id);
      if (ivEditBtn == null) {
        break missingId;
      }

      id = R.id.ll_head_tip_root;
      missingName = "llHeadTipRoot";
      LinearLayout llHeadTipRoot = rootView.findViewById(id);
      if (llHeadTipRoot == null) {
        break missingId;
      }

      // The SimpleDraweeView is only found, not configured. No image URI is set here.
      id = R.id.person_image_item;
      missingName = "personImageItem";
      SimpleDraweeView personImageItem = rootView.findViewById(id);
      if (personImageItem == null) {
        break missingId;
      }

      // Checked in this order, so if tv_user_head_empty_tips and tv_user_head_score are both
      // absent, the error names tvUserHeadEmptyTips.
      id = R.id.tv_user_head_empty_tips;
      missingName = "tvUserHeadEmptyTips";
      TextView tvUserHeadEmptyTips = rootView.findViewById(id);
      if (tvUserHeadEmptyTips == null) {
        break missingId;
      }

      id = R.id.tv_user_head_evaluate;
      missingName = "tvUserHeadEvaluate";
      TextView tvUserHeadEvaluate = rootView.findViewById(id);
      if (tvUserHeadEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_user_head_rank;
      missingName = "tvUserHeadRank";
      TextView tvUserHeadRank = rootView.findViewById(id);
      if (tvUserHeadRank == null) {
        break missingId;
      }

      // This is the last lookup, so passing it means all twenty-three children were found.
      id = R.id.tv_user_head_score;
      missingName = "tvUserHeadScore";
      TextView tvUserHeadScore = rootView.findViewById(id);
      if (tvUserHeadScore == null) {
        break missingId;
      }

      // Passes the twenty-three children in field order. The cast throws ClassCastException if the
      // layout root is not an IMLinearLayout.
      return new JobDrawCompanyPersonInfoEditBinding((IMLinearLayout) rootView, drawCompanyCmPersonSettingPhone, drawCompanyPersonIdentityArrow, drawCompanyPersonIdentityItem, drawCompanyPersonIdentityLayout, drawCompanyPersonIdentityTitle, drawCompanyPersonInfoDoneBtn, drawCompanyPersonInfoHeader, drawCompanyPersonInfoNoDataView, drawCompanyPersonInfoNormalLayout, drawCompanyPersonNameItem, drawCompanyPersonNameLayout, drawCompanyPersonNameTitle, drawCompanyPersonSettingEmail, drawCompanyWxItem, drawCompanyWxLayout, drawCompanyWxTitle, ivEditBtn, llHeadTipRoot, personImageItem, tvUserHeadEmptyTips, tvUserHeadEvaluate, tvUserHeadRank, tvUserHeadScore);
    }
    // missingName holds the field name of the first id not found. For example, a layout without
    // draw_company_wx_title yields "Missing required view with ID: drawCompanyWxTitle" after the
    // fifteen earlier views have resolved.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
