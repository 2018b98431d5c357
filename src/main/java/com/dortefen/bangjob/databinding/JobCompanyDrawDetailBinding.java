/*
 * Holds typed references to the views of the job_company_draw_detail layout, exposed as final
 * fields. An instance comes from either inflate overload, which inflates the layout and hands its
 * root to bind, or from calling bind directly on a view already inflated from that layout. bind
 * looks up each of the 34 child views by ID in a fixed order. It throws a NullPointerException
 * naming the first one it cannot find, and calls the private constructor only when all are
 * present, so every public field of a returned instance is non-null. The instance keeps no other
 * state and does no work after construction.
 */
package com.dortefen.bangjob.databinding;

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
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyEditView;

/**
 * Final, with a private constructor, so instances come only from the static factories below.
 * Adding, dropping or retyping one of these IDs in the layout has to be matched in the field list,
 * the constructor and bind together.
 */
public final class JobCompanyDrawDetailBinding implements ViewBinding {
    /**
     * The layout's top view. bind casts whatever root it receives to IMLinearLayout, so the root
     * of the layout must be of that type.
     */
    @NonNull
    private final IMLinearLayout rootView;

    /**
     * Typed as RegularEditText, unlike the other ...Item fields, which are all IMTextView. Its
     * neighbour companyBmcItemText is a separate IMTextView under its own ID.
     */
    @NonNull
    public final RegularEditText companyBmcItem;

    @NonNull
    public final IMTextView companyBmcItemText;

    @NonNull
    public final IMRelativeLayout companyBmcLayout;

    @NonNull
    public final IMTextView companyBmcTitle;

    @NonNull
    public final IMImageView companyBrandArrow;

    @NonNull
    public final IMTextView companyBrandItem;

    @NonNull
    public final IMRelativeLayout companyBrandLayout;

    @NonNull
    public final IMTextView companyBrandTitle;

    /**
     * The only IMButton in this binding, found under company_detail_done.
     */
    @NonNull
    public final IMButton companyDetailDone;

    @NonNull
    public final IMImageView companyGsgmArrow;

    @NonNull
    public final IMTextView companyGsgmItem;

    @NonNull
    public final IMRelativeLayout companyGsgmLayout;

    @NonNull
    public final IMTextView companyGsgmTitle;

    @NonNull
    public final IMImageView companyGsxzArrow;

    @NonNull
    public final IMTextView companyGsxzItem;

    @NonNull
    public final IMRelativeLayout companyGsxzLayout;

    @NonNull
    public final IMTextView companyGsxzNewItem;

    @NonNull
    public final IMRelativeLayout companyGsxzNewLayout;

    @NonNull
    public final IMTextView companyGsxzNewTitle;

    @NonNull
    public final IMTextView companyGsxzTitle;

    @NonNull
    public final IMHeadBar companyHeader;

    @NonNull
    public final IMRelativeLayout companyHintHyLayout;

    @NonNull
    public final IMTextView companyHyItem;

    @NonNull
    public final IMRelativeLayout companyHyLayout;

    @NonNull
    public final IMTextView companyHyTitle;

    @NonNull
    public final IMTextView companyMcItem;

    @NonNull
    public final IMRelativeLayout companyMcLayout;

    @NonNull
    public final IMTextView companyMcTitle;

    @NonNull
    public final IMRelativeLayout companyNormalHyLayout;

    /**
     * A JobCompanyEditView from the companydetail widgets package. bind checks only that a view
     * exists under company_url_view and casts it to this type; it does not inspect its content.
     */
    @NonNull
    public final JobCompanyEditView companyUrlView;

    @NonNull
    public final IMScrollView jobDetialScrollview;

    @NonNull
    public final IMImageView nameErrorIv;

    /**
     * nameErrorIv and nameErrorTv are looked up from rootView like every other view, not through
     * this layout, so bind does not require them to be its children.
     */
    @NonNull
    public final IMLinearLayout nameErrorLayout;

    @NonNull
    public final IMTextView nameErrorTv;

    private JobCompanyDrawDetailBinding(@NonNull IMLinearLayout rootView,
                                        @NonNull RegularEditText companyBmcItem, @NonNull IMTextView companyBmcItemText,
                                        @NonNull IMRelativeLayout companyBmcLayout,
                                        @NonNull IMTextView companyBmcTitle, @NonNull IMImageView companyBrandArrow,
                                        @NonNull IMTextView companyBrandItem,
                                        @NonNull IMRelativeLayout companyBrandLayout,
                                        @NonNull IMTextView companyBrandTitle, @NonNull IMButton companyDetailDone,
                                        @NonNull IMImageView companyGsgmArrow,
                                        @NonNull IMTextView companyGsgmItem,
                                        @NonNull IMRelativeLayout companyGsgmLayout,
                                        @NonNull IMTextView companyGsgmTitle,
                                        @NonNull IMImageView companyGsxzArrow,
                                        @NonNull IMTextView companyGsxzItem,
                                        @NonNull IMRelativeLayout companyGsxzLayout,
                                        @NonNull IMTextView companyGsxzNewItem,
                                        @NonNull IMRelativeLayout companyGsxzNewLayout,
                                        @NonNull IMTextView companyGsxzNewTitle,
                                        @NonNull IMTextView companyGsxzTitle, @NonNull IMHeadBar companyHeader,
                                        @NonNull IMRelativeLayout companyHintHyLayout,
                                        @NonNull IMTextView companyHyItem,
                                        @NonNull IMRelativeLayout companyHyLayout,
                                        @NonNull IMTextView companyHyTitle,
                                        @NonNull IMTextView companyMcItem,
                                        @NonNull IMRelativeLayout companyMcLayout,
                                        @NonNull IMTextView companyMcTitle,
                                        @NonNull IMRelativeLayout companyNormalHyLayout,
                                        @NonNull JobCompanyEditView companyUrlView,
                                        @NonNull IMScrollView jobDetialScrollview, @NonNull IMImageView nameErrorIv,
                                        @NonNull IMLinearLayout nameErrorLayout, @NonNull IMTextView nameErrorTv) {
        // Each assignment stores the reference bind found, and nothing else is set up here, so the
        // fields reflect the view tree exactly as it was at bind time.
        this.rootView = rootView;
        this.companyBmcItem = companyBmcItem;
        this.companyBmcItemText = companyBmcItemText;
        this.companyBmcLayout = companyBmcLayout;
        this.companyBmcTitle = companyBmcTitle;
        this.companyBrandArrow = companyBrandArrow;
        this.companyBrandItem = companyBrandItem;
        this.companyBrandLayout = companyBrandLayout;
        this.companyBrandTitle = companyBrandTitle;
        this.companyDetailDone = companyDetailDone;
        this.companyGsgmArrow = companyGsgmArrow;
        this.companyGsgmItem = companyGsgmItem;
        this.companyGsgmLayout = companyGsgmLayout;
        this.companyGsgmTitle = companyGsgmTitle;
        this.companyGsxzArrow = companyGsxzArrow;
        this.companyGsxzItem = companyGsxzItem;
        this.companyGsxzLayout = companyGsxzLayout;
        this.companyGsxzNewItem = companyGsxzNewItem;
        this.companyGsxzNewLayout = companyGsxzNewLayout;
        this.companyGsxzNewTitle = companyGsxzNewTitle;
        this.companyGsxzTitle = companyGsxzTitle;
        this.companyHeader = companyHeader;
        this.companyHintHyLayout = companyHintHyLayout;
        this.companyHyItem = companyHyItem;
        this.companyHyLayout = companyHyLayout;
        this.companyHyTitle = companyHyTitle;
        this.companyMcItem = companyMcItem;
        this.companyMcLayout = companyMcLayout;
        this.companyMcTitle = companyMcTitle;
        this.companyNormalHyLayout = companyNormalHyLayout;
        this.companyUrlView = companyUrlView;
        this.jobDetialScrollview = jobDetialScrollview;
        this.nameErrorIv = nameErrorIv;
        this.nameErrorLayout = nameErrorLayout;
        this.nameErrorTv = nameErrorTv;
    }

    /**
     * Returns the same view bind received. The return type is narrowed to IMLinearLayout, so
     * callers need no cast.
     */
    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobCompanyDrawDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is inflated without LayoutParams from a container; its
        // layout_ attributes take effect only once it is added to one.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because
     * parent.addView is called on it directly. With attachToParent false, parent may be null and
     * is used only to build layout params.
     */
    @NonNull
    public static JobCompanyDrawDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create LayoutParams for the
        // parent's type while leaving the view detached. inflate therefore returns the layout's
        // own root rather than parent.
        View root = inflater.inflate(R.layout.job_company_draw_detail, parent, false);
        // Attaching here rather than in the inflater keeps root as the layout's own top view,
        // which bind then casts to IMLinearLayout.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view surfaces here as a NullPointerException from bind. By that point root may
        // already have been added to parent.
        return bind(root);
    }

    /**
     * Accepts any view inflated from job_company_draw_detail. findViewById searches rootView and
     * all its descendants, so a view may sit at any depth. If several views share an ID, whichever
     * one findViewById returns is bound.
     */
    @NonNull
    public static JobCompanyDrawDetailBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports it by its field name.
        String missingId;
        // The labelled block acts as a forward jump. Each failed lookup breaks out of it and lands
        // on the throw below; success returns from inside, so the throw is skipped on that path.
        missingId:
        {
            // missingId is set before each lookup, so at a break it already names the view that
            // failed. For example, if company_brand_item is absent, the last value assigned is
            // companyBrandItem and the exception reads Missing required view with ID:
            // companyBrandItem.
            missingId = "companyBmcItem";
            // The generic findViewById result is cast to the local's type. A view of another class
            // under this ID therefore throws ClassCastException here instead of yielding null.
            RegularEditText companyBmcItem = rootView.findViewById(R.id.company_bmc_item);
            if (companyBmcItem == null) {
                break missingId;
            }

            missingId = "companyBmcItemText";
            IMTextView companyBmcItemText = rootView.findViewById(R.id.company_bmc_item_text);
            if (companyBmcItemText == null) {
                break missingId;
            }

            missingId = "companyBmcLayout";
            IMRelativeLayout companyBmcLayout = rootView.findViewById(R.id.company_bmc_layout);
            if (companyBmcLayout == null) {
                break missingId;
            }

            missingId = "companyBmcTitle";
            IMTextView companyBmcTitle = rootView.findViewById(R.id.company_bmc_title);
            if (companyBmcTitle == null) {
                break missingId;
            }

            missingId = "companyBrandArrow";
            IMImageView companyBrandArrow = rootView.findViewById(R.id.company_brand_arrow);
            if (companyBrandArrow == null) {
                break missingId;
            }

            missingId = "companyBrandItem";
            IMTextView companyBrandItem = rootView.findViewById(R.id.company_brand_item);
            if (companyBrandItem == null) {
                break missingId;
            }

            missingId = "companyBrandLayout";
            IMRelativeLayout companyBrandLayout = rootView.findViewById(R.id.company_brand_layout);
            if (companyBrandLayout == null) {
                break missingId;
            }

            missingId = "companyBrandTitle";
            IMTextView companyBrandTitle = rootView.findViewById(R.id.company_brand_title);
            if (companyBrandTitle == null) {
                break missingId;
            }

            missingId = "companyDetailDone";
            IMButton companyDetailDone = rootView.findViewById(R.id.company_detail_done);
            if (companyDetailDone == null) {
                break missingId;
            }

            missingId = "companyGsgmArrow";
            IMImageView companyGsgmArrow = rootView.findViewById(R.id.company_gsgm_arrow);
            if (companyGsgmArrow == null) {
                break missingId;
            }

            missingId = "companyGsgmItem";
            IMTextView companyGsgmItem = rootView.findViewById(R.id.company_gsgm_item);
            if (companyGsgmItem == null) {
                break missingId;
            }

            missingId = "companyGsgmLayout";
            IMRelativeLayout companyGsgmLayout = rootView.findViewById(R.id.company_gsgm_layout);
            if (companyGsgmLayout == null) {
                break missingId;
            }

            missingId = "companyGsgmTitle";
            IMTextView companyGsgmTitle = rootView.findViewById(R.id.company_gsgm_title);
            if (companyGsgmTitle == null) {
                break missingId;
            }

            missingId = "companyGsxzArrow";
            IMImageView companyGsxzArrow = rootView.findViewById(R.id.company_gsxz_arrow);
            if (companyGsxzArrow == null) {
                break missingId;
            }

            missingId = "companyGsxzItem";
            IMTextView companyGsxzItem = rootView.findViewById(R.id.company_gsxz_item);
            if (companyGsxzItem == null) {
                break missingId;
            }

            missingId = "companyGsxzLayout";
            IMRelativeLayout companyGsxzLayout = rootView.findViewById(R.id.company_gsxz_layout);
            if (companyGsxzLayout == null) {
                break missingId;
            }

            missingId = "companyGsxzNewItem";
            IMTextView companyGsxzNewItem = rootView.findViewById(R.id.company_gsxz_new_item);
            if (companyGsxzNewItem == null) {
                break missingId;
            }

            missingId = "companyGsxzNewLayout";
            IMRelativeLayout companyGsxzNewLayout = rootView.findViewById(R.id.company_gsxz_new_layout);
            if (companyGsxzNewLayout == null) {
                break missingId;
            }

            missingId = "companyGsxzNewTitle";
            IMTextView companyGsxzNewTitle = rootView.findViewById(R.id.company_gsxz_new_title);
            if (companyGsxzNewTitle == null) {
                break missingId;
            }

            missingId = "companyGsxzTitle";
            IMTextView companyGsxzTitle = rootView.findViewById(R.id.company_gsxz_title);
            if (companyGsxzTitle == null) {
                break missingId;
            }

            // The checks run in alphabetical field order. Only the first missing view is reported,
            // so when several IDs are absent, fixing one reveals the next on the following run.
            missingId = "companyHeader";
            IMHeadBar companyHeader = rootView.findViewById(R.id.company_header);
            if (companyHeader == null) {
                break missingId;
            }

            missingId = "companyHintHyLayout";
            IMRelativeLayout companyHintHyLayout = rootView.findViewById(R.id.company_hint_hy_layout);
            if (companyHintHyLayout == null) {
                break missingId;
            }

            missingId = "companyHyItem";
            IMTextView companyHyItem = rootView.findViewById(R.id.company_hy_item);
            if (companyHyItem == null) {
                break missingId;
            }

            missingId = "companyHyLayout";
            IMRelativeLayout companyHyLayout = rootView.findViewById(R.id.company_hy_layout);
            if (companyHyLayout == null) {
                break missingId;
            }

            missingId = "companyHyTitle";
            IMTextView companyHyTitle = rootView.findViewById(R.id.company_hy_title);
            if (companyHyTitle == null) {
                break missingId;
            }

            missingId = "companyMcItem";
            IMTextView companyMcItem = rootView.findViewById(R.id.company_mc_item);
            if (companyMcItem == null) {
                break missingId;
            }

            missingId = "companyMcLayout";
            IMRelativeLayout companyMcLayout = rootView.findViewById(R.id.company_mc_layout);
            if (companyMcLayout == null) {
                break missingId;
            }

            missingId = "companyMcTitle";
            IMTextView companyMcTitle = rootView.findViewById(R.id.company_mc_title);
            if (companyMcTitle == null) {
                break missingId;
            }

            missingId = "companyNormalHyLayout";
            IMRelativeLayout companyNormalHyLayout = rootView.findViewById(R.id.company_normal_hy_layout);
            if (companyNormalHyLayout == null) {
                break missingId;
            }

            missingId = "companyUrlView";
            JobCompanyEditView companyUrlView = rootView.findViewById(R.id.company_url_view);
            if (companyUrlView == null) {
                break missingId;
            }

            missingId = "jobDetialScrollview";
            IMScrollView jobDetialScrollview = rootView.findViewById(R.id.job_detial_scrollview);
            if (jobDetialScrollview == null) {
                break missingId;
            }

            missingId = "nameErrorIv";
            IMImageView nameErrorIv = rootView.findViewById(R.id.name_error_iv);
            if (nameErrorIv == null) {
                break missingId;
            }

            missingId = "nameErrorLayout";
            IMLinearLayout nameErrorLayout = rootView.findViewById(R.id.name_error_layout);
            if (nameErrorLayout == null) {
                break missingId;
            }

            missingId = "nameErrorTv";
            IMTextView nameErrorTv = rootView.findViewById(R.id.name_error_tv);
            if (nameErrorTv == null) {
                break missingId;
            }

            // rootView is cast to IMLinearLayout only after all 34 lookups pass. A root of the
            // wrong type throws ClassCastException, and only when every child was found.
            return new JobCompanyDrawDetailBinding((IMLinearLayout) rootView, companyBmcItem,
                    companyBmcItemText, companyBmcLayout, companyBmcTitle, companyBrandArrow,
                    companyBrandItem, companyBrandLayout, companyBrandTitle, companyDetailDone,
                    companyGsgmArrow, companyGsgmItem, companyGsgmLayout, companyGsgmTitle,
                    companyGsxzArrow, companyGsxzItem, companyGsxzLayout, companyGsxzNewItem,
                    companyGsxzNewLayout, companyGsxzNewTitle, companyGsxzTitle, companyHeader,
                    companyHintHyLayout, companyHyItem, companyHyLayout, companyHyTitle,
                    companyMcItem, companyMcLayout, companyMcTitle, companyNormalHyLayout,
                    companyUrlView, jobDetialScrollview, nameErrorIv, nameErrorLayout, nameErrorTv);
        }
        // Reached only through a break, with missingId holding the field name of the first view
        // not found. concat appends that name to the fixed message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
