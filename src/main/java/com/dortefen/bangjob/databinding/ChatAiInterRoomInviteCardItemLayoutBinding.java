/*
 * Binds the chat_ai_inter_room_invite_card_item_layout resource, keeping a FrameLayout root and
 * fifteen child views found by ID. These are a ConstraintLayout content area, two Guideline
 * objects, a SimpleDraweeView, two image views, an IMAutoBreakViewGroupSingleLine for job tags,
 * and eight text views. inflate builds the tree and passes it to bind, which looks up the fifteen
 * views one at a time in field order and constructs the binding only when none is null. The
 * constructor is private and bind is its sole caller, so every field of a returned binding refers
 * to a view inside the root's tree.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;

public final class ChatAiInterRoomInviteCardItemLayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ConstraintLayout clCardContent;

  /**
   * A Guideline is an invisible positioning helper for ConstraintLayout. It is bound like any
   * other view, so it too must exist for bind to succeed.
   */
  public final Guideline guideLineVLeft;

  public final Guideline guideLineVRight;

  public final SimpleDraweeView headPortrait;

  public final ImageView ivGrayPoint;

  public final ImageView ivUserTypeCircle;

  public final IMAutoBreakViewGroupSingleLine jobTagsContainer;

  public final TextView tvCardSubtitle;

  public final TextView tvCardTitle;

  public final TextView tvCompanyNameValue;

  public final TextView tvInterviewAdvice;

  public final TextView tvJobAreaValue;

  public final TextView tvJobNameValue;

  public final TextView tvJobTypeValue;

  public final TextView tvSalaryValue;

  private ChatAiInterRoomInviteCardItemLayoutBinding(FrameLayout rootView,
      ConstraintLayout clCardContent, Guideline guideLineVLeft,
      Guideline guideLineVRight, SimpleDraweeView headPortrait,
      ImageView ivGrayPoint, ImageView ivUserTypeCircle,
      IMAutoBreakViewGroupSingleLine jobTagsContainer, TextView tvCardSubtitle,
      TextView tvCardTitle, TextView tvCompanyNameValue,
      TextView tvInterviewAdvice, TextView tvJobAreaValue,
      TextView tvJobNameValue, TextView tvJobTypeValue,
      TextView tvSalaryValue) {
    this.rootView = rootView;
    this.clCardContent = clCardContent;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.headPortrait = headPortrait;
    this.ivGrayPoint = ivGrayPoint;
    this.ivUserTypeCircle = ivUserTypeCircle;
    this.jobTagsContainer = jobTagsContainer;
    this.tvCardSubtitle = tvCardSubtitle;
    this.tvCardTitle = tvCardTitle;
    this.tvCompanyNameValue = tvCompanyNameValue;
    this.tvInterviewAdvice = tvInterviewAdvice;
    this.tvJobAreaValue = tvJobAreaValue;
    this.tvJobNameValue = tvJobNameValue;
    this.tvJobTypeValue = tvJobTypeValue;
    this.tvSalaryValue = tvSalaryValue;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ChatAiInterRoomInviteCardItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatAiInterRoomInviteCardItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. The root joins it through
    // addView in the next step, and that step dereferences parent, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.chat_ai_inter_room_invite_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatAiInterRoomInviteCardItemLayoutBinding bind(View rootView) {
    // The field name of the first missing view is reported in the exception.
    String id;
    // Each step first writes the field name into id and then searches, so when a lookup returns
    // null the break carries that exact name to the exception. For example, if only tvJobAreaValue
    // and tvSalaryValue are absent, the eleven earlier lookups pass and the message ends in
    // tvJobAreaValue.
    missingId: {
      id = "clCardContent";
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth below the FrameLayout.
      ConstraintLayout clCardContent = (ConstraintLayout) rootView.findViewById(R.id.cl_card_content);
      if (clCardContent == null) {
        break missingId;
      }

      id = "guideLineVLeft";
      Guideline guideLineVLeft = (Guideline) rootView.findViewById(R.id.guide_line_v_left);
      if (guideLineVLeft == null) {
        break missingId;
      }

      id = "guideLineVRight";
      Guideline guideLineVRight = (Guideline) rootView.findViewById(R.id.guide_line_v_right);
      if (guideLineVRight == null) {
        break missingId;
      }

      id = "headPortrait";
      SimpleDraweeView headPortrait = (SimpleDraweeView) rootView.findViewById(R.id.head_portrait);
      if (headPortrait == null) {
        break missingId;
      }

      id = "ivGrayPoint";
      ImageView ivGrayPoint = (ImageView) rootView.findViewById(R.id.iv_gray_point);
      if (ivGrayPoint == null) {
        break missingId;
      }

      id = "ivUserTypeCircle";
      ImageView ivUserTypeCircle = (ImageView) rootView.findViewById(R.id.iv_user_type_circle);
      if (ivUserTypeCircle == null) {
        break missingId;
      }

      id = "jobTagsContainer";
      // The cast is unchecked: a view with this ID but of another class raises a
      // ClassCastException, which escapes bind rather than being reported through id.
      IMAutoBreakViewGroupSingleLine jobTagsContainer = (IMAutoBreakViewGroupSingleLine) rootView.findViewById(R.id.job_tags_container);
      if (jobTagsContainer == null) {
        break missingId;
      }

      id = "tvCardSubtitle";
      TextView tvCardSubtitle = (TextView) rootView.findViewById(R.id.tv_card_subtitle);
      if (tvCardSubtitle == null) {
        break missingId;
      }

      id = "tvCardTitle";
      TextView tvCardTitle = (TextView) rootView.findViewById(R.id.tv_card_title);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = "tvCompanyNameValue";
      TextView tvCompanyNameValue = (TextView) rootView.findViewById(R.id.tv_company_name_value);
      if (tvCompanyNameValue == null) {
        break missingId;
      }

      id = "tvInterviewAdvice";
      TextView tvInterviewAdvice = (TextView) rootView.findViewById(R.id.tv_interview_advice);
      if (tvInterviewAdvice == null) {
        break missingId;
      }

      id = "tvJobAreaValue";
      TextView tvJobAreaValue = (TextView) rootView.findViewById(R.id.tv_job_area_value);
      if (tvJobAreaValue == null) {
        break missingId;
      }

      id = "tvJobNameValue";
      TextView tvJobNameValue = (TextView) rootView.findViewById(R.id.tv_job_name_value);
      if (tvJobNameValue == null) {
        break missingId;
      }

      id = "tvJobTypeValue";
      TextView tvJobTypeValue = (TextView) rootView.findViewById(R.id.tv_job_type_value);
      if (tvJobTypeValue == null) {
        break missingId;
      }

      id = "tvSalaryValue";
      TextView tvSalaryValue = (TextView) rootView.findViewById(R.id.tv_salary_value);
      if (tvSalaryValue == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all fifteen children are found. The
      // argument order must match the constructor's parameter list, which follows the field order.
      return new ChatAiInterRoomInviteCardItemLayoutBinding((FrameLayout) rootView, clCardContent,
          guideLineVLeft, guideLineVRight, headPortrait, ivGrayPoint, ivUserTypeCircle,
          jobTagsContainer, tvCardSubtitle, tvCardTitle, tvCompanyNameValue, tvInterviewAdvice,
          tvJobAreaValue, tvJobNameValue, tvJobTypeValue, tvSalaryValue);
    }
    // The message names a single view. Views after it in the order are never looked up, so a
    // layout with several gaps reports them one run at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
