/*
 * Binds the cm_jobpublish_select_add_tag_act layout, a ConstraintLayout, into typed final fields.
 * It holds a ConstraintLayout found as clRoot, a search EditText, a right-side text button, a
 * suggestion RecyclerView, two spacer views and three guidelines. inflate builds the tree and
 * passes it to bind. bind looks up the nine children by id in field order. It returns a binding
 * only when all are present, and otherwise throws with the first missing field's name.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.publish.R;

/**
 * Only bind can construct it, so once an instance exists all ten references are non-null.
 */
public final class CmJobpublishSelectAddTagActBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etJobSearchTitle;

  @NonNull
  public final Guideline guideLineInputLeft;

  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final RecyclerView rvSuggestContainer;

  @NonNull
  public final TextView tvJobSearchTitleRightBtn;

  @NonNull
  public final View vSearchTitleTopMargin;

  @NonNull
  public final View vSelectTipTopMargin;

  /**
   * Argument order must match bind's call. The three Guideline and two View parameters share
   * types, so a swap would still compile.
   */
  private CmJobpublishSelectAddTagActBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull EditText etJobSearchTitle,
      @NonNull Guideline guideLineInputLeft, @NonNull Guideline guideLineVLeft,
      @NonNull Guideline guideLineVRight, @NonNull RecyclerView rvSuggestContainer,
      @NonNull TextView tvJobSearchTitleRightBtn, @NonNull View vSearchTitleTopMargin,
      @NonNull View vSelectTipTopMargin) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etJobSearchTitle = etJobSearchTitle;
    this.guideLineInputLeft = guideLineInputLeft;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.rvSuggestContainer = rvSuggestContainer;
    this.tvJobSearchTitleRightBtn = tvJobSearchTitleRightBtn;
    this.vSearchTitleTopMargin = vSearchTitleTopMargin;
    this.vSelectTipTopMargin = vSelectTipTopMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishSelectAddTagActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishSelectAddTagActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attachment, if any, is the addView below, which throws
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.cm_jobpublish_select_add_tag_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the tree under rootView once per field, in declaration order, and stops at the first
   * null result.
   */
  @NonNull
  public static CmJobpublishSelectAddTagActBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name set.
    String missingId;
    missingId: {
      missingId = "clRoot";
      ConstraintLayout clRoot = (ConstraintLayout) rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        break missingId;
      }

      missingId = "etJobSearchTitle";
      // If this id belongs to another view type, the cast to EditText fails with
      // ClassCastException, not the NullPointerException below.
      EditText etJobSearchTitle = (EditText) rootView.findViewById(R.id.et_job_search_title);
      if (etJobSearchTitle == null) {
        break missingId;
      }

      missingId = "guideLineInputLeft";
      Guideline guideLineInputLeft = (Guideline) rootView.findViewById(R.id.guide_line_input_left);
      if (guideLineInputLeft == null) {
        break missingId;
      }

      missingId = "guideLineVLeft";
      Guideline guideLineVLeft = (Guideline) rootView.findViewById(R.id.guide_line_v_left);
      if (guideLineVLeft == null) {
        break missingId;
      }

      missingId = "guideLineVRight";
      Guideline guideLineVRight = (Guideline) rootView.findViewById(R.id.guide_line_v_right);
      if (guideLineVRight == null) {
        break missingId;
      }

      missingId = "rvSuggestContainer";
      RecyclerView rvSuggestContainer = (RecyclerView) rootView.findViewById(R.id.rv_suggest_container);
      if (rvSuggestContainer == null) {
        break missingId;
      }

      missingId = "tvJobSearchTitleRightBtn";
      TextView tvJobSearchTitleRightBtn = (TextView) rootView.findViewById(R.id.tv_job_search_title_right_btn);
      if (tvJobSearchTitleRightBtn == null) {
        break missingId;
      }

      missingId = "vSearchTitleTopMargin";
      // Plain View spacers need only the null check.
      View vSearchTitleTopMargin = rootView.findViewById(R.id.v_search_title_top_margin);
      if (vSearchTitleTopMargin == null) {
        break missingId;
      }

      missingId = "vSelectTipTopMargin";
      View vSelectTipTopMargin = rootView.findViewById(R.id.v_select_tip_top_margin);
      if (vSelectTipTopMargin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CmJobpublishSelectAddTagActBinding((ConstraintLayout) rootView, clRoot,
          etJobSearchTitle, guideLineInputLeft, guideLineVLeft, guideLineVRight, rvSuggestContainer,
          tvJobSearchTitleRightBtn, vSearchTitleTopMargin, vSelectTipTopMargin);
    }
    // Example: with rv_suggest_container absent, the message is "Missing required view with ID:
    // rvSuggestContainer", and the three later ids are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
