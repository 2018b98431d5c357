/*
 * Gives typed, direct references to the named child views of the job workbench list item layout,
 * so a caller can fill in a row without repeated lookups. Either inflate overload builds the tree
 * from R.layout.job_workbench_list_item and passes its root to bind. A caller that already has an
 * inflated tree can call bind on it directly. bind looks the views up in a fixed order and either
 * returns an instance with all seventeen references filled or throws. The fields are final and are
 * set once, in the constructor.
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

public final class JobWorkbenchListItemBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout; it is kept private and reached
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IMImageView ganjiIcon;

  /**
   * A Guideline draws nothing and only anchors ConstraintLayout constraints, so moving one of
   * these three through its reference moves the views that are constrained to it.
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

  /**
   * A Fresco view that loads and shows an image from a URI or controller set on it, rather than
   * from a bitmap set directly.
   */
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
  public final IMTextView jobWorkbenchTwoRowUnreadIcon;

  @NonNull
  public final IMTextView jobWorkbenchUnread;

  @NonNull
  public final IMLinearLayout llAiInterTip;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vIconRightMargin;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after each
   * lookup has returned non-null.
   */
  private JobWorkbenchListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IMImageView ganjiIcon, @NonNull Guideline guideLineHTopMsg,
      @NonNull Guideline guideLineVLeft, @NonNull Guideline guideLineVRight,
      @NonNull IMTextView jobWorkbenchContent, @NonNull IMTextView jobWorkbenchCountTv,
      @NonNull IMTextView jobWorkbenchDiscoveryFlag, @NonNull SimpleDraweeView jobWorkbenchIcon,
      @NonNull IMImageView jobWorkbenchLiveGiftIv, @NonNull IMTextView jobWorkbenchName,
      @NonNull IMTextView jobWorkbenchState, @NonNull IMTextView jobWorkbenchTime,
      @NonNull IMAutoBreakViewGroupSingleLine jobWorkbenchTips,
      @NonNull IMTextView jobWorkbenchTwoRowUnreadIcon, @NonNull IMTextView jobWorkbenchUnread,
      @NonNull IMLinearLayout llAiInterTip, @NonNull View vIconRightMargin) {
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
    this.jobWorkbenchTwoRowUnreadIcon = jobWorkbenchTwoRowUnreadIcon;
    this.jobWorkbenchUnread = jobWorkbenchUnread;
    this.llAiInterTip = llAiInterTip;
    this.vIconRightMargin = vIconRightMargin;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use
   * constraint-specific APIs without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's layout_
   * attributes in the XML are dropped until the view is later added to a container.
   */
  @NonNull
  public static JobWorkbenchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobWorkbenchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; parent, when given, only supplies LayoutParams, and bind needs the real root for its
    // ConstraintLayout cast.
    View root = inflater.inflate(R.layout.job_workbench_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly; attaching before bind does not affect the lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobWorkbenchListItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view breaks out with its name.
    int id;
    // Holds the field name of the lookup in progress, which becomes the exception message if the
    // block is left through a break.
    String missingName;
    // A break from any lookup skips the return and falls through to the throw, so only the first
    // missing view in field order is reported; if both jobWorkbenchName and jobWorkbenchTime are
    // absent, the message names jobWorkbenchName.
    missingId: {
      id = R.id.ganji_icon;
      missingName = "ganjiIcon";
      // findViewById searches rootView and all of its descendants, and its generic result is cast
      // on assignment, so a view of the wrong class with this ID fails here with
      // ClassCastException rather than with the null check.
      IMImageView ganjiIcon = rootView.findViewById(id);
      if (ganjiIcon == null) {
        break missingId;
      }

      id = R.id.guide_line_h_top_msg;
      missingName = "guideLineHTopMsg";
      Guideline guideLineHTopMsg = rootView.findViewById(id);
      if (guideLineHTopMsg == null) {
        break missingId;
      }

      id = R.id.guide_line_v_left;
      missingName = "guideLineVLeft";
      Guideline guideLineVLeft = rootView.findViewById(id);
      if (guideLineVLeft == null) {
        break missingId;
      }

      id = R.id.guide_line_v_right;
      missingName = "guideLineVRight";
      Guideline guideLineVRight = rootView.findViewById(id);
      if (guideLineVRight == null) {
        break missingId;
      }

      id = R.id.job_workbench_content;
      missingName = "jobWorkbenchContent";
      IMTextView jobWorkbenchContent = rootView.findViewById(id);
      if (jobWorkbenchContent == null) {
        break missingId;
      }

      id = R.id.job_workbench_count_tv;
      missingName = "jobWorkbenchCountTv";
      IMTextView jobWorkbenchCountTv = rootView.findViewById(id);
      if (jobWorkbenchCountTv == null) {
        break missingId;
      }

      id = R.id.job_workbench_discovery_flag;
      missingName = "jobWorkbenchDiscoveryFlag";
      IMTextView jobWorkbenchDiscoveryFlag = rootView.findViewById(id);
      if (jobWorkbenchDiscoveryFlag == null) {
        break missingId;
      }

      id = R.id.job_workbench_icon;
      missingName = "jobWorkbenchIcon";
      SimpleDraweeView jobWorkbenchIcon = rootView.findViewById(id);
      if (jobWorkbenchIcon == null) {
        break missingId;
      }

      id = R.id.job_workbench_live_gift_iv;
      missingName = "jobWorkbenchLiveGiftIv";
      IMImageView jobWorkbenchLiveGiftIv = rootView.findViewById(id);
      if (jobWorkbenchLiveGiftIv == null) {
        break missingId;
      }

      id = R.id.job_workbench_name;
      missingName = "jobWorkbenchName";
      IMTextView jobWorkbenchName = rootView.findViewById(id);
      if (jobWorkbenchName == null) {
        break missingId;
      }

      id = R.id.job_workbench_state;
      missingName = "jobWorkbenchState";
      IMTextView jobWorkbenchState = rootView.findViewById(id);
      if (jobWorkbenchState == null) {
        break missingId;
      }

      id = R.id.job_workbench_time;
      missingName = "jobWorkbenchTime";
      IMTextView jobWorkbenchTime = rootView.findViewById(id);
      if (jobWorkbenchTime == null) {
        break missingId;
      }

      id = R.id.job_workbench_tips;
      missingName = "jobWorkbenchTips";
      IMAutoBreakViewGroupSingleLine jobWorkbenchTips = rootView.findViewById(id);
      if (jobWorkbenchTips == null) {
        break missingId;
      }

      id = R.id.job_workbench_two_row_unread_icon;
      missingName = "jobWorkbenchTwoRowUnreadIcon";
      IMTextView jobWorkbenchTwoRowUnreadIcon = rootView.findViewById(id);
      if (jobWorkbenchTwoRowUnreadIcon == null) {
        break missingId;
      }

      id = R.id.job_workbench_unread;
      missingName = "jobWorkbenchUnread";
      IMTextView jobWorkbenchUnread = rootView.findViewById(id);
      if (jobWorkbenchUnread == null) {
        break missingId;
      }

      id = R.id.ll_ai_inter_tip;
      missingName = "llAiInterTip";
      IMLinearLayout llAiInterTip = rootView.findViewById(id);
      if (llAiInterTip == null) {
        break missingId;
      }

      id = R.id.v_icon_right_margin;
      missingName = "vIconRightMargin";
      View vIconRightMargin = rootView.findViewById(id);
      if (vIconRightMargin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a tree whose root is not a
      // ConstraintLayout, even when all seventeen children are found.
      return new JobWorkbenchListItemBinding((ConstraintLayout) rootView, ganjiIcon,
          guideLineHTopMsg, guideLineVLeft, guideLineVRight, jobWorkbenchContent,
          jobWorkbenchCountTv, jobWorkbenchDiscoveryFlag, jobWorkbenchIcon,
          jobWorkbenchLiveGiftIv, jobWorkbenchName, jobWorkbenchState, jobWorkbenchTime,
          jobWorkbenchTips, jobWorkbenchTwoRowUnreadIcon, jobWorkbenchUnread, llAiInterTip,
          vIconRightMargin);
    }
    // The message ends with the camel-case field name, not the numeric ID, e.g. "Missing required
    // view with ID: jobWorkbenchTips".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
