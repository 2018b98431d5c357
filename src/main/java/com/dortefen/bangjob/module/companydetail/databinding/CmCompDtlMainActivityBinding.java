/*
 * Binds a company detail layout, also rooted at an IMLinearLayout. Here the header is built from a
 * left button, a centre title text and a right text instead of a head bar widget. It holds base,
 * picture, present and tips section widgets plus the shared error and empty-state views. As in the
 * other bindings, inflate produces the tree and bind resolves each ID in a fixed order, building
 * the binding with all references or throwing with the first missing name.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyBaseView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyPicView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyPresentView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyTipsView;

public final class CmCompDtlMainActivityBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout commonErrorView;

  @NonNull
  public final IMButton companyMainLeftBtn;

  @NonNull
  public final IMTextView companyMainRightTv;

  @NonNull
  public final IMTextView firstLine;

  @NonNull
  public final IMTextView headBarTextView;

  @NonNull
  public final JobCompanyBaseView layoutCompBaseView;

  /**
   * A text view separate from the commonErrorView container, bound from its own ID.
   */
  @NonNull
  public final IMTextView layoutCompErrorView;

  /**
   * Typed JobCompanyPicView here, while CmCompDtlMainActBinding types a field of the same name as
   * JobCompanyMediaView. Code written against one binding cannot assume the other's widget types
   * even where IDs match.
   */
  @NonNull
  public final JobCompanyPicView layoutCompPicView;

  @NonNull
  public final JobCompanyPresentView layoutCompPresentView;

  @NonNull
  public final IMScrollView layoutCompScrollView;

  @NonNull
  public final JobCompanyTipsView layoutCompTipsView;

  @NonNull
  public final IMImageView noDataIv;

  @NonNull
  public final IMTextView secondLine;

  /**
   * Private; bind is the only caller, so every field is non-null once an instance exists.
   */
  private CmCompDtlMainActivityBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout commonErrorView, @NonNull IMButton companyMainLeftBtn,
      @NonNull IMTextView companyMainRightTv, @NonNull IMTextView firstLine,
      @NonNull IMTextView headBarTextView, @NonNull JobCompanyBaseView layoutCompBaseView,
      @NonNull IMTextView layoutCompErrorView, @NonNull JobCompanyPicView layoutCompPicView,
      @NonNull JobCompanyPresentView layoutCompPresentView,
      @NonNull IMScrollView layoutCompScrollView, @NonNull JobCompanyTipsView layoutCompTipsView,
      @NonNull IMImageView noDataIv, @NonNull IMTextView secondLine) {
    this.rootView = rootView;
    this.commonErrorView = commonErrorView;
    this.companyMainLeftBtn = companyMainLeftBtn;
    this.companyMainRightTv = companyMainRightTv;
    this.firstLine = firstLine;
    this.headBarTextView = headBarTextView;
    this.layoutCompBaseView = layoutCompBaseView;
    this.layoutCompErrorView = layoutCompErrorView;
    this.layoutCompPicView = layoutCompPicView;
    this.layoutCompPresentView = layoutCompPresentView;
    this.layoutCompScrollView = layoutCompScrollView;
    this.layoutCompTipsView = layoutCompTipsView;
    this.noDataIv = noDataIv;
    this.secondLine = secondLine;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true requires a non-null parent because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.cm_comp_dtl_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlMainActivityBinding bind(@NonNull View rootView) {
    String missingView;
    // Lookups follow the field order below. For example, if the first four views are found but
    // head_bar_text_view is missing, the exception names headBarTextView and the remaining IDs are
    // skipped.
    missingId: {
      missingView = "commonErrorView";
      IMLinearLayout commonErrorView = rootView.findViewById(R.id.common_error_view);
      if (commonErrorView == null) {
        break missingId;
      }

      missingView = "companyMainLeftBtn";
      IMButton companyMainLeftBtn = rootView.findViewById(R.id.company_main_left_btn);
      if (companyMainLeftBtn == null) {
        break missingId;
      }

      missingView = "companyMainRightTv";
      IMTextView companyMainRightTv = rootView.findViewById(R.id.company_main_right_tv);
      if (companyMainRightTv == null) {
        break missingId;
      }

      missingView = "firstLine";
      IMTextView firstLine = rootView.findViewById(R.id.first_line);
      if (firstLine == null) {
        break missingId;
      }

      missingView = "headBarTextView";
      IMTextView headBarTextView = rootView.findViewById(R.id.head_bar_text_view);
      if (headBarTextView == null) {
        break missingId;
      }

      missingView = "layoutCompBaseView";
      JobCompanyBaseView layoutCompBaseView = rootView.findViewById(R.id.layout_comp_base_view);
      if (layoutCompBaseView == null) {
        break missingId;
      }

      missingView = "layoutCompErrorView";
      IMTextView layoutCompErrorView = rootView.findViewById(R.id.layout_comp_error_view);
      if (layoutCompErrorView == null) {
        break missingId;
      }

      missingView = "layoutCompPicView";
      JobCompanyPicView layoutCompPicView = rootView.findViewById(R.id.layout_comp_pic_view);
      if (layoutCompPicView == null) {
        break missingId;
      }

      missingView = "layoutCompPresentView";
      JobCompanyPresentView layoutCompPresentView = rootView.findViewById(R.id.layout_comp_present_view);
      if (layoutCompPresentView == null) {
        break missingId;
      }

      missingView = "layoutCompScrollView";
      IMScrollView layoutCompScrollView = rootView.findViewById(R.id.layout_comp_scroll_view);
      if (layoutCompScrollView == null) {
        break missingId;
      }

      missingView = "layoutCompTipsView";
      JobCompanyTipsView layoutCompTipsView = rootView.findViewById(R.id.layout_comp_tips_view);
      if (layoutCompTipsView == null) {
        break missingId;
      }

      missingView = "noDataIv";
      IMImageView noDataIv = rootView.findViewById(R.id.no_data_iv);
      if (noDataIv == null) {
        break missingId;
      }

      missingView = "secondLine";
      IMTextView secondLine = rootView.findViewById(R.id.second_line);
      if (secondLine == null) {
        break missingId;
      }

      // All lookups passed; the cast fails with ClassCastException if the root is not an
      // IMLinearLayout.
      return new CmCompDtlMainActivityBinding((IMLinearLayout) rootView, commonErrorView,
          companyMainLeftBtn, companyMainRightTv, firstLine, headBarTextView, layoutCompBaseView,
          layoutCompErrorView, layoutCompPicView, layoutCompPresentView, layoutCompScrollView,
          layoutCompTipsView, noDataIv, secondLine);
    }
    // Reached only via break, so missingView always holds the field whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
