/*
 * Binds the tag dialog layout: a close text, a spacer view, an OK button and a flow layout of tags
 * under a LinearLayout root. inflate builds the tree and delegates to bind, which looks up the
 * four children in a fixed order and throws on the first that is absent. The resulting fields are
 * final and are set once by the private constructor.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.flowabletaglayout.MultiTagShowFlowLayout;
import com.dortefen.client.module.video.R;

/**
 * A view binding class for the layout R.layout.video_company_tag_dialog
 */
public final class VideoCompanyTagDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogImgTipCloseBtn;

  @NonNull
  public final View dialogImgTipEmptyView;

  @NonNull
  public final Button dialogImgTipOkBtn;

  @NonNull
  public final MultiTagShowFlowLayout imgTipTagFlow;

  private VideoCompanyTagDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogImgTipCloseBtn, @NonNull View dialogImgTipEmptyView,
      @NonNull Button dialogImgTipOkBtn, @NonNull MultiTagShowFlowLayout imgTipTagFlow) {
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
  public static VideoCompanyTagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCompanyTagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; the view joins it through the
    // separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_company_tag_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCompanyTagDialogBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name reported in the exception.
    int id;
    String missingId;
    // Each null result records its field name and breaks to the throw. For example, if
    // dialog_img_tip_ok_btn is absent, the exception reads "Missing required view with ID:
    // dialogImgTipOkBtn", and img_tip_tag_flow is not looked up.
    missingId: {
      id = R.id.dialog_img_tip_close_btn;
      TextView dialogImgTipCloseBtn = rootView.findViewById(id);
      if (dialogImgTipCloseBtn == null) {
        missingId = "dialogImgTipCloseBtn";
        break missingId;
      }

      id = R.id.dialog_img_tip_empty_view;
      // Typed as plain View, so any widget with this id satisfies the lookup.
      View dialogImgTipEmptyView = rootView.findViewById(id);
      if (dialogImgTipEmptyView == null) {
        missingId = "dialogImgTipEmptyView";
        break missingId;
      }

      id = R.id.dialog_img_tip_ok_btn;
      Button dialogImgTipOkBtn = rootView.findViewById(id);
      if (dialogImgTipOkBtn == null) {
        missingId = "dialogImgTipOkBtn";
        break missingId;
      }

      id = R.id.img_tip_tag_flow;
      MultiTagShowFlowLayout imgTipTagFlow = rootView.findViewById(id);
      if (imgTipTagFlow == null) {
        missingId = "imgTipTagFlow";
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails after all children were found.
      return new VideoCompanyTagDialogBinding((LinearLayout) rootView, dialogImgTipCloseBtn,
          dialogImgTipEmptyView, dialogImgTipOkBtn, imgTipTagFlow);
    }
    // missingId is assigned on every path that reaches this line, because only the breaks above
    // lead here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
