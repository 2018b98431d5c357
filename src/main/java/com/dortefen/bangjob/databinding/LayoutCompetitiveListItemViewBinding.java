/*
 * Inflates or wraps layout_competitive_list_item_view and exposes eighteen of its child views as
 * final fields over a ConstraintLayout root: seven TextViews, one IMTextView, three IMImageViews,
 * two LinearLayouts, one IMLinearLayout, a nested ConstraintLayout and three Guidelines. Every
 * path to an instance runs through bind, which checks the children one by one in field order and
 * aborts at the first absent one with a NullPointerException naming its field. Resource IDs such
 * as guide_line_v_left and tv_item_title also occur in other layouts. Each lookup is limited to
 * the tree under the given root, so the binding picks up this layout's views only.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class LayoutCompetitiveListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout distinct from rootView; both have the same type, so this field and
   * getRoot are easy to confuse.
   */
  @NonNull
  public final ConstraintLayout flItemRecommendContainer;

  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final Guideline guideLineVSecLeft;

  @NonNull
  public final IMImageView jobJobManangerGanjiStateIcon;

  @NonNull
  public final IMImageView jobJobManangerItemStateIcon;

  /**
   * A plain LinearLayout, while secondLineLayout is an IMLinearLayout; each field type has to
   * match the class used in the layout, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout jobJobManangerItemStateLayout;

  @NonNull
  public final IMTextView jobJobManangerItemStateTxt;

  @NonNull
  public final IMImageView jobJobManangerItemVideointerviewIcon;

  @NonNull
  public final LinearLayout llSuggestContainer;

  @NonNull
  public final IMLinearLayout secondLineLayout;

  @NonNull
  public final TextView tvItemRecommendDes;

  @NonNull
  public final TextView tvItemRecommendTitle;

  @NonNull
  public final TextView tvItemResumeCount;

  @NonNull
  public final TextView tvItemResumeRanking;

  @NonNull
  public final TextView tvItemScanCount;

  @NonNull
  public final TextView tvItemScanRanking;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Takes the root plus all eighteen children in the order bind finds them; adding a view means
   * extending the field list, this parameter list and bind's lookup chain together.
   */
  private LayoutCompetitiveListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flItemRecommendContainer, @NonNull Guideline guideLineVLeft,
      @NonNull Guideline guideLineVRight, @NonNull Guideline guideLineVSecLeft,
      @NonNull IMImageView jobJobManangerGanjiStateIcon,
      @NonNull IMImageView jobJobManangerItemStateIcon,
      @NonNull LinearLayout jobJobManangerItemStateLayout,
      @NonNull IMTextView jobJobManangerItemStateTxt,
      @NonNull IMImageView jobJobManangerItemVideointerviewIcon,
      @NonNull LinearLayout llSuggestContainer, @NonNull IMLinearLayout secondLineLayout,
      @NonNull TextView tvItemRecommendDes, @NonNull TextView tvItemRecommendTitle,
      @NonNull TextView tvItemResumeCount, @NonNull TextView tvItemResumeRanking,
      @NonNull TextView tvItemScanCount, @NonNull TextView tvItemScanRanking,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.flItemRecommendContainer = flItemRecommendContainer;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.guideLineVSecLeft = guideLineVSecLeft;
    this.jobJobManangerGanjiStateIcon = jobJobManangerGanjiStateIcon;
    this.jobJobManangerItemStateIcon = jobJobManangerItemStateIcon;
    this.jobJobManangerItemStateLayout = jobJobManangerItemStateLayout;
    this.jobJobManangerItemStateTxt = jobJobManangerItemStateTxt;
    this.jobJobManangerItemVideointerviewIcon = jobJobManangerItemVideointerviewIcon;
    this.llSuggestContainer = llSuggestContainer;
    this.secondLineLayout = secondLineLayout;
    this.tvItemRecommendDes = tvItemRecommendDes;
    this.tvItemRecommendTitle = tvItemRecommendTitle;
    this.tvItemResumeCount = tvItemResumeCount;
    this.tvItemResumeRanking = tvItemResumeRanking;
    this.tvItemScanCount = tvItemScanCount;
    this.tvItemScanRanking = tvItemScanRanking;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompetitiveListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row whose root attributes produce no LayoutParams, so code that later
    // adds it to a parent has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompetitiveListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams; attachToRoot
    // is false so the returned view is this layout's ConstraintLayout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_competitive_list_item_view, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a row already inflated elsewhere; it inflates nothing and creates no views, only
   * looks them up under rootView.
   */
  @NonNull
  public static LayoutCompetitiveListItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // Each findViewById walks rootView and its descendants and returns the first match, so an ID
      // repeated inside the row binds to whichever is found first.
      id = R.id.fl_item_recommend_container;
      ConstraintLayout flItemRecommendContainer = rootView.findViewById(id);
      if (flItemRecommendContainer == null) {
        missingId = "flItemRecommendContainer";
        break missingId;
      }

      id = R.id.guide_line_v_left;
      // guide_line_v_left is also used by the scored view layout; looking it up from this rootView
      // keeps the two apart.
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

      id = R.id.guide_line_v_sec_left;
      Guideline guideLineVSecLeft = rootView.findViewById(id);
      if (guideLineVSecLeft == null) {
        missingId = "guideLineVSecLeft";
        break missingId;
      }

      id = R.id.job_job_mananger_ganji_state_icon;
      IMImageView jobJobManangerGanjiStateIcon = rootView.findViewById(id);
      if (jobJobManangerGanjiStateIcon == null) {
        missingId = "jobJobManangerGanjiStateIcon";
        break missingId;
      }

      id = R.id.job_job_mananger_item_state_icon;
      // The generic findViewById casts to the declared type; a view of another class under this ID
      // throws ClassCastException instead of being reported as missing.
      IMImageView jobJobManangerItemStateIcon = rootView.findViewById(id);
      if (jobJobManangerItemStateIcon == null) {
        missingId = "jobJobManangerItemStateIcon";
        break missingId;
      }

      id = R.id.job_job_mananger_item_state_layout;
      LinearLayout jobJobManangerItemStateLayout = rootView.findViewById(id);
      if (jobJobManangerItemStateLayout == null) {
        missingId = "jobJobManangerItemStateLayout";
        break missingId;
      }

      id = R.id.job_job_mananger_item_state_txt;
      IMTextView jobJobManangerItemStateTxt = rootView.findViewById(id);
      if (jobJobManangerItemStateTxt == null) {
        missingId = "jobJobManangerItemStateTxt";
        break missingId;
      }

      id = R.id.job_job_mananger_item_videointerview_icon;
      IMImageView jobJobManangerItemVideointerviewIcon = rootView.findViewById(id);
      if (jobJobManangerItemVideointerviewIcon == null) {
        missingId = "jobJobManangerItemVideointerviewIcon";
        break missingId;
      }

      id = R.id.ll_suggest_container;
      LinearLayout llSuggestContainer = rootView.findViewById(id);
      if (llSuggestContainer == null) {
        missingId = "llSuggestContainer";
        break missingId;
      }

      id = R.id.second_line_layout;
      IMLinearLayout secondLineLayout = rootView.findViewById(id);
      if (secondLineLayout == null) {
        missingId = "secondLineLayout";
        break missingId;
      }

      id = R.id.tv_item_recommend_des;
      TextView tvItemRecommendDes = rootView.findViewById(id);
      if (tvItemRecommendDes == null) {
        missingId = "tvItemRecommendDes";
        break missingId;
      }

      id = R.id.tv_item_recommend_title;
      TextView tvItemRecommendTitle = rootView.findViewById(id);
      if (tvItemRecommendTitle == null) {
        missingId = "tvItemRecommendTitle";
        break missingId;
      }

      id = R.id.tv_item_resume_count;
      TextView tvItemResumeCount = rootView.findViewById(id);
      if (tvItemResumeCount == null) {
        missingId = "tvItemResumeCount";
        break missingId;
      }

      id = R.id.tv_item_resume_ranking;
      TextView tvItemResumeRanking = rootView.findViewById(id);
      if (tvItemResumeRanking == null) {
        missingId = "tvItemResumeRanking";
        break missingId;
      }

      id = R.id.tv_item_scan_count;
      TextView tvItemScanCount = rootView.findViewById(id);
      if (tvItemScanCount == null) {
        missingId = "tvItemScanCount";
        break missingId;
      }

      id = R.id.tv_item_scan_ranking;
      TextView tvItemScanRanking = rootView.findViewById(id);
      if (tvItemScanRanking == null) {
        missingId = "tvItemScanRanking";
        break missingId;
      }

      // tv_item_title is looked up last, so a row missing both it and tv_item_scan_count is
      // reported as tvItemScanCount.
      id = R.id.tv_item_title;
      TextView tvItemTitle = rootView.findViewById(id);
      if (tvItemTitle == null) {
        missingId = "tvItemTitle";
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null; the cast of the root to
      // ConstraintLayout happens last, so a row whose root is another class fails with
      // ClassCastException here.
      return new LayoutCompetitiveListItemViewBinding((ConstraintLayout) rootView,
          flItemRecommendContainer, guideLineVLeft, guideLineVRight, guideLineVSecLeft,
          jobJobManangerGanjiStateIcon, jobJobManangerItemStateIcon, jobJobManangerItemStateLayout,
          jobJobManangerItemStateTxt, jobJobManangerItemVideointerviewIcon, llSuggestContainer,
          secondLineLayout, tvItemRecommendDes, tvItemRecommendTitle, tvItemResumeCount,
          tvItemResumeRanking, tvItemScanCount, tvItemScanRanking, tvItemTitle);
    }
    // missingId is set on every break, so this message always carries a field name, for example
    // "Missing required view with ID: secondLineLayout" when second_line_layout is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
