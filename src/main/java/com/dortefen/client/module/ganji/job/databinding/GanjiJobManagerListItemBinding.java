/*
 * Gives typed access to the 23 child views of the list item layout
 * R.layout.ganji_job_manager_list_item, plus its root IMLinearLayout. inflate builds the view
 * tree, optionally adds it to a parent, and then delegates to bind. bind resolves every child by
 * ID in a fixed order. If any child is absent it stops at the first one and throws
 * NullPointerException with that field's name; otherwise it passes all views to the private
 * constructor. After that, reading a field is a plain field access, with no further view search.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.client.module.ganji.job.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from. Reusing a different item view needs a new call to bind.
 */
public final class GanjiJobManagerListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. Held privately with the concrete IMLinearLayout type, so the cast in bind
   * decides which roots are accepted.
   */
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * The first view bind looks up, so when several views are absent it is the one named in the
   * exception if it is among them.
   */
  @NonNull
  public final IMRelativeLayout ganjiJobManangerItem;

  @NonNull
  public final IMTextView ganjiJobManangerItemBrowseTxt;

  @NonNull
  public final IMTextView ganjiJobManangerItemExpandButt;

  @NonNull
  public final IMTextView ganjiJobManangerItemJobtypeTxt;

  @NonNull
  public final IMTextView ganjiJobManangerItemRefreshButt;

  @NonNull
  public final IMLinearLayout ganjiJobManangerItemResumeLayout;

  @NonNull
  public final IMTextView ganjiJobManangerItemShareBrowseTxt;

  @NonNull
  public final IMTextView ganjiJobManangerItemShareButt;

  @NonNull
  public final IMTextView ganjiJobManangerItemStateTxt;

  @NonNull
  public final IMTextView ganjiJobManangerItemTitleTxt;

  @NonNull
  public final IMTextView ganjiJobManangerItemToTop;

  @NonNull
  public final IMTextView ganjiJobManangerItemUnreadExplain;

  @NonNull
  public final IMTextView ganjiJobManangerItemUnreadTxt;

  @NonNull
  public final IMImageView ganjiJobManangerItemYanIcon;

  /**
   * These five image views are looked up one after another in bind. A layout that lacks several of
   * them reports only infomationPromotionItemCap if that one is missing, or else the first absent
   * one in this order.
   */
  @NonNull
  public final IMImageView infomationPromotionItemCap;

  @NonNull
  public final IMImageView infomationPromotionItemDing;

  @NonNull
  public final IMImageView infomationPromotionItemJing;

  @NonNull
  public final IMImageView infomationPromotionItemShang;

  @NonNull
  public final IMImageView infomationPromotionItemZhi;

  @NonNull
  public final IMLinearLayout lineThreeArea;

  /**
   * The only field typed as plain IMView. The generic findViewById in bind infers this type, so
   * the view with ID middle_line must be an IMView or bind throws ClassCastException.
   */
  @NonNull
  public final IMView middleLine;

  @NonNull
  public final IMImageView shareGuide;

  @NonNull
  public final IMLinearLayout tabBottomLine;

  /**
   * Fourteen parameters share the IMTextView or IMImageView types, so swapping two of them in the
   * call from bind still compiles but wires the wrong view to a field. Keep the argument order in
   * bind identical to this list.
   */
  private GanjiJobManagerListItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMRelativeLayout ganjiJobManangerItem,
      @NonNull IMTextView ganjiJobManangerItemBrowseTxt,
      @NonNull IMTextView ganjiJobManangerItemExpandButt,
      @NonNull IMTextView ganjiJobManangerItemJobtypeTxt,
      @NonNull IMTextView ganjiJobManangerItemRefreshButt,
      @NonNull IMLinearLayout ganjiJobManangerItemResumeLayout,
      @NonNull IMTextView ganjiJobManangerItemShareBrowseTxt,
      @NonNull IMTextView ganjiJobManangerItemShareButt, @NonNull IMTextView ganjiJobManangerItemStateTxt,
      @NonNull IMTextView ganjiJobManangerItemTitleTxt, @NonNull IMTextView ganjiJobManangerItemToTop,
      @NonNull IMTextView ganjiJobManangerItemUnreadExplain,
      @NonNull IMTextView ganjiJobManangerItemUnreadTxt,
      @NonNull IMImageView ganjiJobManangerItemYanIcon,
      @NonNull IMImageView infomationPromotionItemCap,
      @NonNull IMImageView infomationPromotionItemDing,
      @NonNull IMImageView infomationPromotionItemJing,
      @NonNull IMImageView infomationPromotionItemShang,
      @NonNull IMImageView infomationPromotionItemZhi, @NonNull IMLinearLayout lineThreeArea,
      @NonNull IMView middleLine, @NonNull IMImageView shareGuide,
      @NonNull IMLinearLayout tabBottomLine) {
    // Plain assignments with no copying or checks; non-null values are guaranteed only because
    // bind checks each view before calling.
    this.rootView = rootView;
    this.ganjiJobManangerItem = ganjiJobManangerItem;
    this.ganjiJobManangerItemBrowseTxt = ganjiJobManangerItemBrowseTxt;
    this.ganjiJobManangerItemExpandButt = ganjiJobManangerItemExpandButt;
    this.ganjiJobManangerItemJobtypeTxt = ganjiJobManangerItemJobtypeTxt;
    this.ganjiJobManangerItemRefreshButt = ganjiJobManangerItemRefreshButt;
    this.ganjiJobManangerItemResumeLayout = ganjiJobManangerItemResumeLayout;
    this.ganjiJobManangerItemShareBrowseTxt = ganjiJobManangerItemShareBrowseTxt;
    this.ganjiJobManangerItemShareButt = ganjiJobManangerItemShareButt;
    this.ganjiJobManangerItemStateTxt = ganjiJobManangerItemStateTxt;
    this.ganjiJobManangerItemTitleTxt = ganjiJobManangerItemTitleTxt;
    this.ganjiJobManangerItemToTop = ganjiJobManangerItemToTop;
    this.ganjiJobManangerItemUnreadExplain = ganjiJobManangerItemUnreadExplain;
    this.ganjiJobManangerItemUnreadTxt = ganjiJobManangerItemUnreadTxt;
    this.ganjiJobManangerItemYanIcon = ganjiJobManangerItemYanIcon;
    this.infomationPromotionItemCap = infomationPromotionItemCap;
    this.infomationPromotionItemDing = infomationPromotionItemDing;
    this.infomationPromotionItemJing = infomationPromotionItemJing;
    this.infomationPromotionItemShang = infomationPromotionItemShang;
    this.infomationPromotionItemZhi = infomationPromotionItemZhi;
    this.lineThreeArea = lineThreeArea;
    this.middleLine = middleLine;
    this.shareGuide = shareGuide;
    this.tabBottomLine = tabBottomLine;
  }

  /**
   * Covariant return: callers get IMLinearLayout directly instead of the View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The root gets no layout params from a parent
   * until a later parent adds it, which suits list adapters that attach the row themselves.
   */
  @NonNull
  public static GanjiJobManagerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiJobManagerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed through to the inflater; the parent only supplies layout
    // params here. This keeps the returned root the item layout itself, which bind then requires
    // to be an IMLinearLayout.
    View root = inflater.inflate(R.layout.ganji_job_manager_list_item, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is an IMLinearLayout and that contains all 23 IDs.
   * findViewById also checks the root itself, so an ID placed on the root would be found too.
   */
  @NonNull
  public static GanjiJobManagerListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name; the first missing view breaks out with it.
    int id;
    // Assigned before every break, so it always holds the name of the view that failed when the
    // throw is reached.
    String missingId;
    missingId: {
      // The lookup order here decides which name the exception reports. For example, if both
      // middle_line and share_guide are absent, the message names middleLine, because it is
      // checked first.
      id = R.id.ganji_job_mananger_item;
      missingId = "ganjiJobManangerItem";
      IMRelativeLayout ganjiJobManangerItem = rootView.findViewById(id);
      if (ganjiJobManangerItem == null) {
        break missingId;
      }

      id = R.id.ganji_job_mananger_item_browse_txt;
      missingId = "ganjiJobManangerItemBrowseTxt";
      IMTextView ganjiJobManangerItemBrowseTxt = rootView.findViewById(id);
      if (ganjiJobManangerItemBrowseTxt == null) {
        break missingId;
      }

      id = R.id.ganji_job_mananger_item_expand_butt;
      missingId = "ganjiJobManangerItemExpandButt";
      IMTextView ganjiJobManangerItemExpandButt = rootView.findViewById(id);
      if (ganjiJobManangerItemExpandButt == null) {
        break missingId;
      }

      id = R.id.ganji_job_mananger_item_jobtype_txt;
      missingId = "ganjiJobManangerItemJobtypeTxt";
      IMTextView ganjiJobManangerItemJobtypeTxt = rootView.findViewById(id);
      if (ganjiJobManangerItemJobtypeTxt == null) {
        break missingId;
      }

      id = R.id.ganji_job_mananger_item_refresh_butt;
      missingId = "ganjiJobManangerItemRefreshButt";
      IMTextView ganjiJobManangerItemRefreshButt = rootView.findViewById(id);
      if (ganjiJobManangerItemRefreshButt == null) {
        break missingId;
      }

      // The only IMLinearLayout child other than lineThreeArea and tabBottomLine. A view with this
      // ID but another type fails here with ClassCastException, not NullPointerException.
      id = R.id.ganji_job_mananger_item_resume_layout;
      missingId = "ganjiJobManangerItemResumeLayout";
      IMLinearLayout ganjiJobManangerItemResumeLayout = rootView.findViewById(id);
      if (ganjiJobManangerItemResumeLayout == null) {
        break missingId;
      }

      id = R.id.ganji_job_mananger_item_share_browse_txt;
      missingId = "ganjiJobManangerItemShareBrowseTxt";
      IMTextView ganjiJobManangerItemShareBrowseTxt = rootView.findViewById(id);
      if (ganjiJobManangerItemShareBrowseTxt == null) {
        break missingId;
      }

      id = R.id.ganji_job_mananger_item_share_butt;
      missingId = "ganjiJobManangerItemShareButt";
      IMTextView ganjiJobManangerItemShareButt = rootView.findViewById(id);
      if (ganjiJobManangerItemShareButt == null) {
        break missingId;
      }

      id = R.id.ganji_job_mananger_item_state_txt;
      missingId = "ganjiJobManangerItemStateTxt";
      IMTextView ganjiJobManangerItemStateTxt = rootView.findViewById(id);
      if (ganjiJobManangerItemStateTxt == null) {
        break missingId;
      }

      id = R.id.ganji_job_mananger_item_title_txt;
      missingId = "ganjiJobManangerItemTitleTxt";
      IMTextView ganjiJobManangerItemTitleTxt = rootView.findViewById(id);
      if (ganjiJobManangerItemTitleTxt == null) {
        break missingId;
      }

      id = R.id.ganji_job_mananger_item_to_top;
      missingId = "ganjiJobManangerItemToTop";
      IMTextView ganjiJobManangerItemToTop = rootView.findViewById(id);
      if (ganjiJobManangerItemToTop == null) {
        break missingId;
      }

      id = R.id.ganji_job_mananger_item_unread_explain;
      missingId = "ganjiJobManangerItemUnreadExplain";
      IMTextView ganjiJobManangerItemUnreadExplain = rootView.findViewById(id);
      if (ganjiJobManangerItemUnreadExplain == null) {
        break missingId;
      }

      id = R.id.ganji_job_mananger_item_unread_txt;
      missingId = "ganjiJobManangerItemUnreadTxt";
      IMTextView ganjiJobManangerItemUnreadTxt = rootView.findViewById(id);
      if (ganjiJobManangerItemUnreadTxt == null) {
        break missingId;
      }

      id = R.id.ganji_job_mananger_item_yan_icon;
      missingId = "ganjiJobManangerItemYanIcon";
      IMImageView ganjiJobManangerItemYanIcon = rootView.findViewById(id);
      if (ganjiJobManangerItemYanIcon == null) {
        break missingId;
      }

      // Names from here on drop the ganjiJobMananger prefix, but the rule is the same: null from
      // findViewById ends the block with this field's name.
      id = R.id.infomation_promotion_item_cap;
      missingId = "infomationPromotionItemCap";
      IMImageView infomationPromotionItemCap = rootView.findViewById(id);
      if (infomationPromotionItemCap == null) {
        break missingId;
      }

      id = R.id.infomation_promotion_item_ding;
      missingId = "infomationPromotionItemDing";
      IMImageView infomationPromotionItemDing = rootView.findViewById(id);
      if (infomationPromotionItemDing == null) {
        break missingId;
      }

      id = R.id.infomation_promotion_item_jing;
      missingId = "infomationPromotionItemJing";
      IMImageView infomationPromotionItemJing = rootView.findViewById(id);
      if (infomationPromotionItemJing == null) {
        break missingId;
      }

      id = R.id.infomation_promotion_item_shang;
      missingId = "infomationPromotionItemShang";
      IMImageView infomationPromotionItemShang = rootView.findViewById(id);
      if (infomationPromotionItemShang == null) {
        break missingId;
      }

      id = R.id.infomation_promotion_item_zhi;
      missingId = "infomationPromotionItemZhi";
      IMImageView infomationPromotionItemZhi = rootView.findViewById(id);
      if (infomationPromotionItemZhi == null) {
        break missingId;
      }

      id = R.id.line_three_area;
      missingId = "lineThreeArea";
      IMLinearLayout lineThreeArea = rootView.findViewById(id);
      if (lineThreeArea == null) {
        break missingId;
      }

      id = R.id.middle_line;
      missingId = "middleLine";
      IMView middleLine = rootView.findViewById(id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.share_guide;
      missingId = "shareGuide";
      IMImageView shareGuide = rootView.findViewById(id);
      if (shareGuide == null) {
        break missingId;
      }

      // The last check. Getting past it means all 23 views were found, so the constructor below
      // never receives null.
      id = R.id.tab_bottom_line;
      missingId = "tabBottomLine";
      IMLinearLayout tabBottomLine = rootView.findViewById(id);
      if (tabBottomLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast then rejects a root that is not an
      // IMLinearLayout with ClassCastException, even though all children were found.
      return new GanjiJobManagerListItemBinding((IMLinearLayout) rootView,
          ganjiJobManangerItem, ganjiJobManangerItemBrowseTxt, ganjiJobManangerItemExpandButt,
          ganjiJobManangerItemJobtypeTxt, ganjiJobManangerItemRefreshButt,
          ganjiJobManangerItemResumeLayout, ganjiJobManangerItemShareBrowseTxt,
          ganjiJobManangerItemShareButt, ganjiJobManangerItemStateTxt, ganjiJobManangerItemTitleTxt,
          ganjiJobManangerItemToTop, ganjiJobManangerItemUnreadExplain, ganjiJobManangerItemUnreadTxt,
          ganjiJobManangerItemYanIcon, infomationPromotionItemCap, infomationPromotionItemDing,
          infomationPromotionItemJing, infomationPromotionItemShang, infomationPromotionItemZhi,
          lineThreeArea, middleLine, shareGuide, tabBottomLine);
    }
    // Only a break reaches this line, since the block otherwise returns. The message is the fixed
    // prefix plus the field name, for example ending in shareGuide.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
