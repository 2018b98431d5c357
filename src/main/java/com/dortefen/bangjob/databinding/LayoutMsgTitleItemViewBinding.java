/*
 * Binds the layout_msg_title_item_view tree to an object that exposes its ImageView and TextView
 * children, each found once by id. Either inflate overload inflates the layout and hands the root
 * to bind. bind checks both children and only then calls the private constructor, so instances
 * never hold a null child.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutMsgTitleItemViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivTabTip;

    @NonNull
    public final TextView tvTabValue;

    private LayoutMsgTitleItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTabTip,
                                          @NonNull TextView tvTabValue) {
        this.rootView = rootView;
        this.ivTabTip = ivTabTip;
        this.tvTabValue = tvTabValue;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgTitleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has nothing to build layout params from, so the root's
        // own layout_ attributes are ignored at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgTitleItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_msg_title_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgTitleItemViewBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        missingId:
        {
            id = R.id.iv_tab_tip;
            missingId = "ivTabTip";
            ImageView ivTabTip = rootView.findViewById(id);
            if (ivTabTip == null) {
                break missingId;
            }

            id = R.id.tv_tab_value;
            missingId = "tvTabValue";
            // findViewById searches rootView and all of its descendants, so this id may sit at any
            // depth of the tree.
            TextView tvTabValue = rootView.findViewById(id);
            if (tvTabValue == null) {
                break missingId;
            }

            return new LayoutMsgTitleItemViewBinding((FrameLayout) rootView, ivTabTip, tvTabValue);
        }
        // This line is reached only through a break. At that point missingId holds the field name
        // of the first child that was not found, either ivTabTip or tvTabValue.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
