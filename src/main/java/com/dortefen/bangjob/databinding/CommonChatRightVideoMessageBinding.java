/*
 * Binds R.layout.common_chat_right_video_message to typed final fields for its IMLinearLayout root
 * and six required children. inflate builds the tree and may attach it to a parent, then bind
 * finds each child by ID in the order the fields are declared. It throws a NullPointerException
 * that names the first field it could not find. When all are present the private constructor
 * stores them, and getRoot returns the root for the caller to place.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.CopyTextView;
import com.dortefen.bangjob.R;

public final class CommonChatRightVideoMessageBinding implements ViewBinding {

    @NonNull
    private final IMLinearLayout rootView;

    /**
     * Looked up first, so if this view is absent it is the one reported, even when later views are
     * missing too.
     */
    @NonNull
    public final IMLinearLayout commonChatMessageListClickArea;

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
     * Private and reached only through bind, which guarantees every argument is non-null; the
     * order must match the call in bind because three parameters share the IMLinearLayout type.
     */
    private CommonChatRightVideoMessageBinding(
            @NonNull IMLinearLayout rootView, @NonNull IMLinearLayout commonChatMessageListClickArea,
            @NonNull CopyTextView commonChatMessageListMessageText,
            @NonNull IMTextView commonChatMessageListTimeText, @NonNull IMImageView commonChatSendFail,
            @NonNull SimpleDraweeView headPortrait, @NonNull IMLinearLayout messageItemBackground) {
        this.rootView = rootView;
        this.commonChatMessageListClickArea = commonChatMessageListClickArea;
        this.commonChatMessageListMessageText = commonChatMessageListMessageText;
        this.commonChatMessageListTimeText = commonChatMessageListTimeText;
        this.commonChatSendFail = commonChatSendFail;
        this.headPortrait = headPortrait;
        this.messageItemBackground = messageItemBackground;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonChatRightVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout_ attributes are ignored and the
        // view stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonChatRightVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets LayoutParams match the parent's type; a true
        // attachToParent with a null parent throws NullPointerException in the next step.
        View root = inflater.inflate(R.layout.common_chat_right_video_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree whose root is an IMLinearLayout carrying these IDs; findViewById checks
     * rootView first and then its descendants.
     */
    @NonNull
    public static CommonChatRightVideoMessageBinding bind(@NonNull View rootView) {
        // Each lookup records the field name it fills, so a missing view is reported by that name.
        String missingId;
        missingId:
        {
            missingId = "commonChatMessageListClickArea";
            // Each assignment casts the generic findViewById result, so a view with the right ID
            // but the wrong class throws ClassCastException instead of being reported as missing.
            IMLinearLayout commonChatMessageListClickArea = rootView.findViewById(R.id.common_chat_message_list_click_area);
            if (commonChatMessageListClickArea == null) {
                break missingId;
            }

            missingId = "commonChatMessageListMessageText";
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

            // rootView is cast only after the six lookups pass, so a root of another type fails
            // here with ClassCastException.
            return new CommonChatRightVideoMessageBinding((IMLinearLayout) rootView,
                    commonChatMessageListClickArea, commonChatMessageListMessageText,
                    commonChatMessageListTimeText, commonChatSendFail, headPortrait, messageItemBackground);
        }
        // Reached only through a break; the message carries the field name, e.g. "Missing required
        // view with ID: headPortrait", not the resource name head_portrait.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
