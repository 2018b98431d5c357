/*
 * Holds typed references to the views of the job overview bottom sheet layout, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.cm_jobpublish_job_overview_bottom_sheet and hands its root to bind. bind looks up all
 * nineteen child views by id in a fixed order and calls the private constructor only when every
 * lookup succeeds. Otherwise it throws before any object exists. A binding therefore always has
 * every field set, and because all fields are final, its references never change afterwards.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishJobOverviewBottomSheetBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot. bind casts the view it
   * receives to ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on is a child that bind found under the matching id, and none is
   * ever null once the object exists. Callers set text, images and listeners through these fields
   * directly.
   */
  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final IMImageView ivEditIcon;

  @NonNull
  public final IMImageView ivJobCityIcon;

  @NonNull
  public final IMImageView ivJobEduIcon;

  @NonNull
  public final IMImageView ivJobExpIcon;

  @NonNull
  public final LinearLayout llBaseMsgRoot;

  @NonNull
  public final IMTextView tvEditTitle;

  @NonNull
  public final IMTextView tvJobAreaContent;

  @NonNull
  public final IMTextView tvJobAreaTitle;

  @NonNull
  public final IMTextView tvJobCity;

  @NonNull
  public final IMTextView tvJobDesContent;

  @NonNull
  public final IMTextView tvJobDesTitle;

  @NonNull
  public final IMTextView tvJobEdu;

  @NonNull
  public final IMTextView tvJobExp;

  @NonNull
  public final IMTextView tvJobSalary;

  @NonNull
  public final IMTextView tvJobTitle;

  @NonNull
  public final IMTextView tvPublishBtn;

  /**
   * Declared as plain View, so bind applies no cast for it, and any view type under v_top_splash
   * is accepted.
   */
  @NonNull
  public final View vTopSplash;

  private CmJobpublishJobOverviewBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineVLeft, @NonNull Guideline guideLineVRight,
      @NonNull IMImageView ivEditIcon, @NonNull IMImageView ivJobCityIcon,
      @NonNull IMImageView ivJobEduIcon, @NonNull IMImageView ivJobExpIcon,
      @NonNull LinearLayout llBaseMsgRoot, @NonNull IMTextView tvEditTitle,
      @NonNull IMTextView tvJobAreaContent, @NonNull IMTextView tvJobAreaTitle,
      @NonNull IMTextView tvJobCity, @NonNull IMTextView tvJobDesContent,
      @NonNull IMTextView tvJobDesTitle, @NonNull IMTextView tvJobEdu, @NonNull IMTextView tvJobExp,
      @NonNull IMTextView tvJobSalary, @NonNull IMTextView tvJobTitle,
      @NonNull IMTextView tvPublishBtn, @NonNull View vTopSplash) {
    this.rootView = rootView;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.ivEditIcon = ivEditIcon;
    this.ivJobCityIcon = ivJobCityIcon;
    this.ivJobEduIcon = ivJobEduIcon;
    this.ivJobExpIcon = ivJobExpIcon;
    this.llBaseMsgRoot = llBaseMsgRoot;
    this.tvEditTitle = tvEditTitle;
    this.tvJobAreaContent = tvJobAreaContent;
    this.tvJobAreaTitle = tvJobAreaTitle;
    this.tvJobCity = tvJobCity;
    this.tvJobDesContent = tvJobDesContent;
    this.tvJobDesTitle = tvJobDesTitle;
    this.tvJobEdu = tvJobEdu;
    this.tvJobExp = tvJobExp;
    this.tvJobSalary = tvJobSalary;
    this.tvJobTitle = tvJobTitle;
    this.tvPublishBtn = tvPublishBtn;
    this.vTopSplash = vTopSplash;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers need no cast.
   * The same instance comes back on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static CmJobpublishJobOverviewBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishJobOverviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent only
    // supplies layout params at this step. The add happens explicitly below. When attachToParent
    // is true, parent must be non-null, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cm_jobpublish_job_overview_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a lookup fails, the exception is thrown with the root already
    // added to parent.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as it came from this layout.
   * findViewById searches rootView and its descendants.
   */
  @NonNull
  public static CmJobpublishJobOverviewBottomSheetBinding bind(@NonNull View rootView) {
    // Name of the field whose view was not found, used in the exception message.
    String missingName;
    // Each step sets missingName before its lookup, so a break leaves it naming the first view not
    // found, and later ids are never searched. For example, if tv_job_city is absent, the checks
    // through tvJobAreaTitle pass and missingName is "tvJobCity" at the break. The thrown message
    // then reads "Missing required view with ID: tvJobCity".
    missingId: {
      missingName = "guideLineVLeft";
      // Each cast assumes the found view has the declared class. A view of another type under the
      // same id raises ClassCastException rather than taking the null path.
      Guideline guideLineVLeft = (Guideline) rootView.findViewById(R.id.guide_line_v_left);
      if (guideLineVLeft == null) {
        break missingId;
      }

      missingName = "guideLineVRight";
      Guideline guideLineVRight = (Guideline) rootView.findViewById(R.id.guide_line_v_right);
      if (guideLineVRight == null) {
        break missingId;
      }

      missingName = "ivEditIcon";
      IMImageView ivEditIcon = (IMImageView) rootView.findViewById(R.id.iv_edit_icon);
      if (ivEditIcon == null) {
        break missingId;
      }

      missingName = "ivJobCityIcon";
      IMImageView ivJobCityIcon = (IMImageView) rootView.findViewById(R.id.iv_job_city_icon);
      if (ivJobCityIcon == null) {
        break missingId;
      }

      missingName = "ivJobEduIcon";
      IMImageView ivJobEduIcon = (IMImageView) rootView.findViewById(R.id.iv_job_edu_icon);
      if (ivJobEduIcon == null) {
        break missingId;
      }

      missingName = "ivJobExpIcon";
      IMImageView ivJobExpIcon = (IMImageView) rootView.findViewById(R.id.iv_job_exp_icon);
      if (ivJobExpIcon == null) {
        break missingId;
      }

      missingName = "llBaseMsgRoot";
      LinearLayout llBaseMsgRoot = (LinearLayout) rootView.findViewById(R.id.ll_base_msg_root);
      if (llBaseMsgRoot == null) {
        break missingId;
      }

      missingName = "tvEditTitle";
      IMTextView tvEditTitle = (IMTextView) rootView.findViewById(R.id.tv_edit_title);
      if (tvEditTitle == null) {
        break missingId;
      }

      missingName = "tvJobAreaContent";
      IMTextView tvJobAreaContent = (IMTextView) rootView.findViewById(R.id.tv_job_area_content);
      if (tvJobAreaContent == null) {
        break missingId;
      }

      missingName = "tvJobAreaTitle";
      IMTextView tvJobAreaTitle = (IMTextView) rootView.findViewById(R.id.tv_job_area_title);
      if (tvJobAreaTitle == null) {
        break missingId;
      }

      missingName = "tvJobCity";
      IMTextView tvJobCity = (IMTextView) rootView.findViewById(R.id.tv_job_city);
      if (tvJobCity == null) {
        break missingId;
      }

      missingName = "tvJobDesContent";
      IMTextView tvJobDesContent = (IMTextView) rootView.findViewById(R.id.tv_job_des_content);
      if (tvJobDesContent == null) {
        break missingId;
      }

      missingName = "tvJobDesTitle";
      IMTextView tvJobDesTitle = (IMTextView) rootView.findViewById(R.id.tv_job_des_title);
      if (tvJobDesTitle == null) {
        break missingId;
      }

      missingName = "tvJobEdu";
      IMTextView tvJobEdu = (IMTextView) rootView.findViewById(R.id.tv_job_edu);
      if (tvJobEdu == null) {
        break missingId;
      }

      missingName = "tvJobExp";
      IMTextView tvJobExp = (IMTextView) rootView.findViewById(R.id.tv_job_exp);
      if (tvJobExp == null) {
        break missingId;
      }

      missingName = "tvJobSalary";
      IMTextView tvJobSalary = (IMTextView) rootView.findViewById(R.id.tv_job_salary);
      if (tvJobSalary == null) {
        break missingId;
      }

      missingName = "tvJobTitle";
      IMTextView tvJobTitle = (IMTextView) rootView.findViewById(R.id.tv_job_title);
      if (tvJobTitle == null) {
        break missingId;
      }

      missingName = "tvPublishBtn";
      IMTextView tvPublishBtn = (IMTextView) rootView.findViewById(R.id.tv_publish_btn);
      if (tvPublishBtn == null) {
        break missingId;
      }

      missingName = "vTopSplash";
      // No cast here, matching the plain View field type.
      View vTopSplash = rootView.findViewById(R.id.v_top_splash);
      if (vTopSplash == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The root cast happens here,
      // after all children were found, so a wrong root type only surfaces when every child exists.
      return new CmJobpublishJobOverviewBottomSheetBinding((ConstraintLayout) rootView,
          guideLineVLeft, guideLineVRight, ivEditIcon, ivJobCityIcon, ivJobEduIcon, ivJobExpIcon,
          llBaseMsgRoot, tvEditTitle, tvJobAreaContent, tvJobAreaTitle, tvJobCity,
          tvJobDesContent, tvJobDesTitle, tvJobEdu, tvJobExp, tvJobSalary, tvJobTitle,
          tvPublishBtn, vTopSplash);
    }
    // Reachable only through a break. NullPointerException is unchecked, so callers need not
    // declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
