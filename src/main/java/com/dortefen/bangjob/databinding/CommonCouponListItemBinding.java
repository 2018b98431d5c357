/*
 * Binds the views of R.layout.common_coupon_list_item, an IMLinearLayout with one checkbox and
 * four text views, to typed final fields. inflate creates the tree and optionally attaches it;
 * bind then finds each child by ID in a fixed order. It stops at the first absent view with a
 * NullPointerException naming its field, and otherwise passes all five views with the root to the
 * private constructor, whose root getRoot exposes.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonCouponListItemBinding implements ViewBinding {

    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMCheckBox commonCouponListItemCheckbox;

    @NonNull
    public final IMTextView commonCouponListItemCouponCodeTxt;

    @NonNull
    public final IMTextView commonCouponListItemLimitTxt;

    @NonNull
    public final IMTextView commonCouponListItemOverdueTimeTxt;

    @NonNull
    public final IMTextView commonCouponListItemParValueTxt;

    /**
     * Called only by bind after every lookup succeeds; four parameters are IMTextViews, so their
     * order in bind's call decides which view each field refers to.
     */
    private CommonCouponListItemBinding(
            @NonNull IMLinearLayout rootView, @NonNull IMCheckBox commonCouponListItemCheckbox,
            @NonNull IMTextView commonCouponListItemCouponCodeTxt,
            @NonNull IMTextView commonCouponListItemLimitTxt,
            @NonNull IMTextView commonCouponListItemOverdueTimeTxt,
            @NonNull IMTextView commonCouponListItemParValueTxt) {
        this.rootView = rootView;
        this.commonCouponListItemCheckbox = commonCouponListItemCheckbox;
        this.commonCouponListItemCouponCodeTxt = commonCouponListItemCouponCodeTxt;
        this.commonCouponListItemLimitTxt = commonCouponListItemLimitTxt;
        this.commonCouponListItemOverdueTimeTxt = commonCouponListItemOverdueTimeTxt;
        this.commonCouponListItemParValueTxt = commonCouponListItemParValueTxt;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonCouponListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root element's layout_ attributes are
        // ignored and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonCouponListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies the LayoutParams type even though attach is false; when attachToParent
        // is true, a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.common_coupon_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonCouponListItemBinding bind(@NonNull View rootView) {
        // Each lookup records the field name it fills, so a missing view is reported by that name.
        String missingId;
        missingId:
        {
            missingId = "commonCouponListItemCheckbox";
            // The assignment casts findViewById's generic result, so a view with this ID that is
            // not an IMCheckBox throws ClassCastException, not the missing-view error.
            IMCheckBox commonCouponListItemCheckbox = rootView.findViewById(R.id.common_coupon_list_item_checkbox);
            if (commonCouponListItemCheckbox == null) {
                break missingId;
            }

            missingId = "commonCouponListItemCouponCodeTxt";
            // Resource names here keep mixed case, as in common_coupon_list_item_couponCodeTxt,
            // while missingId holds the field name commonCouponListItemCouponCodeTxt; map one to
            // the other when tracing an error to the XML.
            IMTextView commonCouponListItemCouponCodeTxt = rootView.findViewById(R.id.common_coupon_list_item_couponCodeTxt);
            if (commonCouponListItemCouponCodeTxt == null) {
                break missingId;
            }

            missingId = "commonCouponListItemLimitTxt";
            IMTextView commonCouponListItemLimitTxt = rootView.findViewById(R.id.common_coupon_list_item_limitTxt);
            if (commonCouponListItemLimitTxt == null) {
                break missingId;
            }

            missingId = "commonCouponListItemOverdueTimeTxt";
            IMTextView commonCouponListItemOverdueTimeTxt = rootView.findViewById(R.id.common_coupon_list_item_overdueTimeTxt);
            if (commonCouponListItemOverdueTimeTxt == null) {
                break missingId;
            }

            missingId = "commonCouponListItemParValueTxt";
            IMTextView commonCouponListItemParValueTxt = rootView.findViewById(R.id.common_coupon_list_item_parValueTxt);
            if (commonCouponListItemParValueTxt == null) {
                break missingId;
            }

            // rootView is cast only after the five lookups pass; a root that is not an
            // IMLinearLayout throws ClassCastException here.
            return new CommonCouponListItemBinding((IMLinearLayout) rootView,
                    commonCouponListItemCheckbox, commonCouponListItemCouponCodeTxt,
                    commonCouponListItemLimitTxt, commonCouponListItemOverdueTimeTxt,
                    commonCouponListItemParValueTxt);
        }
        // If, say, the limit and par-value views were both absent, the message names only
        // commonCouponListItemLimitTxt, the earlier lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
