/*
 * Wraps the common_image_pager_activity layout, whose root is an IMImagePager, and exposes one
 * child IMImagePager found by id. inflate builds the tree and passes its root to bind, which
 * returns a binding only if that child exists and throws otherwise.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.v2.custom.IMImagePager;
import com.dortefen.bangjob.R;

public final class CommonImagePagerActivityBinding implements ViewBinding {
    @NonNull
    private final IMImagePager rootView;

    @NonNull
    public final IMImagePager commonImagePagerActivityImagepager;

    /**
     * The constructor is private, so instances come only from bind after the child lookup has
     * succeeded.
     */
    private CommonImagePagerActivityBinding(@NonNull IMImagePager rootView,
                                            @NonNull IMImagePager commonImagePagerActivityImagepager) {
        this.rootView = rootView;
        this.commonImagePagerActivityImagepager = commonImagePagerActivityImagepager;
    }

    @Override
    @NonNull
    public IMImagePager getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonImagePagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonImagePagerActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params but is not attached here, so root is the inflated layout's
        // own root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.common_image_pager_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must itself be an IMImagePager, because it is cast to one when the binding is
     * built.
     */
    @NonNull
    public static CommonImagePagerActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported.
        String missingId;
        missingId:
        {
            missingId = "commonImagePagerActivityImagepager";
            IMImagePager commonImagePagerActivityImagepager = rootView.findViewById(R.id.common_image_pager_activity_imagepager);
            // A null here jumps past the return to the throw, with missingId naming this one
            // field.
            if (commonImagePagerActivityImagepager == null) {
                break missingId;
            }

            return new CommonImagePagerActivityBinding((IMImagePager) rootView,
                    commonImagePagerActivityImagepager);
        }
        // The message is "Missing required view with ID: commonImagePagerActivityImagepager",
        // naming the field rather than the resource id common_image_pager_activity_imagepager.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
