/*
 * Binds the views of R.layout.common_chat_right_text_message, a tree rooted at an IMLinearLayout
 * with six required children, into final typed fields. inflate creates the tree and optionally
 * attaches it, then bind looks up each child by ID in a fixed order. The first null aborts with a
 * NullPointerException naming that field; otherwise the private constructor stores all references
 * and getRoot hands back the root.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.CopyTextView;
import com.dortefen.bangjob.R;

public final class CommonChatRightTextMessageBinding implements ViewBinding {

    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final CopyTextView commonChatMessageListMessageText;

    @NonNull
    public final IMTextView commonChatMessageListTimeText;

    @NonNull
    public final IMImageView commonChatSendFail;

    @NonNull
    public final SimpleDraweeView headPortrait;

    @NonNull
    public final IMLinearLayout messageItemBackground;

    /**
     * Declared as the plain platform TextView, unlike the IM widgets around it, so bind's
     * assignment accepts any TextView subclass under this ID.
     */
    @NonNull
    public final TextView otherShowedStatus;

    /**
     * Called only from bind once every view is found, so none of the stored fields can be null.
     */
    private CommonChatRightTextMessageBinding(
            @NonNull IMLinearLayout rootView, @NonNull CopyTextView commonChatMessageListMessageText,
            @NonNull IMTextView commonChatMessageListTimeText, @NonNull IMImageView commonChatSendFail,
            @NonNull SimpleDraweeView headPortrait, @NonNull IMLinearLayout messageItemBackground,
            @NonNull TextView otherShowedStatus) {
        this.rootView = rootView;
        this.commonChatMessageListMessageText = commonChatMessageListMessageText;
        this.commonChatMessageListTimeText = commonChatMessageListTimeText;
        this.commonChatSendFail = commonChatSendFail;
        this.headPortrait = headPortrait;
        this.messageItemBackground = messageItemBackground;
        this.otherShowedStatus = otherShowedStatus;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonChatRightTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonChatRightTextMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so LayoutParams come from the parent's type;
        // with attachToParent true the parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.common_chat_right_text_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById also matches rootView itself and searches its whole subtree, returning the
     * first view with each ID.
     */
    @NonNull
    public static CommonChatRightTextMessageBinding bind(@NonNull View rootView) {
        // Each lookup records the field name it fills, so a missing view is reported by that name.
        String missingId;
        missingId:
        {
            missingId = "commonChatMessageListMessageText";
            // The generic findViewById casts on assignment, so a view with this ID that is not a
            // CopyTextView fails with ClassCastException, not with the missing-view message.
            CopyTextView commonChatMessageListMessageText = rootView.findViewById(R.id.common_chat_message_list_message_text);
            if (commonChatMessageListMessageText == null) {
                break missingId;
            }

            missingId = "commonChatMessageListTimeText";
            IMTextView commonChatMessageListTimeText = rootView.findViewById(R.id.common_chat_message_list_time_text);
            if (commonChatMessageListTimeText == null) {
                break missingId;
            }

            missingId = "commonChatSendFail";
            IMImageView commonChatSendFail = rootView.findViewById(R.id.common_chat_send_fail);
            if (commonChatSendFail == null) {
                break missingId;
            }

            missingId = "headPortrait";
            SimpleDraweeView headPortrait = rootView.findViewById(R.id.head_portrait);
            if (headPortrait == null) {
                break missingId;
            }

            missingId = "messageItemBackground";
            IMLinearLayout messageItemBackground = rootView.findViewById(R.id.message_item_background);
            if (messageItemBackground == null) {
                break missingId;
            }

            // Last lookup: it is reported only when the five before it were all found, since each
            // break skips every later lookup.
            missingId = "otherShowedStatus";
            TextView otherShowedStatus = rootView.findViewById(R.id.other_showed_status);
            if (otherShowedStatus == null) {
                break missingId;
            }

            // The cast of rootView to IMLinearLayout happens only after all six lookups pass; any
            // other root type throws ClassCastException here.
            return new CommonChatRightTextMessageBinding((IMLinearLayout) rootView,
                    commonChatMessageListMessageText, commonChatMessageListTimeText, commonChatSendFail,
                    headPortrait, messageItemBackground, otherShowedStatus);
        }
        // missingId holds the field name at the failed step, e.g. "Missing required view with ID:
        // commonChatSendFail" when R.id.common_chat_send_fail is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
