/*
 * Binds the dialog_my_tab_user_icon_guide layout, whose root must be an IMLinearLayout, to typed
 * fields for its contentLayout and image children. Inflation goes through bind, which looks up
 * both by ID and throws a NullPointerException naming the first one absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class DialogMyTabUserIconGuideBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMLinearLayout contentLayout;

    @NonNull
    public final IMImageView image;

    private DialogMyTabUserIconGuideBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMLinearLayout contentLayout, @NonNull IMImageView image) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.image = image;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMyTabUserIconGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMyTabUserIconGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the root's LayoutParams here; attaching happens in the
        // next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_my_tab_user_icon_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMyTabUserIconGuideBinding bind(@NonNull View rootView) {
        String missingId;
        // Order matters for the error: contentLayout is checked first, so if both views are absent
        // the message names "contentLayout".
        missingId: {
            missingId = "contentLayout";
            IMLinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
            if (contentLayout == null) {
                break missingId;
            }

            missingId = "image";
            IMImageView image = rootView.findViewById(R.id.image);
            if (image == null) {
                break missingId;
            }

            // Fails with ClassCastException if rootView is not an IMLinearLayout, even when both
            // children were found.
            return new DialogMyTabUserIconGuideBinding((IMLinearLayout) rootView, contentLayout, image);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
