/*
 * Resolves the twelve child views of the cm_comp_dtl_summary_act layout beneath an
 * IMRelativeLayout root and exposes them as final, non-null fields. A binding is created either
 * through inflate, which builds the tree first, or straight through bind for a tree that already
 * exists. bind walks the IDs in declaration order and throws on the first gap, so a partially
 * filled binding is never returned. btnSaveValue is declared as a TextView and tvAddNewTag as a
 * Button, so code using them must go by those types.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakUpdateViewGroup;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlSummaryActBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final TextView btnSaveValue;

  @NonNull
  public final IMHeadBar compHeader;

  @NonNull
  public final IMAutoBreakUpdateViewGroup compSelfTagRoot;

  @NonNull
  public final IMAutoBreakUpdateViewGroup compTagRoot;

  @NonNull
  public final IMEditText layoutCompDtlEtView;

  @NonNull
  public final LinearLayout llAddNewTagRoot;

  @NonNull
  public final RelativeLayout rlInputRoot;

  @NonNull
  public final Button tvAddNewTag;

  /**
   * This and the following three fields are typed plain View, so bind only checks that a view with
   * each ID exists; any View subclass in the layout satisfies them.
   */
  @NonNull
  public final View vAddTagTopMargin;

  @NonNull
  public final View vInputRootTopMargin;

  @NonNull
  public final View vLayoutSeltRootTopMargin;

  @NonNull
  public final View viewWidthSpace;

  private CmCompDtlSummaryActBinding(@NonNull IMRelativeLayout rootView,
      @NonNull TextView btnSaveValue, @NonNull IMHeadBar compHeader,
      @NonNull IMAutoBreakUpdateViewGroup compSelfTagRoot,
      @NonNull IMAutoBreakUpdateViewGroup compTagRoot, @NonNull IMEditText layoutCompDtlEtView,
      @NonNull LinearLayout llAddNewTagRoot, @NonNull RelativeLayout rlInputRoot,
      @NonNull Button tvAddNewTag, @NonNull View vAddTagTopMargin,
      @NonNull View vInputRootTopMargin,
      @NonNull View vLayoutSeltRootTopMargin, @NonNull View viewWidthSpace) {
    this.rootView = rootView;
    this.btnSaveValue = btnSaveValue;
    this.compHeader = compHeader;
    this.compSelfTagRoot = compSelfTagRoot;
    this.compTagRoot = compTagRoot;
    this.layoutCompDtlEtView = layoutCompDtlEtView;
    this.llAddNewTagRoot = llAddNewTagRoot;
    this.rlInputRoot = rlInputRoot;
    this.tvAddNewTag = tvAddNewTag;
    this.vAddTagTopMargin = vAddTagTopMargin;
    this.vInputRootTopMargin = vInputRootTopMargin;
    this.vLayoutSeltRootTopMargin = vLayoutSeltRootTopMargin;
    this.viewWidthSpace = viewWidthSpace;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlSummaryActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlSummaryActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout root itself, which bind expects to be
    // an IMRelativeLayout; parent still supplies that root's layout params.
    View root = inflater.inflate(R.layout.cm_comp_dtl_summary_act, parent, false);
    // When attachToParent is true, parent must not be null, and the root is added as parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlSummaryActBinding bind(@NonNull View rootView) {
    // The labeled block acts as an early exit: every failed lookup breaks out to the throw below,
    // and only the path that finds all twelve views reaches the return.
    String missingId;
    missingId: {
      missingId = "btnSaveValue";
      TextView btnSaveValue = rootView.findViewById(R.id.btn_save_value);
      if (btnSaveValue == null) {
        break missingId;
      }

      missingId = "compHeader";
      // This ID is the camel-case R.id.compHeader, unlike the snake-case IDs around it, so
      // renaming it in the layout must be matched here.
      IMHeadBar compHeader = rootView.findViewById(R.id.compHeader);
      if (compHeader == null) {
        break missingId;
      }

      missingId = "compSelfTagRoot";
      // If a view has the right ID but the wrong type, the implicit cast on assignment throws
      // ClassCastException instead of taking the missing-ID path.
      IMAutoBreakUpdateViewGroup compSelfTagRoot = rootView.findViewById(R.id.comp_self_tag_root);
      if (compSelfTagRoot == null) {
        break missingId;
      }

      missingId = "compTagRoot";
      IMAutoBreakUpdateViewGroup compTagRoot = rootView.findViewById(R.id.comp_tag_root);
      if (compTagRoot == null) {
        break missingId;
      }

      missingId = "layoutCompDtlEtView";
      IMEditText layoutCompDtlEtView = rootView.findViewById(R.id.layout_comp_dtl_et_view);
      if (layoutCompDtlEtView == null) {
        break missingId;
      }

      missingId = "llAddNewTagRoot";
      LinearLayout llAddNewTagRoot = rootView.findViewById(R.id.ll_add_new_tag_root);
      if (llAddNewTagRoot == null) {
        break missingId;
      }

      missingId = "rlInputRoot";
      RelativeLayout rlInputRoot = rootView.findViewById(R.id.rl_input_root);
      if (rlInputRoot == null) {
        break missingId;
      }

      missingId = "tvAddNewTag";
      Button tvAddNewTag = rootView.findViewById(R.id.tv_add_new_tag);
      if (tvAddNewTag == null) {
        break missingId;
      }

      missingId = "vAddTagTopMargin";
      View vAddTagTopMargin = rootView.findViewById(R.id.v_add_tag_top_margin);
      if (vAddTagTopMargin == null) {
        break missingId;
      }

      missingId = "vInputRootTopMargin";
      View vInputRootTopMargin = rootView.findViewById(R.id.v_input_root_top_margin);
      if (vInputRootTopMargin == null) {
        break missingId;
      }

      missingId = "vLayoutSeltRootTopMargin";
      View vLayoutSeltRootTopMargin = rootView.findViewById(R.id.v_layout_selt_root_top_margin);
      if (vLayoutSeltRootTopMargin == null) {
        break missingId;
      }

      missingId = "viewWidthSpace";
      View viewWidthSpace = rootView.findViewById(R.id.view_width_space);
      if (viewWidthSpace == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported only after all twelve children
      // were found.
      return new CmCompDtlSummaryActBinding((IMRelativeLayout) rootView, btnSaveValue, compHeader,
          compSelfTagRoot, compTagRoot, layoutCompDtlEtView, llAddNewTagRoot, rlInputRoot,
          tvAddNewTag, vAddTagTopMargin, vInputRootTopMargin, vLayoutSeltRootTopMargin,
          viewWidthSpace);
    }
    // For example, a tree without the v_layout_selt_root_top_margin ID throws a message ending in
    // "vLayoutSeltRootTopMargin", which is the field name and not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
