/*
 * Binds the job_simple_manager_list_item layout, a LinearLayout root with thirty child views of
 * several types, exposed as final public fields so callers can fill and wire them without repeated
 * lookups. Data flows one way: inflate creates the view tree, bind finds each ID once under the
 * given root and passes every view to the private constructor, and the fields never change
 * afterwards. Any required ID absent from the layout makes bind throw a NullPointerException
 * naming it; a view whose class no longer fits its field fails with ClassCastException instead.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * 职位管理的列表Item
 */
public final class JobSimpleManagerListItemBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot returns it, and bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.a, so this field's name does not follow its ID; searching the layout for the
   * field name will not find the view.
   */
  @NonNull
  public final LinearLayout jobJobManagerItemA;

  @NonNull
  public final ImageView ivDiscountTip;

  /**
   * Its ID is spelled job_job_manager_icon_container, while the neighbouring fields below use IDs
   * spelled job_job_mananger_item; both spellings must stay exactly as they are in the layout for
   * bind to find the views.
   */
  @NonNull
  public final LinearLayout jobJobManagerIconContainer;

  /**
   * Bound to R.id.job_job_mananger_item; that spelling carries into every field name starting with
   * jobJobMananger.
   */
  @NonNull
  public final RelativeLayout jobJobManangerItem;

  @NonNull
  public final IMTextView jobJobManangerItemBrowseTxt;

  @NonNull
  public final LinearLayout jobJobManangerItemBsList;

  @NonNull
  public final IMTextView jobJobManangerItemExpandButt;

  @NonNull
  public final IMTextView jobJobManangerItemExpireTxt;

  @NonNull
  public final IMTextView jobJobManangerItemJobtypeTxt;

  @NonNull
  public final IMTextView jobJobManangerItemRefreshButt;

  @NonNull
  public final LinearLayout jobJobManangerItemResumeLayout;

  @NonNull
  public final IMTextView jobJobManangerItemShareBrowseTxt;

  @NonNull
  public final IMTextView jobJobManangerItemShareButt;

  @NonNull
  public final LinearLayout jobJobManangerItemStateLayout;

  @NonNull
  public final IMTextView jobJobManangerItemStateTxt;

  @NonNull
  public final IMTextView jobJobManangerItemTitleTxt;

  @NonNull
  public final IMTextView jobJobManangerItemToTop;

  @NonNull
  public final IMTextView jobJobManangerItemUnreadExplain;

  @NonNull
  public final IMTextView jobJobManangerItemUnreadTxt;

  @NonNull
  public final IMTextView jobJobManangerItemUpdateDec;

  /**
   * Typed IMImageView, unlike ivDiscountTip, which is a plain ImageView; changing either view's
   * class in the layout must be matched here, or bind's assignment fails with ClassCastException.
   */
  @NonNull
  public final IMImageView jobJobManangerItemVideointerviewIcon;

  /**
   * Declared as a plain View, so any view class carrying this ID satisfies the binding.
   */
  @NonNull
  public final View jobJobManangerItemZhanwei;

  @NonNull
  public final RelativeLayout layoutUncompleteTip;

  @NonNull
  public final LinearLayout lineThreeArea;

  /**
   * Also a plain View, so only its presence and ID matter to bind.
   */
  @NonNull
  public final View middleLine;

  @NonNull
  public final LinearLayout secondLineLayout;

  @NonNull
  public final IMImageView shareGuide;

  @NonNull
  public final IMTextView tvDeletePos;

  /**
   * This and txtUncompleteTip are plain TextView fields, while the other text fields use
   * IMTextView.
   */
  @NonNull
  public final TextView txtUncompleteBtn;

  @NonNull
  public final TextView txtUncompleteTip;

  /**
   * Only bind calls this constructor. Its parameter order follows the alphabetical order of the
   * resource ID names, which is why jobJobManagerItemA, bound to ID a, comes right after the root.
   */
  private JobSimpleManagerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout jobJobManagerItemA, @NonNull ImageView ivDiscountTip,
      @NonNull LinearLayout jobJobManagerIconContainer, @NonNull RelativeLayout jobJobManangerItem,
      @NonNull IMTextView jobJobManangerItemBrowseTxt,
      @NonNull LinearLayout jobJobManangerItemBsList,
      @NonNull IMTextView jobJobManangerItemExpandButt,
      @NonNull IMTextView jobJobManangerItemExpireTxt,
      @NonNull IMTextView jobJobManangerItemJobtypeTxt,
      @NonNull IMTextView jobJobManangerItemRefreshButt,
      @NonNull LinearLayout jobJobManangerItemResumeLayout,
      @NonNull IMTextView jobJobManangerItemShareBrowseTxt,
      @NonNull IMTextView jobJobManangerItemShareButt,
      @NonNull LinearLayout jobJobManangerItemStateLayout,
      @NonNull IMTextView jobJobManangerItemStateTxt, @NonNull IMTextView jobJobManangerItemTitleTxt,
      @NonNull IMTextView jobJobManangerItemToTop,
      @NonNull IMTextView jobJobManangerItemUnreadExplain,
      @NonNull IMTextView jobJobManangerItemUnreadTxt,
      @NonNull IMTextView jobJobManangerItemUpdateDec,
      @NonNull IMImageView jobJobManangerItemVideointerviewIcon,
      @NonNull View jobJobManangerItemZhanwei, @NonNull RelativeLayout layoutUncompleteTip,
      @NonNull LinearLayout lineThreeArea, @NonNull View middleLine,
      @NonNull LinearLayout secondLineLayout, @NonNull IMImageView shareGuide,
      @NonNull IMTextView tvDeletePos, @NonNull TextView txtUncompleteBtn,
      @NonNull TextView txtUncompleteTip) {
    this.rootView = rootView;
    this.jobJobManagerItemA = jobJobManagerItemA;
    this.ivDiscountTip = ivDiscountTip;
    this.jobJobManagerIconContainer = jobJobManagerIconContainer;
    this.jobJobManangerItem = jobJobManangerItem;
    this.jobJobManangerItemBrowseTxt = jobJobManangerItemBrowseTxt;
    this.jobJobManangerItemBsList = jobJobManangerItemBsList;
    this.jobJobManangerItemExpandButt = jobJobManangerItemExpandButt;
    this.jobJobManangerItemExpireTxt = jobJobManangerItemExpireTxt;
    this.jobJobManangerItemJobtypeTxt = jobJobManangerItemJobtypeTxt;
    this.jobJobManangerItemRefreshButt = jobJobManangerItemRefreshButt;
    this.jobJobManangerItemResumeLayout = jobJobManangerItemResumeLayout;
    this.jobJobManangerItemShareBrowseTxt = jobJobManangerItemShareBrowseTxt;
    this.jobJobManangerItemShareButt = jobJobManangerItemShareButt;
    this.jobJobManangerItemStateLayout = jobJobManangerItemStateLayout;
    this.jobJobManangerItemStateTxt = jobJobManangerItemStateTxt;
    this.jobJobManangerItemTitleTxt = jobJobManangerItemTitleTxt;
    this.jobJobManangerItemToTop = jobJobManangerItemToTop;
    this.jobJobManangerItemUnreadExplain = jobJobManangerItemUnreadExplain;
    this.jobJobManangerItemUnreadTxt = jobJobManangerItemUnreadTxt;
    this.jobJobManangerItemUpdateDec = jobJobManangerItemUpdateDec;
    this.jobJobManangerItemVideointerviewIcon = jobJobManangerItemVideointerviewIcon;
    this.jobJobManangerItemZhanwei = jobJobManangerItemZhanwei;
    this.layoutUncompleteTip = layoutUncompleteTip;
    this.lineThreeArea = lineThreeArea;
    this.middleLine = middleLine;
    this.secondLineLayout = secondLineLayout;
    this.shareGuide = shareGuide;
    this.tvDeletePos = tvDeletePos;
    this.txtUncompleteBtn = txtUncompleteBtn;
    this.txtUncompleteTip = txtUncompleteTip;
  }

  /**
   * Returns the same LinearLayout that bind received, so a caller adding it to a parent places the
   * bound tree itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to build layout params from and
   * nothing is attached; the caller adds getRoot to a view tree itself.
   */
  @NonNull
  public static JobSimpleManagerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSimpleManagerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater read the root's layout_ attributes
    // against parent. Adding the view by hand afterwards keeps root pointing at this layout's
    // LinearLayout, which bind casts.
    View root = inflater.inflate(R.layout.job_simple_manager_list_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as it carries every ID below;
   * findViewById searches rootView and its descendants, so the IDs may sit at any depth.
   */
  @NonNull
  public static JobSimpleManagerListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its ID into id before searching, so breaking out of this labeled block
    // leaves id holding the first missing ID. Checks run in a fixed order: if both share_guide and
    // tv_delete_pos are absent, only share_guide is reported.
    missingId: {
      id = R.id.a;
      // Assigning the findViewById result casts it to the declared type, so a view with this ID
      // but another class throws ClassCastException here, not the NullPointerException below.
      LinearLayout jobJobManagerItemA = rootView.findViewById(id);
      if (jobJobManagerItemA == null) {
        break missingId;
      }

      id = R.id.iv_discount_tip;
      ImageView ivDiscountTip = rootView.findViewById(id);
      if (ivDiscountTip == null) {
        break missingId;
      }

      id = R.id.job_job_manager_icon_container;
      LinearLayout jobJobManagerIconContainer = rootView.findViewById(id);
      if (jobJobManagerIconContainer == null) {
        break missingId;
      }

      // From this ID on, the resource names use the mananger spelling, matching the field names.
      id = R.id.job_job_mananger_item;
      RelativeLayout jobJobManangerItem = rootView.findViewById(id);
      if (jobJobManangerItem == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_browse_txt;
      IMTextView jobJobManangerItemBrowseTxt = rootView.findViewById(id);
      if (jobJobManangerItemBrowseTxt == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_bs_list;
      LinearLayout jobJobManangerItemBsList = rootView.findViewById(id);
      if (jobJobManangerItemBsList == null) {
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
      LinearLayout jobJobManangerItemResumeLayout = rootView.findViewById(id);
      if (jobJobManangerItemResumeLayout == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_share_browse_txt;
      IMTextView jobJobManangerItemShareBrowseTxt = rootView.findViewById(id);
      if (jobJobManangerItemShareBrowseTxt == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_share_butt;
      IMTextView jobJobManangerItemShareButt = rootView.findViewById(id);
      if (jobJobManangerItemShareButt == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_state_layout;
      LinearLayout jobJobManangerItemStateLayout = rootView.findViewById(id);
      if (jobJobManangerItemStateLayout == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_state_txt;
      IMTextView jobJobManangerItemStateTxt = rootView.findViewById(id);
      if (jobJobManangerItemStateTxt == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_title_txt;
      IMTextView jobJobManangerItemTitleTxt = rootView.findViewById(id);
      if (jobJobManangerItemTitleTxt == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_to_top;
      IMTextView jobJobManangerItemToTop = rootView.findViewById(id);
      if (jobJobManangerItemToTop == null) {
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

      id = R.id.job_job_mananger_item_update_dec;
      IMTextView jobJobManangerItemUpdateDec = rootView.findViewById(id);
      if (jobJobManangerItemUpdateDec == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_videointerview_icon;
      IMImageView jobJobManangerItemVideointerviewIcon = rootView.findViewById(id);
      if (jobJobManangerItemVideointerviewIcon == null) {
        break missingId;
      }

      // Typed as View, so this step can fail only because the ID is absent, never because of the
      // view's class.
      id = R.id.job_job_mananger_item_zhanwei;
      View jobJobManangerItemZhanwei = rootView.findViewById(id);
      if (jobJobManangerItemZhanwei == null) {
        break missingId;
      }

      id = R.id.layout_uncomplete_tip;
      RelativeLayout layoutUncompleteTip = rootView.findViewById(id);
      if (layoutUncompleteTip == null) {
        break missingId;
      }

      id = R.id.line_three_area;
      LinearLayout lineThreeArea = rootView.findViewById(id);
      if (lineThreeArea == null) {
        break missingId;
      }

      id = R.id.middle_line;
      View middleLine = rootView.findViewById(id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.second_line_layout;
      LinearLayout secondLineLayout = rootView.findViewById(id);
      if (secondLineLayout == null) {
        break missingId;
      }

      id = R.id.share_guide;
      IMImageView shareGuide = rootView.findViewById(id);
      if (shareGuide == null) {
        break missingId;
      }

      id = R.id.tv_delete_pos;
      IMTextView tvDeletePos = rootView.findViewById(id);
      if (tvDeletePos == null) {
        break missingId;
      }

      // The last two lookups assign to TextView, so any view whose class extends TextView passes
      // them.
      id = R.id.txt_uncomplete_btn;
      TextView txtUncompleteBtn = rootView.findViewById(id);
      if (txtUncompleteBtn == null) {
        break missingId;
      }

      id = R.id.txt_uncomplete_tip;
      TextView txtUncompleteTip = rootView.findViewById(id);
      if (txtUncompleteTip == null) {
        break missingId;
      }

      // Reached only when all thirty lookups found a view. The arguments follow the constructor's
      // order, and the root cast throws ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new JobSimpleManagerListItemBinding((LinearLayout) rootView, jobJobManagerItemA,
          ivDiscountTip, jobJobManagerIconContainer, jobJobManangerItem, jobJobManangerItemBrowseTxt,
          jobJobManangerItemBsList, jobJobManangerItemExpandButt, jobJobManangerItemExpireTxt,
          jobJobManangerItemJobtypeTxt, jobJobManangerItemRefreshButt,
          jobJobManangerItemResumeLayout, jobJobManangerItemShareBrowseTxt,
          jobJobManangerItemShareButt, jobJobManangerItemStateLayout, jobJobManangerItemStateTxt,
          jobJobManangerItemTitleTxt, jobJobManangerItemToTop, jobJobManangerItemUnreadExplain,
          jobJobManangerItemUnreadTxt, jobJobManangerItemUpdateDec,
          jobJobManangerItemVideointerviewIcon, jobJobManangerItemZhanwei, layoutUncompleteTip,
          lineThreeArea, middleLine, secondLineLayout, shareGuide, tvDeletePos, txtUncompleteBtn,
          txtUncompleteTip);
    }
    // Converts the numeric ID left in id into its resource name in package:type/entry form, for
    // example ending in id/tv_delete_pos when that view is absent, so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; callers that catch it
    // see the resource name after the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
