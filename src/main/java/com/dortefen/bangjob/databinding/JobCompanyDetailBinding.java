/*
 * Turns the job_company_detail layout into one object that holds a typed reference to each of its
 * views, so screen code does not have to look views up by id again and again. The inflate
 * overloads build the view tree from that layout resource, attach it to a parent if asked, and
 * pass the root to bind. bind looks up every required id under the root in a fixed order and stops
 * at the first one that is absent, throwing an exception that names the field it was filling. When
 * every lookup succeeds, bind passes the views to the private constructor, so any binding handed
 * out has all of its fields set. The root view itself must be an IMLinearLayout, because bind
 * casts it to that type.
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

public final class JobCompanyDetailBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    /**
     * The public fields are final, are assigned once in the constructor, and are never reassigned.
     * Each one points at the view that bind found under the matching id in the same layout tree as
     * the root.
     */
    @NonNull
    public final IMImageView addressErrorIv;
    @NonNull
    public final IMLinearLayout addressErrorLayout;
    @NonNull
    public final IMTextView addressErrorTv;
    @NonNull
    public final IMImageView companyAddressArrow;
    @NonNull
    public final IMTextView companyAddressItem;
    @NonNull
    public final IMRelativeLayout companyAddressLayout;
    @NonNull
    public final IMTextView companyAddressTitle;
    @NonNull
    public final IMImageView companyBmcArrow;
    /**
     * companyBmcItem is the only field typed RegularEditText. companyBmcItemText is a separate
     * IMTextView with its own id, so code that changes one of them does not affect the other.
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
     * companyDetailDone is the only IMButton in the binding. Any click handling for it is set up
     * by the code that holds the binding, not here.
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
    public final IMImageView companyGsxzNewArrow;
    @NonNull
    public final IMTextView companyGsxzNewItem;
    @NonNull
    public final IMRelativeLayout companyGsxzNewLayout;
    @NonNull
    public final IMTextView companyGsxzNewTitle;
    @NonNull
    public final IMTextView companyGsxzTitle;
    /**
     * companyHeader is typed IMHeadBar. bind requires it like every other field, so a layout
     * without company_header cannot be bound.
     */
    @NonNull
    public final IMHeadBar companyHeader;
    @NonNull
    public final IMRelativeLayout companyHintHyLayout;
    @NonNull
    public final IMImageView companyHyArrow;
    @NonNull
    public final IMTextView companyHyItem;
    @NonNull
    public final IMRelativeLayout companyHyLayout;
    @NonNull
    public final IMTextView companyHyTitle;
    @NonNull
    public final IMImageView companyMcArrow;
    @NonNull
    public final IMTextView companyMcItem;
    @NonNull
    public final IMRelativeLayout companyMcLayout;
    @NonNull
    public final IMTextView companyMcTitle;
    @NonNull
    public final IMRelativeLayout companyNormalHyLayout;
    /**
     * The field name keeps the spelling of its resource id, job_detial_scrollview. Renaming either
     * the id or the field without the other would make bind fail at run time.
     */
    @NonNull
    public final IMScrollView jobDetialScrollview;
    @NonNull
    public final IMImageView nameErrorIv;
    @NonNull
    public final IMLinearLayout nameErrorLayout;
    @NonNull
    public final IMTextView nameErrorTv;

    /**
     * Only bind calls this constructor, and only after each lookup has returned a non-null view.
     * That is why no checks are made here. Arguments come in the same order as the fields, so
     * adding a view means changing the field list, this parameter list and the call in bind
     * together.
     */
    private JobCompanyDetailBinding(@NonNull IMLinearLayout rootView, @NonNull IMImageView addressErrorIv,
                                   @NonNull IMLinearLayout addressErrorLayout, @NonNull IMTextView addressErrorTv,
                                   @NonNull IMImageView companyAddressArrow, @NonNull IMTextView companyAddressItem,
                                   @NonNull IMRelativeLayout companyAddressLayout,
                                   @NonNull IMTextView companyAddressTitle, @NonNull IMImageView companyBmcArrow,
                                   @NonNull RegularEditText companyBmcItem, @NonNull IMTextView companyBmcItemText,
                                   @NonNull IMRelativeLayout companyBmcLayout, @NonNull IMTextView companyBmcTitle,
                                   @NonNull IMImageView companyBrandArrow, @NonNull IMTextView companyBrandItem,
                                   @NonNull IMRelativeLayout companyBrandLayout,
                                   @NonNull IMTextView companyBrandTitle, @NonNull IMButton companyDetailDone,
                                   @NonNull IMImageView companyGsgmArrow, @NonNull IMTextView companyGsgmItem,
                                   @NonNull IMRelativeLayout companyGsgmLayout,
                                   @NonNull IMTextView companyGsgmTitle, @NonNull IMImageView companyGsxzArrow,
                                   @NonNull IMTextView companyGsxzItem, @NonNull IMRelativeLayout companyGsxzLayout,
                                   @NonNull IMImageView companyGsxzNewArrow, @NonNull IMTextView companyGsxzNewItem,
                                   @NonNull IMRelativeLayout companyGsxzNewLayout,
                                   @NonNull IMTextView companyGsxzNewTitle, @NonNull IMTextView companyGsxzTitle,
                                   @NonNull IMHeadBar companyHeader, @NonNull IMRelativeLayout companyHintHyLayout,
                                   @NonNull IMImageView companyHyArrow, @NonNull IMTextView companyHyItem,
                                   @NonNull IMRelativeLayout companyHyLayout, @NonNull IMTextView companyHyTitle,
                                   @NonNull IMImageView companyMcArrow, @NonNull IMTextView companyMcItem,
                                   @NonNull IMRelativeLayout companyMcLayout, @NonNull IMTextView companyMcTitle,
                                   @NonNull IMRelativeLayout companyNormalHyLayout,
                                   @NonNull IMScrollView jobDetialScrollview, @NonNull IMImageView nameErrorIv,
                                   @NonNull IMLinearLayout nameErrorLayout, @NonNull IMTextView nameErrorTv) {
        // These are plain reference assignments. The binding shares the views with the layout tree
        // and does not copy or wrap them.
        this.rootView = rootView;
        this.addressErrorIv = addressErrorIv;
        this.addressErrorLayout = addressErrorLayout;
        this.addressErrorTv = addressErrorTv;
        this.companyAddressArrow = companyAddressArrow;
        this.companyAddressItem = companyAddressItem;
        this.companyAddressLayout = companyAddressLayout;
        this.companyAddressTitle = companyAddressTitle;
        this.companyBmcArrow = companyBmcArrow;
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
        this.companyGsxzNewArrow = companyGsxzNewArrow;
        this.companyGsxzNewItem = companyGsxzNewItem;
        this.companyGsxzNewLayout = companyGsxzNewLayout;
        this.companyGsxzNewTitle = companyGsxzNewTitle;
        this.companyGsxzTitle = companyGsxzTitle;
        this.companyHeader = companyHeader;
        this.companyHintHyLayout = companyHintHyLayout;
        this.companyHyArrow = companyHyArrow;
        this.companyHyItem = companyHyItem;
        this.companyHyLayout = companyHyLayout;
        this.companyHyTitle = companyHyTitle;
        this.companyMcArrow = companyMcArrow;
        this.companyMcItem = companyMcItem;
        this.companyMcLayout = companyMcLayout;
        this.companyMcTitle = companyMcTitle;
        this.companyNormalHyLayout = companyNormalHyLayout;
        this.jobDetialScrollview = jobDetialScrollview;
        this.nameErrorIv = nameErrorIv;
        this.nameErrorLayout = nameErrorLayout;
        this.nameErrorTv = nameErrorTv;
    }

    /**
     * Returns the same IMLinearLayout that bind received. For a binding made by inflate, this is
     * the top view of the inflated layout, not the parent passed in.
     */
    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobCompanyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false. The inflated tree is then
        // detached, and the inflater has no parent from which to build layout params for the root.
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent. With a null parent and true, the call to
     * parent.addView throws a NullPointerException after the layout has already been inflated.
     */
    @NonNull
    public static JobCompanyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // false is always passed to the inflater, even when the caller wants the view attached.
        // The parent is still passed, so the inflater can use it to create layout params for the
        // root. The returned view is then the layout's own root and not the parent, which is what
        // bind must receive.
        View root = inflater.inflate(R.layout.job_company_detail, parent, false);
        if (attachToParent) {
            // The root is attached by hand only after inflation, and addView appends it as the
            // parent's last child. Because of this, the binding returns the same kind of view
            // whether or not it was attached.
            parent.addView(root);
        }
        // Inflation and lookup are separate steps, so a view tree built some other way can be
        // wrapped by calling bind directly with its root.
        return bind(root);
    }

    /**
     * Each findViewById call searches the tree under rootView, the root included, so binding costs
     * one search for each of the 44 fields. Because findViewById is generic, a view that exists
     * but has the wrong class throws a ClassCastException at the assignment rather than returning
     * null.
     */
    @NonNull
    public static JobCompanyDetailBinding bind(@NonNull View rootView) {
        // Name of the field whose view is looked up last; reported if that view is missing.
        String missingName;
        // The labeled block gives a single exit for all failures. Any break skips the return and
        // lands on the throw after the block, while a complete run returns from inside the block.
        // missingName is set just before each lookup, so at a break it names the field whose
        // lookup failed.
        missingId:
        {
            // Lookups run in the order of the fields. Only the first missing view is reported, and
            // the views after it are never looked up. For example, if address_error_layout is
            // absent, addressErrorIv is found first, missingName becomes "addressErrorLayout", and
            // the exception message ends with addressErrorLayout.
            missingName = "addressErrorIv";
            IMImageView addressErrorIv = rootView.findViewById(R.id.address_error_iv);
            if (addressErrorIv == null) {
                break missingId;
            }

            missingName = "addressErrorLayout";
            IMLinearLayout addressErrorLayout = rootView.findViewById(R.id.address_error_layout);
            if (addressErrorLayout == null) {
                break missingId;
            }

            missingName = "addressErrorTv";
            IMTextView addressErrorTv = rootView.findViewById(R.id.address_error_tv);
            if (addressErrorTv == null) {
                break missingId;
            }

            missingName = "companyAddressArrow";
            IMImageView companyAddressArrow = rootView.findViewById(R.id.company_address_arrow);
            if (companyAddressArrow == null) {
                break missingId;
            }

            missingName = "companyAddressItem";
            IMTextView companyAddressItem = rootView.findViewById(R.id.company_address_item);
            if (companyAddressItem == null) {
                break missingId;
            }

            missingName = "companyAddressLayout";
            IMRelativeLayout companyAddressLayout = rootView.findViewById(R.id.company_address_layout);
            if (companyAddressLayout == null) {
                break missingId;
            }

            missingName = "companyAddressTitle";
            IMTextView companyAddressTitle = rootView.findViewById(R.id.company_address_title);
            if (companyAddressTitle == null) {
                break missingId;
            }

            missingName = "companyBmcArrow";
            IMImageView companyBmcArrow = rootView.findViewById(R.id.company_bmc_arrow);
            if (companyBmcArrow == null) {
                break missingId;
            }

            missingName = "companyBmcItem";
            // The declared type RegularEditText is where the generic findViewById result is cast.
            // If the layout places a plain text view under company_bmc_item, this line throws a
            // ClassCastException, not the missing-view exception.
            RegularEditText companyBmcItem = rootView.findViewById(R.id.company_bmc_item);
            if (companyBmcItem == null) {
                break missingId;
            }

            missingName = "companyBmcItemText";
            IMTextView companyBmcItemText = rootView.findViewById(R.id.company_bmc_item_text);
            if (companyBmcItemText == null) {
                break missingId;
            }

            missingName = "companyBmcLayout";
            IMRelativeLayout companyBmcLayout = rootView.findViewById(R.id.company_bmc_layout);
            if (companyBmcLayout == null) {
                break missingId;
            }

            missingName = "companyBmcTitle";
            IMTextView companyBmcTitle = rootView.findViewById(R.id.company_bmc_title);
            if (companyBmcTitle == null) {
                break missingId;
            }

            missingName = "companyBrandArrow";
            IMImageView companyBrandArrow = rootView.findViewById(R.id.company_brand_arrow);
            if (companyBrandArrow == null) {
                break missingId;
            }

            missingName = "companyBrandItem";
            IMTextView companyBrandItem = rootView.findViewById(R.id.company_brand_item);
            if (companyBrandItem == null) {
                break missingId;
            }

            missingName = "companyBrandLayout";
            IMRelativeLayout companyBrandLayout = rootView.findViewById(R.id.company_brand_layout);
            if (companyBrandLayout == null) {
                break missingId;
            }

            missingName = "companyBrandTitle";
            IMTextView companyBrandTitle = rootView.findViewById(R.id.company_brand_title);
            if (companyBrandTitle == null) {
                break missingId;
            }

            missingName = "companyDetailDone";
            // The button is looked up by id just like the other views. Nothing marks it as
            // optional, so a layout variant without company_detail_done also fails at this point.
            IMButton companyDetailDone = rootView.findViewById(R.id.company_detail_done);
            if (companyDetailDone == null) {
                break missingId;
            }

            missingName = "companyGsgmArrow";
            IMImageView companyGsgmArrow = rootView.findViewById(R.id.company_gsgm_arrow);
            if (companyGsgmArrow == null) {
                break missingId;
            }

            missingName = "companyGsgmItem";
            IMTextView companyGsgmItem = rootView.findViewById(R.id.company_gsgm_item);
            if (companyGsgmItem == null) {
                break missingId;
            }

            missingName = "companyGsgmLayout";
            IMRelativeLayout companyGsgmLayout = rootView.findViewById(R.id.company_gsgm_layout);
            if (companyGsgmLayout == null) {
                break missingId;
            }

            missingName = "companyGsgmTitle";
            IMTextView companyGsgmTitle = rootView.findViewById(R.id.company_gsgm_title);
            if (companyGsgmTitle == null) {
                break missingId;
            }

            missingName = "companyGsxzArrow";
            IMImageView companyGsxzArrow = rootView.findViewById(R.id.company_gsxz_arrow);
            if (companyGsxzArrow == null) {
                break missingId;
            }

            missingName = "companyGsxzItem";
            IMTextView companyGsxzItem = rootView.findViewById(R.id.company_gsxz_item);
            if (companyGsxzItem == null) {
                break missingId;
            }

            missingName = "companyGsxzLayout";
            IMRelativeLayout companyGsxzLayout = rootView.findViewById(R.id.company_gsxz_layout);
            if (companyGsxzLayout == null) {
                break missingId;
            }

            missingName = "companyGsxzNewArrow";
            IMImageView companyGsxzNewArrow = rootView.findViewById(R.id.company_gsxz_new_arrow);
            if (companyGsxzNewArrow == null) {
                break missingId;
            }

            missingName = "companyGsxzNewItem";
            IMTextView companyGsxzNewItem = rootView.findViewById(R.id.company_gsxz_new_item);
            if (companyGsxzNewItem == null) {
                break missingId;
            }

            missingName = "companyGsxzNewLayout";
            IMRelativeLayout companyGsxzNewLayout = rootView.findViewById(R.id.company_gsxz_new_layout);
            if (companyGsxzNewLayout == null) {
                break missingId;
            }

            missingName = "companyGsxzNewTitle";
            IMTextView companyGsxzNewTitle = rootView.findViewById(R.id.company_gsxz_new_title);
            if (companyGsxzNewTitle == null) {
                break missingId;
            }

            missingName = "companyGsxzTitle";
            IMTextView companyGsxzTitle = rootView.findViewById(R.id.company_gsxz_title);
            if (companyGsxzTitle == null) {
                break missingId;
            }

            missingName = "companyHeader";
            // Custom classes such as IMHeadBar are matched only through the cast at this
            // assignment. The lookup itself checks only the id.
            IMHeadBar companyHeader = rootView.findViewById(R.id.company_header);
            if (companyHeader == null) {
                break missingId;
            }

            missingName = "companyHintHyLayout";
            IMRelativeLayout companyHintHyLayout = rootView.findViewById(R.id.company_hint_hy_layout);
            if (companyHintHyLayout == null) {
                break missingId;
            }

            missingName = "companyHyArrow";
            IMImageView companyHyArrow = rootView.findViewById(R.id.company_hy_arrow);
            if (companyHyArrow == null) {
                break missingId;
            }

            missingName = "companyHyItem";
            IMTextView companyHyItem = rootView.findViewById(R.id.company_hy_item);
            if (companyHyItem == null) {
                break missingId;
            }

            missingName = "companyHyLayout";
            IMRelativeLayout companyHyLayout = rootView.findViewById(R.id.company_hy_layout);
            if (companyHyLayout == null) {
                break missingId;
            }

            missingName = "companyHyTitle";
            IMTextView companyHyTitle = rootView.findViewById(R.id.company_hy_title);
            if (companyHyTitle == null) {
                break missingId;
            }

            missingName = "companyMcArrow";
            IMImageView companyMcArrow = rootView.findViewById(R.id.company_mc_arrow);
            if (companyMcArrow == null) {
                break missingId;
            }

            missingName = "companyMcItem";
            IMTextView companyMcItem = rootView.findViewById(R.id.company_mc_item);
            if (companyMcItem == null) {
                break missingId;
            }

            missingName = "companyMcLayout";
            IMRelativeLayout companyMcLayout = rootView.findViewById(R.id.company_mc_layout);
            if (companyMcLayout == null) {
                break missingId;
            }

            missingName = "companyMcTitle";
            IMTextView companyMcTitle = rootView.findViewById(R.id.company_mc_title);
            if (companyMcTitle == null) {
                break missingId;
            }

            missingName = "companyNormalHyLayout";
            IMRelativeLayout companyNormalHyLayout = rootView.findViewById(R.id.company_normal_hy_layout);
            if (companyNormalHyLayout == null) {
                break missingId;
            }

            missingName = "jobDetialScrollview";
            // The id keeps the spelling job_detial_scrollview, and missingName uses the field
            // spelling jobDetialScrollview.
            IMScrollView jobDetialScrollview = rootView.findViewById(R.id.job_detial_scrollview);
            if (jobDetialScrollview == null) {
                break missingId;
            }

            missingName = "nameErrorIv";
            IMImageView nameErrorIv = rootView.findViewById(R.id.name_error_iv);
            if (nameErrorIv == null) {
                break missingId;
            }

            missingName = "nameErrorLayout";
            IMLinearLayout nameErrorLayout = rootView.findViewById(R.id.name_error_layout);
            if (nameErrorLayout == null) {
                break missingId;
            }

            missingName = "nameErrorTv";
            // This is the last required lookup. Passing it means all 44 views were found, and
            // control falls through to the constructor call.
            IMTextView nameErrorTv = rootView.findViewById(R.id.name_error_tv);
            if (nameErrorTv == null) {
                break missingId;
            }

            // The cast of rootView is checked only here, after every lookup. A root of another
            // class therefore passes all lookups and then throws a ClassCastException here, not
            // the missing-view exception.
            return new JobCompanyDetailBinding((IMLinearLayout) rootView, addressErrorIv, addressErrorLayout,
                    addressErrorTv, companyAddressArrow, companyAddressItem, companyAddressLayout, companyAddressTitle,
                    companyBmcArrow, companyBmcItem, companyBmcItemText, companyBmcLayout, companyBmcTitle,
                    companyBrandArrow, companyBrandItem, companyBrandLayout, companyBrandTitle, companyDetailDone,
                    companyGsgmArrow, companyGsgmItem, companyGsgmLayout, companyGsgmTitle, companyGsxzArrow,
                    companyGsxzItem, companyGsxzLayout, companyGsxzNewArrow, companyGsxzNewItem, companyGsxzNewLayout,
                    companyGsxzNewTitle, companyGsxzTitle, companyHeader, companyHintHyLayout, companyHyArrow,
                    companyHyItem, companyHyLayout, companyHyTitle, companyMcArrow, companyMcItem, companyMcLayout,
                    companyMcTitle, companyNormalHyLayout, jobDetialScrollview, nameErrorIv, nameErrorLayout,
                    nameErrorTv);
        }
        // Control reaches this line only through a break. The message joins a fixed prefix with
        // the Java field name held in missingName, not the resource id; for example, a missing
        // name_error_tv is reported as nameErrorTv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
