/*
 * Inflates dialog_job_guide_quick_show and binds fifteen child views (twelve text views, two image
 * views and one RecyclerView) under an IMLinearLayout root. Both inflate overloads end in bind,
 * which looks up every child by id in alphabetical field order and constructs the binding only
 * after all fifteen are found. As a result, every field of a built instance refers to a non-null
 * view for its whole life. The fields are final and public, while the root stays private and is
 * reached through getRoot.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobGuideQuickShowBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobGuideQuickBuyTv;

  @NonNull
  public final IMTextView jobGuideQuickCategoryTv;

  @NonNull
  public final IMImageView jobGuideQuickCloseImg;

  @NonNull
  public final IMImageView jobGuideQuickIcon;

  @NonNull
  public final IMTextView jobGuideQuickMoreTv;

  /**
   * This is the only child typed as the library RecyclerView rather than an IM component, so the
   * layout must declare a RecyclerView or a subclass at this id.
   */
  @NonNull
  public final RecyclerView jobGuideQuickOrderRecycler;

  @NonNull
  public final IMTextView jobGuideQuickPositionNumTv;

  @NonNull
  public final IMTextView jobGuideQuickPositionTitleTv;

  @NonNull
  public final IMTextView jobGuideQuickPrivacyTv;

  @NonNull
  public final IMTextView jobGuideQuickPullNumTv;

  @NonNull
  public final IMTextView jobGuideQuickPullTitleTv;

  @NonNull
  public final IMTextView jobGuideQuickQuestionTv;

  @NonNull
  public final IMTextView jobGuideQuickSelectTv;

  @NonNull
  public final IMTextView jobGuideQuickSubtitleTv;

  @NonNull
  public final IMTextView jobGuideQuickTitleTv;

  /**
   * Private, so instances come only from bind after every argument has been checked for null. The
   * parameter order must stay in step with the call in bind: most arguments share the IMTextView
   * type, so a swap would still compile and bind the wrong views.
   */
  private DialogJobGuideQuickShowBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobGuideQuickBuyTv, @NonNull IMTextView jobGuideQuickCategoryTv,
      @NonNull IMImageView jobGuideQuickCloseImg, @NonNull IMImageView jobGuideQuickIcon,
      @NonNull IMTextView jobGuideQuickMoreTv, @NonNull RecyclerView jobGuideQuickOrderRecycler,
      @NonNull IMTextView jobGuideQuickPositionNumTv,
      @NonNull IMTextView jobGuideQuickPositionTitleTv, @NonNull IMTextView jobGuideQuickPrivacyTv,
      @NonNull IMTextView jobGuideQuickPullNumTv, @NonNull IMTextView jobGuideQuickPullTitleTv,
      @NonNull IMTextView jobGuideQuickQuestionTv, @NonNull IMTextView jobGuideQuickSelectTv,
      @NonNull IMTextView jobGuideQuickSubtitleTv, @NonNull IMTextView jobGuideQuickTitleTv) {
    this.rootView = rootView;
    this.jobGuideQuickBuyTv = jobGuideQuickBuyTv;
    this.jobGuideQuickCategoryTv = jobGuideQuickCategoryTv;
    this.jobGuideQuickCloseImg = jobGuideQuickCloseImg;
    this.jobGuideQuickIcon = jobGuideQuickIcon;
    this.jobGuideQuickMoreTv = jobGuideQuickMoreTv;
    this.jobGuideQuickOrderRecycler = jobGuideQuickOrderRecycler;
    this.jobGuideQuickPositionNumTv = jobGuideQuickPositionNumTv;
    this.jobGuideQuickPositionTitleTv = jobGuideQuickPositionTitleTv;
    this.jobGuideQuickPrivacyTv = jobGuideQuickPrivacyTv;
    this.jobGuideQuickPullNumTv = jobGuideQuickPullNumTv;
    this.jobGuideQuickPullTitleTv = jobGuideQuickPullTitleTv;
    this.jobGuideQuickQuestionTv = jobGuideQuickQuestionTv;
    this.jobGuideQuickSelectTv = jobGuideQuickSelectTv;
    this.jobGuideQuickSubtitleTv = jobGuideQuickSubtitleTv;
    this.jobGuideQuickTitleTv = jobGuideQuickTitleTv;
  }

  /**
   * Returns the IMLinearLayout passed to the constructor, typed more narrowly than ViewBinding's
   * View so callers need no cast.
   */
  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobGuideQuickShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobGuideQuickShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent adds the root afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_job_guide_quick_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobGuideQuickShowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String idName;
    // Both id and idName are set before each lookup, so after a break idName names exactly the
    // view that failed.
    missingId: {
      id = R.id.job_guide_quick_buy_tv;
      idName = "jobGuideQuickBuyTv";
      IMTextView jobGuideQuickBuyTv = rootView.findViewById(id);
      if (jobGuideQuickBuyTv == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_category_tv;
      idName = "jobGuideQuickCategoryTv";
      IMTextView jobGuideQuickCategoryTv = rootView.findViewById(id);
      if (jobGuideQuickCategoryTv == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_close_img;
      idName = "jobGuideQuickCloseImg";
      IMImageView jobGuideQuickCloseImg = rootView.findViewById(id);
      if (jobGuideQuickCloseImg == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_icon;
      idName = "jobGuideQuickIcon";
      IMImageView jobGuideQuickIcon = rootView.findViewById(id);
      if (jobGuideQuickIcon == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_more_tv;
      idName = "jobGuideQuickMoreTv";
      IMTextView jobGuideQuickMoreTv = rootView.findViewById(id);
      if (jobGuideQuickMoreTv == null) {
        break missingId;
      }

      // If a view exists at this id but is not a RecyclerView, this assignment throws
      // ClassCastException instead of breaking out.
      id = R.id.job_guide_quick_order_recycler;
      idName = "jobGuideQuickOrderRecycler";
      RecyclerView jobGuideQuickOrderRecycler = rootView.findViewById(id);
      if (jobGuideQuickOrderRecycler == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_position_num_tv;
      idName = "jobGuideQuickPositionNumTv";
      IMTextView jobGuideQuickPositionNumTv = rootView.findViewById(id);
      if (jobGuideQuickPositionNumTv == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_position_title_tv;
      idName = "jobGuideQuickPositionTitleTv";
      IMTextView jobGuideQuickPositionTitleTv = rootView.findViewById(id);
      if (jobGuideQuickPositionTitleTv == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_privacy_tv;
      idName = "jobGuideQuickPrivacyTv";
      IMTextView jobGuideQuickPrivacyTv = rootView.findViewById(id);
      if (jobGuideQuickPrivacyTv == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_pull_num_tv;
      idName = "jobGuideQuickPullNumTv";
      IMTextView jobGuideQuickPullNumTv = rootView.findViewById(id);
      if (jobGuideQuickPullNumTv == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_pull_title_tv;
      idName = "jobGuideQuickPullTitleTv";
      IMTextView jobGuideQuickPullTitleTv = rootView.findViewById(id);
      if (jobGuideQuickPullTitleTv == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_question_tv;
      idName = "jobGuideQuickQuestionTv";
      IMTextView jobGuideQuickQuestionTv = rootView.findViewById(id);
      if (jobGuideQuickQuestionTv == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_select_tv;
      idName = "jobGuideQuickSelectTv";
      IMTextView jobGuideQuickSelectTv = rootView.findViewById(id);
      if (jobGuideQuickSelectTv == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_subtitle_tv;
      idName = "jobGuideQuickSubtitleTv";
      IMTextView jobGuideQuickSubtitleTv = rootView.findViewById(id);
      if (jobGuideQuickSubtitleTv == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all fifteen views exist and control falls
      // through to construction.
      id = R.id.job_guide_quick_title_tv;
      idName = "jobGuideQuickTitleTv";
      IMTextView jobGuideQuickTitleTv = rootView.findViewById(id);
      if (jobGuideQuickTitleTv == null) {
        break missingId;
      }

      // The cast needs the root to be an IMLinearLayout, and the argument order mirrors the
      // constructor's parameter list.
      return new DialogJobGuideQuickShowBinding((IMLinearLayout) rootView, jobGuideQuickBuyTv,
          jobGuideQuickCategoryTv, jobGuideQuickCloseImg, jobGuideQuickIcon, jobGuideQuickMoreTv,
          jobGuideQuickOrderRecycler, jobGuideQuickPositionNumTv, jobGuideQuickPositionTitleTv,
          jobGuideQuickPrivacyTv, jobGuideQuickPullNumTv, jobGuideQuickPullTitleTv,
          jobGuideQuickQuestionTv, jobGuideQuickSelectTv, jobGuideQuickSubtitleTv,
          jobGuideQuickTitleTv);
    }
    // When several views are missing, the message names only the earliest in lookup order: if both
    // the privacy and title views are absent, it ends in "jobGuideQuickPrivacyTv".
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
