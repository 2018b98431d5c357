/*
 * Wraps the common_network_prompt_linearlayout layout, whose root is an IMLinearLayout, and
 * exposes one child IMLinearLayout found by id. inflate builds the tree and passes its root to
 * bind, which returns a binding only when that child is present and throws otherwise.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class CommonNetworkPromptLinearlayoutBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMLinearLayout commonChatNetworkPromptView;

    /**
     * The constructor is private, so only bind creates instances, after the child lookup has
     * succeeded.
     */
    private CommonNetworkPromptLinearlayoutBinding(@NonNull IMLinearLayout rootView,
                                                   @NonNull IMLinearLayout commonChatNetworkPromptView) {
        this.rootView = rootView;
        this.commonChatNetworkPromptView = commonChatNetworkPromptView;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonNetworkPromptLinearlayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonNetworkPromptLinearlayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching separately keeps root as the layout's
        // own root; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.common_network_prompt_linearlayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be an IMLinearLayout because it is cast to one on construction.
     */
    @NonNull
    public static CommonNetworkPromptLinearlayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported.
        String missingId;
        missingId:
        {
            missingId = "commonChatNetworkPromptView";
            // The same id name is bound as a FrameLayout in the notification layout binding; each
            // lookup searches only under its own root.
            IMLinearLayout commonChatNetworkPromptView = rootView.findViewById(R.id.common_chat_network_prompt_view);
            if (commonChatNetworkPromptView == null) {
                break missingId;
            }

            return new CommonNetworkPromptLinearlayoutBinding((IMLinearLayout) rootView,
                    commonChatNetworkPromptView);
        }
        // The message names the field commonChatNetworkPromptView, not the resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
