/*
 * Binds the six child views of the cm_comp_dtl_setting_comp_act layout, whose root is an
 * IMLinearLayout: four JobCompanyEditView fields, an IMHeadBar and an IMButton. inflate creates
 * the tree and delegates to bind, which resolves the children in a fixed order. The binding is
 * constructed only after all six are found. Since the fields are final, the same view objects are
 * handed out for as long as the binding is kept.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyEditView;

public final class CmCompDtlSettingCompActBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final JobCompanyEditView cmCompDtlSettingContact;

  @NonNull
  public final JobCompanyEditView cmCompDtlSettingEmail;

  @NonNull
  public final IMHeadBar cmCompDtlSettingHeadTv;

  @NonNull
  public final JobCompanyEditView cmCompDtlSettingPhone;

  @NonNull
  public final IMButton cmCompDtlSettingSaveBtn;

  @NonNull
  public final JobCompanyEditView cmCompDtlSettingUrl;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CmCompDtlSettingCompActBinding(@NonNull IMLinearLayout rootView,
      @NonNull JobCompanyEditView cmCompDtlSettingContact,
      @NonNull JobCompanyEditView cmCompDtlSettingEmail,
      @NonNull IMHeadBar cmCompDtlSettingHeadTv,
      @NonNull JobCompanyEditView cmCompDtlSettingPhone,
      @NonNull IMButton cmCompDtlSettingSaveBtn,
      @NonNull JobCompanyEditView cmCompDtlSettingUrl) {
    this.rootView = rootView;
    this.cmCompDtlSettingContact = cmCompDtlSettingContact;
    this.cmCompDtlSettingEmail = cmCompDtlSettingEmail;
    this.cmCompDtlSettingHeadTv = cmCompDtlSettingHeadTv;
    this.cmCompDtlSettingPhone = cmCompDtlSettingPhone;
    this.cmCompDtlSettingSaveBtn = cmCompDtlSettingSaveBtn;
    this.cmCompDtlSettingUrl = cmCompDtlSettingUrl;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlSettingCompActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // params and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlSettingCompActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_comp_dtl_setting_comp_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlSettingCompActBinding bind(@NonNull View rootView) {
    // Each lookup first records its field name in missingId, so a break leaves it holding the name
    // of the failing view. For example, a layout lacking cm_comp_dtl_setting_email stops at the
    // second step and reports "cmCompDtlSettingEmail".
    String missingId;
    missingId: {
      missingId = "cmCompDtlSettingContact";
      // findViewById returns null when no view carries the ID. A view that has the ID but a type
      // other than JobCompanyEditView instead fails the implicit cast on assignment with
      // ClassCastException, never reaching the missing-ID message.
      JobCompanyEditView cmCompDtlSettingContact = rootView.findViewById(R.id.cm_comp_dtl_setting_contact);
      if (cmCompDtlSettingContact == null) {
        break missingId;
      }

      missingId = "cmCompDtlSettingEmail";
      JobCompanyEditView cmCompDtlSettingEmail = rootView.findViewById(R.id.cm_comp_dtl_setting_email);
      if (cmCompDtlSettingEmail == null) {
        break missingId;
      }

      missingId = "cmCompDtlSettingHeadTv";
      IMHeadBar cmCompDtlSettingHeadTv = rootView.findViewById(R.id.cm_comp_dtl_setting_head_tv);
      if (cmCompDtlSettingHeadTv == null) {
        break missingId;
      }

      missingId = "cmCompDtlSettingPhone";
      JobCompanyEditView cmCompDtlSettingPhone = rootView.findViewById(R.id.cm_comp_dtl_setting_phone);
      if (cmCompDtlSettingPhone == null) {
        break missingId;
      }

      missingId = "cmCompDtlSettingSaveBtn";
      IMButton cmCompDtlSettingSaveBtn = rootView.findViewById(R.id.cm_comp_dtl_setting_save_btn);
      if (cmCompDtlSettingSaveBtn == null) {
        break missingId;
      }

      missingId = "cmCompDtlSettingUrl";
      JobCompanyEditView cmCompDtlSettingUrl = rootView.findViewById(R.id.cm_comp_dtl_setting_url);
      if (cmCompDtlSettingUrl == null) {
        break missingId;
      }

      // The cast assumes the view passed in is an IMLinearLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new CmCompDtlSettingCompActBinding((IMLinearLayout) rootView,
          cmCompDtlSettingContact, cmCompDtlSettingEmail, cmCompDtlSettingHeadTv,
          cmCompDtlSettingPhone, cmCompDtlSettingSaveBtn, cmCompDtlSettingUrl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
