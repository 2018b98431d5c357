/*
 * Binds the common_chat_left_face_message layout, holding an IMLinearLayout root and four
 * children, two of which are SimpleDraweeView instances. Both inflate overloads end in bind, which
 * checks the face view, time text, head portrait and background in that order. If one is missing,
 * bind throws a NullPointerException with the first missing field's name. Because the constructor
 * is private and bind builds only fully resolved instances, callers can use any field without a
 * null check.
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

public final class CommonChatLeftFaceMessageBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final SimpleDraweeView commonChatMessageListMessageFace;

    @NonNull
    public final IMTextView commonChatMessageListTimeText;

    @NonNull
    public final SimpleDraweeView headPortrait;

    @NonNull
    public final IMLinearLayout messageItemBackground;

    /**
     * Called only from bind, once all four lookups have succeeded.
     */
    private CommonChatLeftFaceMessageBinding(@NonNull IMLinearLayout rootView,
                                             @NonNull SimpleDraweeView commonChatMessageListMessageFace,
                                             @NonNull IMTextView commonChatMessageListTimeText,
                                             @NonNull SimpleDraweeView headPortrait,
                                             @NonNull IMLinearLayout messageItemBackground) {
        this.rootView = rootView;
        this.commonChatMessageListMessageFace = commonChatMessageListMessageFace;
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
    public static CommonChatLeftFaceMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonChatLeftFaceMessageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root for bind; when
        // attachToParent is true the root is added to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.common_chat_left_face_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonChatLeftFaceMessageBinding bind(@NonNull View rootView) {
        // Holds the field name of the first lookup that returns null, which goes into the
        // exception message.
        String missingId;
        SimpleDraweeView commonChatMessageListMessageFace =
                rootView.findViewById(R.id.common_chat_message_list_message_face);
        if (commonChatMessageListMessageFace != null) {
            IMTextView commonChatMessageListTimeText =
                    rootView.findViewById(R.id.common_chat_message_list_time_text);
            if (commonChatMessageListTimeText != null) {
                // Reached only if the face view and the time text exist; missing either one throws
                // before head_portrait is looked up.
                SimpleDraweeView headPortrait = rootView.findViewById(R.id.head_portrait);
                if (headPortrait != null) {
                    IMLinearLayout messageItemBackground =
                            rootView.findViewById(R.id.message_item_background);
                    if (messageItemBackground != null) {
                        // The root is cast here, after every lookup; a root of another type throws
                        // ClassCastException.
                        return new CommonChatLeftFaceMessageBinding((IMLinearLayout) rootView,
                                commonChatMessageListMessageFace, commonChatMessageListTimeText,
                                headPortrait, messageItemBackground);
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
            missingId = "commonChatMessageListMessageFace";
        }
        // Example: with the face view present but no common_chat_message_list_time_text, the
        // message is "Missing required view with ID: commonChatMessageListTimeText", and the last
        // two ids are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
