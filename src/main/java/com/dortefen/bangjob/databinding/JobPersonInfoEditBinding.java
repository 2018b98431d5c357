/*
 * Gives typed access to the twenty-two child views of the job_person_info_edit layout, whose root
 * must be an IMLinearLayout. The inflate overloads inflate that layout and pass its root to bind.
 * bind resolves the children one by one in field order and builds the holder only if all are
 * present; the first absent one stops the chain and is named in a NullPointerException. After
 * construction the fields are final, so the binding always points at the views found when it was
 * built. Views from the project's uicomponents package, the platform and the drawee library's
 * SimpleDraweeView are mixed freely.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangjob.R;

/**
 * Every view it exposes is required. bind has no optional path, so removing any of these ids from
 * the layout makes every bind call throw.
 */
public final class JobPersonInfoEditBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind, so it holds the same object getRoot returns and the
     * caller inflated or supplied.
     */
    @NonNull
    private final IMLinearLayout rootView;

    /**
     * Declared as the platform ImageView. bind's local variable has the same type, and the class
     * found under iv_edit_btn must be compatible with it.
     */
    @NonNull
    public final ImageView ivEditBtn;

    @NonNull
    public final LinearLayout llHeadTipRoot;

    @NonNull
    public final IMEditText personCompanyWxItem;

    @NonNull
    public final IMRelativeLayout personCompanyWxLayout;

    @NonNull
    public final IMTextView personCompanyWxTitle;

    @NonNull
    public final IMImageView personIdentityArrow;

    @NonNull
    public final IMTextView personIdentityItem;

    @NonNull
    public final IMRelativeLayout personIdentityLayout;

    @NonNull
    public final IMTextView personIdentityTitle;

    /**
     * Typed SimpleDraweeView, so the view under person_image_item must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final SimpleDraweeView personImageItem;

    @NonNull
    public final IMButton personInfoDoneBtn;

    @NonNull
    public final IMHeadBar personInfoHeader;

    @NonNull
    public final IMTextView personInfoNoDataContent;

    @NonNull
    public final IMLinearLayout personInfoNoDataView;

    @NonNull
    public final LinearLayout personInfoNormalLayout;

    /**
     * Declared RegularEditText, a different type from the IMEditText used for personCompanyWxItem,
     * so the two ids cannot be swapped in the layout without breaking bind.
     */
    @NonNull
    public final RegularEditText personNameItem;

    @NonNull
    public final IMRelativeLayout personNameLayout;

    @NonNull
    public final IMTextView personNameTitle;

    @NonNull
    public final TextView tvUserHeadEmptyTips;

    @NonNull
    public final TextView tvUserHeadEvaluate;

    @NonNull
    public final TextView tvUserHeadRank;

    @NonNull
    public final TextView tvUserHeadScore;

    /**
     * Takes the root plus twenty-two children in the same order as the call inside bind. Adding or
     * removing a view means editing the field list, this signature, the assignments below and that
     * call together.
     */
    private JobPersonInfoEditBinding(@NonNull IMLinearLayout rootView, @NonNull ImageView ivEditBtn,
            @NonNull LinearLayout llHeadTipRoot, @NonNull IMEditText personCompanyWxItem,
            @NonNull IMRelativeLayout personCompanyWxLayout,
            @NonNull IMTextView personCompanyWxTitle, @NonNull IMImageView personIdentityArrow,
            @NonNull IMTextView personIdentityItem, @NonNull IMRelativeLayout personIdentityLayout,
            @NonNull IMTextView personIdentityTitle, @NonNull SimpleDraweeView personImageItem,
            @NonNull IMButton personInfoDoneBtn, @NonNull IMHeadBar personInfoHeader,
            @NonNull IMTextView personInfoNoDataContent, @NonNull IMLinearLayout personInfoNoDataView,
            @NonNull LinearLayout personInfoNormalLayout, @NonNull RegularEditText personNameItem,
            @NonNull IMRelativeLayout personNameLayout, @NonNull IMTextView personNameTitle,
            @NonNull TextView tvUserHeadEmptyTips, @NonNull TextView tvUserHeadEvaluate,
            @NonNull TextView tvUserHeadRank, @NonNull TextView tvUserHeadScore) {
        this.rootView = rootView;
        this.ivEditBtn = ivEditBtn;
        this.llHeadTipRoot = llHeadTipRoot;
        this.personCompanyWxItem = personCompanyWxItem;
        this.personCompanyWxLayout = personCompanyWxLayout;
        this.personCompanyWxTitle = personCompanyWxTitle;
        this.personIdentityArrow = personIdentityArrow;
        this.personIdentityItem = personIdentityItem;
        this.personIdentityLayout = personIdentityLayout;
        this.personIdentityTitle = personIdentityTitle;
        this.personImageItem = personImageItem;
        this.personInfoDoneBtn = personInfoDoneBtn;
        this.personInfoHeader = personInfoHeader;
        this.personInfoNoDataContent = personInfoNoDataContent;
        this.personInfoNoDataView = personInfoNoDataView;
        this.personInfoNormalLayout = personInfoNormalLayout;
        this.personNameItem = personNameItem;
        this.personNameLayout = personNameLayout;
        this.personNameTitle = personNameTitle;
        this.tvUserHeadEmptyTips = tvUserHeadEmptyTips;
        this.tvUserHeadEvaluate = tvUserHeadEvaluate;
        this.tvUserHeadRank = tvUserHeadRank;
        this.tvUserHeadScore = tvUserHeadScore;
    }

    /**
     * Narrowed to IMLinearLayout, so callers get the root's concrete type without a cast.
     */
    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the returned root is detached and the caller adds it
     * to a container.
     */
    @NonNull
    public static JobPersonInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobPersonInfoEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own root, which bind casts
        // to IMLinearLayout. A given parent still supplies layout parameters for that root.
        View root = inflater.inflate(R.layout.job_person_info_edit, parent, false);
        // Attaching afterwards with addView means a true flag with a null parent throws
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs up to twenty-two lookups. Success needs all of them, while a failure stops at the
     * first absent id, so the cost depends on how far the chain gets.
     */
    @NonNull
    public static JobPersonInfoEditBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        // Declared before the labeled block because the throw at its end must read the value left
        // by the last lookup attempted.
        String missingId;
        missingId: {
            // Each step sets id and missingId before the lookup, so when a break occurs both
            // describe the view that was not found.
            id = R.id.iv_edit_btn;
            missingId = "ivEditBtn";
            // findViewById is generic, so assigning to ImageView adds a checked cast. A view of an
            // unrelated class here throws ClassCastException instead of reaching the null check.
            ImageView ivEditBtn = rootView.findViewById(id);
            if (ivEditBtn == null) {
                break missingId;
            }

            // llHeadTipRoot is a plain LinearLayout while the root is an IMLinearLayout. Each
            // local's declared type, not the root's, decides which class is accepted.
            id = R.id.ll_head_tip_root;
            missingId = "llHeadTipRoot";
            LinearLayout llHeadTipRoot = rootView.findViewById(id);
            if (llHeadTipRoot == null) {
                break missingId;
            }

            id = R.id.person_company_wx_item;
            missingId = "personCompanyWxItem";
            IMEditText personCompanyWxItem = rootView.findViewById(id);
            if (personCompanyWxItem == null) {
                break missingId;
            }

            id = R.id.person_company_wx_layout;
            missingId = "personCompanyWxLayout";
            IMRelativeLayout personCompanyWxLayout = rootView.findViewById(id);
            if (personCompanyWxLayout == null) {
                break missingId;
            }

            id = R.id.person_company_wx_title;
            missingId = "personCompanyWxTitle";
            IMTextView personCompanyWxTitle = rootView.findViewById(id);
            if (personCompanyWxTitle == null) {
                break missingId;
            }

            id = R.id.person_identity_arrow;
            missingId = "personIdentityArrow";
            IMImageView personIdentityArrow = rootView.findViewById(id);
            if (personIdentityArrow == null) {
                break missingId;
            }

            id = R.id.person_identity_item;
            missingId = "personIdentityItem";
            IMTextView personIdentityItem = rootView.findViewById(id);
            if (personIdentityItem == null) {
                break missingId;
            }

            id = R.id.person_identity_layout;
            missingId = "personIdentityLayout";
            IMRelativeLayout personIdentityLayout = rootView.findViewById(id);
            if (personIdentityLayout == null) {
                break missingId;
            }

            id = R.id.person_identity_title;
            missingId = "personIdentityTitle";
            IMTextView personIdentityTitle = rootView.findViewById(id);
            if (personIdentityTitle == null) {
                break missingId;
            }

            id = R.id.person_image_item;
            missingId = "personImageItem";
            // If person_image_item were missing and every later id present, the message would read
            // "Missing required view with ID: personImageItem", and the remaining thirteen lookups
            // would not run.
            SimpleDraweeView personImageItem = rootView.findViewById(id);
            if (personImageItem == null) {
                break missingId;
            }

            id = R.id.person_info_done_btn;
            missingId = "personInfoDoneBtn";
            IMButton personInfoDoneBtn = rootView.findViewById(id);
            if (personInfoDoneBtn == null) {
                break missingId;
            }

            id = R.id.person_info_header;
            missingId = "personInfoHeader";
            IMHeadBar personInfoHeader = rootView.findViewById(id);
            if (personInfoHeader == null) {
                break missingId;
            }

            id = R.id.person_info_no_data_content;
            missingId = "personInfoNoDataContent";
            IMTextView personInfoNoDataContent = rootView.findViewById(id);
            if (personInfoNoDataContent == null) {
                break missingId;
            }

            // Typed IMLinearLayout, the same type as the root, but found by its own id rather than
            // taken from rootView.
            id = R.id.person_info_no_data_view;
            missingId = "personInfoNoDataView";
            IMLinearLayout personInfoNoDataView = rootView.findViewById(id);
            if (personInfoNoDataView == null) {
                break missingId;
            }

            // Found by id like the others, so both this layout and personInfoNoDataView must exist
            // in the inflated tree at once.
            id = R.id.person_info_normal_layout;
            missingId = "personInfoNormalLayout";
            LinearLayout personInfoNormalLayout = rootView.findViewById(id);
            if (personInfoNormalLayout == null) {
                break missingId;
            }

            id = R.id.person_name_item;
            missingId = "personNameItem";
            RegularEditText personNameItem = rootView.findViewById(id);
            if (personNameItem == null) {
                break missingId;
            }

            id = R.id.person_name_layout;
            missingId = "personNameLayout";
            IMRelativeLayout personNameLayout = rootView.findViewById(id);
            if (personNameLayout == null) {
                break missingId;
            }

            id = R.id.person_name_title;
            missingId = "personNameTitle";
            IMTextView personNameTitle = rootView.findViewById(id);
            if (personNameTitle == null) {
                break missingId;
            }

            // The four tv_user_head views are plain TextView locals, so any TextView subclass
            // under these ids is accepted.
            id = R.id.tv_user_head_empty_tips;
            missingId = "tvUserHeadEmptyTips";
            TextView tvUserHeadEmptyTips = rootView.findViewById(id);
            if (tvUserHeadEmptyTips == null) {
                break missingId;
            }

            id = R.id.tv_user_head_evaluate;
            missingId = "tvUserHeadEvaluate";
            TextView tvUserHeadEvaluate = rootView.findViewById(id);
            if (tvUserHeadEvaluate == null) {
                break missingId;
            }

            id = R.id.tv_user_head_rank;
            missingId = "tvUserHeadRank";
            TextView tvUserHeadRank = rootView.findViewById(id);
            if (tvUserHeadRank == null) {
                break missingId;
            }

            // Last lookup in the chain. tvUserHeadScore can be named as missing only when all
            // twenty-one earlier views were found.
            id = R.id.tv_user_head_score;
            missingId = "tvUserHeadScore";
            TextView tvUserHeadScore = rootView.findViewById(id);
            if (tvUserHeadScore == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The root cast runs last, so a
            // missing child is reported before a wrong root type would be.
            return new JobPersonInfoEditBinding((IMLinearLayout) rootView, ivEditBtn,
                    llHeadTipRoot, personCompanyWxItem, personCompanyWxLayout,
                    personCompanyWxTitle, personIdentityArrow, personIdentityItem,
                    personIdentityLayout, personIdentityTitle, personImageItem, personInfoDoneBtn,
                    personInfoHeader, personInfoNoDataContent, personInfoNoDataView,
                    personInfoNormalLayout, personNameItem, personNameLayout, personNameTitle,
                    tvUserHeadEmptyTips, tvUserHeadEvaluate, tvUserHeadRank, tvUserHeadScore);
        }
        // Reached only by a break, so missingId always names the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
