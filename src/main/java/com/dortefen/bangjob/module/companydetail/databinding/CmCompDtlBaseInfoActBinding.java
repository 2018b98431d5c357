/*
 * Holds typed references to the views of the cm_comp_dtl_base_info_act layout, so callers reach
 * each widget through a field instead of looking it up by id themselves. Instances are only
 * created along one path: inflate builds the view tree from the layout resource, bind looks up
 * every required child by id, and the private constructor stores the results. If any required
 * child is absent, bind throws and names the first one it could not find, so no instance ever has
 * a null view field. The fields cover a head bar, a scroll view, a save button, eight rows built
 * from the same parts, and two groups of error widgets.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyRegularEditText;

/**
 * The InlinedApi lint check is switched off for the whole class, so lint raises no warning here
 * about constants from newer platform levels.
 */
@SuppressLint("InlinedApi")
public final class CmCompDtlBaseInfoActBinding implements ViewBinding {
    /**
     * Eight rows (Address, Bmc, Brand, Gsgm, Gsxz, Hy, Mc, Yggm) share one shape: an Arrow image,
     * an Item, a container Layout and a Title. The Address row is the only row that also has an
     * error icon, an error text and an error container, declared right after its arrow.
     */
    @NonNull
    public final IMImageView cmCompDtlInfoAddressArrow;

    @NonNull
    public final IMImageView cmCompDtlInfoAddressErrorIv;

    @NonNull
    public final IMLinearLayout cmCompDtlInfoAddressErrorLayout;

    @NonNull
    public final IMTextView cmCompDtlInfoAddressErrorTv;

    @NonNull
    public final IMTextView cmCompDtlInfoAddressItem;

    @NonNull
    public final IMRelativeLayout cmCompDtlInfoAddressLayout;

    @NonNull
    public final IMTextView cmCompDtlInfoAddressTitle;

    @NonNull
    public final IMImageView cmCompDtlInfoBmcArrow;

    /**
     * This is the only field typed JobCompanyRegularEditText, while every other Item field is an
     * IMTextView. The Bmc row also has a separate IMTextView, cmCompDtlInfoBmcItemText, so that
     * row holds five views where the other rows hold four.
     */
    @NonNull
    public final JobCompanyRegularEditText cmCompDtlInfoBmcItem;

    @NonNull
    public final IMTextView cmCompDtlInfoBmcItemText;

    @NonNull
    public final IMRelativeLayout cmCompDtlInfoBmcLayout;

    @NonNull
    public final IMTextView cmCompDtlInfoBmcTitle;

    @NonNull
    public final IMImageView cmCompDtlInfoBrandArrow;

    @NonNull
    public final IMTextView cmCompDtlInfoBrandItem;

    @NonNull
    public final IMRelativeLayout cmCompDtlInfoBrandLayout;

    @NonNull
    public final IMTextView cmCompDtlInfoBrandTitle;

    @NonNull
    public final IMImageView cmCompDtlInfoGsgmArrow;

    @NonNull
    public final IMTextView cmCompDtlInfoGsgmItem;

    @NonNull
    public final IMRelativeLayout cmCompDtlInfoGsgmLayout;

    @NonNull
    public final IMTextView cmCompDtlInfoGsgmTitle;

    @NonNull
    public final IMImageView cmCompDtlInfoGsxzArrow;

    @NonNull
    public final IMTextView cmCompDtlInfoGsxzItem;

    @NonNull
    public final IMRelativeLayout cmCompDtlInfoGsxzLayout;

    @NonNull
    public final IMTextView cmCompDtlInfoGsxzTitle;

    /**
     * This is the single IMHeadBar in the class. Despite the Tv ending in its name, its type is
     * not a text view, so code that treats it as IMTextView will not compile.
     */
    @NonNull
    public final IMHeadBar cmCompDtlInfoHeadTv;

    @NonNull
    public final IMImageView cmCompDtlInfoHyArrow;

    @NonNull
    public final IMTextView cmCompDtlInfoHyItem;

    @NonNull
    public final IMRelativeLayout cmCompDtlInfoHyLayout;

    @NonNull
    public final IMTextView cmCompDtlInfoHyTitle;

    @NonNull
    public final IMImageView cmCompDtlInfoMcArrow;

    @NonNull
    public final IMTextView cmCompDtlInfoMcItem;

    @NonNull
    public final IMRelativeLayout cmCompDtlInfoMcLayout;

    @NonNull
    public final IMTextView cmCompDtlInfoMcTitle;

    /**
     * These three fields form the second error group, with the same icon, container and text shape
     * as the Address error group. No Name row fields (Arrow, Item, Layout or Title) are declared
     * in this class.
     */
    @NonNull
    public final IMImageView cmCompDtlInfoNameErrorIv;

    @NonNull
    public final IMLinearLayout cmCompDtlInfoNameErrorLayout;

    @NonNull
    public final IMTextView cmCompDtlInfoNameErrorTv;

    /**
     * This is the only IMButton. Like every other field it is final, so the binding always points
     * at the button found when bind ran.
     */
    @NonNull
    public final IMButton cmCompDtlInfoSaveBtn;

    @NonNull
    public final IMImageView cmCompDtlInfoYggmArrow;

    @NonNull
    public final IMTextView cmCompDtlInfoYggmItem;

    @NonNull
    public final IMRelativeLayout cmCompDtlInfoYggmLayout;

    @NonNull
    public final IMTextView cmCompDtlInfoYggmTitle;

    /**
     * This field is the last one that bind looks up. When it is missing, the exception message
     * carries this field name, not its resource id, job_detial_scrollview.
     */
    @NonNull
    public final IMScrollView jobDetialScrollview;

    /**
     * This field is private, unlike the view fields, and is exposed only through getRoot. It is
     * typed IMLinearLayout because bind casts the view it is given to that class before calling
     * the constructor.
     */
    @NonNull
    private final IMLinearLayout rootView;

    /**
     * The constructor is private, so bind is the only place that creates an instance. The
     * parameter order must match the argument list in bind exactly. Many neighbouring parameters
     * share a type (for example, several IMTextView Items and Titles), so swapping two of them
     * still compiles but silently wires the wrong view into a field.
     */
    private CmCompDtlBaseInfoActBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMImageView cmCompDtlInfoAddressArrow,
            @NonNull IMImageView cmCompDtlInfoAddressErrorIv,
            @NonNull IMLinearLayout cmCompDtlInfoAddressErrorLayout,
            @NonNull IMTextView cmCompDtlInfoAddressErrorTv,
            @NonNull IMTextView cmCompDtlInfoAddressItem,
            @NonNull IMRelativeLayout cmCompDtlInfoAddressLayout,
            @NonNull IMTextView cmCompDtlInfoAddressTitle,
            @NonNull IMImageView cmCompDtlInfoBmcArrow,
            @NonNull JobCompanyRegularEditText cmCompDtlInfoBmcItem,
            @NonNull IMTextView cmCompDtlInfoBmcItemText,
            @NonNull IMRelativeLayout cmCompDtlInfoBmcLayout,
            @NonNull IMTextView cmCompDtlInfoBmcTitle,
            @NonNull IMImageView cmCompDtlInfoBrandArrow,
            @NonNull IMTextView cmCompDtlInfoBrandItem,
            @NonNull IMRelativeLayout cmCompDtlInfoBrandLayout,
            @NonNull IMTextView cmCompDtlInfoBrandTitle,
            @NonNull IMImageView cmCompDtlInfoGsgmArrow,
            @NonNull IMTextView cmCompDtlInfoGsgmItem,
            @NonNull IMRelativeLayout cmCompDtlInfoGsgmLayout,
            @NonNull IMTextView cmCompDtlInfoGsgmTitle,
            @NonNull IMImageView cmCompDtlInfoGsxzArrow,
            @NonNull IMTextView cmCompDtlInfoGsxzItem,
            @NonNull IMRelativeLayout cmCompDtlInfoGsxzLayout,
            @NonNull IMTextView cmCompDtlInfoGsxzTitle,
            @NonNull IMHeadBar cmCompDtlInfoHeadTv,
            @NonNull IMImageView cmCompDtlInfoHyArrow,
            @NonNull IMTextView cmCompDtlInfoHyItem,
            @NonNull IMRelativeLayout cmCompDtlInfoHyLayout,
            @NonNull IMTextView cmCompDtlInfoHyTitle,
            @NonNull IMImageView cmCompDtlInfoMcArrow,
            @NonNull IMTextView cmCompDtlInfoMcItem,
            @NonNull IMRelativeLayout cmCompDtlInfoMcLayout,
            @NonNull IMTextView cmCompDtlInfoMcTitle,
            @NonNull IMImageView cmCompDtlInfoNameErrorIv,
            @NonNull IMLinearLayout cmCompDtlInfoNameErrorLayout,
            @NonNull IMTextView cmCompDtlInfoNameErrorTv,
            @NonNull IMButton cmCompDtlInfoSaveBtn,
            @NonNull IMImageView cmCompDtlInfoYggmArrow,
            @NonNull IMTextView cmCompDtlInfoYggmItem,
            @NonNull IMRelativeLayout cmCompDtlInfoYggmLayout,
            @NonNull IMTextView cmCompDtlInfoYggmTitle,
            @NonNull IMScrollView jobDetialScrollview) {
        // Plain assignments with no null checks. The non-null guarantee comes from bind, which
        // reaches the constructor only after all 42 lookups have returned a view.
        this.rootView = rootView;
        this.cmCompDtlInfoAddressArrow = cmCompDtlInfoAddressArrow;
        this.cmCompDtlInfoAddressErrorIv = cmCompDtlInfoAddressErrorIv;
        this.cmCompDtlInfoAddressErrorLayout = cmCompDtlInfoAddressErrorLayout;
        this.cmCompDtlInfoAddressErrorTv = cmCompDtlInfoAddressErrorTv;
        this.cmCompDtlInfoAddressItem = cmCompDtlInfoAddressItem;
        this.cmCompDtlInfoAddressLayout = cmCompDtlInfoAddressLayout;
        this.cmCompDtlInfoAddressTitle = cmCompDtlInfoAddressTitle;
        this.cmCompDtlInfoBmcArrow = cmCompDtlInfoBmcArrow;
        this.cmCompDtlInfoBmcItem = cmCompDtlInfoBmcItem;
        this.cmCompDtlInfoBmcItemText = cmCompDtlInfoBmcItemText;
        this.cmCompDtlInfoBmcLayout = cmCompDtlInfoBmcLayout;
        this.cmCompDtlInfoBmcTitle = cmCompDtlInfoBmcTitle;
        this.cmCompDtlInfoBrandArrow = cmCompDtlInfoBrandArrow;
        this.cmCompDtlInfoBrandItem = cmCompDtlInfoBrandItem;
        this.cmCompDtlInfoBrandLayout = cmCompDtlInfoBrandLayout;
        this.cmCompDtlInfoBrandTitle = cmCompDtlInfoBrandTitle;
        this.cmCompDtlInfoGsgmArrow = cmCompDtlInfoGsgmArrow;
        this.cmCompDtlInfoGsgmItem = cmCompDtlInfoGsgmItem;
        this.cmCompDtlInfoGsgmLayout = cmCompDtlInfoGsgmLayout;
        this.cmCompDtlInfoGsgmTitle = cmCompDtlInfoGsgmTitle;
        this.cmCompDtlInfoGsxzArrow = cmCompDtlInfoGsxzArrow;
        this.cmCompDtlInfoGsxzItem = cmCompDtlInfoGsxzItem;
        this.cmCompDtlInfoGsxzLayout = cmCompDtlInfoGsxzLayout;
        this.cmCompDtlInfoGsxzTitle = cmCompDtlInfoGsxzTitle;
        this.cmCompDtlInfoHeadTv = cmCompDtlInfoHeadTv;
        this.cmCompDtlInfoHyArrow = cmCompDtlInfoHyArrow;
        this.cmCompDtlInfoHyItem = cmCompDtlInfoHyItem;
        this.cmCompDtlInfoHyLayout = cmCompDtlInfoHyLayout;
        this.cmCompDtlInfoHyTitle = cmCompDtlInfoHyTitle;
        this.cmCompDtlInfoMcArrow = cmCompDtlInfoMcArrow;
        this.cmCompDtlInfoMcItem = cmCompDtlInfoMcItem;
        this.cmCompDtlInfoMcLayout = cmCompDtlInfoMcLayout;
        this.cmCompDtlInfoMcTitle = cmCompDtlInfoMcTitle;
        this.cmCompDtlInfoNameErrorIv = cmCompDtlInfoNameErrorIv;
        this.cmCompDtlInfoNameErrorLayout = cmCompDtlInfoNameErrorLayout;
        this.cmCompDtlInfoNameErrorTv = cmCompDtlInfoNameErrorTv;
        this.cmCompDtlInfoSaveBtn = cmCompDtlInfoSaveBtn;
        this.cmCompDtlInfoYggmArrow = cmCompDtlInfoYggmArrow;
        this.cmCompDtlInfoYggmItem = cmCompDtlInfoYggmItem;
        this.cmCompDtlInfoYggmLayout = cmCompDtlInfoYggmLayout;
        this.cmCompDtlInfoYggmTitle = cmCompDtlInfoYggmTitle;
        this.jobDetialScrollview = jobDetialScrollview;
    }

    /**
     * The return type is narrowed from View, which ViewBinding declares, to IMLinearLayout through
     * Java's covariant return rule. Callers can therefore use linear-layout members on the root
     * without a cast.
     */
    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    /**
     * This overload passes a null parent, so the inflated root receives no layout parameters from
     * a container. The caller must place it somewhere itself, for example as an activity's content
     * view.
     */
    @NonNull
    public static CmCompDtlBaseInfoActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmCompDtlBaseInfoActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here, even when the caller asked to attach. With attachToRoot
        // true, LayoutInflater returns the parent rather than the inflated layout, and bind needs
        // the layout's own root so it can cast it to IMLinearLayout. When a parent is given,
        // LayoutInflater still uses it to build the root's layout parameters, so the later addView
        // keeps sizing that matches the parent.
        View root = inflater.inflate(R.layout.cm_comp_dtl_base_info_act, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent; with a null parent this call
            // throws NullPointerException before bind runs. Attaching happens before binding, so
            // if bind then throws for a missing view, the inflated tree has already been added to
            // the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind also works on a tree inflated elsewhere, as long as it contains all 42 ids. If rootView
     * is not an IMLinearLayout, the ClassCastException only appears at the constructor call, after
     * every lookup has already succeeded.
     */
    @NonNull
    public static CmCompDtlBaseInfoActBinding bind(@NonNull View rootView) {
        // Each lookup records its field name first, so a missing view is reported by that name.
        String missingId;
        // The labeled block gives a single exit for every failed lookup: each break jumps past the
        // return to the throw below, while success returns from inside the block and never reaches
        // the throw. Java's definite-assignment rule accepts reading missingId at the throw
        // because every break comes after an assignment.
        missingId: {
            // Lookups run in alphabetical order of field name, and the first null ends the search.
            // Example: if bmc_title and yggm_item are both absent, lookups one to eleven succeed,
            // the twelfth sets missingId to cmCompDtlInfoBmcTitle and breaks, and yggm_item is
            // never checked, so only the first missing view is reported.
            missingId = "cmCompDtlInfoAddressArrow";
            IMImageView cmCompDtlInfoAddressArrow = rootView.findViewById(R.id.cm_comp_dtl_info_address_arrow);
            if (cmCompDtlInfoAddressArrow == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoAddressErrorIv";
            IMImageView cmCompDtlInfoAddressErrorIv = rootView.findViewById(R.id.cm_comp_dtl_info_address_error_iv);
            if (cmCompDtlInfoAddressErrorIv == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoAddressErrorLayout";
            IMLinearLayout cmCompDtlInfoAddressErrorLayout = rootView.findViewById(R.id.cm_comp_dtl_info_address_error_layout);
            if (cmCompDtlInfoAddressErrorLayout == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoAddressErrorTv";
            IMTextView cmCompDtlInfoAddressErrorTv = rootView.findViewById(R.id.cm_comp_dtl_info_address_error_tv);
            if (cmCompDtlInfoAddressErrorTv == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoAddressItem";
            IMTextView cmCompDtlInfoAddressItem = rootView.findViewById(R.id.cm_comp_dtl_info_address_item);
            if (cmCompDtlInfoAddressItem == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoAddressLayout";
            IMRelativeLayout cmCompDtlInfoAddressLayout = rootView.findViewById(R.id.cm_comp_dtl_info_address_layout);
            if (cmCompDtlInfoAddressLayout == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoAddressTitle";
            IMTextView cmCompDtlInfoAddressTitle = rootView.findViewById(R.id.cm_comp_dtl_info_address_title);
            if (cmCompDtlInfoAddressTitle == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoBmcArrow";
            IMImageView cmCompDtlInfoBmcArrow = rootView.findViewById(R.id.cm_comp_dtl_info_bmc_arrow);
            if (cmCompDtlInfoBmcArrow == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoBmcItem";
            // findViewById infers its result type from this variable. A view that carries this id
            // but is not a JobCompanyRegularEditText fails with ClassCastException at this
            // assignment instead of producing null, so the missing-view message does not cover a
            // wrong widget class.
            JobCompanyRegularEditText cmCompDtlInfoBmcItem = rootView.findViewById(R.id.cm_comp_dtl_info_bmc_item);
            if (cmCompDtlInfoBmcItem == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoBmcItemText";
            IMTextView cmCompDtlInfoBmcItemText = rootView.findViewById(R.id.cm_comp_dtl_info_bmc_item_text);
            if (cmCompDtlInfoBmcItemText == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoBmcLayout";
            IMRelativeLayout cmCompDtlInfoBmcLayout = rootView.findViewById(R.id.cm_comp_dtl_info_bmc_layout);
            if (cmCompDtlInfoBmcLayout == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoBmcTitle";
            IMTextView cmCompDtlInfoBmcTitle = rootView.findViewById(R.id.cm_comp_dtl_info_bmc_title);
            if (cmCompDtlInfoBmcTitle == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoBrandArrow";
            IMImageView cmCompDtlInfoBrandArrow = rootView.findViewById(R.id.cm_comp_dtl_info_brand_arrow);
            if (cmCompDtlInfoBrandArrow == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoBrandItem";
            IMTextView cmCompDtlInfoBrandItem = rootView.findViewById(R.id.cm_comp_dtl_info_brand_item);
            if (cmCompDtlInfoBrandItem == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoBrandLayout";
            IMRelativeLayout cmCompDtlInfoBrandLayout = rootView.findViewById(R.id.cm_comp_dtl_info_brand_layout);
            if (cmCompDtlInfoBrandLayout == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoBrandTitle";
            IMTextView cmCompDtlInfoBrandTitle = rootView.findViewById(R.id.cm_comp_dtl_info_brand_title);
            if (cmCompDtlInfoBrandTitle == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoGsgmArrow";
            IMImageView cmCompDtlInfoGsgmArrow = rootView.findViewById(R.id.cm_comp_dtl_info_gsgm_arrow);
            if (cmCompDtlInfoGsgmArrow == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoGsgmItem";
            IMTextView cmCompDtlInfoGsgmItem = rootView.findViewById(R.id.cm_comp_dtl_info_gsgm_item);
            if (cmCompDtlInfoGsgmItem == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoGsgmLayout";
            IMRelativeLayout cmCompDtlInfoGsgmLayout = rootView.findViewById(R.id.cm_comp_dtl_info_gsgm_layout);
            if (cmCompDtlInfoGsgmLayout == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoGsgmTitle";
            IMTextView cmCompDtlInfoGsgmTitle = rootView.findViewById(R.id.cm_comp_dtl_info_gsgm_title);
            if (cmCompDtlInfoGsgmTitle == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoGsxzArrow";
            IMImageView cmCompDtlInfoGsxzArrow = rootView.findViewById(R.id.cm_comp_dtl_info_gsxz_arrow);
            if (cmCompDtlInfoGsxzArrow == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoGsxzItem";
            IMTextView cmCompDtlInfoGsxzItem = rootView.findViewById(R.id.cm_comp_dtl_info_gsxz_item);
            if (cmCompDtlInfoGsxzItem == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoGsxzLayout";
            IMRelativeLayout cmCompDtlInfoGsxzLayout = rootView.findViewById(R.id.cm_comp_dtl_info_gsxz_layout);
            if (cmCompDtlInfoGsxzLayout == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoGsxzTitle";
            IMTextView cmCompDtlInfoGsxzTitle = rootView.findViewById(R.id.cm_comp_dtl_info_gsxz_title);
            if (cmCompDtlInfoGsxzTitle == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoHeadTv";
            // The head bar is looked up between the Gsxz and Hy rows purely because of
            // alphabetical order. Reordering the lookups changes which name is reported when
            // several views are missing, but not whether bind succeeds.
            IMHeadBar cmCompDtlInfoHeadTv = rootView.findViewById(R.id.cm_comp_dtl_info_head_tv);
            if (cmCompDtlInfoHeadTv == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoHyArrow";
            IMImageView cmCompDtlInfoHyArrow = rootView.findViewById(R.id.cm_comp_dtl_info_hy_arrow);
            if (cmCompDtlInfoHyArrow == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoHyItem";
            IMTextView cmCompDtlInfoHyItem = rootView.findViewById(R.id.cm_comp_dtl_info_hy_item);
            if (cmCompDtlInfoHyItem == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoHyLayout";
            IMRelativeLayout cmCompDtlInfoHyLayout = rootView.findViewById(R.id.cm_comp_dtl_info_hy_layout);
            if (cmCompDtlInfoHyLayout == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoHyTitle";
            IMTextView cmCompDtlInfoHyTitle = rootView.findViewById(R.id.cm_comp_dtl_info_hy_title);
            if (cmCompDtlInfoHyTitle == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoMcArrow";
            IMImageView cmCompDtlInfoMcArrow = rootView.findViewById(R.id.cm_comp_dtl_info_mc_arrow);
            if (cmCompDtlInfoMcArrow == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoMcItem";
            IMTextView cmCompDtlInfoMcItem = rootView.findViewById(R.id.cm_comp_dtl_info_mc_item);
            if (cmCompDtlInfoMcItem == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoMcLayout";
            IMRelativeLayout cmCompDtlInfoMcLayout = rootView.findViewById(R.id.cm_comp_dtl_info_mc_layout);
            if (cmCompDtlInfoMcLayout == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoMcTitle";
            IMTextView cmCompDtlInfoMcTitle = rootView.findViewById(R.id.cm_comp_dtl_info_mc_title);
            if (cmCompDtlInfoMcTitle == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoNameErrorIv";
            IMImageView cmCompDtlInfoNameErrorIv = rootView.findViewById(R.id.cm_comp_dtl_info_name_error_iv);
            if (cmCompDtlInfoNameErrorIv == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoNameErrorLayout";
            IMLinearLayout cmCompDtlInfoNameErrorLayout = rootView.findViewById(R.id.cm_comp_dtl_info_name_error_layout);
            if (cmCompDtlInfoNameErrorLayout == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoNameErrorTv";
            IMTextView cmCompDtlInfoNameErrorTv = rootView.findViewById(R.id.cm_comp_dtl_info_name_error_tv);
            if (cmCompDtlInfoNameErrorTv == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoSaveBtn";
            // The save button lookup follows the name error group. Whether it succeeds is
            // independent of the other lookups, because each id is searched from rootView rather
            // than from a previously found view.
            IMButton cmCompDtlInfoSaveBtn = rootView.findViewById(R.id.cm_comp_dtl_info_save_btn);
            if (cmCompDtlInfoSaveBtn == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoYggmArrow";
            IMImageView cmCompDtlInfoYggmArrow = rootView.findViewById(R.id.cm_comp_dtl_info_yggm_arrow);
            if (cmCompDtlInfoYggmArrow == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoYggmItem";
            IMTextView cmCompDtlInfoYggmItem = rootView.findViewById(R.id.cm_comp_dtl_info_yggm_item);
            if (cmCompDtlInfoYggmItem == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoYggmLayout";
            IMRelativeLayout cmCompDtlInfoYggmLayout = rootView.findViewById(R.id.cm_comp_dtl_info_yggm_layout);
            if (cmCompDtlInfoYggmLayout == null) {
                break missingId;
            }

            missingId = "cmCompDtlInfoYggmTitle";
            IMTextView cmCompDtlInfoYggmTitle = rootView.findViewById(R.id.cm_comp_dtl_info_yggm_title);
            if (cmCompDtlInfoYggmTitle == null) {
                break missingId;
            }

            // This is the final check. If only this view is absent, all 41 earlier lookups run
            // first, and the message then names jobDetialScrollview.
            missingId = "jobDetialScrollview";
            IMScrollView jobDetialScrollview = rootView.findViewById(R.id.job_detial_scrollview);
            if (jobDetialScrollview == null) {
                break missingId;
            }

            // The cast is what makes getRoot's narrower return type hold. The 42 arguments follow
            // the constructor's parameter order, which matches the lookup order above, so adding a
            // view means keeping the field, the parameter, the assignment, the lookup and this
            // argument list in step.
            return new CmCompDtlBaseInfoActBinding((IMLinearLayout) rootView,
                    cmCompDtlInfoAddressArrow, cmCompDtlInfoAddressErrorIv,
                    cmCompDtlInfoAddressErrorLayout, cmCompDtlInfoAddressErrorTv,
                    cmCompDtlInfoAddressItem, cmCompDtlInfoAddressLayout,
                    cmCompDtlInfoAddressTitle, cmCompDtlInfoBmcArrow, cmCompDtlInfoBmcItem,
                    cmCompDtlInfoBmcItemText, cmCompDtlInfoBmcLayout, cmCompDtlInfoBmcTitle,
                    cmCompDtlInfoBrandArrow, cmCompDtlInfoBrandItem, cmCompDtlInfoBrandLayout,
                    cmCompDtlInfoBrandTitle, cmCompDtlInfoGsgmArrow, cmCompDtlInfoGsgmItem,
                    cmCompDtlInfoGsgmLayout, cmCompDtlInfoGsgmTitle, cmCompDtlInfoGsxzArrow,
                    cmCompDtlInfoGsxzItem, cmCompDtlInfoGsxzLayout, cmCompDtlInfoGsxzTitle,
                    cmCompDtlInfoHeadTv, cmCompDtlInfoHyArrow, cmCompDtlInfoHyItem,
                    cmCompDtlInfoHyLayout, cmCompDtlInfoHyTitle, cmCompDtlInfoMcArrow,
                    cmCompDtlInfoMcItem, cmCompDtlInfoMcLayout, cmCompDtlInfoMcTitle,
                    cmCompDtlInfoNameErrorIv, cmCompDtlInfoNameErrorLayout,
                    cmCompDtlInfoNameErrorTv, cmCompDtlInfoSaveBtn, cmCompDtlInfoYggmArrow,
                    cmCompDtlInfoYggmItem, cmCompDtlInfoYggmLayout, cmCompDtlInfoYggmTitle,
                    jobDetialScrollview);
        }
        // This line is reached only through a break, so missingId holds the name of the first view
        // that failed. Example: a layout without bmc_title produces the message "Missing required
        // view with ID: cmCompDtlInfoBmcTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
