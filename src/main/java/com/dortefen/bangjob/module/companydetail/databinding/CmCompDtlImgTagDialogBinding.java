/*
 * Binds the four required views of the cm_comp_dtl_img_tag_dialog layout, a LinearLayout root,
 * into final fields. inflate creates the tree and hands it to bind, which looks each view up by ID
 * in a fixed order and throws on the first one absent. The close control is typed as a TextView
 * here, while the tip dialog binding looks up the same ID as an ImageView.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.flowabletaglayout.TagFlowLayout;
import com.dortefen.bangjob.module.companydetail.R;

/**
 * {@link CmCompDtlImgTagDialogBinding} 用于访问 layout/cm_comp_dtl_img_tag_dialog 中的控件
 *
 */
public final class CmCompDtlImgTagDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogImgTipCloseBtn;

  @NonNull
  public final View dialogImgTipEmptyView;

  @NonNull
  public final Button dialogImgTipOkBtn;

  @NonNull
  public final TagFlowLayout imgTipTagFlow;

  /**
   * Private, so bind is the only source of instances and every field it passes has already been
   * checked for null.
   */
  private CmCompDtlImgTagDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogImgTipCloseBtn, @NonNull View dialogImgTipEmptyView,
      @NonNull Button dialogImgTipOkBtn, @NonNull TagFlowLayout imgTipTagFlow) {
    this.rootView = rootView;
    this.dialogImgTipCloseBtn = dialogImgTipCloseBtn;
    this.dialogImgTipEmptyView = dialogImgTipEmptyView;
    this.dialogImgTipOkBtn = dialogImgTipOkBtn;
    this.imgTipTagFlow = imgTipTagFlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlImgTagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlImgTagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the inflater returns the layout root that bind
    // needs; parent only contributes layout params.
    View root = inflater.inflate(R.layout.cm_comp_dtl_img_tag_dialog, parent, false);
    // With attachToParent true, a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlImgTagDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The label lets any failed lookup jump past the return straight to the throw, carrying the
    // last name assigned to missingId.
    missingId: {
      id = R.id.dialog_img_tip_close_btn;
      missingId = "dialogImgTipCloseBtn";
      // The result is cast to TextView on assignment, so a view of another class under this ID
      // throws ClassCastException rather than taking the null branch.
      TextView dialogImgTipCloseBtn = rootView.findViewById(id);
      if (dialogImgTipCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_img_tip_empty_view;
      missingId = "dialogImgTipEmptyView";
      // Typed as plain View, so a view of any class under dialog_img_tip_empty_view is accepted.
      View dialogImgTipEmptyView = rootView.findViewById(id);
      if (dialogImgTipEmptyView == null) {
        break missingId;
      }

      id = R.id.dialog_img_tip_ok_btn;
      missingId = "dialogImgTipOkBtn";
      Button dialogImgTipOkBtn = rootView.findViewById(id);
      if (dialogImgTipOkBtn == null) {
        break missingId;
      }

      id = R.id.img_tip_tag_flow;
      missingId = "imgTipTagFlow";
      TagFlowLayout imgTipTagFlow = rootView.findViewById(id);
      if (imgTipTagFlow == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new CmCompDtlImgTagDialogBinding((LinearLayout) rootView, dialogImgTipCloseBtn,
          dialogImgTipEmptyView, dialogImgTipOkBtn, imgTipTagFlow);
    }
    // Example: if img_tip_tag_flow is the only absent ID, the first three checks pass and the
    // message ends in "imgTipTagFlow".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
