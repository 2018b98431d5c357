/*
 * Binds common_chat_left_picture_message, whose IMLinearLayout root contains a content container,
 * a SimpleDraweeView for the image, a time text, a head portrait and a background layout. inflate
 * builds the tree and passes the root to bind. bind searches for the five ids in order and returns
 * a fully populated binding, or throws a NullPointerException naming the first field it could not
 * find. Every field is final, so each one stays fixed to the view found at bind time.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonChatLeftPictureMessageBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMLinearLayout commonChatItemContent;

    @NonNull
    public final SimpleDraweeView commonChatMessageListImageView;

    @NonNull
    public final IMTextView commonChatMessageListTimeText;

    @NonNull
    public final SimpleDraweeView headPortrait;

    @NonNull
    public final IMLinearLayout messageItemBackground;

    /**
     * Private: instances come only from bind, which ensures each argument is non-null.
     */
    private CommonChatLeftPictureMessageBinding(@NonNull IMLinearLayout rootView,
                                                @NonNull IMLinearLayout commonChatItemContent,
                                                @NonNull SimpleDraweeView commonChatMessageListImageView,
                                                @NonNull IMTextView commonChatMessageListTimeText,
                                                @NonNull SimpleDraweeView headPortrait,
                                                @NonNull IMLinearLayout messageItemBackground) {
        this.rootView = rootView;
        this.commonChatItemContent = commonChatItemContent;
        this.commonChatMessageListImageView = commonChatMessageListImageView;
        this.commonChatMessageListTimeText = commonChatMessageListTimeText;
        this.headPortrait = headPortrait;
        this.messageItemBackground = messageItemBackground;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonChatLeftPictureMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonChatLeftPictureMessageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false makes inflate return the inflated root rather than parent, so bind always sees
        // this layout's root; parent, if given, still supplies its layout params.
        View root = inflater.inflate(R.layout.common_chat_left_picture_message, parent, false);
        // Attaches by hand; parent must be non-null here, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonChatLeftPictureMessageBinding bind(@NonNull View rootView) {
        // Receives a field name, not a resource id name, e.g. commonChatMessageListImageView for
        // common_chat_message_list_image_view.
        String missingId;
        IMLinearLayout commonChatItemContent =
                rootView.findViewById(R.id.common_chat_item_content);
        if (commonChatItemContent != null) {
            SimpleDraweeView commonChatMessageListImageView =
                    rootView.findViewById(R.id.common_chat_message_list_image_view);
            if (commonChatMessageListImageView != null) {
                IMTextView commonChatMessageListTimeText =
                        rootView.findViewById(R.id.common_chat_message_list_time_text);
                if (commonChatMessageListTimeText != null) {
                    SimpleDraweeView headPortrait = rootView.findViewById(R.id.head_portrait);
                    if (headPortrait != null) {
                        IMLinearLayout messageItemBackground =
                                rootView.findViewById(R.id.message_item_background);
                        if (messageItemBackground != null) {
                            // Reached only when all five views exist; the cast on the root fails
                            // with ClassCastException if the root is not an IMLinearLayout.
                            return new CommonChatLeftPictureMessageBinding((IMLinearLayout) rootView,
                                    commonChatItemContent, commonChatMessageListImageView,
                                    commonChatMessageListTimeText, headPortrait, messageItemBackground);
                        } else {
                            missingId = "messageItemBackground";
                        }
                    } else {
                        missingId = "headPortrait";
                    }
                } else {
                    missingId = "commonChatMessageListTimeText";
                }
            } else {
                missingId = "commonChatMessageListImageView";
            }
        } else {
            missingId = "commonChatItemContent";
        }
        // Example: if common_chat_item_content is absent, no other id is searched and the message
        // reads "Missing required view with ID: commonChatItemContent".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
