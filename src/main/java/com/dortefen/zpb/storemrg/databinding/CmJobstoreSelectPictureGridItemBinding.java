/*
 * Binds the cm_jobstore_select_picture_grid_item layout: a RelativeLayout root holding a Fresco
 * SimpleDraweeView for the image and two ImageViews, found by select_picture_grid_item_check and
 * select_picture_grid_item_normal. Views flow from inflate through bind into the private
 * constructor. bind throws on the first missing id, so every returned instance has all three
 * fields set.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreSelectPictureGridItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView selectPictureGridItemCheck;

    /**
     * Its picture is set through Fresco's drawee API, for example setImageURI, rather than as on a
     * plain ImageView.
     */
    @NonNull
    public final SimpleDraweeView selectPictureGridItemImage;

    @NonNull
    public final ImageView selectPictureGridItemNormal;

    /**
     * Private so that instances come only from bind, after every lookup has passed.
     */
    private CmJobstoreSelectPictureGridItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView selectPictureGridItemCheck,
            @NonNull SimpleDraweeView selectPictureGridItemImage,
            @NonNull ImageView selectPictureGridItemNormal) {
        this.rootView = rootView;
        this.selectPictureGridItemCheck = selectPictureGridItemCheck;
        this.selectPictureGridItemImage = selectPictureGridItemImage;
        this.selectPictureGridItemNormal = selectPictureGridItemNormal;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmJobstoreSelectPictureGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the root is left detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmJobstoreSelectPictureGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachToRoot false makes inflate return the item's
        // root for bind.
        View root = inflater.inflate(R.layout.cm_jobstore_select_picture_grid_item, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmJobstoreSelectPictureGridItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        // The lookup order is check, image, normal. If image and normal are both absent, the
        // message names select_picture_grid_item_image.
        missingId: {
            id = R.id.select_picture_grid_item_check;
            ImageView selectPictureGridItemCheck = rootView.findViewById(id);
            if (selectPictureGridItemCheck == null) {
                break missingId;
            }

            id = R.id.select_picture_grid_item_image;
            SimpleDraweeView selectPictureGridItemImage = rootView.findViewById(id);
            if (selectPictureGridItemImage == null) {
                break missingId;
            }

            id = R.id.select_picture_grid_item_normal;
            ImageView selectPictureGridItemNormal = rootView.findViewById(id);
            if (selectPictureGridItemNormal == null) {
                break missingId;
            }

            // Requires a RelativeLayout root; other view types throw ClassCastException here.
            return new CmJobstoreSelectPictureGridItemBinding((RelativeLayout) rootView,
                    selectPictureGridItemCheck, selectPictureGridItemImage,
                    selectPictureGridItemNormal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
