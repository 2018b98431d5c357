/*
 * Binds the ai_video_set_suitable_dialog layout to typed fields. inflate builds the view tree from
 * that layout and hands it to bind, which looks up ten child views by ID and passes them, with the
 * root cast to IMFrameLayout, to the private constructor. Callers reach the widgets through the
 * public final fields and reach the whole tree through getRoot. A binding is created only when
 * every lookup succeeds, so no field of a constructed binding is null; otherwise bind throws
 * before construction.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.client.module.video.R;

public final class AiVideoSetSuitableDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final RecyclerView aiVideoEvaluateTagRoot;

  @NonNull
  public final FrameLayout aiVideoNoSuitableContainer;

  @NonNull
  public final IMFrameLayout aiVideoSetSuitableContainer;

  @NonNull
  public final TextView aiVideoSuitableCloseImg;

  @NonNull
  public final FrameLayout aiVideoSuitableContainer;

  @NonNull
  public final Button btnSendReport;

  @NonNull
  public final ImageView ivSuitBtnIcon;

  @NonNull
  public final ImageView ivUnsuitBtnIcon;

  @NonNull
  public final TextView tvSuitBtnTitle;

  @NonNull
  public final TextView tvUnsuitBtnTitle;

  /**
   * Only bind calls this constructor, and only after every argument has passed its null check, so
   * it just stores the references.
   */
  private AiVideoSetSuitableDialogBinding(@NonNull IMFrameLayout rootView,
      @NonNull RecyclerView aiVideoEvaluateTagRoot,
      @NonNull FrameLayout aiVideoNoSuitableContainer,
      @NonNull IMFrameLayout aiVideoSetSuitableContainer,
      @NonNull TextView aiVideoSuitableCloseImg, @NonNull FrameLayout aiVideoSuitableContainer,
      @NonNull Button btnSendReport, @NonNull ImageView ivSuitBtnIcon,
      @NonNull ImageView ivUnsuitBtnIcon, @NonNull TextView tvSuitBtnTitle,
      @NonNull TextView tvUnsuitBtnTitle) {
    this.rootView = rootView;
    this.aiVideoEvaluateTagRoot = aiVideoEvaluateTagRoot;
    this.aiVideoNoSuitableContainer = aiVideoNoSuitableContainer;
    this.aiVideoSetSuitableContainer = aiVideoSetSuitableContainer;
    this.aiVideoSuitableCloseImg = aiVideoSuitableCloseImg;
    this.aiVideoSuitableContainer = aiVideoSuitableContainer;
    this.btnSendReport = btnSendReport;
    this.ivSuitBtnIcon = ivSuitBtnIcon;
    this.ivUnsuitBtnIcon = ivUnsuitBtnIcon;
    this.tvSuitBtnTitle = tvSuitBtnTitle;
    this.tvUnsuitBtnTitle = tvUnsuitBtnTitle;
  }

  /**
   * Returns the root typed as IMFrameLayout rather than plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; with a null parent the inflater
   * builds no layout params for the root.
   */
  @NonNull
  public static AiVideoSetSuitableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiVideoSetSuitableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root from it. Attaching, when asked for, is done by the separate addView step below.
    View root = inflater.inflate(R.layout.ai_video_set_suitable_dialog, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: a missing ID ends the labeled block at once, and the throw below reports it. A
   * view found with the wrong type fails on its cast with ClassCastException instead.
   */
  @NonNull
  public static AiVideoSetSuitableDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the first missing view can be reported.
    int id;
    String missingView;
    // Breaking out of this labeled block skips the return, so the only way past it is the throw;
    // reaching the return means all ten views were found.
    missingId: {
      id = R.id.ai_video_evaluate_tag_root;
      missingView = "aiVideoEvaluateTagRoot";
      RecyclerView aiVideoEvaluateTagRoot = (RecyclerView) rootView.findViewById(id);
      if (aiVideoEvaluateTagRoot == null) {
        break missingId;
      }

      id = R.id.ai_video_no_suitable_container;
      missingView = "aiVideoNoSuitableContainer";
      FrameLayout aiVideoNoSuitableContainer = (FrameLayout) rootView.findViewById(id);
      if (aiVideoNoSuitableContainer == null) {
        break missingId;
      }

      id = R.id.ai_video_set_suitable_container;
      missingView = "aiVideoSetSuitableContainer";
      IMFrameLayout aiVideoSetSuitableContainer = (IMFrameLayout) rootView.findViewById(id);
      if (aiVideoSetSuitableContainer == null) {
        break missingId;
      }

      id = R.id.ai_video_suitable_close_img;
      missingView = "aiVideoSuitableCloseImg";
      TextView aiVideoSuitableCloseImg = (TextView) rootView.findViewById(id);
      if (aiVideoSuitableCloseImg == null) {
        break missingId;
      }

      id = R.id.ai_video_suitable_container;
      missingView = "aiVideoSuitableContainer";
      FrameLayout aiVideoSuitableContainer = (FrameLayout) rootView.findViewById(id);
      if (aiVideoSuitableContainer == null) {
        break missingId;
      }

      id = R.id.btn_send_report;
      missingView = "btnSendReport";
      Button btnSendReport = (Button) rootView.findViewById(id);
      if (btnSendReport == null) {
        break missingId;
      }

      id = R.id.iv_suit_btn_icon;
      missingView = "ivSuitBtnIcon";
      ImageView ivSuitBtnIcon = (ImageView) rootView.findViewById(id);
      if (ivSuitBtnIcon == null) {
        break missingId;
      }

      id = R.id.iv_unsuit_btn_icon;
      missingView = "ivUnsuitBtnIcon";
      ImageView ivUnsuitBtnIcon = (ImageView) rootView.findViewById(id);
      if (ivUnsuitBtnIcon == null) {
        break missingId;
      }

      id = R.id.tv_suit_btn_title;
      missingView = "tvSuitBtnTitle";
      TextView tvSuitBtnTitle = (TextView) rootView.findViewById(id);
      if (tvSuitBtnTitle == null) {
        break missingId;
      }

      id = R.id.tv_unsuit_btn_title;
      missingView = "tvUnsuitBtnTitle";
      TextView tvUnsuitBtnTitle = (TextView) rootView.findViewById(id);
      if (tvUnsuitBtnTitle == null) {
        break missingId;
      }

      // The root itself is cast to IMFrameLayout, so a layout whose top element is of another type
      // fails here with ClassCastException.
      return new AiVideoSetSuitableDialogBinding((IMFrameLayout) rootView, aiVideoEvaluateTagRoot,
          aiVideoNoSuitableContainer, aiVideoSetSuitableContainer, aiVideoSuitableCloseImg,
          aiVideoSuitableContainer, btnSendReport, ivSuitBtnIcon, ivUnsuitBtnIcon, tvSuitBtnTitle,
          tvUnsuitBtnTitle);
    }
    // missingView still holds the name set just before the failed lookup. For example, if the
    // first eight views exist but tv_suit_btn_title does not, the message ends in tvSuitBtnTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
