/*
 * Holds typed references to the seven views of layout cm_comp_dtl_welfare_dialog: two
 * IMAutoBreakUpdateViewGroup containers, three IMTextViews, an IMEditText and a RelativeLayout.
 * The inflate overloads load the layout and pass its root to bind. Bind resolves every view by ID
 * in a fixed order and only then calls the private constructor, so an instance never holds a
 * partial set of views.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakUpdateViewGroup;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlWelfareDialogBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMAutoBreakUpdateViewGroup compSelfTagRoot;

  @NonNull
  public final IMAutoBreakUpdateViewGroup compTagRoot;

  @NonNull
  public final IMTextView compTagWelfareCancelTv;

  @NonNull
  public final IMTextView compTagWelfareConfirmTv;

  @NonNull
  public final IMEditText layoutCompDtlEtView;

  @NonNull
  public final RelativeLayout rlInputRoot;

  @NonNull
  public final IMTextView tvAddNewTag;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private CmCompDtlWelfareDialogBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMAutoBreakUpdateViewGroup compSelfTagRoot,
      @NonNull IMAutoBreakUpdateViewGroup compTagRoot,
      @NonNull IMTextView compTagWelfareCancelTv, @NonNull IMTextView compTagWelfareConfirmTv,
      @NonNull IMEditText layoutCompDtlEtView, @NonNull RelativeLayout rlInputRoot,
      @NonNull IMTextView tvAddNewTag) {
    this.rootView = rootView;
    this.compSelfTagRoot = compSelfTagRoot;
    this.compTagRoot = compTagRoot;
    this.compTagWelfareCancelTv = compTagWelfareCancelTv;
    this.compTagWelfareConfirmTv = compTagWelfareConfirmTv;
    this.layoutCompDtlEtView = layoutCompDtlEtView;
    this.rlInputRoot = rlInputRoot;
    this.tvAddNewTag = tvAddNewTag;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlWelfareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and without layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlWelfareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still sizes the root with the parent's layout
    // parameters. Attaching is done separately below, so the same root view reaches bind either
    // way.
    View root = inflater.inflate(R.layout.cm_comp_dtl_welfare_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlWelfareDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first failure, so only one missing ID is
    // reported. If comp_tag_root and tv_add_new_tag are both absent, the message names
    // compTagRoot.
    missingId: {
      IMAutoBreakUpdateViewGroup compSelfTagRoot = rootView.findViewById(R.id.comp_self_tag_root);
      if (compSelfTagRoot == null) {
        missingId = "compSelfTagRoot";
        break missingId;
      }

      IMAutoBreakUpdateViewGroup compTagRoot = rootView.findViewById(R.id.comp_tag_root);
      if (compTagRoot == null) {
        missingId = "compTagRoot";
        break missingId;
      }

      IMTextView compTagWelfareCancelTv = rootView.findViewById(R.id.comp_tag_welfare_cancel_tv);
      if (compTagWelfareCancelTv == null) {
        missingId = "compTagWelfareCancelTv";
        break missingId;
      }

      IMTextView compTagWelfareConfirmTv = rootView.findViewById(R.id.comp_tag_welfare_confirm_tv);
      if (compTagWelfareConfirmTv == null) {
        missingId = "compTagWelfareConfirmTv";
        break missingId;
      }

      IMEditText layoutCompDtlEtView = rootView.findViewById(R.id.layout_comp_dtl_et_view);
      if (layoutCompDtlEtView == null) {
        missingId = "layoutCompDtlEtView";
        break missingId;
      }

      RelativeLayout rlInputRoot = rootView.findViewById(R.id.rl_input_root);
      if (rlInputRoot == null) {
        missingId = "rlInputRoot";
        break missingId;
      }

      IMTextView tvAddNewTag = rootView.findViewById(R.id.tv_add_new_tag);
      if (tvAddNewTag == null) {
        missingId = "tvAddNewTag";
        break missingId;
      }

      // Reached only after all seven lookups return non-null. The root must be an IMLinearLayout
      // or the cast throws ClassCastException.
      return new CmCompDtlWelfareDialogBinding((IMLinearLayout) rootView, compSelfTagRoot,
          compTagRoot, compTagWelfareCancelTv, compTagWelfareConfirmTv, layoutCompDtlEtView,
          rlInputRoot, tvAddNewTag);
    }
    // Reachable only through a break, by which point missingId has been assigned, so the message
    // always names exactly one field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
