/*
 * Binds the live_msgflow_card_item tree, whose IMLinearLayout root holds a timestamp text, a
 * button, a context text, an icon and a title text, all IM view classes. inflate creates the views
 * from the resource. bind then finds each child by id in declaration order, and the private
 * constructor stores them once all are found. A missing child stops the sequence with a
 * NullPointerException naming its field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class LiveMsgflowCardItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object that was passed to bind, only cast to
     * IMLinearLayout.
     */
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMTextView liveCardMsgTimestamp;

    @NonNull
    public final IMButton liveCardMsgflowBtn;

    @NonNull
    public final IMTextView liveCardMsgflowContext;

    @NonNull
    public final IMImageView liveCardMsgflowIcon;

    @NonNull
    public final IMTextView liveCardMsgflowTitle;

    private LiveMsgflowCardItemBinding(@NonNull IMLinearLayout rootView,
                                       @NonNull IMTextView liveCardMsgTimestamp,
                                       @NonNull IMButton liveCardMsgflowBtn,
                                       @NonNull IMTextView liveCardMsgflowContext,
                                       @NonNull IMImageView liveCardMsgflowIcon,
                                       @NonNull IMTextView liveCardMsgflowTitle) {
        this.rootView = rootView;
        this.liveCardMsgTimestamp = liveCardMsgTimestamp;
        this.liveCardMsgflowBtn = liveCardMsgflowBtn;
        this.liveCardMsgflowContext = liveCardMsgflowContext;
        this.liveCardMsgflowIcon = liveCardMsgflowIcon;
        this.liveCardMsgflowTitle = liveCardMsgflowTitle;
    }

    @NonNull
    @Override
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveMsgflowCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The form for inflating without a container. The result's root has no parent and no
        // layout params taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveMsgflowCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the root's layout_ attributes
        // become layout params for that parent without adding the root to it yet.
        View root = inflater.inflate(R.layout.live_msgflow_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveMsgflowCardItemBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        // Five lookups run in the order timestamp, button, context, icon, title. For a tree
        // lacking only live_card_msgflow_icon, the first three lookups succeed, the fourth sets
        // missingId to liveCardMsgflowIcon and breaks, and the title is never searched.
        missingId:
        {
            id = R.id.live_card_msg_timestamp;
            missingId = "liveCardMsgTimestamp";
            IMTextView liveCardMsgTimestamp = rootView.findViewById(id);
            if (liveCardMsgTimestamp == null) {
                break missingId;
            }

            id = R.id.live_card_msgflow_btn;
            missingId = "liveCardMsgflowBtn";
            // The button must be an IMButton. A different view class under live_card_msgflow_btn
            // throws ClassCastException here instead of the missing-view exception.
            IMButton liveCardMsgflowBtn = rootView.findViewById(id);
            if (liveCardMsgflowBtn == null) {
                break missingId;
            }

            id = R.id.live_card_msgflow_context;
            missingId = "liveCardMsgflowContext";
            IMTextView liveCardMsgflowContext = rootView.findViewById(id);
            if (liveCardMsgflowContext == null) {
                break missingId;
            }

            id = R.id.live_card_msgflow_icon;
            missingId = "liveCardMsgflowIcon";
            IMImageView liveCardMsgflowIcon = rootView.findViewById(id);
            if (liveCardMsgflowIcon == null) {
                break missingId;
            }

            id = R.id.live_card_msgflow_title;
            missingId = "liveCardMsgflowTitle";
            IMTextView liveCardMsgflowTitle = rootView.findViewById(id);
            if (liveCardMsgflowTitle == null) {
                break missingId;
            }

            return new LiveMsgflowCardItemBinding((IMLinearLayout) rootView, liveCardMsgTimestamp,
                    liveCardMsgflowBtn, liveCardMsgflowContext, liveCardMsgflowIcon,
                    liveCardMsgflowTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
