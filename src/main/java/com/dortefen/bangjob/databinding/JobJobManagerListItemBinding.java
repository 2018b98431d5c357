/*
 * Wraps the list-item layout job_job_manager_list_item so callers get typed references to its
 * views instead of calling findViewById themselves. Both inflate overloads build the view tree and
 * then hand it to bind. bind looks up every required view by resource ID in a fixed order and
 * throws as soon as one is missing, naming the field it was looking for. When every lookup
 * succeeds, the private constructor stores the root and all the views in final fields that never
 * change afterwards, and getRoot exposes the root.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Instances can only be obtained through inflate or bind, because the constructor is private. Once
 * built, every field refers to a view inside the same inflated tree, so one binding belongs to
 * exactly one root view.
 */
public final class JobJobManagerListItemBinding implements ViewBinding {
    /**
     * Holds the top view of the layout. It is typed IMLinearLayout because bind casts its rootView
     * argument to that class. It is not public and is read only through getRoot.
     */
    @NonNull
    private final IMLinearLayout rootView;

    /**
     * Each public view field below is final and non-null for the lifetime of the binding, because
     * bind calls the constructor only after all of its lookups have succeeded. Callers read these
     * fields directly. A field's declared type must match the class the layout declares for that
     * ID, or the lookup in bind fails.
     */
    @NonNull
    public final ImageView ivDiscountTip;

    @NonNull
    public final IMImageView jobJobManangerGanjiStateIcon;

    @NonNull
    public final IMRelativeLayout jobJobManangerItem;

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
    public final IMLinearLayout jobJobManangerItemResumeLayout;

    @NonNull
    public final IMTextView jobJobManangerItemShareBrowseTxt;

    @NonNull
    public final IMTextView jobJobManangerItemShareButt;

    @NonNull
    public final IMImageView jobJobManangerItemStateIcon;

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

    @NonNull
    public final IMImageView jobJobManangerItemVideointerviewIcon;

    @NonNull
    public final IMView jobJobManangerItemZhanwei;

    @NonNull
    public final IMRelativeLayout layoutUncompleteTip;

    @NonNull
    public final IMLinearLayout lineThreeArea;

    @NonNull
    public final IMView middleLine;

    @NonNull
    public final IMLinearLayout secondLineLayout;

    @NonNull
    public final IMImageView shareGuide;

    @NonNull
    public final IMTextView tvDeletePos;

    @NonNull
    public final TextView txtUncompleteBtn;

    @NonNull
    public final TextView txtUncompleteTip;

    /**
     * Only stores its arguments. The parameter order must line up exactly with the argument list
     * passed in bind, because many neighbouring parameters share a type (IMTextView especially)
     * and a swap would still compile while binding the wrong views to the wrong fields.
     */
    private JobJobManagerListItemBinding(@NonNull IMLinearLayout rootView, @NonNull ImageView ivDiscountTip,
            @NonNull IMImageView jobJobManangerGanjiStateIcon, @NonNull IMRelativeLayout jobJobManangerItem,
            @NonNull IMTextView jobJobManangerItemBrowseTxt, @NonNull LinearLayout jobJobManangerItemBsList,
            @NonNull IMTextView jobJobManangerItemExpandButt, @NonNull IMTextView jobJobManangerItemExpireTxt,
            @NonNull IMTextView jobJobManangerItemJobtypeTxt, @NonNull IMTextView jobJobManangerItemRefreshButt,
            @NonNull IMLinearLayout jobJobManangerItemResumeLayout,
            @NonNull IMTextView jobJobManangerItemShareBrowseTxt, @NonNull IMTextView jobJobManangerItemShareButt,
            @NonNull IMImageView jobJobManangerItemStateIcon, @NonNull LinearLayout jobJobManangerItemStateLayout,
            @NonNull IMTextView jobJobManangerItemStateTxt, @NonNull IMTextView jobJobManangerItemTitleTxt,
            @NonNull IMTextView jobJobManangerItemToTop, @NonNull IMTextView jobJobManangerItemUnreadExplain,
            @NonNull IMTextView jobJobManangerItemUnreadTxt, @NonNull IMTextView jobJobManangerItemUpdateDec,
            @NonNull IMImageView jobJobManangerItemVideointerviewIcon, @NonNull IMView jobJobManangerItemZhanwei,
            @NonNull IMRelativeLayout layoutUncompleteTip, @NonNull IMLinearLayout lineThreeArea,
            @NonNull IMView middleLine, @NonNull IMLinearLayout secondLineLayout, @NonNull IMImageView shareGuide,
            @NonNull IMTextView tvDeletePos, @NonNull TextView txtUncompleteBtn,
            @NonNull TextView txtUncompleteTip) {
        this.rootView = rootView;
        this.ivDiscountTip = ivDiscountTip;
        this.jobJobManangerGanjiStateIcon = jobJobManangerGanjiStateIcon;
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
        this.jobJobManangerItemStateIcon = jobJobManangerItemStateIcon;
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
     * Satisfies ViewBinding with the narrower IMLinearLayout return type, so callers get the
     * concrete root type without casting.
     */
    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and attachToParent false. The inflated root therefore gets no
     * LayoutParams generated from a parent, and it is not added to any view group.
     */
    @NonNull
    public static JobJobManagerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobJobManagerListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, so the parent is used only to generate LayoutParams for the
        // root. Attaching happens separately below, which keeps root pointing at the inflated item
        // and not at the parent that a true flag would return.
        View root = inflater.inflate(R.layout.job_job_manager_list_item, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise the addView call throws
        // a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach. The lookups search only the inflated root's own
        // subtree, so attaching does not change which views are found.
        return bind(root);
    }

    /**
     * Takes a view that must already be the root of this layout. It resolves each child by ID and
     * returns a new binding, or throws NullPointerException at the first ID with no matching view.
     * No lookups happen after the first failure.
     */
    @NonNull
    public static JobJobManagerListItemBinding bind(@NonNull View rootView) {
        // Name of the field whose view is looked up next; reported if that view is missing.
        String missingId;
        // Labelled block that acts as a single exit for failures. Each null check breaks out of
        // it, skipping the return statement and landing on the throw. Success returns from inside
        // the block, so the throw after it is reached only through a break.
        missingId: {
            // Example: if the first two lookups succeed and job_job_mananger_item is missing,
            // missingId is "jobJobManangerItem" when the break runs. The exception message is then
            // "Missing required view with ID: jobJobManangerItem", which gives the field name
            // rather than the resource name.
            missingId = "ivDiscountTip";
            // findViewById searches rootView and all of its descendants. The result is converted
            // implicitly to the declared variable type, so a view of an incompatible class under
            // this ID causes a ClassCastException instead of a null.
            ImageView ivDiscountTip = rootView.findViewById(R.id.iv_discount_tip);
            if (ivDiscountTip == null) {
                break missingId;
            }

            missingId = "jobJobManangerGanjiStateIcon";
            IMImageView jobJobManangerGanjiStateIcon = rootView.findViewById(R.id.job_job_mananger_ganji_state_icon);
            if (jobJobManangerGanjiStateIcon == null) {
                break missingId;
            }

            missingId = "jobJobManangerItem";
            IMRelativeLayout jobJobManangerItem = rootView.findViewById(R.id.job_job_mananger_item);
            if (jobJobManangerItem == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemBrowseTxt";
            IMTextView jobJobManangerItemBrowseTxt = rootView.findViewById(R.id.job_job_mananger_item_browse_txt);
            if (jobJobManangerItemBrowseTxt == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemBsList";
            LinearLayout jobJobManangerItemBsList = rootView.findViewById(R.id.job_job_mananger_item_bs_list);
            if (jobJobManangerItemBsList == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemExpandButt";
            IMTextView jobJobManangerItemExpandButt = rootView.findViewById(R.id.job_job_mananger_item_expand_butt);
            if (jobJobManangerItemExpandButt == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemExpireTxt";
            IMTextView jobJobManangerItemExpireTxt = rootView.findViewById(R.id.job_job_mananger_item_expire_txt);
            if (jobJobManangerItemExpireTxt == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemJobtypeTxt";
            IMTextView jobJobManangerItemJobtypeTxt = rootView.findViewById(R.id.job_job_mananger_item_jobtype_txt);
            if (jobJobManangerItemJobtypeTxt == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemRefreshButt";
            IMTextView jobJobManangerItemRefreshButt = rootView.findViewById(R.id.job_job_mananger_item_refresh_butt);
            if (jobJobManangerItemRefreshButt == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemResumeLayout";
            IMLinearLayout jobJobManangerItemResumeLayout = rootView.findViewById(R.id.job_job_mananger_item_resume_layout);
            if (jobJobManangerItemResumeLayout == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemShareBrowseTxt";
            IMTextView jobJobManangerItemShareBrowseTxt = rootView.findViewById(R.id.job_job_mananger_item_share_browse_txt);
            if (jobJobManangerItemShareBrowseTxt == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemShareButt";
            IMTextView jobJobManangerItemShareButt = rootView.findViewById(R.id.job_job_mananger_item_share_butt);
            if (jobJobManangerItemShareButt == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemStateIcon";
            IMImageView jobJobManangerItemStateIcon = rootView.findViewById(R.id.job_job_mananger_item_state_icon);
            if (jobJobManangerItemStateIcon == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemStateLayout";
            LinearLayout jobJobManangerItemStateLayout = rootView.findViewById(R.id.job_job_mananger_item_state_layout);
            if (jobJobManangerItemStateLayout == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemStateTxt";
            IMTextView jobJobManangerItemStateTxt = rootView.findViewById(R.id.job_job_mananger_item_state_txt);
            if (jobJobManangerItemStateTxt == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemTitleTxt";
            IMTextView jobJobManangerItemTitleTxt = rootView.findViewById(R.id.job_job_mananger_item_title_txt);
            if (jobJobManangerItemTitleTxt == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemToTop";
            IMTextView jobJobManangerItemToTop = rootView.findViewById(R.id.job_job_mananger_item_to_top);
            if (jobJobManangerItemToTop == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemUnreadExplain";
            IMTextView jobJobManangerItemUnreadExplain = rootView.findViewById(R.id.job_job_mananger_item_unread_explain);
            if (jobJobManangerItemUnreadExplain == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemUnreadTxt";
            IMTextView jobJobManangerItemUnreadTxt = rootView.findViewById(R.id.job_job_mananger_item_unread_txt);
            if (jobJobManangerItemUnreadTxt == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemUpdateDec";
            IMTextView jobJobManangerItemUpdateDec = rootView.findViewById(R.id.job_job_mananger_item_update_dec);
            if (jobJobManangerItemUpdateDec == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemVideointerviewIcon";
            IMImageView jobJobManangerItemVideointerviewIcon = rootView.findViewById(R.id.job_job_mananger_item_videointerview_icon);
            if (jobJobManangerItemVideointerviewIcon == null) {
                break missingId;
            }

            missingId = "jobJobManangerItemZhanwei";
            IMView jobJobManangerItemZhanwei = rootView.findViewById(R.id.job_job_mananger_item_zhanwei);
            if (jobJobManangerItemZhanwei == null) {
                break missingId;
            }

            missingId = "layoutUncompleteTip";
            IMRelativeLayout layoutUncompleteTip = rootView.findViewById(R.id.layout_uncomplete_tip);
            if (layoutUncompleteTip == null) {
                break missingId;
            }

            missingId = "lineThreeArea";
            IMLinearLayout lineThreeArea = rootView.findViewById(R.id.line_three_area);
            if (lineThreeArea == null) {
                break missingId;
            }

            missingId = "middleLine";
            IMView middleLine = rootView.findViewById(R.id.middle_line);
            if (middleLine == null) {
                break missingId;
            }

            missingId = "secondLineLayout";
            IMLinearLayout secondLineLayout = rootView.findViewById(R.id.second_line_layout);
            if (secondLineLayout == null) {
                break missingId;
            }

            missingId = "shareGuide";
            IMImageView shareGuide = rootView.findViewById(R.id.share_guide);
            if (shareGuide == null) {
                break missingId;
            }

            missingId = "tvDeletePos";
            IMTextView tvDeletePos = rootView.findViewById(R.id.tv_delete_pos);
            if (tvDeletePos == null) {
                break missingId;
            }

            missingId = "txtUncompleteBtn";
            TextView txtUncompleteBtn = rootView.findViewById(R.id.txt_uncomplete_btn);
            if (txtUncompleteBtn == null) {
                break missingId;
            }

            missingId = "txtUncompleteTip";
            TextView txtUncompleteTip = rootView.findViewById(R.id.txt_uncomplete_tip);
            if (txtUncompleteTip == null) {
                break missingId;
            }

            // Casts rootView to IMLinearLayout, which throws ClassCastException if bind was given
            // a root of another class. The argument order mirrors the constructor's parameter
            // list.
            return new JobJobManagerListItemBinding((IMLinearLayout) rootView, ivDiscountTip,
                    jobJobManangerGanjiStateIcon, jobJobManangerItem, jobJobManangerItemBrowseTxt,
                    jobJobManangerItemBsList, jobJobManangerItemExpandButt, jobJobManangerItemExpireTxt,
                    jobJobManangerItemJobtypeTxt, jobJobManangerItemRefreshButt, jobJobManangerItemResumeLayout,
                    jobJobManangerItemShareBrowseTxt, jobJobManangerItemShareButt, jobJobManangerItemStateIcon,
                    jobJobManangerItemStateLayout, jobJobManangerItemStateTxt, jobJobManangerItemTitleTxt,
                    jobJobManangerItemToTop, jobJobManangerItemUnreadExplain, jobJobManangerItemUnreadTxt,
                    jobJobManangerItemUpdateDec, jobJobManangerItemVideointerviewIcon,
                    jobJobManangerItemZhanwei, layoutUncompleteTip, lineThreeArea, middleLine, secondLineLayout,
                    shareGuide, tvDeletePos, txtUncompleteBtn, txtUncompleteTip);
        }
        // missingId here always holds the name assigned just before the lookup that returned null,
        // because every break directly follows such an assignment.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
