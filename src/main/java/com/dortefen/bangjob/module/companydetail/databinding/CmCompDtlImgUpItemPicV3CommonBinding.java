/*
 * Holds the inflated cm_comp_dtl_img_up_item_pic_v3_common tree: its IMFrameLayout root plus four
 * required children. Among the children are a nested IMFrameLayout with id fl_common_pic and a
 * SimpleDraweeView with id sdv_company_common. Both inflate overloads end in bind, which resolves
 * the children in a fixed order and throws a NullPointerException naming the first missing one.
 * Otherwise every field is non-null and final.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlImgUpItemPicV3CommonBinding implements ViewBinding {
    @NonNull
    private final IMFrameLayout rootView;

    /**
     * Found by id cb_select and cast to IMImageView; a view of another class under that id makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final IMImageView cbSelect;

    @NonNull
    public final IMFrameLayout flCommonPic;

    @NonNull
    public final IMImageView ivVideoPlay;

    @NonNull
    public final SimpleDraweeView sdvCompanyCommon;

    private CmCompDtlImgUpItemPicV3CommonBinding(@NonNull IMFrameLayout rootView,
            @NonNull IMImageView cbSelect, @NonNull IMFrameLayout flCommonPic,
            @NonNull IMImageView ivVideoPlay, @NonNull SimpleDraweeView sdvCompanyCommon) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.flCommonPic = flCommonPic;
        this.ivVideoPlay = ivVideoPlay;
        this.sdvCompanyCommon = sdvCompanyCommon;
    }

    @Override
    @NonNull
    public IMFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmCompDtlImgUpItemPicV3CommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so no parent layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmCompDtlImgUpItemPicV3CommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the layout root, not parent. parent,
        // when given, still determines the root's layout params.
        View root = inflater.inflate(R.layout.cm_comp_dtl_img_up_item_pic_v3_common, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmCompDtlImgUpItemPicV3CommonBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId tracks the lookup in progress. For example, if only iv_video_play is absent,
        // cb_select and fl_common_pic succeed, the third check breaks with "ivVideoPlay", and that
        // name ends the exception message.
        missingId: {
            missingId = "cbSelect";
            IMImageView cbSelect = (IMImageView) rootView.findViewById(R.id.cb_select);
            if (cbSelect == null) {
                break missingId;
            }

            missingId = "flCommonPic";
            IMFrameLayout flCommonPic = (IMFrameLayout) rootView.findViewById(R.id.fl_common_pic);
            if (flCommonPic == null) {
                break missingId;
            }

            missingId = "ivVideoPlay";
            IMImageView ivVideoPlay = (IMImageView) rootView.findViewById(R.id.iv_video_play);
            if (ivVideoPlay == null) {
                break missingId;
            }

            missingId = "sdvCompanyCommon";
            SimpleDraweeView sdvCompanyCommon = (SimpleDraweeView) rootView.findViewById(R.id.sdv_company_common);
            if (sdvCompanyCommon == null) {
                break missingId;
            }

            // The root must itself be an IMFrameLayout for this cast to succeed.
            return new CmCompDtlImgUpItemPicV3CommonBinding((IMFrameLayout) rootView, cbSelect,
                    flCommonPic, ivVideoPlay, sdvCompanyCommon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
