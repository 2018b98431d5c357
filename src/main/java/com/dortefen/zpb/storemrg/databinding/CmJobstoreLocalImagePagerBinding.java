/*
 * Wraps the cm_jobstore_local_image_pager layout in a typed holder. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up eleven child views by id and passes
 * them, with the root, to the private constructor. Every public field is set once and is non-null,
 * because bind throws before construction if any lookup fails. Callers read the fields directly
 * instead of calling findViewById themselves, and the root must be a RelativeLayout because bind
 * casts it.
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

import com.dortefen.zpb.storemrg.R;
import com.dortefen.bangbang.uicomponents.viewpagerindicator.HackyViewPager;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;

public final class CmJobstoreLocalImagePagerBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
     * typed as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout imagePagerCheckLayout;

    @NonNull
    public final TextView imagePagerComplete;

    @NonNull
    public final TextView imagePagerDelete;

    @NonNull
    public final TextView imagePagerEdit;

    @NonNull
    public final JobStoreHeadBar imagePagerHeadbar;

    @NonNull
    public final RelativeLayout imagePagerHeadlayout;

    @NonNull
    public final ImageView imagePagerItemCheck;

    @NonNull
    public final ImageView imagePagerItemNormal;

    @NonNull
    public final TextView imagePagerTitle;

    @NonNull
    public final HackyViewPager imagePagerViewpager;

    @NonNull
    public final RelativeLayout layoutMenuBar;

    /**
     * Private so that bind is the only way to build an instance, which keeps the non-null promise
     * on every public field.
     */
    private CmJobstoreLocalImagePagerBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout imagePagerCheckLayout, @NonNull TextView imagePagerComplete,
            @NonNull TextView imagePagerDelete, @NonNull TextView imagePagerEdit,
            @NonNull JobStoreHeadBar imagePagerHeadbar, @NonNull RelativeLayout imagePagerHeadlayout,
            @NonNull ImageView imagePagerItemCheck, @NonNull ImageView imagePagerItemNormal,
            @NonNull TextView imagePagerTitle, @NonNull HackyViewPager imagePagerViewpager,
            @NonNull RelativeLayout layoutMenuBar) {
        this.rootView = rootView;
        this.imagePagerCheckLayout = imagePagerCheckLayout;
        this.imagePagerComplete = imagePagerComplete;
        this.imagePagerDelete = imagePagerDelete;
        this.imagePagerEdit = imagePagerEdit;
        this.imagePagerHeadbar = imagePagerHeadbar;
        this.imagePagerHeadlayout = imagePagerHeadlayout;
        this.imagePagerItemCheck = imagePagerItemCheck;
        this.imagePagerItemNormal = imagePagerItemNormal;
        this.imagePagerTitle = imagePagerTitle;
        this.imagePagerViewpager = imagePagerViewpager;
        this.layoutMenuBar = layoutMenuBar;
    }

    /**
     * Satisfies ViewBinding with a narrower RelativeLayout return type, so callers can use
     * RelativeLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no container to build layout
     * params from; use the three-argument form when the view will go into a known ViewGroup.
     */
    @NonNull
    public static CmJobstoreLocalImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmJobstoreLocalImagePagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while returning the layout's own root rather than parent, which is the view bind needs
        // to search and cast.
        View root = inflater.inflate(R.layout.cm_jobstore_local_image_pager, parent, false);
        // Attaching is done by hand after inflation, so when attachToParent is true parent must be
        // non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first absent id instead of returning a partial
     * binding. The lookups run in the order below, so if image_pager_edit and image_pager_title
     * are both missing, the message reports image_pager_edit.
     */
    @NonNull
    public static CmJobstoreLocalImagePagerBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.image_pager_check_layout;
            RelativeLayout imagePagerCheckLayout = rootView.findViewById(id);
            if (imagePagerCheckLayout == null) {
                break missingId;
            }

            id = R.id.image_pager_complete;
            TextView imagePagerComplete = rootView.findViewById(id);
            if (imagePagerComplete == null) {
                break missingId;
            }

            id = R.id.image_pager_delete;
            TextView imagePagerDelete = rootView.findViewById(id);
            if (imagePagerDelete == null) {
                break missingId;
            }

            id = R.id.image_pager_edit;
            TextView imagePagerEdit = rootView.findViewById(id);
            if (imagePagerEdit == null) {
                break missingId;
            }

            id = R.id.image_pager_headbar;
            JobStoreHeadBar imagePagerHeadbar = rootView.findViewById(id);
            if (imagePagerHeadbar == null) {
                break missingId;
            }

            id = R.id.image_pager_headlayout;
            RelativeLayout imagePagerHeadlayout = rootView.findViewById(id);
            if (imagePagerHeadlayout == null) {
                break missingId;
            }

            id = R.id.image_pager_item_check;
            ImageView imagePagerItemCheck = rootView.findViewById(id);
            if (imagePagerItemCheck == null) {
                break missingId;
            }

            id = R.id.image_pager_item_normal;
            ImageView imagePagerItemNormal = rootView.findViewById(id);
            if (imagePagerItemNormal == null) {
                break missingId;
            }

            id = R.id.image_pager_title;
            TextView imagePagerTitle = rootView.findViewById(id);
            if (imagePagerTitle == null) {
                break missingId;
            }

            id = R.id.image_pager_viewpager;
            HackyViewPager imagePagerViewpager = rootView.findViewById(id);
            if (imagePagerViewpager == null) {
                break missingId;
            }

            id = R.id.layout_menu_bar;
            RelativeLayout layoutMenuBar = rootView.findViewById(id);
            if (layoutMenuBar == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a RelativeLayout; any other view
            // type fails here with ClassCastException even when all eleven children were found.
            return new CmJobstoreLocalImagePagerBinding((RelativeLayout) rootView,
                    imagePagerCheckLayout, imagePagerComplete, imagePagerDelete, imagePagerEdit,
                    imagePagerHeadbar, imagePagerHeadlayout, imagePagerItemCheck,
                    imagePagerItemNormal, imagePagerTitle, imagePagerViewpager, layoutMenuBar);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/entry name, so the message ends in id/image_pager_delete rather than a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
