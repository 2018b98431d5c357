/*
 * Inflates the cm_comp_dtl_edit_desc_dialog layout and binds one IMEditText and four IMTextViews
 * under an IMLinearLayout root. inflate delegates to bind, which looks the five IDs up in field
 * order and returns a holder only when every one is found. Otherwise it throws
 * NullPointerException naming the first missing view. The holder keeps final references, so later
 * edits to the layout change what is bound only after a fresh bind.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlEditDescDialogBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView compTagEditDescCurrentNumberTv;

  @NonNull
  public final IMEditText compTagEditDescEd;

  @NonNull
  public final IMTextView compTagEditDescNumberTv;

  @NonNull
  public final IMTextView compTagEditDescSaveTv;

  @NonNull
  public final IMTextView compTagEditDescTitleTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CmCompDtlEditDescDialogBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView compTagEditDescCurrentNumberTv, @NonNull IMEditText compTagEditDescEd,
      @NonNull IMTextView compTagEditDescNumberTv, @NonNull IMTextView compTagEditDescSaveTv,
      @NonNull IMTextView compTagEditDescTitleTv) {
    this.rootView = rootView;
    this.compTagEditDescCurrentNumberTv = compTagEditDescCurrentNumberTv;
    this.compTagEditDescEd = compTagEditDescEd;
    this.compTagEditDescNumberTv = compTagEditDescNumberTv;
    this.compTagEditDescSaveTv = compTagEditDescSaveTv;
    this.compTagEditDescTitleTv = compTagEditDescTitleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlEditDescDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater drops the root's layout_ attributes, so the view needs
    // LayoutParams from whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlEditDescDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build LayoutParams, and the attach is the addView below.
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.cm_comp_dtl_edit_desc_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlEditDescDialogBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Worked case: comp_tag_edit_desc_current_number_tv and comp_tag_edit_desc_ed are found, but
      // comp_tag_edit_desc_number_tv is not. missingId is then "compTagEditDescNumberTv", so the
      // message ends with that name. The save and title views are never looked up.
      missingId = "compTagEditDescCurrentNumberTv";
      IMTextView compTagEditDescCurrentNumberTv =
          rootView.findViewById(R.id.comp_tag_edit_desc_current_number_tv);
      if (compTagEditDescCurrentNumberTv == null) {
        break missingId;
      }

      missingId = "compTagEditDescEd";
      IMEditText compTagEditDescEd = rootView.findViewById(R.id.comp_tag_edit_desc_ed);
      if (compTagEditDescEd == null) {
        break missingId;
      }

      missingId = "compTagEditDescNumberTv";
      IMTextView compTagEditDescNumberTv = rootView.findViewById(R.id.comp_tag_edit_desc_number_tv);
      if (compTagEditDescNumberTv == null) {
        break missingId;
      }

      missingId = "compTagEditDescSaveTv";
      IMTextView compTagEditDescSaveTv = rootView.findViewById(R.id.comp_tag_edit_desc_save_tv);
      if (compTagEditDescSaveTv == null) {
        break missingId;
      }

      missingId = "compTagEditDescTitleTv";
      IMTextView compTagEditDescTitleTv = rootView.findViewById(R.id.comp_tag_edit_desc_title_tv);
      if (compTagEditDescTitleTv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not an IMLinearLayout.
      return new CmCompDtlEditDescDialogBinding((IMLinearLayout) rootView,
          compTagEditDescCurrentNumberTv, compTagEditDescEd, compTagEditDescNumberTv,
          compTagEditDescSaveTv, compTagEditDescTitleTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
