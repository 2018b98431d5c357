/*
 * Exposes fourteen named views of the job_batch_invite_toplayout_activity layout as typed fields.
 * These are two buttons, an icon with info and bottom texts, a text tip with a close icon, an
 * image in its own layout, a title layout and a remaining-count text. Both inflate methods pass
 * the inflated root to bind, which can also be handed a root inflated elsewhere. bind resolves
 * every ID in declaration order and throws on the first miss, so a binding exists only when all
 * fourteen views are present.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Every field is final and non-null, because the private constructor runs only from bind after
 * each lookup has been checked.
 */
public final class JobBatchInviteToplayoutActivityBinding implements ViewBinding {
  private final IMLinearLayout rootView;

  public final IMButton btnGoonChat;

  public final IMButton btnViewOther;

  public final IMImageView jobBatchInviteIcon;

  public final IMTextView jobBatchInviteInfo;

  public final IMTextView jobBatchInviteInfoBottomFirst;

  public final IMTextView jobBatchInviteInfoBottomSecond;

  public final IMLinearLayout jobBatchInviteTop;

  public final IMImageView jobResumeRadarAdPicIv;

  public final IMLinearLayout jobResumeRadarAdPicLl;

  public final IMImageView jobResumeRadarTextCloseIv;

  public final IMLinearLayout jobResumeRadarTextLl;

  public final IMTextView jobResumeRadarTextTipsTv;

  public final IMLinearLayout layoutRecommendTitle;

  public final IMTextView tvRemainingCount;

  /**
   * Fifteen positional arguments, with five IMTextView, five IMLinearLayout besides the root,
   * three IMImageView and two IMButton. A swap between same-typed arguments compiles but binds a
   * field to the wrong view.
   */
  private JobBatchInviteToplayoutActivityBinding(IMLinearLayout rootView, IMButton btnGoonChat,
      IMButton btnViewOther, IMImageView jobBatchInviteIcon, IMTextView jobBatchInviteInfo,
      IMTextView jobBatchInviteInfoBottomFirst, IMTextView jobBatchInviteInfoBottomSecond,
      IMLinearLayout jobBatchInviteTop, IMImageView jobResumeRadarAdPicIv,
      IMLinearLayout jobResumeRadarAdPicLl, IMImageView jobResumeRadarTextCloseIv,
      IMLinearLayout jobResumeRadarTextLl, IMTextView jobResumeRadarTextTipsTv,
      IMLinearLayout layoutRecommendTitle, IMTextView tvRemainingCount) {
    this.rootView = rootView;
    this.btnGoonChat = btnGoonChat;
    this.btnViewOther = btnViewOther;
    this.jobBatchInviteIcon = jobBatchInviteIcon;
    this.jobBatchInviteInfo = jobBatchInviteInfo;
    this.jobBatchInviteInfoBottomFirst = jobBatchInviteInfoBottomFirst;
    this.jobBatchInviteInfoBottomSecond = jobBatchInviteInfoBottomSecond;
    this.jobBatchInviteTop = jobBatchInviteTop;
    this.jobResumeRadarAdPicIv = jobResumeRadarAdPicIv;
    this.jobResumeRadarAdPicLl = jobResumeRadarAdPicLl;
    this.jobResumeRadarTextCloseIv = jobResumeRadarTextCloseIv;
    this.jobResumeRadarTextLl = jobResumeRadarTextLl;
    this.jobResumeRadarTextTipsTv = jobResumeRadarTextTipsTv;
    this.layoutRecommendTitle = layoutRecommendTitle;
    this.tvRemainingCount = tvRemainingCount;
  }

  @Override
  public IMLinearLayout getRoot() {
    return rootView;
  }

  public static JobBatchInviteToplayoutActivityBinding inflate(LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  public static JobBatchInviteToplayoutActivityBinding inflate(LayoutInflater inflater,
                                                               ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root is returned and passed to bind. A
    // non-null parent still provides layout parameters for it.
    View root = inflater.inflate(R.layout.job_batch_invite_toplayout_activity, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JobBatchInviteToplayoutActivityBinding bind(View rootView) {
    int id;
    String missingId;
    // Each step sets id and missingId first, then searches. A null result breaks out of this
    // labeled block, leaving missingId on the failing field's name.
    missingId: {
      id = R.id.btn_goon_chat;
      missingId = "btnGoonChat";
      // findViewById returns a generic type, so the assignment casts implicitly. A view with this
      // ID but an incompatible class throws ClassCastException rather than reaching the
      // missing-view path.
      IMButton btnGoonChat = rootView.findViewById(id);
      if (btnGoonChat == null) {
        break missingId;
      }

      id = R.id.btn_view_other;
      missingId = "btnViewOther";
      IMButton btnViewOther = rootView.findViewById(id);
      if (btnViewOther == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_icon;
      missingId = "jobBatchInviteIcon";
      IMImageView jobBatchInviteIcon = rootView.findViewById(id);
      if (jobBatchInviteIcon == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_info;
      missingId = "jobBatchInviteInfo";
      IMTextView jobBatchInviteInfo = rootView.findViewById(id);
      if (jobBatchInviteInfo == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_info_bottom_first;
      missingId = "jobBatchInviteInfoBottomFirst";
      IMTextView jobBatchInviteInfoBottomFirst = rootView.findViewById(id);
      if (jobBatchInviteInfoBottomFirst == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_info_bottom_second;
      missingId = "jobBatchInviteInfoBottomSecond";
      IMTextView jobBatchInviteInfoBottomSecond = rootView.findViewById(id);
      if (jobBatchInviteInfoBottomSecond == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_top;
      missingId = "jobBatchInviteTop";
      IMLinearLayout jobBatchInviteTop = rootView.findViewById(id);
      if (jobBatchInviteTop == null) {
        break missingId;
      }

      id = R.id.job_resume_radar_ad_pic_iv;
      missingId = "jobResumeRadarAdPicIv";
      IMImageView jobResumeRadarAdPicIv = rootView.findViewById(id);
      if (jobResumeRadarAdPicIv == null) {
        break missingId;
      }

      id = R.id.job_resume_radar_ad_pic_ll;
      missingId = "jobResumeRadarAdPicLl";
      IMLinearLayout jobResumeRadarAdPicLl = rootView.findViewById(id);
      if (jobResumeRadarAdPicLl == null) {
        break missingId;
      }

      id = R.id.job_resume_radar_text_close_iv;
      missingId = "jobResumeRadarTextCloseIv";
      IMImageView jobResumeRadarTextCloseIv = rootView.findViewById(id);
      if (jobResumeRadarTextCloseIv == null) {
        break missingId;
      }

      id = R.id.job_resume_radar_text_ll;
      missingId = "jobResumeRadarTextLl";
      IMLinearLayout jobResumeRadarTextLl = rootView.findViewById(id);
      if (jobResumeRadarTextLl == null) {
        break missingId;
      }

      id = R.id.job_resume_radar_text_tips_tv;
      missingId = "jobResumeRadarTextTipsTv";
      IMTextView jobResumeRadarTextTipsTv = rootView.findViewById(id);
      if (jobResumeRadarTextTipsTv == null) {
        break missingId;
      }

      id = R.id.layout_recommend_title;
      missingId = "layoutRecommendTitle";
      IMLinearLayout layoutRecommendTitle = rootView.findViewById(id);
      if (layoutRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining_count;
      missingId = "tvRemainingCount";
      IMTextView tvRemainingCount = rootView.findViewById(id);
      if (tvRemainingCount == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root must itself be an
      // IMLinearLayout, or this cast throws ClassCastException.
      return new JobBatchInviteToplayoutActivityBinding((IMLinearLayout) rootView, btnGoonChat,
          btnViewOther, jobBatchInviteIcon, jobBatchInviteInfo, jobBatchInviteInfoBottomFirst,
          jobBatchInviteInfoBottomSecond, jobBatchInviteTop, jobResumeRadarAdPicIv,
          jobResumeRadarAdPicLl, jobResumeRadarTextCloseIv, jobResumeRadarTextLl,
          jobResumeRadarTextTipsTv, layoutRecommendTitle, tvRemainingCount);
    }
    // Only a break leads here. For example, if layout_recommend_title is absent, twelve lookups
    // pass, the thirteenth sets missingId to layoutRecommendTitle, and the message reads "Missing
    // required view with ID: layoutRecommendTitle". The numeric id is tracked but not reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
