/*
 * Binds the views of the ganji_edit_company_layout resource to typed final fields, so callers
 * reach each child view without their own lookups. A caller either inflates the layout through one
 * of the two inflate methods, both of which end in bind, or passes an already inflated root
 * straight to bind. bind looks up 60 child views by resource ID in a fixed order. It calls the
 * private constructor only after every lookup has found its view, and otherwise throws, so a
 * returned binding never holds a null field. The fields are set once and never reassigned, and
 * getRoot hands back the root that all the views were found under.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.common.component.GanjiCompanySelectView2;

/**
 * Instances come only from bind, because the constructor is private. The ViewBinding contract is
 * met by getRoot, which returns the root with a narrower type than the interface declares.
 */
public final class GanjiEditCompanyLayoutBinding implements ViewBinding {
    /**
     * bind casts its argument to IMLinearLayout before this is stored, so a root of another class
     * fails with a ClassCastException instead of being kept. It stays private and is reached
     * through getRoot.
     */
    @NonNull
    private final IMLinearLayout rootView;

    /**
     * This is the first of three address error views (Iv, Layout, Tv). The intro, name and phone
     * error groups further down follow the same three-part pattern, with the Layout typed
     * IMLinearLayout and the Iv and Tv typed IMImageView and IMTextView.
     */
    @NonNull
    public final IMImageView addressErrorIv;

    @NonNull
    public final IMLinearLayout addressErrorLayout;

    @NonNull
    public final IMTextView addressErrorTv;

    /**
     * This is the first of eleven company* sets, each made of an Arrow (IMImageView), an Item, a
     * Layout (IMRelativeLayout) and a Title (IMTextView). Fields are declared in alphabetical
     * order, which interleaves the sets with the other fields but matches the lookup order in
     * bind.
     */
    @NonNull
    public final IMImageView companyAddressArrow;

    /**
     * The Item type changes from set to set, so code that reads or writes an Item must use its
     * declared type. Here and in eight of the eleven sets it is IMTextView. The name set uses
     * RegularEditText, the phone set IMEditText and the image set SimpleDraweeView.
     */
    @NonNull
    public final IMTextView companyAddressItem;

    @NonNull
    public final IMRelativeLayout companyAddressLayout;

    @NonNull
    public final IMTextView companyAddressTitle;

    /**
     * This is the only IMButton in the binding, and it belongs to none of the company* sets or
     * error groups.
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
    public final IMImageView companyGsjjArrow;

    @NonNull
    public final IMTextView companyGsjjItem;

    @NonNull
    public final IMRelativeLayout companyGsjjLayout;

    @NonNull
    public final IMTextView companyGsjjTitle;

    @NonNull
    public final IMImageView companyGsxzArrow;

    @NonNull
    public final IMTextView companyGsxzItem;

    @NonNull
    public final IMRelativeLayout companyGsxzLayout;

    @NonNull
    public final IMTextView companyGsxzTitle;

    /**
     * This is the only IMHeadBar field; its lookup in bind comes between the Gsxz set and the Hy
     * set because of the alphabetical order.
     */
    @NonNull
    public final IMHeadBar companyHeader;

    @NonNull
    public final IMImageView companyHyArrow;

    @NonNull
    public final IMTextView companyHyItem;

    @NonNull
    public final IMRelativeLayout companyHyLayout;

    @NonNull
    public final IMTextView companyHyTitle;

    @NonNull
    public final IMImageView companyIdentityArrow;

    @NonNull
    public final IMTextView companyIdentityItem;

    @NonNull
    public final IMRelativeLayout companyIdentityLayout;

    @NonNull
    public final IMTextView companyIdentityTitle;

    @NonNull
    public final IMImageView companyImageArrow;

    /**
     * This is a Fresco SimpleDraweeView, the one Item that is not a text or edit view. Its content
     * is therefore set through Fresco's drawee calls such as setImageURI, not through text
     * setters.
     */
    @NonNull
    public final SimpleDraweeView companyImageItem;

    @NonNull
    public final IMRelativeLayout companyImageLayout;

    @NonNull
    public final IMTextView companyImageTitle;

    @NonNull
    public final IMImageView companyMcArrow;

    @NonNull
    public final IMTextView companyMcItem;

    @NonNull
    public final IMRelativeLayout companyMcLayout;

    @NonNull
    public final IMTextView companyMcTitle;

    @NonNull
    public final IMImageView companyNameArrow;

    /**
     * RegularEditText and IMEditText, the type of companyPhoneItem, each appear only once in the
     * binding. The two editable Items therefore cannot be swapped in the layout without a cast
     * failing in bind.
     */
    @NonNull
    public final RegularEditText companyNameItem;

    @NonNull
    public final IMRelativeLayout companyNameLayout;

    @NonNull
    public final IMTextView companyNameTitle;

    @NonNull
    public final IMImageView companyPhoneArrow;

    @NonNull
    public final IMEditText companyPhoneItem;

    @NonNull
    public final IMRelativeLayout companyPhoneLayout;

    @NonNull
    public final IMTextView companyPhoneTitle;

    @NonNull
    public final IMImageView companyWsyjArrow;

    @NonNull
    public final IMTextView companyWsyjItem;

    @NonNull
    public final IMRelativeLayout companyWsyjLayout;

    @NonNull
    public final IMTextView companyWsyjTitle;

    /**
     * The intro error group follows the same Iv, Layout, Tv pattern as the address group, even
     * though no company* set shares its word.
     */
    @NonNull
    public final IMImageView introErrorIv;

    @NonNull
    public final IMLinearLayout introErrorLayout;

    @NonNull
    public final IMTextView introErrorTv;

    /**
     * This is the only IMScrollView. Its field name comes from the job_detial_scrollview ID by the
     * same snake_case to camelCase rule that turns address_error_iv into addressErrorIv.
     */
    @NonNull
    public final IMScrollView jobDetialScrollview;

    /**
     * Its R.id constant is already camelCase (mJobSelectView). Field and ID names are identical
     * only here, since every other ID is snake_case.
     */
    @NonNull
    public final GanjiCompanySelectView2 mJobSelectView;

    @NonNull
    public final IMImageView nameErrorIv;

    @NonNull
    public final IMLinearLayout nameErrorLayout;

    @NonNull
    public final IMTextView nameErrorTv;

    @NonNull
    public final IMImageView phoneErrorIv;

    @NonNull
    public final IMLinearLayout phoneErrorLayout;

    @NonNull
    public final IMTextView phoneErrorTv;

    private GanjiEditCompanyLayoutBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMImageView addressErrorIv, @NonNull IMLinearLayout addressErrorLayout,
            @NonNull IMTextView addressErrorTv, @NonNull IMImageView companyAddressArrow,
            @NonNull IMTextView companyAddressItem, @NonNull IMRelativeLayout companyAddressLayout,
            @NonNull IMTextView companyAddressTitle, @NonNull IMButton companyDetailDone,
            @NonNull IMImageView companyGsgmArrow, @NonNull IMTextView companyGsgmItem,
            @NonNull IMRelativeLayout companyGsgmLayout, @NonNull IMTextView companyGsgmTitle,
            @NonNull IMImageView companyGsjjArrow, @NonNull IMTextView companyGsjjItem,
            @NonNull IMRelativeLayout companyGsjjLayout, @NonNull IMTextView companyGsjjTitle,
            @NonNull IMImageView companyGsxzArrow, @NonNull IMTextView companyGsxzItem,
            @NonNull IMRelativeLayout companyGsxzLayout, @NonNull IMTextView companyGsxzTitle,
            @NonNull IMHeadBar companyHeader, @NonNull IMImageView companyHyArrow,
            @NonNull IMTextView companyHyItem, @NonNull IMRelativeLayout companyHyLayout,
            @NonNull IMTextView companyHyTitle, @NonNull IMImageView companyIdentityArrow,
            @NonNull IMTextView companyIdentityItem, @NonNull IMRelativeLayout companyIdentityLayout,
            @NonNull IMTextView companyIdentityTitle, @NonNull IMImageView companyImageArrow,
            @NonNull SimpleDraweeView companyImageItem, @NonNull IMRelativeLayout companyImageLayout,
            @NonNull IMTextView companyImageTitle, @NonNull IMImageView companyMcArrow,
            @NonNull IMTextView companyMcItem, @NonNull IMRelativeLayout companyMcLayout,
            @NonNull IMTextView companyMcTitle, @NonNull IMImageView companyNameArrow,
            @NonNull RegularEditText companyNameItem, @NonNull IMRelativeLayout companyNameLayout,
            @NonNull IMTextView companyNameTitle, @NonNull IMImageView companyPhoneArrow,
            @NonNull IMEditText companyPhoneItem, @NonNull IMRelativeLayout companyPhoneLayout,
            @NonNull IMTextView companyPhoneTitle, @NonNull IMImageView companyWsyjArrow,
            @NonNull IMTextView companyWsyjItem, @NonNull IMRelativeLayout companyWsyjLayout,
            @NonNull IMTextView companyWsyjTitle, @NonNull IMImageView introErrorIv,
            @NonNull IMLinearLayout introErrorLayout, @NonNull IMTextView introErrorTv,
            @NonNull IMScrollView jobDetialScrollview,
            @NonNull GanjiCompanySelectView2 mJobSelectView, @NonNull IMImageView nameErrorIv,
            @NonNull IMLinearLayout nameErrorLayout, @NonNull IMTextView nameErrorTv,
            @NonNull IMImageView phoneErrorIv, @NonNull IMLinearLayout phoneErrorLayout,
            @NonNull IMTextView phoneErrorTv) {
        // Each assignment copies a reference to a view owned by the inflated hierarchy. The
        // binding keeps those views reachable for as long as the binding itself is held.
        this.rootView = rootView;
        this.addressErrorIv = addressErrorIv;
        this.addressErrorLayout = addressErrorLayout;
        this.addressErrorTv = addressErrorTv;
        this.companyAddressArrow = companyAddressArrow;
        this.companyAddressItem = companyAddressItem;
        this.companyAddressLayout = companyAddressLayout;
        this.companyAddressTitle = companyAddressTitle;
        this.companyDetailDone = companyDetailDone;
        this.companyGsgmArrow = companyGsgmArrow;
        this.companyGsgmItem = companyGsgmItem;
        this.companyGsgmLayout = companyGsgmLayout;
        this.companyGsgmTitle = companyGsgmTitle;
        this.companyGsjjArrow = companyGsjjArrow;
        this.companyGsjjItem = companyGsjjItem;
        this.companyGsjjLayout = companyGsjjLayout;
        this.companyGsjjTitle = companyGsjjTitle;
        this.companyGsxzArrow = companyGsxzArrow;
        this.companyGsxzItem = companyGsxzItem;
        this.companyGsxzLayout = companyGsxzLayout;
        this.companyGsxzTitle = companyGsxzTitle;
        this.companyHeader = companyHeader;
        this.companyHyArrow = companyHyArrow;
        this.companyHyItem = companyHyItem;
        this.companyHyLayout = companyHyLayout;
        this.companyHyTitle = companyHyTitle;
        this.companyIdentityArrow = companyIdentityArrow;
        this.companyIdentityItem = companyIdentityItem;
        this.companyIdentityLayout = companyIdentityLayout;
        this.companyIdentityTitle = companyIdentityTitle;
        this.companyImageArrow = companyImageArrow;
        this.companyImageItem = companyImageItem;
        this.companyImageLayout = companyImageLayout;
        this.companyImageTitle = companyImageTitle;
        this.companyMcArrow = companyMcArrow;
        this.companyMcItem = companyMcItem;
        this.companyMcLayout = companyMcLayout;
        this.companyMcTitle = companyMcTitle;
        this.companyNameArrow = companyNameArrow;
        this.companyNameItem = companyNameItem;
        this.companyNameLayout = companyNameLayout;
        this.companyNameTitle = companyNameTitle;
        this.companyPhoneArrow = companyPhoneArrow;
        this.companyPhoneItem = companyPhoneItem;
        this.companyPhoneLayout = companyPhoneLayout;
        this.companyPhoneTitle = companyPhoneTitle;
        this.companyWsyjArrow = companyWsyjArrow;
        this.companyWsyjItem = companyWsyjItem;
        this.companyWsyjLayout = companyWsyjLayout;
        this.companyWsyjTitle = companyWsyjTitle;
        this.introErrorIv = introErrorIv;
        this.introErrorLayout = introErrorLayout;
        this.introErrorTv = introErrorTv;
        this.jobDetialScrollview = jobDetialScrollview;
        this.mJobSelectView = mJobSelectView;
        this.nameErrorIv = nameErrorIv;
        this.nameErrorLayout = nameErrorLayout;
        this.nameErrorTv = nameErrorTv;
        this.phoneErrorIv = phoneErrorIv;
        this.phoneErrorLayout = phoneErrorLayout;
        this.phoneErrorTv = phoneErrorTv;
    }

    /**
     * The ViewBinding interface declares getRoot as returning View; this override narrows it to
     * IMLinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        // This returns exactly the view that was passed to bind, so for a binding made by inflate
        // it is the freshly inflated root.
        return rootView;
    }

    /**
     * This inflates without a parent, so the root is neither attached to a container nor given
     * LayoutParams built from one.
     */
    @NonNull
    public static GanjiEditCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // It delegates with parent null and attachToParent false. That combination is what lets
        // the three-argument method skip addView on the null parent.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true, addView is called on it
     * directly, so a null parent throws a NullPointerException before bind runs.
     */
    @NonNull
    public static GanjiEditCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asked to attach. A non-null
        // parent is then used only to build the root's LayoutParams from its XML layout_
        // attributes, and attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.ganji_edit_company_layout, parent, false);
        if (attachToParent) {
            // Attaching happens before bind. If bind then throws because an ID is missing, the
            // root has already been added to parent and stays there.
            parent.addView(root);
        }
        // The inflated root goes through the same bind as any other root. A layout missing any of
        // the 60 IDs therefore makes inflate throw as well.
        return bind(root);
    }

    /**
     * This accepts any view already inflated from this layout, not only one made by inflate. Each
     * findViewById searches rootView itself and then its descendants and returns the first match,
     * so a duplicated ID binds to whichever copy is found first.
     */
    @NonNull
    public static GanjiEditCompanyLayoutBinding bind(@NonNull View rootView) {
        // The error message names the field of the first view that is not found.
        int id;
        // missingId is updated together with id just before each lookup. At any break it therefore
        // holds the field name of the view that was just searched for, and it is read only by the
        // throw after the block.
        String missingId;
        // The labeled block acts as a forward jump. break missingId skips all remaining lookups
        // and the constructor call and lands on the throw. A full pass returns from inside the
        // block, so the throw is reached only after a failed lookup.
        missingId: {
            id = R.id.address_error_iv;
            missingId = "addressErrorIv";
            // findViewById is generic, so assigning its result to an IMImageView local inserts a
            // cast. A view found under this ID but of another class throws ClassCastException here
            // instead of being reported as missing.
            IMImageView addressErrorIv = rootView.findViewById(id);
            if (addressErrorIv == null) {
                break missingId;
            }

            id = R.id.address_error_layout;
            missingId = "addressErrorLayout";
            IMLinearLayout addressErrorLayout = rootView.findViewById(id);
            if (addressErrorLayout == null) {
                break missingId;
            }

            id = R.id.address_error_tv;
            missingId = "addressErrorTv";
            IMTextView addressErrorTv = rootView.findViewById(id);
            if (addressErrorTv == null) {
                break missingId;
            }

            id = R.id.company_address_arrow;
            missingId = "companyAddressArrow";
            IMImageView companyAddressArrow = rootView.findViewById(id);
            if (companyAddressArrow == null) {
                break missingId;
            }

            id = R.id.company_address_item;
            missingId = "companyAddressItem";
            IMTextView companyAddressItem = rootView.findViewById(id);
            if (companyAddressItem == null) {
                break missingId;
            }

            id = R.id.company_address_layout;
            missingId = "companyAddressLayout";
            IMRelativeLayout companyAddressLayout = rootView.findViewById(id);
            if (companyAddressLayout == null) {
                break missingId;
            }

            id = R.id.company_address_title;
            missingId = "companyAddressTitle";
            IMTextView companyAddressTitle = rootView.findViewById(id);
            if (companyAddressTitle == null) {
                break missingId;
            }

            // Lookups run in the alphabetical field order and stop at the first failure. If the
            // three address error views and the four address set views are present but
            // company_detail_done is not, bind throws here with missingId "companyDetailDone", and
            // no later ID is checked.
            id = R.id.company_detail_done;
            missingId = "companyDetailDone";
            IMButton companyDetailDone = rootView.findViewById(id);
            if (companyDetailDone == null) {
                break missingId;
            }

            id = R.id.company_gsgm_arrow;
            missingId = "companyGsgmArrow";
            IMImageView companyGsgmArrow = rootView.findViewById(id);
            if (companyGsgmArrow == null) {
                break missingId;
            }

            id = R.id.company_gsgm_item;
            missingId = "companyGsgmItem";
            IMTextView companyGsgmItem = rootView.findViewById(id);
            if (companyGsgmItem == null) {
                break missingId;
            }

            id = R.id.company_gsgm_layout;
            missingId = "companyGsgmLayout";
            IMRelativeLayout companyGsgmLayout = rootView.findViewById(id);
            if (companyGsgmLayout == null) {
                break missingId;
            }

            id = R.id.company_gsgm_title;
            missingId = "companyGsgmTitle";
            IMTextView companyGsgmTitle = rootView.findViewById(id);
            if (companyGsgmTitle == null) {
                break missingId;
            }

            id = R.id.company_gsjj_arrow;
            missingId = "companyGsjjArrow";
            IMImageView companyGsjjArrow = rootView.findViewById(id);
            if (companyGsjjArrow == null) {
                break missingId;
            }

            id = R.id.company_gsjj_item;
            missingId = "companyGsjjItem";
            IMTextView companyGsjjItem = rootView.findViewById(id);
            if (companyGsjjItem == null) {
                break missingId;
            }

            id = R.id.company_gsjj_layout;
            missingId = "companyGsjjLayout";
            IMRelativeLayout companyGsjjLayout = rootView.findViewById(id);
            if (companyGsjjLayout == null) {
                break missingId;
            }

            id = R.id.company_gsjj_title;
            missingId = "companyGsjjTitle";
            IMTextView companyGsjjTitle = rootView.findViewById(id);
            if (companyGsjjTitle == null) {
                break missingId;
            }

            id = R.id.company_gsxz_arrow;
            missingId = "companyGsxzArrow";
            IMImageView companyGsxzArrow = rootView.findViewById(id);
            if (companyGsxzArrow == null) {
                break missingId;
            }

            id = R.id.company_gsxz_item;
            missingId = "companyGsxzItem";
            IMTextView companyGsxzItem = rootView.findViewById(id);
            if (companyGsxzItem == null) {
                break missingId;
            }

            id = R.id.company_gsxz_layout;
            missingId = "companyGsxzLayout";
            IMRelativeLayout companyGsxzLayout = rootView.findViewById(id);
            if (companyGsxzLayout == null) {
                break missingId;
            }

            id = R.id.company_gsxz_title;
            missingId = "companyGsxzTitle";
            IMTextView companyGsxzTitle = rootView.findViewById(id);
            if (companyGsxzTitle == null) {
                break missingId;
            }

            // The declared local type sets the cast. The view under company_header must be an
            // IMHeadBar or a subclass of it.
            id = R.id.company_header;
            missingId = "companyHeader";
            IMHeadBar companyHeader = rootView.findViewById(id);
            if (companyHeader == null) {
                break missingId;
            }

            id = R.id.company_hy_arrow;
            missingId = "companyHyArrow";
            IMImageView companyHyArrow = rootView.findViewById(id);
            if (companyHyArrow == null) {
                break missingId;
            }

            id = R.id.company_hy_item;
            missingId = "companyHyItem";
            IMTextView companyHyItem = rootView.findViewById(id);
            if (companyHyItem == null) {
                break missingId;
            }

            id = R.id.company_hy_layout;
            missingId = "companyHyLayout";
            IMRelativeLayout companyHyLayout = rootView.findViewById(id);
            if (companyHyLayout == null) {
                break missingId;
            }

            id = R.id.company_hy_title;
            missingId = "companyHyTitle";
            IMTextView companyHyTitle = rootView.findViewById(id);
            if (companyHyTitle == null) {
                break missingId;
            }

            id = R.id.company_identity_arrow;
            missingId = "companyIdentityArrow";
            IMImageView companyIdentityArrow = rootView.findViewById(id);
            if (companyIdentityArrow == null) {
                break missingId;
            }

            id = R.id.company_identity_item;
            missingId = "companyIdentityItem";
            IMTextView companyIdentityItem = rootView.findViewById(id);
            if (companyIdentityItem == null) {
                break missingId;
            }

            id = R.id.company_identity_layout;
            missingId = "companyIdentityLayout";
            IMRelativeLayout companyIdentityLayout = rootView.findViewById(id);
            if (companyIdentityLayout == null) {
                break missingId;
            }

            id = R.id.company_identity_title;
            missingId = "companyIdentityTitle";
            IMTextView companyIdentityTitle = rootView.findViewById(id);
            if (companyIdentityTitle == null) {
                break missingId;
            }

            id = R.id.company_image_arrow;
            missingId = "companyImageArrow";
            IMImageView companyImageArrow = rootView.findViewById(id);
            if (companyImageArrow == null) {
                break missingId;
            }

            id = R.id.company_image_item;
            missingId = "companyImageItem";
            // The view under company_image_item must be a SimpleDraweeView or a subclass; any
            // other image view class fails the implicit cast on this line.
            SimpleDraweeView companyImageItem = rootView.findViewById(id);
            if (companyImageItem == null) {
                break missingId;
            }

            id = R.id.company_image_layout;
            missingId = "companyImageLayout";
            IMRelativeLayout companyImageLayout = rootView.findViewById(id);
            if (companyImageLayout == null) {
                break missingId;
            }

            id = R.id.company_image_title;
            missingId = "companyImageTitle";
            IMTextView companyImageTitle = rootView.findViewById(id);
            if (companyImageTitle == null) {
                break missingId;
            }

            id = R.id.company_mc_arrow;
            missingId = "companyMcArrow";
            IMImageView companyMcArrow = rootView.findViewById(id);
            if (companyMcArrow == null) {
                break missingId;
            }

            id = R.id.company_mc_item;
            missingId = "companyMcItem";
            IMTextView companyMcItem = rootView.findViewById(id);
            if (companyMcItem == null) {
                break missingId;
            }

            id = R.id.company_mc_layout;
            missingId = "companyMcLayout";
            IMRelativeLayout companyMcLayout = rootView.findViewById(id);
            if (companyMcLayout == null) {
                break missingId;
            }

            id = R.id.company_mc_title;
            missingId = "companyMcTitle";
            IMTextView companyMcTitle = rootView.findViewById(id);
            if (companyMcTitle == null) {
                break missingId;
            }

            id = R.id.company_name_arrow;
            missingId = "companyNameArrow";
            IMImageView companyNameArrow = rootView.findViewById(id);
            if (companyNameArrow == null) {
                break missingId;
            }

            id = R.id.company_name_item;
            missingId = "companyNameItem";
            // The name set comes before the phone set in the lookup order. If the two edit views
            // had their classes exchanged in the layout, this lookup would be the first to throw
            // ClassCastException.
            RegularEditText companyNameItem = rootView.findViewById(id);
            if (companyNameItem == null) {
                break missingId;
            }

            id = R.id.company_name_layout;
            missingId = "companyNameLayout";
            IMRelativeLayout companyNameLayout = rootView.findViewById(id);
            if (companyNameLayout == null) {
                break missingId;
            }

            id = R.id.company_name_title;
            missingId = "companyNameTitle";
            IMTextView companyNameTitle = rootView.findViewById(id);
            if (companyNameTitle == null) {
                break missingId;
            }

            id = R.id.company_phone_arrow;
            missingId = "companyPhoneArrow";
            IMImageView companyPhoneArrow = rootView.findViewById(id);
            if (companyPhoneArrow == null) {
                break missingId;
            }

            id = R.id.company_phone_item;
            missingId = "companyPhoneItem";
            IMEditText companyPhoneItem = rootView.findViewById(id);
            if (companyPhoneItem == null) {
                break missingId;
            }

            id = R.id.company_phone_layout;
            missingId = "companyPhoneLayout";
            IMRelativeLayout companyPhoneLayout = rootView.findViewById(id);
            if (companyPhoneLayout == null) {
                break missingId;
            }

            id = R.id.company_phone_title;
            missingId = "companyPhoneTitle";
            IMTextView companyPhoneTitle = rootView.findViewById(id);
            if (companyPhoneTitle == null) {
                break missingId;
            }

            id = R.id.company_wsyj_arrow;
            missingId = "companyWsyjArrow";
            IMImageView companyWsyjArrow = rootView.findViewById(id);
            if (companyWsyjArrow == null) {
                break missingId;
            }

            id = R.id.company_wsyj_item;
            missingId = "companyWsyjItem";
            IMTextView companyWsyjItem = rootView.findViewById(id);
            if (companyWsyjItem == null) {
                break missingId;
            }

            id = R.id.company_wsyj_layout;
            missingId = "companyWsyjLayout";
            IMRelativeLayout companyWsyjLayout = rootView.findViewById(id);
            if (companyWsyjLayout == null) {
                break missingId;
            }

            id = R.id.company_wsyj_title;
            missingId = "companyWsyjTitle";
            IMTextView companyWsyjTitle = rootView.findViewById(id);
            if (companyWsyjTitle == null) {
                break missingId;
            }

            id = R.id.intro_error_iv;
            missingId = "introErrorIv";
            IMImageView introErrorIv = rootView.findViewById(id);
            if (introErrorIv == null) {
                break missingId;
            }

            id = R.id.intro_error_layout;
            missingId = "introErrorLayout";
            IMLinearLayout introErrorLayout = rootView.findViewById(id);
            if (introErrorLayout == null) {
                break missingId;
            }

            id = R.id.intro_error_tv;
            missingId = "introErrorTv";
            IMTextView introErrorTv = rootView.findViewById(id);
            if (introErrorTv == null) {
                break missingId;
            }

            id = R.id.job_detial_scrollview;
            missingId = "jobDetialScrollview";
            IMScrollView jobDetialScrollview = rootView.findViewById(id);
            if (jobDetialScrollview == null) {
                break missingId;
            }

            id = R.id.mJobSelectView;
            missingId = "mJobSelectView";
            // GanjiCompanySelectView2 is checked like every other view: it must be non-null and
            // castable to its declared type, and nothing else about it is verified here.
            GanjiCompanySelectView2 mJobSelectView = rootView.findViewById(id);
            if (mJobSelectView == null) {
                break missingId;
            }

            id = R.id.name_error_iv;
            missingId = "nameErrorIv";
            IMImageView nameErrorIv = rootView.findViewById(id);
            if (nameErrorIv == null) {
                break missingId;
            }

            id = R.id.name_error_layout;
            missingId = "nameErrorLayout";
            IMLinearLayout nameErrorLayout = rootView.findViewById(id);
            if (nameErrorLayout == null) {
                break missingId;
            }

            id = R.id.name_error_tv;
            missingId = "nameErrorTv";
            IMTextView nameErrorTv = rootView.findViewById(id);
            if (nameErrorTv == null) {
                break missingId;
            }

            id = R.id.phone_error_iv;
            missingId = "phoneErrorIv";
            IMImageView phoneErrorIv = rootView.findViewById(id);
            if (phoneErrorIv == null) {
                break missingId;
            }

            id = R.id.phone_error_layout;
            missingId = "phoneErrorLayout";
            IMLinearLayout phoneErrorLayout = rootView.findViewById(id);
            if (phoneErrorLayout == null) {
                break missingId;
            }

            // This is the last of the 60 lookups. Passing it means every local is non-null, which
            // is what lets the constructor call below meet its @NonNull parameters.
            id = R.id.phone_error_tv;
            missingId = "phoneErrorTv";
            IMTextView phoneErrorTv = rootView.findViewById(id);
            if (phoneErrorTv == null) {
                break missingId;
            }

            // (IMLinearLayout) rootView is the only explicit cast in bind, and it runs only after
            // all lookups succeed. A root of the wrong class that still contains every child ID
            // therefore throws ClassCastException here, not the NullPointerException below.
            return new GanjiEditCompanyLayoutBinding((IMLinearLayout) rootView, addressErrorIv,
                    addressErrorLayout, addressErrorTv, companyAddressArrow, companyAddressItem,
                    companyAddressLayout, companyAddressTitle, companyDetailDone, companyGsgmArrow,
                    companyGsgmItem, companyGsgmLayout, companyGsgmTitle, companyGsjjArrow,
                    companyGsjjItem, companyGsjjLayout, companyGsjjTitle, companyGsxzArrow,
                    companyGsxzItem, companyGsxzLayout, companyGsxzTitle, companyHeader,
                    companyHyArrow, companyHyItem, companyHyLayout, companyHyTitle,
                    companyIdentityArrow, companyIdentityItem, companyIdentityLayout,
                    companyIdentityTitle, companyImageArrow, companyImageItem, companyImageLayout,
                    companyImageTitle, companyMcArrow, companyMcItem, companyMcLayout, companyMcTitle,
                    companyNameArrow, companyNameItem, companyNameLayout, companyNameTitle,
                    companyPhoneArrow, companyPhoneItem, companyPhoneLayout, companyPhoneTitle,
                    companyWsyjArrow, companyWsyjItem, companyWsyjLayout, companyWsyjTitle,
                    introErrorIv, introErrorLayout, introErrorTv, jobDetialScrollview,
                    mJobSelectView, nameErrorIv, nameErrorLayout, nameErrorTv, phoneErrorIv,
                    phoneErrorLayout, phoneErrorTv);
        }
        // This is reached only through a break. For example, a layout lacking phone_error_tv
        // passes 59 lookups and throws with a message ending in "phoneErrorTv". The message
        // carries the field name rather than the numeric resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
