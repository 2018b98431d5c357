/*
 * Wraps the dialog_week_list_layout resource so callers reach its seventeen named child views
 * through typed final fields instead of repeated lookups. Callers either inflate the layout, which
 * creates the view tree and then hands it to bind, or call bind directly on a tree they already
 * have. bind looks up every child by its resource id and builds an instance only when all of them
 * are found. If a lookup fails, it throws a NullPointerException naming the first missing child.
 * Instances hold only view references, so one binding belongs to exactly one inflated tree.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

/**
 * Immutable holder of one inflated tree. Every field is final and marked non-null because the only
 * constructor call sits at the end of bind, after each lookup has succeeded.
 */
public final class DialogWeekListLayoutBinding implements ViewBinding {
  /**
   * Outermost view of the layout, exposed only through getRoot; bind fills it by casting the view
   * it was given.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout jobWeekListBtnContainer;

  @NonNull
  public final IMTextView jobWeekListBtnPrizeTv;

  @NonNull
  public final IMTextView jobWeekListBtnTitleTv;

  @NonNull
  public final IMImageView jobWeekListCloseImg;

  @NonNull
  public final IMTextView jobWeekListCompanyTv;

  @NonNull
  public final IMLinearLayout jobWeekListContainer;

  @NonNull
  public final IMRelativeLayout jobWeekListDataContainer;

  @NonNull
  public final IMTextView jobWeekListEvaluateTv;

  /**
   * Declared as the general IMView type, unlike the neighbouring IMTextView fields, so only
   * View-level methods are available through it without a cast.
   */
  @NonNull
  public final IMView jobWeekListHintTv;

  @NonNull
  public final SimpleDraweeView jobWeekListIcon;

  @NonNull
  public final IMTextView jobWeekListNameTv;

  @NonNull
  public final IMTextView jobWeekListSubtitleTv;

  @NonNull
  public final IMTextView jobWeekListTitleTv;

  @NonNull
  public final IMRelativeLayout jobWeekListTopContainer;

  @NonNull
  public final IMTextView jobWeekListWeekTv;

  @NonNull
  public final IMTextView jobWeekListYesterdayTv;

  /**
   * Looked up by user_icon, the only id in this layout without the job_week_list prefix.
   */
  @NonNull
  public final SimpleDraweeView userIcon;

  /**
   * Private so that bind is the only way to get an instance; the argument order must match the
   * single call in bind.
   */
  private DialogWeekListLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout jobWeekListBtnContainer, @NonNull IMTextView jobWeekListBtnPrizeTv,
      @NonNull IMTextView jobWeekListBtnTitleTv, @NonNull IMImageView jobWeekListCloseImg,
      @NonNull IMTextView jobWeekListCompanyTv, @NonNull IMLinearLayout jobWeekListContainer,
      @NonNull IMRelativeLayout jobWeekListDataContainer,
      @NonNull IMTextView jobWeekListEvaluateTv, @NonNull IMView jobWeekListHintTv,
      @NonNull SimpleDraweeView jobWeekListIcon, @NonNull IMTextView jobWeekListNameTv,
      @NonNull IMTextView jobWeekListSubtitleTv, @NonNull IMTextView jobWeekListTitleTv,
      @NonNull IMRelativeLayout jobWeekListTopContainer, @NonNull IMTextView jobWeekListWeekTv,
      @NonNull IMTextView jobWeekListYesterdayTv, @NonNull SimpleDraweeView userIcon) {
    this.rootView = rootView;
    this.jobWeekListBtnContainer = jobWeekListBtnContainer;
    this.jobWeekListBtnPrizeTv = jobWeekListBtnPrizeTv;
    this.jobWeekListBtnTitleTv = jobWeekListBtnTitleTv;
    this.jobWeekListCloseImg = jobWeekListCloseImg;
    this.jobWeekListCompanyTv = jobWeekListCompanyTv;
    this.jobWeekListContainer = jobWeekListContainer;
    this.jobWeekListDataContainer = jobWeekListDataContainer;
    this.jobWeekListEvaluateTv = jobWeekListEvaluateTv;
    this.jobWeekListHintTv = jobWeekListHintTv;
    this.jobWeekListIcon = jobWeekListIcon;
    this.jobWeekListNameTv = jobWeekListNameTv;
    this.jobWeekListSubtitleTv = jobWeekListSubtitleTv;
    this.jobWeekListTitleTv = jobWeekListTitleTv;
    this.jobWeekListTopContainer = jobWeekListTopContainer;
    this.jobWeekListWeekTv = jobWeekListWeekTv;
    this.jobWeekListYesterdayTv = jobWeekListYesterdayTv;
    this.userIcon = userIcon;
  }

  /**
   * Returns the same IMLinearLayout on every call; callers place this view in the dialog, not a
   * new copy.
   */
  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until a caller adds it.
   */
  @NonNull
  public static DialogWeekListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because addView is then called on
   * it directly.
   */
  @NonNull
  public static DialogWeekListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when a parent is given: the parent only
    // supplies layout params for the root, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_week_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the freshly inflated root, whether or not it was attached.
    return bind(root);
  }

  /**
   * Works on any tree whose root is an IMLinearLayout, including one inflated by other means,
   * since findViewById searches the root and all its descendants.
   */
  @NonNull
  public static DialogWeekListLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step overwrites it before calling findViewById.
    int id;
    // Set only on a failing path, just before the break, so the throw below always has a name to
    // report.
    String missingId;
    // Labelled block used as a forward jump: each break skips the remaining lookups and the
    // return, landing on the throw. A normal pass ends in the return, so the throw is reached only
    // after a break.
    missingId: {
      // Lookups run in this fixed order, and the first failure stops the rest. For example, if
      // both job_week_list_icon and user_icon are absent, the error names jobWeekListIcon because
      // it is checked first.
      id = R.id.job_week_list_btn_container;
      IMLinearLayout jobWeekListBtnContainer = rootView.findViewById(id);
      if (jobWeekListBtnContainer == null) {
        missingId = "jobWeekListBtnContainer";
        break missingId;
      }

      id = R.id.job_week_list_btn_prize_tv;
      IMTextView jobWeekListBtnPrizeTv = rootView.findViewById(id);
      if (jobWeekListBtnPrizeTv == null) {
        missingId = "jobWeekListBtnPrizeTv";
        break missingId;
      }

      id = R.id.job_week_list_btn_title_tv;
      IMTextView jobWeekListBtnTitleTv = rootView.findViewById(id);
      if (jobWeekListBtnTitleTv == null) {
        missingId = "jobWeekListBtnTitleTv";
        break missingId;
      }

      id = R.id.job_week_list_close_img;
      IMImageView jobWeekListCloseImg = rootView.findViewById(id);
      if (jobWeekListCloseImg == null) {
        missingId = "jobWeekListCloseImg";
        break missingId;
      }

      id = R.id.job_week_list_company_tv;
      IMTextView jobWeekListCompanyTv = rootView.findViewById(id);
      if (jobWeekListCompanyTv == null) {
        missingId = "jobWeekListCompanyTv";
        break missingId;
      }

      id = R.id.job_week_list_container;
      IMLinearLayout jobWeekListContainer = rootView.findViewById(id);
      if (jobWeekListContainer == null) {
        missingId = "jobWeekListContainer";
        break missingId;
      }

      id = R.id.job_week_list_data_container;
      IMRelativeLayout jobWeekListDataContainer = rootView.findViewById(id);
      if (jobWeekListDataContainer == null) {
        missingId = "jobWeekListDataContainer";
        break missingId;
      }

      id = R.id.job_week_list_evaluate_tv;
      IMTextView jobWeekListEvaluateTv = rootView.findViewById(id);
      if (jobWeekListEvaluateTv == null) {
        missingId = "jobWeekListEvaluateTv";
        break missingId;
      }

      id = R.id.job_week_list_hint_tv;
      // findViewById is generic, so a view of another class under this id would fail here with a
      // ClassCastException, not the missing-view error.
      IMView jobWeekListHintTv = rootView.findViewById(id);
      if (jobWeekListHintTv == null) {
        missingId = "jobWeekListHintTv";
        break missingId;
      }

      id = R.id.job_week_list_icon;
      SimpleDraweeView jobWeekListIcon = rootView.findViewById(id);
      if (jobWeekListIcon == null) {
        missingId = "jobWeekListIcon";
        break missingId;
      }

      id = R.id.job_week_list_name_tv;
      IMTextView jobWeekListNameTv = rootView.findViewById(id);
      if (jobWeekListNameTv == null) {
        missingId = "jobWeekListNameTv";
        break missingId;
      }

      id = R.id.job_week_list_subtitle_tv;
      IMTextView jobWeekListSubtitleTv = rootView.findViewById(id);
      if (jobWeekListSubtitleTv == null) {
        missingId = "jobWeekListSubtitleTv";
        break missingId;
      }

      id = R.id.job_week_list_title_tv;
      IMTextView jobWeekListTitleTv = rootView.findViewById(id);
      if (jobWeekListTitleTv == null) {
        missingId = "jobWeekListTitleTv";
        break missingId;
      }

      id = R.id.job_week_list_top_container;
      IMRelativeLayout jobWeekListTopContainer = rootView.findViewById(id);
      if (jobWeekListTopContainer == null) {
        missingId = "jobWeekListTopContainer";
        break missingId;
      }

      id = R.id.job_week_list_week_tv;
      IMTextView jobWeekListWeekTv = rootView.findViewById(id);
      if (jobWeekListWeekTv == null) {
        missingId = "jobWeekListWeekTv";
        break missingId;
      }

      id = R.id.job_week_list_yesterday_tv;
      IMTextView jobWeekListYesterdayTv = rootView.findViewById(id);
      if (jobWeekListYesterdayTv == null) {
        missingId = "jobWeekListYesterdayTv";
        break missingId;
      }

      id = R.id.user_icon;
      SimpleDraweeView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        missingId = "userIcon";
        break missingId;
      }

      // The cast of the root throws ClassCastException if the passed view is not an
      // IMLinearLayout; this check happens only after all child lookups succeeded.
      return new DialogWeekListLayoutBinding((IMLinearLayout) rootView, jobWeekListBtnContainer,
          jobWeekListBtnPrizeTv, jobWeekListBtnTitleTv, jobWeekListCloseImg, jobWeekListCompanyTv,
          jobWeekListContainer, jobWeekListDataContainer, jobWeekListEvaluateTv, jobWeekListHintTv,
          jobWeekListIcon, jobWeekListNameTv, jobWeekListSubtitleTv, jobWeekListTitleTv,
          jobWeekListTopContainer, jobWeekListWeekTv, jobWeekListYesterdayTv, userIcon);
    }
    // The message carries the field-style name, not the resource name, for example "Missing
    // required view with ID: userIcon" when user_icon is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
