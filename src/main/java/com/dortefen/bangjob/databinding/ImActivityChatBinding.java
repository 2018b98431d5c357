/*
 * Binds the chat screen layout. inflate creates the root without attaching it, can add it to a
 * parent, and calls bind. bind finds five views by ID plus one header view. The header is found as
 * a plain View and handed to ImActivityChatHeaderBinding.bind, so this binding holds a nested
 * binding whose nine views are checked in the same pass. A missing view at either level stops
 * binding with a NullPointerException that names a field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class ImActivityChatBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMLinearLayout imBottomLayout;

    @NonNull
    public final IMTextView imBubbleView;

    @NonNull
    public final IMLinearLayout imChatContentArea;

    /**
     * Holds a complete ImActivityChatHeaderBinding rather than a view. Its getRoot is the
     * IMRelativeLayout found under R.id.im_chat_head_container.
     */
    @NonNull
    public final ImActivityChatHeaderBinding imChatHeadContainer;

    @NonNull
    public final PullToRefreshListView imMsgListView;

    @NonNull
    public final IMLinearLayout imTopPromptLayout;

    private ImActivityChatBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMLinearLayout imBottomLayout, @NonNull IMTextView imBubbleView,
            @NonNull IMLinearLayout imChatContentArea,
            @NonNull ImActivityChatHeaderBinding imChatHeadContainer,
            @NonNull PullToRefreshListView imMsgListView,
            @NonNull IMLinearLayout imTopPromptLayout) {
        this.rootView = rootView;
        this.imBottomLayout = imBottomLayout;
        this.imBubbleView = imBubbleView;
        this.imChatContentArea = imChatContentArea;
        this.imChatHeadContainer = imChatHeadContainer;
        this.imMsgListView = imMsgListView;
        this.imTopPromptLayout = imTopPromptLayout;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImActivityChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_activity_chat, parent, false);
        // parent only supplies layout parameters during inflation. If attachToParent is true and
        // parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImActivityChatBinding bind(@NonNull View rootView) {
        // Leaves the block with the field name of the first missing view.
        int id;
        String missingName;
        missingId: {
            id = R.id.im_bottom_layout;
            missingName = "imBottomLayout";
            IMLinearLayout imBottomLayout = rootView.findViewById(id);
            if (imBottomLayout == null) {
                break missingId;
            }

            id = R.id.im_bubble_view;
            missingName = "imBubbleView";
            IMTextView imBubbleView = rootView.findViewById(id);
            if (imBubbleView == null) {
                break missingId;
            }

            id = R.id.im_chat_content_area;
            missingName = "imChatContentArea";
            IMLinearLayout imChatContentArea = rootView.findViewById(id);
            if (imChatContentArea == null) {
                break missingId;
            }

            id = R.id.im_chat_head_container;
            missingName = "imChatHeadContainer";
            // Looked up as a plain View because its children are bound separately. The nested bind
            // casts it to IMRelativeLayout, so a root of any other class there throws
            // ClassCastException.
            View imChatHeadContainer = rootView.findViewById(id);
            if (imChatHeadContainer == null) {
                break missingId;
            }
            // This call runs before the message-list and top-prompt lookups. So a header missing
            // markText reports "markText" from the nested binding, even when imMsgListView is also
            // absent.
            ImActivityChatHeaderBinding binding_imChatHeadContainer = ImActivityChatHeaderBinding.bind(imChatHeadContainer);

            id = R.id.im_msg_list_view;
            missingName = "imMsgListView";
            PullToRefreshListView imMsgListView = rootView.findViewById(id);
            if (imMsgListView == null) {
                break missingId;
            }

            id = R.id.im_top_prompt_layout;
            missingName = "imTopPromptLayout";
            IMLinearLayout imTopPromptLayout = rootView.findViewById(id);
            if (imTopPromptLayout == null) {
                break missingId;
            }

            // The root is cast to IMLinearLayout only after all six lookups and the nested bind
            // have succeeded.
            return new ImActivityChatBinding((IMLinearLayout) rootView, imBottomLayout, imBubbleView,
                    imChatContentArea, binding_imChatHeadContainer, imMsgListView,
                    imTopPromptLayout);
        }
        // Only breaks in this method reach this line. A failure inside the nested bind throws its
        // own exception from within that call.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
