/*
 * Wraps an inflated cm_comp_dtl_img_up_item_pic_first view tree in an object with one final field
 * per required child view plus the root. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated root to bind, and both paths end in bind. bind
 * looks each child up once, in a fixed order, and throws a NullPointerException naming the first
 * absent one. The fields are set only in the private constructor, so an instance never holds a
 * null view.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlImgUpItemPicFirstBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgUpItemDelIv;

    @NonNull
    public final ImageView imgUpItemEditIv;

    @NonNull
    public final SimpleDraweeView imgUpItemPicSd;

    @NonNull
    public final RelativeLayout imgUpItemTagView;

    private CmCompDtlImgUpItemPicFirstBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgUpItemDelIv, @NonNull ImageView imgUpItemEditIv,
            @NonNull SimpleDraweeView imgUpItemPicSd, @NonNull RelativeLayout imgUpItemTagView) {
        this.rootView = rootView;
        this.imgUpItemDelIv = imgUpItemDelIv;
        this.imgUpItemEditIv = imgUpItemEditIv;
        this.imgUpItemPicSd = imgUpItemPicSd;
        this.imgUpItemTagView = imgUpItemTagView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmCompDtlImgUpItemPicFirstBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root comes back detached and its
        // layout_* attributes have no parent to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmCompDtlImgUpItemPicFirstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false even when attachToParent is true. The parent still supplies layout
        // params, and the call returns the inflated root rather than parent, which is the view
        // bind must receive.
        View root = inflater.inflate(R.layout.cm_comp_dtl_img_up_item_pic_first, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmCompDtlImgUpItemPicFirstBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId is set before each lookup, so any break leaves it naming the view just missed.
        // For example, if img_up_item_del_iv and img_up_item_edit_iv are found but
        // img_up_item_pic_sd is not, the break comes with missingId equal to "imgUpItemPicSd", and
        // the throw below reports that name.
        missingId: {
            missingId = "imgUpItemDelIv";
            ImageView imgUpItemDelIv = (ImageView) rootView.findViewById(R.id.img_up_item_del_iv);
            if (imgUpItemDelIv == null) {
                break missingId;
            }

            missingId = "imgUpItemEditIv";
            ImageView imgUpItemEditIv = (ImageView) rootView.findViewById(R.id.img_up_item_edit_iv);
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

            // Reached only when all four lookups succeed. The cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new CmCompDtlImgUpItemPicFirstBinding((RelativeLayout) rootView, imgUpItemDelIv,
                    imgUpItemEditIv, imgUpItemPicSd, imgUpItemTagView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
