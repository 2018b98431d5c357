/*
 * Binds the cm_jobstore_sketch_map_view layout: a RelativeLayout root with one Fresco
 * SimpleDraweeView under store_dialog_display_pic. inflate creates the view tree, and bind finds
 * that single child or throws if it is absent, so the one public field is never null.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreSketchMapViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A SimpleDraweeView, so its picture is set through Fresco, for example with setImageURI.
     */
    @NonNull
    public final SimpleDraweeView storeDialogDisplayPic;

    private CmJobstoreSketchMapViewBinding(@NonNull RelativeLayout rootView,
            @NonNull SimpleDraweeView storeDialogDisplayPic) {
        this.rootView = rootView;
        this.storeDialogDisplayPic = storeDialogDisplayPic;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmJobstoreSketchMapViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmJobstoreSketchMapViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root for bind; parent only lends layout
        // params.
        View root = inflater.inflate(R.layout.cm_jobstore_sketch_map_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmJobstoreSketchMapViewBinding bind(@NonNull View rootView) {
        // A single lookup needs no labeled block. A missing view produces a NullPointerException
        // naming the id's full resource name.
        int id = R.id.store_dialog_display_pic;
        SimpleDraweeView storeDialogDisplayPic = rootView.findViewById(id);
        if (storeDialogDisplayPic == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root passed to bind must be a RelativeLayout, or this cast throws
        // ClassCastException.
        return new CmJobstoreSketchMapViewBinding((RelativeLayout) rootView, storeDialogDisplayPic);
    }
}
