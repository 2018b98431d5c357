/*
 * Inflates the cm_comp_dtl_edit_view layout using only platform widgets: a LinearLayout root, an
 * EditText, a RelativeLayout, two TextViews and one child bound as a plain View. Both inflate
 * overloads end in bind, which resolves the five IDs in field order and builds the holder only if
 * all exist. Otherwise it throws NullPointerException naming the first one missing.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cmCompDtlEdit;

  @NonNull
  public final RelativeLayout cmCompDtlEditContainer;

  @NonNull
  public final TextView cmCompDtlHintTv;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View cmCompDtlHintView;

  @NonNull
  public final TextView cmCompDtlTitle;

  private CmCompDtlEditViewBinding(@NonNull LinearLayout rootView, @NonNull EditText cmCompDtlEdit,
      @NonNull RelativeLayout cmCompDtlEditContainer, @NonNull TextView cmCompDtlHintTv,
      @NonNull View cmCompDtlHintView, @NonNull TextView cmCompDtlTitle) {
    this.rootView = rootView;
    this.cmCompDtlEdit = cmCompDtlEdit;
    this.cmCompDtlEditContainer = cmCompDtlEditContainer;
    this.cmCompDtlHintTv = cmCompDtlHintTv;
    this.cmCompDtlHintView = cmCompDtlHintView;
    this.cmCompDtlTitle = cmCompDtlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout root's layout_ attributes get no LayoutParams, and the
    // caller provides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, and attaching is done by the addView below.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlEditViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The name is set before each lookup, so the message names the first failure. If
      // cm_comp_dtl_edit is found but cm_comp_dtl_edit_container is not, the message ends with
      // cmCompDtlEditContainer.
      missingId = "cmCompDtlEdit";
      EditText cmCompDtlEdit = rootView.findViewById(R.id.cm_comp_dtl_edit);
      if (cmCompDtlEdit == null) {
        break missingId;
      }

      missingId = "cmCompDtlEditContainer";
      RelativeLayout cmCompDtlEditContainer = rootView.findViewById(R.id.cm_comp_dtl_edit_container);
      if (cmCompDtlEditContainer == null) {
        break missingId;
      }

      missingId = "cmCompDtlHintTv";
      TextView cmCompDtlHintTv = rootView.findViewById(R.id.cm_comp_dtl_hint_tv);
      if (cmCompDtlHintTv == null) {
        break missingId;
      }

      missingId = "cmCompDtlHintView";
      View cmCompDtlHintView = rootView.findViewById(R.id.cm_comp_dtl_hint_view);
      if (cmCompDtlHintView == null) {
        break missingId;
      }

      missingId = "cmCompDtlTitle";
      TextView cmCompDtlTitle = rootView.findViewById(R.id.cm_comp_dtl_title);
      if (cmCompDtlTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CmCompDtlEditViewBinding((LinearLayout) rootView, cmCompDtlEdit,
          cmCompDtlEditContainer, cmCompDtlHintTv, cmCompDtlHintView, cmCompDtlTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
