/*
 * Gives typed access to the cm_jobstore_select_picture_folder_item layout: a RelativeLayout root
 * holding a Fresco SimpleDraweeView, an arrow ImageView and two TextViews, found by iv_folder,
 * iv_folder_arrow, tv_folder_images_count and tv_folder_name. inflate turns the layout into views
 * and passes the root to bind. bind finds all four children or throws before the private
 * constructor runs, so an instance never holds a null field.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreSelectPictureFolderItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A Fresco SimpleDraweeView rather than a plain ImageView, so its image is set through
     * Fresco's drawee API, for example setImageURI.
     */
    @NonNull
    public final SimpleDraweeView ivFolder;

    @NonNull
    public final ImageView ivFolderArrow;

    @NonNull
    public final TextView tvFolderImagesCount;

    @NonNull
    public final TextView tvFolderName;

    /**
     * Private; bind is the only caller, and only after all four lookups succeed.
     */
    private CmJobstoreSelectPictureFolderItemBinding(@NonNull RelativeLayout rootView,
            @NonNull SimpleDraweeView ivFolder, @NonNull ImageView ivFolderArrow,
            @NonNull TextView tvFolderImagesCount, @NonNull TextView tvFolderName) {
        this.rootView = rootView;
        this.ivFolder = ivFolder;
        this.ivFolderArrow = ivFolderArrow;
        this.tvFolderImagesCount = tvFolderImagesCount;
        this.tvFolderName = tvFolderName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmJobstoreSelectPictureFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the root carries no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmJobstoreSelectPictureFolderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false returns the item's own root, which is what bind
        // casts; parent is used only for layout params.
        View root = inflater.inflate(R.layout.cm_jobstore_select_picture_folder_item, parent, false);
        // parent must be non-null here, since addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmJobstoreSelectPictureFolderItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        // Lookups follow field order. If iv_folder_arrow and tv_folder_name are both missing, the
        // exception names iv_folder_arrow.
        missingId: {
            id = R.id.iv_folder;
            SimpleDraweeView ivFolder = rootView.findViewById(id);
            if (ivFolder == null) {
                break missingId;
            }

            id = R.id.iv_folder_arrow;
            ImageView ivFolderArrow = rootView.findViewById(id);
            if (ivFolderArrow == null) {
                break missingId;
            }

            id = R.id.tv_folder_images_count;
            TextView tvFolderImagesCount = rootView.findViewById(id);
            if (tvFolderImagesCount == null) {
                break missingId;
            }

            id = R.id.tv_folder_name;
            TextView tvFolderName = rootView.findViewById(id);
            if (tvFolderName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root given to bind is not a RelativeLayout.
            return new CmJobstoreSelectPictureFolderItemBinding((RelativeLayout) rootView, ivFolder,
                    ivFolderArrow, tvFolderImagesCount, tvFolderName);
        }
        // getResourceName converts the int id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
