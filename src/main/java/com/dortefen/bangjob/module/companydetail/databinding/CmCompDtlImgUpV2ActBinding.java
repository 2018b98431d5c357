/*
 * Binds cm_comp_dtl_img_up_v2_act: a LinearLayout root holding a Button with id cmmp_btn_upload, a
 * RecyclerView with id cmmp_img_rv and an IMHeadBar with id compHeader. Either inflate overload
 * leads to bind, which resolves the three children in that order. bind throws a
 * NullPointerException naming the first child it cannot find. On success every field is final and
 * non-null, and getRoot returns the LinearLayout passed to bind.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlImgUpV2ActBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cmmpBtnUpload;

    /**
     * Only the reference is held. Nothing here sets an adapter or layout manager on it, so those
     * are left to the caller.
     */
    @NonNull
    public final RecyclerView cmmpImgRv;

    @NonNull
    public final IMHeadBar compHeader;

    private CmCompDtlImgUpV2ActBinding(@NonNull LinearLayout rootView,
            @NonNull Button cmmpBtnUpload, @NonNull RecyclerView cmmpImgRv,
            @NonNull IMHeadBar compHeader) {
        this.rootView = rootView;
        this.cmmpBtnUpload = cmmpBtnUpload;
        this.cmmpImgRv = cmmpImgRv;
        this.compHeader = compHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmCompDtlImgUpV2ActBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the LinearLayout comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmCompDtlImgUpV2ActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the inflated LinearLayout rather than parent;
        // parent, if given, still sets its layout params.
        View root = inflater.inflate(R.layout.cm_comp_dtl_img_up_v2_act, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmCompDtlImgUpV2ActBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId names the lookup being tried. For example, with cmmp_img_rv absent, the Button
        // is found first, the second check breaks, and the exception message ends in "cmmpImgRv";
        // compHeader is then never looked up.
        missingId: {
            missingId = "cmmpBtnUpload";
            Button cmmpBtnUpload = (Button) rootView.findViewById(R.id.cmmp_btn_upload);
            if (cmmpBtnUpload == null) {
                break missingId;
            }

            missingId = "cmmpImgRv";
            RecyclerView cmmpImgRv = (RecyclerView) rootView.findViewById(R.id.cmmp_img_rv);
            if (cmmpImgRv == null) {
                break missingId;
            }

            missingId = "compHeader";
            IMHeadBar compHeader = (IMHeadBar) rootView.findViewById(R.id.compHeader);
            if (compHeader == null) {
                break missingId;
            }

            // The LinearLayout cast fails with ClassCastException if the layout's top element is
            // some other class.
            return new CmCompDtlImgUpV2ActBinding((LinearLayout) rootView, cmmpBtnUpload,
                    cmmpImgRv, compHeader);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
