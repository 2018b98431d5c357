/*
 * Wraps the common_notification_and_weixin_layout layout, whose root is a FrameLayout, and exposes
 * two children found by id: a FrameLayout and the ImageView img_close. inflate builds the tree and
 * passes its root to bind, which checks both children in order and returns a binding only if both
 * exist.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class CommonNotificationAndWeixinLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout commonChatNetworkPromptView;

    @NonNull
    public final ImageView imgClose;

    /**
     * The constructor is private, so both child fields are non-null in any instance, because bind
     * is its only caller.
     */
    private CommonNotificationAndWeixinLayoutBinding(@NonNull FrameLayout rootView,
                                                     @NonNull FrameLayout commonChatNetworkPromptView,
                                                     @NonNull ImageView imgClose) {
        this.rootView = rootView;
        this.commonChatNetworkPromptView = commonChatNetworkPromptView;
        this.imgClose = imgClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonNotificationAndWeixinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonNotificationAndWeixinLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params but is not attached by the inflater, so root stays the
        // layout's own root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.common_notification_and_weixin_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout, since it is cast to one when the binding is built.
     */
    @NonNull
    public static CommonNotificationAndWeixinLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported.
        String missingId;
        missingId:
        {
            missingId = "commonChatNetworkPromptView";
            // This id is typed as IMLinearLayout in the network prompt binding but as FrameLayout
            // here; the lookup searches only this tree.
            FrameLayout commonChatNetworkPromptView = rootView.findViewById(R.id.common_chat_network_prompt_view);
            if (commonChatNetworkPromptView == null) {
                break missingId;
            }

            // This check runs only after the first lookup succeeds. If both views are absent, the
            // message names commonChatNetworkPromptView, not imgClose.
            missingId = "imgClose";
            ImageView imgClose = rootView.findViewById(R.id.img_close);
            if (imgClose == null) {
                break missingId;
            }

            return new CommonNotificationAndWeixinLayoutBinding((FrameLayout) rootView,
                    commonChatNetworkPromptView, imgClose);
        }
        // For example, when only img_close is missing, missingId was last set to imgClose, so the
        // message ends with imgClose.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
