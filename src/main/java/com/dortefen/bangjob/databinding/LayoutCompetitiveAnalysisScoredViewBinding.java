/*
 * Inflates or wraps layout_competitive_analysis_scored_view and exposes twelve of its child views
 * as final fields over a FrameLayout root. Both inflate overloads end in bind, the only place an
 * instance is built. bind looks each view up by ID under the given root in a fixed order, and the
 * first lookup that returns null aborts with a NullPointerException naming that field. The binding
 * holds nothing but these references and never queries the tree again.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.compatetiveanalysis.widgets.AnalysisCirqueView;

public final class LayoutCompetitiveAnalysisScoredViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows ViewBinding's View return type to FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so bind accepts any view class at empty_score_tips, unlike the typed
   * fields below.
   */
  @NonNull
  public final View emptyScoreTips;

  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final AnalysisCirqueView jobCompetitiveAnalysisScore;

  @NonNull
  public final IMLinearLayout llCardRecommendContainer;

  @NonNull
  public final IMTextView llCardRecommendSingleItemDes;

  @NonNull
  public final IMLinearLayout llCardRecommendSingleItemRoot;

  @NonNull
  public final IMTextView llCardRecommendSingleItemTitle;

  @NonNull
  public final IMTextView titleScore;

  @NonNull
  public final IMTextView titleScoreDesBottom;

  @NonNull
  public final IMTextView titleScoreDesTop;

  @NonNull
  public final IMTextView titleScoreLevel;

  private LayoutCompetitiveAnalysisScoredViewBinding(@NonNull FrameLayout rootView,
      @NonNull View emptyScoreTips, @NonNull Guideline guideLineVLeft,
      @NonNull Guideline guideLineVRight, @NonNull AnalysisCirqueView jobCompetitiveAnalysisScore,
      @NonNull IMLinearLayout llCardRecommendContainer,
      @NonNull IMTextView llCardRecommendSingleItemDes,
      @NonNull IMLinearLayout llCardRecommendSingleItemRoot,
      @NonNull IMTextView llCardRecommendSingleItemTitle, @NonNull IMTextView titleScore,
      @NonNull IMTextView titleScoreDesBottom, @NonNull IMTextView titleScoreDesTop,
      @NonNull IMTextView titleScoreLevel) {
    this.rootView = rootView;
    this.emptyScoreTips = emptyScoreTips;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.jobCompetitiveAnalysisScore = jobCompetitiveAnalysisScore;
    this.llCardRecommendContainer = llCardRecommendContainer;
    this.llCardRecommendSingleItemDes = llCardRecommendSingleItemDes;
    this.llCardRecommendSingleItemRoot = llCardRecommendSingleItemRoot;
    this.llCardRecommendSingleItemTitle = llCardRecommendSingleItemTitle;
    this.titleScore = titleScore;
    this.titleScoreDesBottom = titleScoreDesBottom;
    this.titleScoreDesTop = titleScoreDesTop;
    this.titleScoreLevel = titleScoreLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompetitiveAnalysisScoredViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not turned into LayoutParams, so whoever
    // later adds the view to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompetitiveAnalysisScoredViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns this layout's own root rather than the
    // parent, which bind needs to cast; a non-null parent still supplies LayoutParams built from
    // the root's layout_ attributes.
    View root = inflater.inflate(R.layout.layout_competitive_analysis_scored_view, parent, false);
    if (attachToParent) {
      // An attachToParent of true with a null parent throws NullPointerException here, so
      // attaching requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompetitiveAnalysisScoredViewBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // findViewById searches rootView and all its descendants and returns the first match, so a
      // view with this ID nested at any depth is found.
      id = R.id.empty_score_tips;
      View emptyScoreTips = rootView.findViewById(id);
      if (emptyScoreTips == null) {
        missingId = "emptyScoreTips";
        break missingId;
      }

      id = R.id.guide_line_v_left;
      // The generic findViewById casts to the declared type, so a view of another class at this ID
      // throws ClassCastException instead of being reported as missing.
      Guideline guideLineVLeft = rootView.findViewById(id);
      if (guideLineVLeft == null) {
        missingId = "guideLineVLeft";
        break missingId;
      }

      id = R.id.guide_line_v_right;
      Guideline guideLineVRight = rootView.findViewById(id);
      if (guideLineVRight == null) {
        missingId = "guideLineVRight";
        break missingId;
      }

      id = R.id.job_competitive_analysis_score;
      AnalysisCirqueView jobCompetitiveAnalysisScore = rootView.findViewById(id);
      if (jobCompetitiveAnalysisScore == null) {
        missingId = "jobCompetitiveAnalysisScore";
        break missingId;
      }

      id = R.id.ll_card_recommend_container;
      IMLinearLayout llCardRecommendContainer = rootView.findViewById(id);
      if (llCardRecommendContainer == null) {
        missingId = "llCardRecommendContainer";
        break missingId;
      }

      id = R.id.ll_card_recommend_single_item_des;
      IMTextView llCardRecommendSingleItemDes = rootView.findViewById(id);
      if (llCardRecommendSingleItemDes == null) {
        missingId = "llCardRecommendSingleItemDes";
        break missingId;
      }

      id = R.id.ll_card_recommend_single_item_root;
      IMLinearLayout llCardRecommendSingleItemRoot = rootView.findViewById(id);
      if (llCardRecommendSingleItemRoot == null) {
        missingId = "llCardRecommendSingleItemRoot";
        break missingId;
      }

      id = R.id.ll_card_recommend_single_item_title;
      IMTextView llCardRecommendSingleItemTitle = rootView.findViewById(id);
      if (llCardRecommendSingleItemTitle == null) {
        missingId = "llCardRecommendSingleItemTitle";
        break missingId;
      }

      // Order decides what is reported: if title_score and title_score_level are both absent, the
      // message names titleScore.
      id = R.id.title_score;
      IMTextView titleScore = rootView.findViewById(id);
      if (titleScore == null) {
        missingId = "titleScore";
        break missingId;
      }

      id = R.id.title_score_des_bottom;
      IMTextView titleScoreDesBottom = rootView.findViewById(id);
      if (titleScoreDesBottom == null) {
        missingId = "titleScoreDesBottom";
        break missingId;
      }

      id = R.id.title_score_des_top;
      IMTextView titleScoreDesTop = rootView.findViewById(id);
      if (titleScoreDesTop == null) {
        missingId = "titleScoreDesTop";
        break missingId;
      }

      id = R.id.title_score_level;
      IMTextView titleScoreLevel = rootView.findViewById(id);
      if (titleScoreLevel == null) {
        missingId = "titleScoreLevel";
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the FrameLayout cast comes last, so a root
      // of another class fails with ClassCastException even though every child was found.
      return new LayoutCompetitiveAnalysisScoredViewBinding((FrameLayout) rootView, emptyScoreTips,
          guideLineVLeft, guideLineVRight, jobCompetitiveAnalysisScore, llCardRecommendContainer,
          llCardRecommendSingleItemDes, llCardRecommendSingleItemRoot, llCardRecommendSingleItemTitle,
          titleScore, titleScoreDesBottom, titleScoreDesTop, titleScoreLevel);
    }
    // Reached only through a break, so missingId is always set; for example, an absent
    // title_score_des_top gives "Missing required view with ID: titleScoreDesTop", naming the
    // field, not the resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
