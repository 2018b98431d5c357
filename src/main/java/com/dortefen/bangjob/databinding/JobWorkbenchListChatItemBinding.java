/*
 * Binds the sixteen child views of the job_workbench_list_chat_item layout, rooted at a
 * ConstraintLayout, to non-null fields. inflate builds the tree and passes its root to bind. bind
 * searches for each id in field order, casts the result and calls the private constructor only
 * when all sixteen are present; otherwise it throws, naming the first one missing. Each found view
 * is kept in a final field, so one binding serves one inflated tree.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;

public final class JobWorkbenchListChatItemBinding implements ViewBinding {
  /**
   * Root type is ConstraintLayout, so bind fails with ClassCastException for a root of any other
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IMImageView ganjiIcon;

  /**
   * The three Guideline fields are looked up and checked like the other views, so a layout without
   * any of them also makes bind throw.
   */
  @NonNull
  public final Guideline guideLineHTopMsg;

  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final IMTextView jobWorkbenchContent;

  @NonNull
  public final IMTextView jobWorkbenchCountTv;

  @NonNull
  public final IMTextView jobWorkbenchDiscoveryFlag;

  @NonNull
  public final SimpleDraweeView jobWorkbenchIcon;

  @NonNull
  public final IMImageView jobWorkbenchLiveGiftIv;

  @NonNull
  public final IMTextView jobWorkbenchName;

  @NonNull
  public final IMTextView jobWorkbenchState;

  @NonNull
  public final IMTextView jobWorkbenchTime;

  @NonNull
  public final IMAutoBreakViewGroupSingleLine jobWorkbenchTips;

  @NonNull
  public final IMTextView jobWorkbenchUnread;

  @NonNull
  public final IMLinearLayout llAiInterTip;

  /**
   * Declared as plain View, so bind stores whatever view carries v_icon_right_margin without a
   * cast.
   */
  @NonNull
  public final View vIconRightMargin;

  /**
   * Arguments come in the same order as bind looks them up; every one is non-null when bind calls
   * this.
   */
  private JobWorkbenchListChatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IMImageView ganjiIcon, @NonNull Guideline guideLineHTopMsg,
      @NonNull Guideline guideLineVLeft, @NonNull Guideline guideLineVRight,
      @NonNull IMTextView jobWorkbenchContent, @NonNull IMTextView jobWorkbenchCountTv,
      @NonNull IMTextView jobWorkbenchDiscoveryFlag, @NonNull SimpleDraweeView jobWorkbenchIcon,
      @NonNull IMImageView jobWorkbenchLiveGiftIv, @NonNull IMTextView jobWorkbenchName,
      @NonNull IMTextView jobWorkbenchState, @NonNull IMTextView jobWorkbenchTime,
      @NonNull IMAutoBreakViewGroupSingleLine jobWorkbenchTips,
      @NonNull IMTextView jobWorkbenchUnread, @NonNull IMLinearLayout llAiInterTip,
      @NonNull View vIconRightMargin) {
    this.rootView = rootView;
    this.ganjiIcon = ganjiIcon;
    this.guideLineHTopMsg = guideLineHTopMsg;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.jobWorkbenchContent = jobWorkbenchContent;
    this.jobWorkbenchCountTv = jobWorkbenchCountTv;
    this.jobWorkbenchDiscoveryFlag = jobWorkbenchDiscoveryFlag;
    this.jobWorkbenchIcon = jobWorkbenchIcon;
    this.jobWorkbenchLiveGiftIv = jobWorkbenchLiveGiftIv;
    this.jobWorkbenchName = jobWorkbenchName;
    this.jobWorkbenchState = jobWorkbenchState;
    this.jobWorkbenchTime = jobWorkbenchTime;
    this.jobWorkbenchTips = jobWorkbenchTips;
    this.jobWorkbenchUnread = jobWorkbenchUnread;
    this.llAiInterTip = llAiInterTip;
    this.vIconRightMargin = vIconRightMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobWorkbenchListChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls addView on
   * it.
   */
  @NonNull
  public static JobWorkbenchListChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the item root, which bind requires,
    // and still lets a non-null parent supply layout params for it.
    View root = inflater.inflate(R.layout.job_workbench_list_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the item root, not parent, so the lookups search only this item's subtree.
    return bind(root);
  }

  /**
   * Every lookup goes through rootView.findViewById, which searches rootView and its descendants;
   * nothing is cached, so each call does sixteen searches.
   */
  @NonNull
  public static JobWorkbenchListChatItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // The block exits by return only when every view is found; any null lookup leaves by break and
    // reaches the throw.
    missing: {
      // missingId tracks the current lookup. If only ll_ai_inter_tip is absent, fourteen lookups
      // succeed, missingId is llAiInterTip when the break runs, and vIconRightMargin is never
      // searched.
      missingId = "ganjiIcon";
      IMImageView ganjiIcon = (IMImageView) rootView.findViewById(R.id.ganji_icon);
      if (ganjiIcon == null) {
        break missing;
      }

      missingId = "guideLineHTopMsg";
      Guideline guideLineHTopMsg = (Guideline) rootView.findViewById(R.id.guide_line_h_top_msg);
      if (guideLineHTopMsg == null) {
        break missing;
      }

      missingId = "guideLineVLeft";
      Guideline guideLineVLeft = (Guideline) rootView.findViewById(R.id.guide_line_v_left);
      if (guideLineVLeft == null) {
        break missing;
      }

      missingId = "guideLineVRight";
      Guideline guideLineVRight = (Guideline) rootView.findViewById(R.id.guide_line_v_right);
      if (guideLineVRight == null) {
        break missing;
      }

      missingId = "jobWorkbenchContent";
      IMTextView jobWorkbenchContent = (IMTextView) rootView.findViewById(R.id.job_workbench_content);
      if (jobWorkbenchContent == null) {
        break missing;
      }

      missingId = "jobWorkbenchCountTv";
      IMTextView jobWorkbenchCountTv = (IMTextView) rootView.findViewById(R.id.job_workbench_count_tv);
      if (jobWorkbenchCountTv == null) {
        break missing;
      }

      missingId = "jobWorkbenchDiscoveryFlag";
      IMTextView jobWorkbenchDiscoveryFlag = (IMTextView) rootView.findViewById(R.id.job_workbench_discovery_flag);
      if (jobWorkbenchDiscoveryFlag == null) {
        break missing;
      }

      missingId = "jobWorkbenchIcon";
      // Cast to SimpleDraweeView from the image library imported above; another view type under
      // this id throws ClassCastException here.
      SimpleDraweeView jobWorkbenchIcon = (SimpleDraweeView) rootView.findViewById(R.id.job_workbench_icon);
      if (jobWorkbenchIcon == null) {
        break missing;
      }

      missingId = "jobWorkbenchLiveGiftIv";
      IMImageView jobWorkbenchLiveGiftIv = (IMImageView) rootView.findViewById(R.id.job_workbench_live_gift_iv);
      if (jobWorkbenchLiveGiftIv == null) {
        break missing;
      }

      missingId = "jobWorkbenchName";
      IMTextView jobWorkbenchName = (IMTextView) rootView.findViewById(R.id.job_workbench_name);
      if (jobWorkbenchName == null) {
        break missing;
      }

      missingId = "jobWorkbenchState";
      IMTextView jobWorkbenchState = (IMTextView) rootView.findViewById(R.id.job_workbench_state);
      if (jobWorkbenchState == null) {
        break missing;
      }

      missingId = "jobWorkbenchTime";
      IMTextView jobWorkbenchTime = (IMTextView) rootView.findViewById(R.id.job_workbench_time);
      if (jobWorkbenchTime == null) {
        break missing;
      }

      missingId = "jobWorkbenchTips";
      // The cast requires an IMAutoBreakViewGroupSingleLine, or a subclass of it, under
      // job_workbench_tips.
      IMAutoBreakViewGroupSingleLine jobWorkbenchTips = (IMAutoBreakViewGroupSingleLine) rootView.findViewById(R.id.job_workbench_tips);
      if (jobWorkbenchTips == null) {
        break missing;
      }

      missingId = "jobWorkbenchUnread";
      IMTextView jobWorkbenchUnread = (IMTextView) rootView.findViewById(R.id.job_workbench_unread);
      if (jobWorkbenchUnread == null) {
        break missing;
      }

      missingId = "llAiInterTip";
      IMLinearLayout llAiInterTip = (IMLinearLayout) rootView.findViewById(R.id.ll_ai_inter_tip);
      if (llAiInterTip == null) {
        break missing;
      }

      missingId = "vIconRightMargin";
      // No cast is needed because the field is View, so only absence, not type, can make this step
      // fail.
      View vIconRightMargin = rootView.findViewById(R.id.v_icon_right_margin);
      if (vIconRightMargin == null) {
        break missing;
      }

      // rootView is cast last, so a missing child is reported before a root of the wrong type.
      return new JobWorkbenchListChatItemBinding((ConstraintLayout) rootView, ganjiIcon,
          guideLineHTopMsg, guideLineVLeft, guideLineVRight, jobWorkbenchContent,
          jobWorkbenchCountTv, jobWorkbenchDiscoveryFlag, jobWorkbenchIcon, jobWorkbenchLiveGiftIv,
          jobWorkbenchName, jobWorkbenchState, jobWorkbenchTime, jobWorkbenchTips,
          jobWorkbenchUnread, llAiInterTip, vIconRightMargin);
    }
    // For a missing guide_line_v_left the message reads Missing required view with ID:
    // guideLineVLeft.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
