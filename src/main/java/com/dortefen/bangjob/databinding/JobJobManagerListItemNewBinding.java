/*
 * Inflates or wraps the job_job_manager_list_item_new layout and holds typed references to its
 * child views, so callers never repeat id lookups. Callers go through one of the two inflate
 * methods or call bind on a view they already have. Every path ends in bind, which finds each
 * required child by id and then passes them all to the private constructor. If any child is
 * absent, bind throws, so no half-filled instance can exist. Instances hold no state beyond these
 * final view references; getRoot hands back the top-level IMRelativeLayout that all the other
 * views sit inside.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class JobJobManagerListItemNewBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts to IMRelativeLayout; it is kept private and
   * exposed only through getRoot so that the ViewBinding contract is met.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * The gj-prefixed fields (icon container, bs list, state layout, state text, layout) mirror the
   * wuba-prefixed ones further down by suffix, so a change to one group's views usually calls for
   * checking the other.
   */
  @NonNull
  public final LinearLayout gjIconContainer;

  @NonNull
  public final LinearLayout gjItemBsList;

  @NonNull
  public final LinearLayout gjItemStateLayout;

  @NonNull
  public final IMTextView gjItemStateTxt;

  @NonNull
  public final IMLinearLayout gjLayout;

  @NonNull
  public final IMTextView jobJobManagerItemTopPromote;

  @NonNull
  public final IMLinearLayout jobJobManangerItem;

  @NonNull
  public final IMTextView jobJobManangerItemBrowseTxt;

  @NonNull
  public final IMTextView jobJobManangerItemDeliver;

  @NonNull
  public final IMTextView jobJobManangerItemExpandButt;

  @NonNull
  public final IMTextView jobJobManangerItemExpireTxt;

  @NonNull
  public final IMTextView jobJobManangerItemJobtypeTxt;

  @NonNull
  public final IMTextView jobJobManangerItemRefreshButt;

  @NonNull
  public final IMLinearLayout jobJobManangerItemResumeLayout;

  @NonNull
  public final IMTextView jobJobManangerItemShareBrowseTxt;

  @NonNull
  public final IMTextView jobJobManangerItemTitleTxt;

  @NonNull
  public final IMTextView jobJobManangerItemUnreadExplain;

  @NonNull
  public final IMTextView jobJobManangerItemUnreadTxt;

  @NonNull
  public final IMTextView jobJobManangerTip;

  @NonNull
  public final IMLinearLayout jobManagementFirstLayout;

  @NonNull
  public final IMView jobManagementSecondLayout;

  @NonNull
  public final IMLinearLayout jobManagementThirdLayout;

  /**
   * Declared as a plain TextView, not IMTextView, so the view behind R.id.jobManangerTip must be a
   * TextView; a mismatch surfaces in bind as a ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final TextView jobManangerTip;

  @NonNull
  public final IMTextView jobManangerTipBtn;

  @NonNull
  public final IMLinearLayout layoutTip;

  @NonNull
  public final IMLinearLayout layoutTipClick;

  @NonNull
  public final IMLinearLayout lineThreeArea;

  @NonNull
  public final IMView middleLine;

  @NonNull
  public final IMTextView tvDeletePos;

  /**
   * Second group of fields whose suffixes match the gj-prefixed group; bind looks these up last,
   * so a layout missing views from both groups reports a gj id first.
   */
  @NonNull
  public final LinearLayout wubaIconContainer;

  @NonNull
  public final LinearLayout wubaItemBsList;

  @NonNull
  public final LinearLayout wubaItemStateLayout;

  @NonNull
  public final IMTextView wubaItemStateTxt;

  @NonNull
  public final IMImageView wubaItemVideointerviewIcon;

  @NonNull
  public final IMLinearLayout wubaLayout;

  private JobJobManagerListItemNewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull LinearLayout gjIconContainer, @NonNull LinearLayout gjItemBsList,
      @NonNull LinearLayout gjItemStateLayout, @NonNull IMTextView gjItemStateTxt,
      @NonNull IMLinearLayout gjLayout, @NonNull IMTextView jobJobManagerItemTopPromote,
      @NonNull IMLinearLayout jobJobManangerItem, @NonNull IMTextView jobJobManangerItemBrowseTxt,
      @NonNull IMTextView jobJobManangerItemDeliver, @NonNull IMTextView jobJobManangerItemExpandButt,
      @NonNull IMTextView jobJobManangerItemExpireTxt,
      @NonNull IMTextView jobJobManangerItemJobtypeTxt,
      @NonNull IMTextView jobJobManangerItemRefreshButt,
      @NonNull IMLinearLayout jobJobManangerItemResumeLayout,
      @NonNull IMTextView jobJobManangerItemShareBrowseTxt,
      @NonNull IMTextView jobJobManangerItemTitleTxt,
      @NonNull IMTextView jobJobManangerItemUnreadExplain,
      @NonNull IMTextView jobJobManangerItemUnreadTxt, @NonNull IMTextView jobJobManangerTip,
      @NonNull IMLinearLayout jobManagementFirstLayout, @NonNull IMView jobManagementSecondLayout,
      @NonNull IMLinearLayout jobManagementThirdLayout, @NonNull TextView jobManangerTip,
      @NonNull IMTextView jobManangerTipBtn, @NonNull IMLinearLayout layoutTip,
      @NonNull IMLinearLayout layoutTipClick, @NonNull IMLinearLayout lineThreeArea,
      @NonNull IMView middleLine, @NonNull IMTextView tvDeletePos,
      @NonNull LinearLayout wubaIconContainer, @NonNull LinearLayout wubaItemBsList,
      @NonNull LinearLayout wubaItemStateLayout, @NonNull IMTextView wubaItemStateTxt,
      @NonNull IMImageView wubaItemVideointerviewIcon, @NonNull IMLinearLayout wubaLayout) {
    // Assignments follow the parameter order, which is alphabetical by field name and matches the
    // argument order in bind; reordering parameters without updating that call would silently swap
    // same-typed views.
    this.rootView = rootView;
    this.gjIconContainer = gjIconContainer;
    this.gjItemBsList = gjItemBsList;
    this.gjItemStateLayout = gjItemStateLayout;
    this.gjItemStateTxt = gjItemStateTxt;
    this.gjLayout = gjLayout;
    this.jobJobManagerItemTopPromote = jobJobManagerItemTopPromote;
    this.jobJobManangerItem = jobJobManangerItem;
    this.jobJobManangerItemBrowseTxt = jobJobManangerItemBrowseTxt;
    this.jobJobManangerItemDeliver = jobJobManangerItemDeliver;
    this.jobJobManangerItemExpandButt = jobJobManangerItemExpandButt;
    this.jobJobManangerItemExpireTxt = jobJobManangerItemExpireTxt;
    this.jobJobManangerItemJobtypeTxt = jobJobManangerItemJobtypeTxt;
    this.jobJobManangerItemRefreshButt = jobJobManangerItemRefreshButt;
    this.jobJobManangerItemResumeLayout = jobJobManangerItemResumeLayout;
    this.jobJobManangerItemShareBrowseTxt = jobJobManangerItemShareBrowseTxt;
    this.jobJobManangerItemTitleTxt = jobJobManangerItemTitleTxt;
    this.jobJobManangerItemUnreadExplain = jobJobManangerItemUnreadExplain;
    this.jobJobManangerItemUnreadTxt = jobJobManangerItemUnreadTxt;
    this.jobJobManangerTip = jobJobManangerTip;
    this.jobManagementFirstLayout = jobManagementFirstLayout;
    this.jobManagementSecondLayout = jobManagementSecondLayout;
    this.jobManagementThirdLayout = jobManagementThirdLayout;
    this.jobManangerTip = jobManangerTip;
    this.jobManangerTipBtn = jobManangerTipBtn;
    this.layoutTip = layoutTip;
    this.layoutTipClick = layoutTipClick;
    this.lineThreeArea = lineThreeArea;
    this.middleLine = middleLine;
    this.tvDeletePos = tvDeletePos;
    this.wubaIconContainer = wubaIconContainer;
    this.wubaItemBsList = wubaItemBsList;
    this.wubaItemStateLayout = wubaItemStateLayout;
    this.wubaItemStateTxt = wubaItemStateTxt;
    this.wubaItemVideointerviewIcon = wubaItemVideointerviewIcon;
    this.wubaLayout = wubaLayout;
  }

  /**
   * Returns the same object that bind received, narrowed to IMRelativeLayout, so callers such as a
   * list adapter can use it as the item view without a cast.
   */
  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching. With a null parent, the
   * inflater cannot turn the root's layout_ attributes into LayoutParams, so the returned root
   * carries none until it is added to a container.
   */
  @NonNull
  public static JobJobManagerListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the given parent so that the root gets LayoutParams of the parent's type, but
   * never lets the inflater attach it. With attachment, inflate would return the parent instead of
   * the item root, and bind would then search and cast the wrong view.
   */
  @NonNull
  public static JobJobManagerListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_job_manager_list_item_new, parent, false);
    // Attaching is done by hand after inflation. Passing attachToParent as true with a null parent
    // is not guarded and fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so by the time the constructor runs the root may already
    // have a parent; bind itself does not care either way.
    return bind(root);
  }

  /**
   * Looks up each child under rootView with findViewById, in a fixed order, storing the current id
   * before each lookup. The first lookup that returns null breaks out of the labelled block,
   * skipping the constructor, and falls through to the exception below. Lookups are typed by
   * assignment, so a view that exists but has another class fails with a ClassCastException at
   * that line instead.
   */
  @NonNull
  public static JobJobManagerListItemNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if gj_icon_container is found but gj_item_bs_list is not, id still holds
      // R.id.gj_item_bs_list when the break runs, and that is the name reported.
      id = R.id.gj_icon_container;
      LinearLayout gjIconContainer = rootView.findViewById(id);
      if (gjIconContainer == null) {
        break missingId;
      }

      id = R.id.gj_item_bs_list;
      LinearLayout gjItemBsList = rootView.findViewById(id);
      if (gjItemBsList == null) {
        break missingId;
      }

      id = R.id.gj_item_state_layout;
      LinearLayout gjItemStateLayout = rootView.findViewById(id);
      if (gjItemStateLayout == null) {
        break missingId;
      }

      id = R.id.gj_item_state_txt;
      IMTextView gjItemStateTxt = rootView.findViewById(id);
      if (gjItemStateTxt == null) {
        break missingId;
      }

      id = R.id.gj_layout;
      IMLinearLayout gjLayout = rootView.findViewById(id);
      if (gjLayout == null) {
        break missingId;
      }

      id = R.id.job_job_manager_item_top_promote;
      IMTextView jobJobManagerItemTopPromote = rootView.findViewById(id);
      if (jobJobManagerItemTopPromote == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item;
      IMLinearLayout jobJobManangerItem = rootView.findViewById(id);
      if (jobJobManangerItem == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_browse_txt;
      IMTextView jobJobManangerItemBrowseTxt = rootView.findViewById(id);
      if (jobJobManangerItemBrowseTxt == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_deliver;
      IMTextView jobJobManangerItemDeliver = rootView.findViewById(id);
      if (jobJobManangerItemDeliver == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_expand_butt;
      IMTextView jobJobManangerItemExpandButt = rootView.findViewById(id);
      if (jobJobManangerItemExpandButt == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_expire_txt;
      IMTextView jobJobManangerItemExpireTxt = rootView.findViewById(id);
      if (jobJobManangerItemExpireTxt == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_jobtype_txt;
      IMTextView jobJobManangerItemJobtypeTxt = rootView.findViewById(id);
      if (jobJobManangerItemJobtypeTxt == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_refresh_butt;
      IMTextView jobJobManangerItemRefreshButt = rootView.findViewById(id);
      if (jobJobManangerItemRefreshButt == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_resume_layout;
      IMLinearLayout jobJobManangerItemResumeLayout = rootView.findViewById(id);
      if (jobJobManangerItemResumeLayout == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_share_browse_txt;
      IMTextView jobJobManangerItemShareBrowseTxt = rootView.findViewById(id);
      if (jobJobManangerItemShareBrowseTxt == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_title_txt;
      IMTextView jobJobManangerItemTitleTxt = rootView.findViewById(id);
      if (jobJobManangerItemTitleTxt == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_unread_explain;
      IMTextView jobJobManangerItemUnreadExplain = rootView.findViewById(id);
      if (jobJobManangerItemUnreadExplain == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_unread_txt;
      IMTextView jobJobManangerItemUnreadTxt = rootView.findViewById(id);
      if (jobJobManangerItemUnreadTxt == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_tip;
      IMTextView jobJobManangerTip = rootView.findViewById(id);
      if (jobJobManangerTip == null) {
        break missingId;
      }

      id = R.id.job_management_first_layout;
      IMLinearLayout jobManagementFirstLayout = rootView.findViewById(id);
      if (jobManagementFirstLayout == null) {
        break missingId;
      }

      id = R.id.job_management_second_layout;
      IMView jobManagementSecondLayout = rootView.findViewById(id);
      if (jobManagementSecondLayout == null) {
        break missingId;
      }

      id = R.id.job_management_third_layout;
      IMLinearLayout jobManagementThirdLayout = rootView.findViewById(id);
      if (jobManagementThirdLayout == null) {
        break missingId;
      }

      id = R.id.jobManangerTip;
      TextView jobManangerTip = rootView.findViewById(id);
      if (jobManangerTip == null) {
        break missingId;
      }

      id = R.id.jobManangerTipBtn;
      IMTextView jobManangerTipBtn = rootView.findViewById(id);
      if (jobManangerTipBtn == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      IMLinearLayout layoutTip = rootView.findViewById(id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.layoutTipClick;
      IMLinearLayout layoutTipClick = rootView.findViewById(id);
      if (layoutTipClick == null) {
        break missingId;
      }

      id = R.id.line_three_area;
      IMLinearLayout lineThreeArea = rootView.findViewById(id);
      if (lineThreeArea == null) {
        break missingId;
      }

      id = R.id.middle_line;
      IMView middleLine = rootView.findViewById(id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.tv_delete_pos;
      IMTextView tvDeletePos = rootView.findViewById(id);
      if (tvDeletePos == null) {
        break missingId;
      }

      id = R.id.wuba_icon_container;
      LinearLayout wubaIconContainer = rootView.findViewById(id);
      if (wubaIconContainer == null) {
        break missingId;
      }

      id = R.id.wuba_item_bs_list;
      LinearLayout wubaItemBsList = rootView.findViewById(id);
      if (wubaItemBsList == null) {
        break missingId;
      }

      id = R.id.wuba_item_state_layout;
      LinearLayout wubaItemStateLayout = rootView.findViewById(id);
      if (wubaItemStateLayout == null) {
        break missingId;
      }

      id = R.id.wuba_item_state_txt;
      IMTextView wubaItemStateTxt = rootView.findViewById(id);
      if (wubaItemStateTxt == null) {
        break missingId;
      }

      id = R.id.wuba_item_videointerview_icon;
      IMImageView wubaItemVideointerviewIcon = rootView.findViewById(id);
      if (wubaItemVideointerviewIcon == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every child was found and
      // type-checked.
      id = R.id.wuba_layout;
      IMLinearLayout wubaLayout = rootView.findViewById(id);
      if (wubaLayout == null) {
        break missingId;
      }

      // The root cast happens only after all child lookups succeed, so a root of the wrong class
      // is reported as a ClassCastException here, and only when no child is missing.
      return new JobJobManagerListItemNewBinding((IMRelativeLayout) rootView, gjIconContainer,
          gjItemBsList, gjItemStateLayout, gjItemStateTxt, gjLayout, jobJobManagerItemTopPromote,
          jobJobManangerItem, jobJobManangerItemBrowseTxt, jobJobManangerItemDeliver,
          jobJobManangerItemExpandButt, jobJobManangerItemExpireTxt, jobJobManangerItemJobtypeTxt,
          jobJobManangerItemRefreshButt, jobJobManangerItemResumeLayout,
          jobJobManangerItemShareBrowseTxt, jobJobManangerItemTitleTxt,
          jobJobManangerItemUnreadExplain, jobJobManangerItemUnreadTxt, jobJobManangerTip,
          jobManagementFirstLayout, jobManagementSecondLayout, jobManagementThirdLayout,
          jobManangerTip, jobManangerTipBtn, layoutTip, layoutTipClick, lineThreeArea, middleLine,
          tvDeletePos, wubaIconContainer, wubaItemBsList, wubaItemStateLayout, wubaItemStateTxt,
          wubaItemVideointerviewIcon, wubaLayout);
    }
    // Turns the saved int id back into its full resource name, in the package:id/entry form, so
    // the error names the view rather than a raw number. getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown deliberately so that a layout missing a required view fails
    // at bind time, not later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
