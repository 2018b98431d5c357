/*
 * Binds the cm_jobstore_pic_preview_act layout, whose root must be a LinearLayout, to two typed
 * children: a JobStoreHeadBar under ihb_title and a JobStorePhotoView under ipv_content. inflate
 * creates the tree and delegates to bind, which finds both children or throws, so a returned
 * instance never has a null field.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;
import com.dortefen.zpb.storemrg.view.widgets.JobStorePhotoView;

public final class CmJobstorePicPreviewActBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final JobStoreHeadBar ihbTitle;

    @NonNull
    public final JobStorePhotoView ipvContent;

    /**
     * Only bind calls this, and only after both lookups have succeeded.
     */
    private CmJobstorePicPreviewActBinding(@NonNull LinearLayout rootView,
            @NonNull JobStoreHeadBar ihbTitle, @NonNull JobStorePhotoView ipvContent) {
        this.rootView = rootView;
        this.ihbTitle = ihbTitle;
        this.ipvContent = ipvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmJobstorePicPreviewActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmJobstorePicPreviewActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root, not parent; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.cm_jobstore_pic_preview_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmJobstorePicPreviewActBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        // If ihb_title is missing, the block exits before ipv_content is looked up, so only the
        // first absent id is ever reported.
        missingId: {
            id = R.id.ihb_title;
            JobStoreHeadBar ihbTitle = rootView.findViewById(id);
            if (ihbTitle == null) {
                break missingId;
            }

            id = R.id.ipv_content;
            JobStorePhotoView ipvContent = rootView.findViewById(id);
            if (ipvContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the root given to bind is not a LinearLayout.
            return new CmJobstorePicPreviewActBinding((LinearLayout) rootView, ihbTitle, ipvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
