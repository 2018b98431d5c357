/*
 * Binds a notification item with an IMRelativeLayout root, a skip button, an image and a title.
 * inflate builds the layout and passes its root to bind. bind looks up the three children in order
 * and throws at the first missing one. A constructed binding therefore holds three non-null views
 * plus the root.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ItemTabManagementNotifyBinding implements ViewBinding {
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMButton btnSkip;

    @NonNull
    public final SimpleDraweeView sdvIcon;

    @NonNull
    public final IMTextView tvTitle;

    private ItemTabManagementNotifyBinding(@NonNull IMRelativeLayout rootView, @NonNull IMButton btnSkip,
            @NonNull SimpleDraweeView sdvIcon, @NonNull IMTextView tvTitle) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.sdvIcon = sdvIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabManagementNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent has to be non-null, because addView is called on it.
     */
    @NonNull
    public static ItemTabManagementNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the item root. Attaching, if asked, happens
        // next.
        View root = inflater.inflate(R.layout.item_tab_management_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabManagementNotifyBinding bind(@NonNull View rootView) {
        // The first view that is not found ends the block; its field name goes into the exception.
        int id;
        String missingName;
        missingId: {
            id = R.id.btn_skip;
            missingName = "btnSkip";
            IMButton btnSkip = rootView.findViewById(id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.sdv_icon;
            missingName = "sdvIcon";
            // The local is typed SimpleDraweeView, so the view under R.id.sdv_icon in this layout
            // must be that class or the assignment throws a ClassCastException.
            SimpleDraweeView sdvIcon = rootView.findViewById(id);
            if (sdvIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            missingName = "tvTitle";
            IMTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemTabManagementNotifyBinding((IMRelativeLayout) rootView, btnSkip, sdvIcon,
                tvTitle);
        }
        // If R.id.btn_skip is absent, the message is "Missing required view with ID: btnSkip", and
        // the icon and title are not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
