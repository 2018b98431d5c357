/*
 * Holds typed references to the views of the cm_comp_dtl_base_view layout, whose root is a
 * LinearLayout, so callers reach each child without their own lookups. Both inflate overloads
 * build the view tree and pass its root to bind. Bind resolves every child by id, wraps three
 * included sub-layouts in their own binding objects, and hands everything to the private
 * constructor. The references are fixed once built, and a missing child makes bind throw instead
 * of returning a partial binding.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroup;
import com.dortefen.bangjob.module.companydetail.R;

/**
 * Instances come only from bind, since the constructor is private, so every public final field is
 * non-null once a binding exists.
 */
public final class CmCompDtlBaseViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMLinearLayout companyAuthContainer;

  @NonNull
  public final IMTextView companyAuthContentTv;

  @NonNull
  public final IMTextView companyAuthTitleTv;

  @NonNull
  public final IMView companyDescHintTv;

  @NonNull
  public final IMTextView companyDescTv;

  /**
   * This field holds a binding for an included sub-layout rather than a bare view, and its own
   * fields give access to the views inside that include.
   */
  @NonNull
  public final CmCompDtlMsgSubtitleViewBinding companyFeatureContainer;

  @NonNull
  public final IMTextView companyFeatureEmptyView;

  @NonNull
  public final IMAutoBreakViewGroup companyFeatureViewGroup;

  @NonNull
  public final IMRelativeLayout companyLogoContainer;

  @NonNull
  public final SimpleDraweeView companyLogoDraw;

  @NonNull
  public final IMTextView companyNameTv;

  /**
   * companyPersonScaleContainer and companyScaleContainer share the select-item binding type, but
   * each is bound to a different include, so their fields point at separate view instances.
   */
  @NonNull
  public final CmCompDtlMsgSelectItemViewBinding companyPersonScaleContainer;

  @NonNull
  public final CmCompDtlMsgSelectItemViewBinding companyScaleContainer;

  @NonNull
  public final IMTextView companyTypeTv;

  @NonNull
  public final IMRelativeLayout companyWebContainer;

  @NonNull
  public final IMEditText companyWebEditTv;

  @NonNull
  public final IMTextView companyWebTitleTv;

  @NonNull
  public final IMTextView tvCompName;

  @NonNull
  public final IMTextView tvCompNameDesc;

  /**
   * Stores the references only; bind has already checked each one for null, so no checks are
   * repeated here.
   */
  private CmCompDtlBaseViewBinding(@NonNull LinearLayout rootView,
      @NonNull IMLinearLayout companyAuthContainer, @NonNull IMTextView companyAuthContentTv,
      @NonNull IMTextView companyAuthTitleTv, @NonNull IMView companyDescHintTv,
      @NonNull IMTextView companyDescTv,
      @NonNull CmCompDtlMsgSubtitleViewBinding companyFeatureContainer,
      @NonNull IMTextView companyFeatureEmptyView,
      @NonNull IMAutoBreakViewGroup companyFeatureViewGroup,
      @NonNull IMRelativeLayout companyLogoContainer, @NonNull SimpleDraweeView companyLogoDraw,
      @NonNull IMTextView companyNameTv,
      @NonNull CmCompDtlMsgSelectItemViewBinding companyPersonScaleContainer,
      @NonNull CmCompDtlMsgSelectItemViewBinding companyScaleContainer,
      @NonNull IMTextView companyTypeTv, @NonNull IMRelativeLayout companyWebContainer,
      @NonNull IMEditText companyWebEditTv, @NonNull IMTextView companyWebTitleTv,
      @NonNull IMTextView tvCompName, @NonNull IMTextView tvCompNameDesc) {
    this.rootView = rootView;
    this.companyAuthContainer = companyAuthContainer;
    this.companyAuthContentTv = companyAuthContentTv;
    this.companyAuthTitleTv = companyAuthTitleTv;
    this.companyDescHintTv = companyDescHintTv;
    this.companyDescTv = companyDescTv;
    this.companyFeatureContainer = companyFeatureContainer;
    this.companyFeatureEmptyView = companyFeatureEmptyView;
    this.companyFeatureViewGroup = companyFeatureViewGroup;
    this.companyLogoContainer = companyLogoContainer;
    this.companyLogoDraw = companyLogoDraw;
    this.companyNameTv = companyNameTv;
    this.companyPersonScaleContainer = companyPersonScaleContainer;
    this.companyScaleContainer = companyScaleContainer;
    this.companyTypeTv = companyTypeTv;
    this.companyWebContainer = companyWebContainer;
    this.companyWebEditTv = companyWebEditTv;
    this.companyWebTitleTv = companyWebTitleTv;
    this.tvCompName = tvCompName;
    this.tvCompNameDesc = tvCompNameDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlBaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlBaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // is done below by addView. This way bind receives the layout root itself; inflating with
    // attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.cm_comp_dtl_base_view, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlBaseViewBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup for the error message.
    String missingId;
    missingId: {
      missingId = "companyAuthContainer";
      IMLinearLayout companyAuthContainer = (IMLinearLayout) rootView.findViewById(R.id.company_auth_container);
      if (companyAuthContainer == null) {
        break missingId;
      }

      missingId = "companyAuthContentTv";
      IMTextView companyAuthContentTv = (IMTextView) rootView.findViewById(R.id.company_auth_content_tv);
      if (companyAuthContentTv == null) {
        break missingId;
      }

      missingId = "companyAuthTitleTv";
      IMTextView companyAuthTitleTv = (IMTextView) rootView.findViewById(R.id.company_auth_title_tv);
      if (companyAuthTitleTv == null) {
        break missingId;
      }

      missingId = "companyDescHintTv";
      IMView companyDescHintTv = (IMView) rootView.findViewById(R.id.company_desc_hint_tv);
      if (companyDescHintTv == null) {
        break missingId;
      }

      missingId = "companyDescTv";
      IMTextView companyDescTv = (IMTextView) rootView.findViewById(R.id.company_desc_tv);
      if (companyDescTv == null) {
        break missingId;
      }

      missingId = "companyFeatureContainer";
      // Included layouts are found as plain View and then wrapped by the nested binding's bind.
      // The null check runs before that call, so a missing include is reported under this field's
      // name.
      View companyFeatureContainer = rootView.findViewById(R.id.company_feature_container);
      if (companyFeatureContainer == null) {
        break missingId;
      }
      CmCompDtlMsgSubtitleViewBinding binding_companyFeatureContainer = CmCompDtlMsgSubtitleViewBinding.bind(companyFeatureContainer);

      missingId = "companyFeatureEmptyView";
      IMTextView companyFeatureEmptyView = (IMTextView) rootView.findViewById(R.id.company_feature_empty_view);
      if (companyFeatureEmptyView == null) {
        break missingId;
      }

      missingId = "companyFeatureViewGroup";
      IMAutoBreakViewGroup companyFeatureViewGroup = (IMAutoBreakViewGroup) rootView.findViewById(R.id.company_feature_view_group);
      if (companyFeatureViewGroup == null) {
        break missingId;
      }

      missingId = "companyLogoContainer";
      IMRelativeLayout companyLogoContainer = (IMRelativeLayout) rootView.findViewById(R.id.company_logo_container);
      if (companyLogoContainer == null) {
        break missingId;
      }

      missingId = "companyLogoDraw";
      SimpleDraweeView companyLogoDraw = (SimpleDraweeView) rootView.findViewById(R.id.company_logo_draw);
      if (companyLogoDraw == null) {
        break missingId;
      }

      missingId = "companyNameTv";
      IMTextView companyNameTv = (IMTextView) rootView.findViewById(R.id.company_name_tv);
      if (companyNameTv == null) {
        break missingId;
      }

      missingId = "companyPersonScaleContainer";
      View companyPersonScaleContainer = rootView.findViewById(R.id.company_person_scale_container);
      if (companyPersonScaleContainer == null) {
        break missingId;
      }
      CmCompDtlMsgSelectItemViewBinding binding_companyPersonScaleContainer = CmCompDtlMsgSelectItemViewBinding.bind(companyPersonScaleContainer);

      missingId = "companyScaleContainer";
      View companyScaleContainer = rootView.findViewById(R.id.company_scale_container);
      if (companyScaleContainer == null) {
        break missingId;
      }
      CmCompDtlMsgSelectItemViewBinding binding_companyScaleContainer = CmCompDtlMsgSelectItemViewBinding.bind(companyScaleContainer);

      missingId = "companyTypeTv";
      IMTextView companyTypeTv = (IMTextView) rootView.findViewById(R.id.company_type_tv);
      if (companyTypeTv == null) {
        break missingId;
      }

      missingId = "companyWebContainer";
      IMRelativeLayout companyWebContainer = (IMRelativeLayout) rootView.findViewById(R.id.company_web_container);
      if (companyWebContainer == null) {
        break missingId;
      }

      missingId = "companyWebEditTv";
      // companyWebEditTv is the only editable view in this layout, typed as IMEditText.
      IMEditText companyWebEditTv = (IMEditText) rootView.findViewById(R.id.company_web_edit_tv);
      if (companyWebEditTv == null) {
        break missingId;
      }

      missingId = "companyWebTitleTv";
      IMTextView companyWebTitleTv = (IMTextView) rootView.findViewById(R.id.company_web_title_tv);
      if (companyWebTitleTv == null) {
        break missingId;
      }

      missingId = "tvCompName";
      IMTextView tvCompName = (IMTextView) rootView.findViewById(R.id.tv_comp_name);
      if (tvCompName == null) {
        break missingId;
      }

      missingId = "tvCompNameDesc";
      IMTextView tvCompNameDesc = (IMTextView) rootView.findViewById(R.id.tv_comp_name_desc);
      if (tvCompNameDesc == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, and the cast of rootView to LinearLayout happens
      // only at this point.
      return new CmCompDtlBaseViewBinding((LinearLayout) rootView, companyAuthContainer,
          companyAuthContentTv, companyAuthTitleTv, companyDescHintTv, companyDescTv,
          binding_companyFeatureContainer, companyFeatureEmptyView, companyFeatureViewGroup,
          companyLogoContainer, companyLogoDraw, companyNameTv, binding_companyPersonScaleContainer,
          binding_companyScaleContainer, companyTypeTv, companyWebContainer, companyWebEditTv,
          companyWebTitleTv, tvCompName, tvCompNameDesc);
    }
    // The message names the Java field, not the resource id: a missing company_desc_tv yields
    // Missing required view with ID: companyDescTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
