/*
 * Holds the inflated cm_comp_dtl_img_up_item_pic_v3 tree as a RelativeLayout root plus five
 * required children, including a FrameLayout with id img_up_item_edit_iv and a TextView with id
 * tv_img_tag. Instances come only from bind, which both inflate overloads call after inflating.
 * bind resolves the children in field order and aborts with a NullPointerException naming the
 * first one missing. All fields are final and set once in the private constructor.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlImgUpItemPicV3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgUpItemDelIv;

    /**
     * The view under img_up_item_edit_iv must be a FrameLayout; any other class makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout imgUpItemEditIv;

    @NonNull
    public final SimpleDraweeView imgUpItemPicSd;

    @NonNull
    public final RelativeLayout imgUpItemTagView;

    @NonNull
    public final TextView tvImgTag;

    private CmCompDtlImgUpItemPicV3Binding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgUpItemDelIv, @NonNull FrameLayout imgUpItemEditIv,
            @NonNull SimpleDraweeView imgUpItemPicSd, @NonNull RelativeLayout imgUpItemTagView,
            @NonNull TextView tvImgTag) {
        this.rootView = rootView;
        this.imgUpItemDelIv = imgUpItemDelIv;
        this.imgUpItemEditIv = imgUpItemEditIv;
        this.imgUpItemPicSd = imgUpItemPicSd;
        this.imgUpItemTagView = imgUpItemTagView;
        this.tvImgTag = tvImgTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmCompDtlImgUpItemPicV3Binding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach, so the root is returned detached and its
        // layout_* attributes have no parent to apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmCompDtlImgUpItemPicV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the return value the inflated root instead of parent,
        // so bind always gets the layout's own top view.
        View root = inflater.inflate(R.layout.cm_comp_dtl_img_up_item_pic_v3, parent, false);
        // When attachToParent is true, parent must not be null. addView then appends the root as
        // the last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmCompDtlImgUpItemPicV3Binding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in field order and stop at the first null. For example, when
        // img_up_item_edit_iv is absent, missingId is still "imgUpItemEditIv" at the break, the
        // remaining lookups are skipped, and the message names only that view.
        missingId: {
            missingId = "imgUpItemDelIv";
            ImageView imgUpItemDelIv = (ImageView) rootView.findViewById(R.id.img_up_item_del_iv);
            if (imgUpItemDelIv == null) {
                break missingId;
            }

            missingId = "imgUpItemEditIv";
            FrameLayout imgUpItemEditIv = (FrameLayout) rootView.findViewById(R.id.img_up_item_edit_iv);
            if (imgUpItemEditIv == null) {
                break missingId;
            }

            missingId = "imgUpItemPicSd";
            SimpleDraweeView imgUpItemPicSd = (SimpleDraweeView) rootView.findViewById(R.id.img_up_item_pic_sd);
            if (imgUpItemPicSd == null) {
                break missingId;
            }

            missingId = "imgUpItemTagView";
            RelativeLayout imgUpItemTagView = (RelativeLayout) rootView.findViewById(R.id.img_up_item_tag_view);
            if (imgUpItemTagView == null) {
                break missingId;
            }

            missingId = "tvImgTag";
            TextView tvImgTag = (TextView) rootView.findViewById(R.id.tv_img_tag);
            if (tvImgTag == null) {
                break missingId;
            }

            // All five children were found. The root cast needs the layout's top element to be a
            // RelativeLayout, or it throws ClassCastException.
            return new CmCompDtlImgUpItemPicV3Binding((RelativeLayout) rootView, imgUpItemDelIv,
                    imgUpItemEditIv, imgUpItemPicSd, imgUpItemTagView, tvImgTag);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
