/*
 * Binds the view tree of cm_comp_dtl_img_up_item_pic_first_v3 to an immutable holder of its root
 * and five required children, one of them a TextView with id tv_img_tag. The two inflate overloads
 * funnel into bind, which resolves the children in field order. bind throws a NullPointerException
 * naming the first child it cannot find, so a returned instance never carries a null field.
 * getRoot hands back the same RelativeLayout that bind received.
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

public final class CmCompDtlImgUpItemPicFirstV3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgUpItemDelIv;

    /**
     * Typed as FrameLayout here, so the cast in bind fails with ClassCastException if the view
     * with id img_up_item_edit_iv is of any other class.
     */
    @NonNull
    public final FrameLayout imgUpItemEditIv;

    @NonNull
    public final SimpleDraweeView imgUpItemPicSd;

    @NonNull
    public final RelativeLayout imgUpItemTagView;

    @NonNull
    public final TextView tvImgTag;

    private CmCompDtlImgUpItemPicFirstV3Binding(@NonNull RelativeLayout rootView,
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
    public static CmCompDtlImgUpItemPicFirstV3Binding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attach; the returned root is detached and has no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmCompDtlImgUpItemPicFirstV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent shape the root's layout params while
        // the returned view stays the inflated root, which bind needs. Attaching, if asked for, is
        // then done explicitly below with addView.
        View root = inflater.inflate(R.layout.cm_comp_dtl_img_up_item_pic_first_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmCompDtlImgUpItemPicFirstV3Binding bind(@NonNull View rootView) {
        String missingId;
        // Each step records the field name before its lookup, so breaking out of this labeled
        // block leaves missingId set to the first view not found. For example, a tree missing only
        // tv_img_tag passes four checks and exits with "tvImgTag".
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

            // The RelativeLayout cast requires the layout's top element to be of that class.
            return new CmCompDtlImgUpItemPicFirstV3Binding((RelativeLayout) rootView, imgUpItemDelIv,
                    imgUpItemEditIv, imgUpItemPicSd, imgUpItemTagView, tvImgTag);
        }
        // Reached only through a break, never after the return above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
