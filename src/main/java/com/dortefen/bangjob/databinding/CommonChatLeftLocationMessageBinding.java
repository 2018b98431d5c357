/*
 * Gives typed access to the views of common_chat_left_location_message under an IMLinearLayout
 * root: a content container, message time text, map address text, map image, head portrait and
 * background. The inflate overloads create the tree and delegate to bind, which is the only path
 * to the private constructor. bind resolves the six ids in declaration order. It either returns a
 * binding whose fields are all non-null or throws a NullPointerException naming the first field it
 * could not fill.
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
import com.dortefen.bangjob.R;

/**
 * Holds no state beyond its final view references, all taken from the one view tree it was bound
 * from.
 */
public final class CommonChatLeftLocationMessageBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMLinearLayout commonChatItemContent;

    @NonNull
    public final IMTextView commonChatMessageListTimeText;

    @NonNull
    public final IMTextView commonChatMsgItemMapAddressTv;

    @NonNull
    public final IMImageView commonChatMsgItemMapImg;

    @NonNull
    public final SimpleDraweeView headPortrait;

    @NonNull
    public final IMLinearLayout messageItemBackground;

    /**
     * Stores the views as given without checks, since bind has already rejected null lookups.
     */
    private CommonChatLeftLocationMessageBinding(@NonNull IMLinearLayout rootView,
                                                 @NonNull IMLinearLayout commonChatItemContent,
                                                 @NonNull IMTextView commonChatMessageListTimeText,
                                                 @NonNull IMTextView commonChatMsgItemMapAddressTv,
                                                 @NonNull IMImageView commonChatMsgItemMapImg,
                                                 @NonNull SimpleDraweeView headPortrait,
                                                 @NonNull IMLinearLayout messageItemBackground) {
        this.rootView = rootView;
        this.commonChatItemContent = commonChatItemContent;
        this.commonChatMessageListTimeText = commonChatMessageListTimeText;
        this.commonChatMsgItemMapAddressTv = commonChatMsgItemMapAddressTv;
        this.commonChatMsgItemMapImg = commonChatMsgItemMapImg;
        this.headPortrait = headPortrait;
        this.messageItemBackground = messageItemBackground;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonChatLeftLocationMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent, so the root has no parent-derived
        // layout params until a caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonChatLeftLocationMessageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate returning the layout root instead of parent, which is the view bind
        // must receive; attaching is a separate step below.
        View root = inflater.inflate(R.layout.common_chat_left_location_message, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonChatLeftLocationMessageBinding bind(@NonNull View rootView) {
        // Assigned in exactly one else branch, the one for the first failing lookup; later ids are
        // not checked.
        String missingId;
        IMLinearLayout commonChatItemContent =
                rootView.findViewById(R.id.common_chat_item_content);
        if (commonChatItemContent != null) {
            IMTextView commonChatMessageListTimeText =
                    rootView.findViewById(R.id.common_chat_message_list_time_text);
            if (commonChatMessageListTimeText != null) {
                IMTextView commonChatMsgItemMapAddressTv =
                        rootView.findViewById(R.id.common_chat_msg_item_map_address_tv);
                if (commonChatMsgItemMapAddressTv != null) {
                    IMImageView commonChatMsgItemMapImg =
                            rootView.findViewById(R.id.common_chat_msg_item_map_img);
                    if (commonChatMsgItemMapImg != null) {
                        SimpleDraweeView headPortrait = rootView.findViewById(R.id.head_portrait);
                        if (headPortrait != null) {
                            IMLinearLayout messageItemBackground =
                                    rootView.findViewById(R.id.message_item_background);
                            if (messageItemBackground != null) {
                                // All six views were found: the root is cast to IMLinearLayout,
                                // which throws ClassCastException for a root of another type.
                                return new CommonChatLeftLocationMessageBinding((IMLinearLayout) rootView,
                                        commonChatItemContent, commonChatMessageListTimeText,
                                        commonChatMsgItemMapAddressTv, commonChatMsgItemMapImg, headPortrait,
                                        messageItemBackground);
                            } else {
                                missingId = "messageItemBackground";
                            }
                        } else {
                            missingId = "headPortrait";
                        }
                    } else {
                        missingId = "commonChatMsgItemMapImg";
                    }
                } else {
                    missingId = "commonChatMsgItemMapAddressTv";
                }
            } else {
                missingId = "commonChatMessageListTimeText";
            }
        } else {
            missingId = "commonChatItemContent";
        }
        // Example: a root missing both common_chat_msg_item_map_img and head_portrait reports only
        // commonChatMsgItemMapImg, because that lookup comes first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
