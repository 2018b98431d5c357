/*
 * Binds common_chat_left_post_message, which has eight children under an IMLinearLayout root: a
 * content container, three footprint post views (info, picture, title), a time text, a post
 * prompt, a head portrait and a background. The inflate overloads build the tree and call bind,
 * which performs eight lookups in a fixed nested order, each guarding the next. If any lookup
 * returns null, bind throws a NullPointerException naming that field and skips the rest. Otherwise
 * it calls the private constructor, so every instance has all eight fields set.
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

/**
 * Each public field is final and points into the view tree bind was given; binding another tree
 * needs a new bind call.
 */
public final class CommonChatLeftPostMessageBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMLinearLayout commonChatItemContent;

    @NonNull
    public final IMTextView commonChatMessageListFootprintPostInfo;

    @NonNull
    public final SimpleDraweeView commonChatMessageListFootprintPostPicture;

    @NonNull
    public final IMTextView commonChatMessageListFootprintPostTitle;

    @NonNull
    public final IMTextView commonChatMessageListTimeText;

    @NonNull
    public final IMTextView commonChatPostPrompt;

    @NonNull
    public final SimpleDraweeView headPortrait;

    @NonNull
    public final IMLinearLayout messageItemBackground;

    /**
     * Private; stores each reference unchanged and relies on bind having rejected nulls.
     */
    private CommonChatLeftPostMessageBinding(@NonNull IMLinearLayout rootView,
                                             @NonNull IMLinearLayout commonChatItemContent,
                                             @NonNull IMTextView commonChatMessageListFootprintPostInfo,
                                             @NonNull SimpleDraweeView commonChatMessageListFootprintPostPicture,
                                             @NonNull IMTextView commonChatMessageListFootprintPostTitle,
                                             @NonNull IMTextView commonChatMessageListTimeText,
                                             @NonNull IMTextView commonChatPostPrompt,
                                             @NonNull SimpleDraweeView headPortrait,
                                             @NonNull IMLinearLayout messageItemBackground) {
        this.rootView = rootView;
        this.commonChatItemContent = commonChatItemContent;
        this.commonChatMessageListFootprintPostInfo = commonChatMessageListFootprintPostInfo;
        this.commonChatMessageListFootprintPostPicture = commonChatMessageListFootprintPostPicture;
        this.commonChatMessageListFootprintPostTitle = commonChatMessageListFootprintPostTitle;
        this.commonChatMessageListTimeText = commonChatMessageListTimeText;
        this.commonChatPostPrompt = commonChatPostPrompt;
        this.headPortrait = headPortrait;
        this.messageItemBackground = messageItemBackground;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonChatLeftPostMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the returned root is detached and carries no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonChatLeftPostMessageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so the returned view is this layout's root, not parent;
        // parent is still used for layout params when it is non-null.
        View root = inflater.inflate(R.layout.common_chat_left_post_message, parent, false);
        // When attachToParent is true, the root is added after inflation, and a null parent makes
        // addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonChatLeftPostMessageBinding bind(@NonNull View rootView) {
        // Set to the field name of the first failed lookup, which becomes the end of the exception
        // message.
        String missingId;
        IMLinearLayout commonChatItemContent =
                rootView.findViewById(R.id.common_chat_item_content);
        if (commonChatItemContent != null) {
            // Each nested check runs only when every earlier lookup succeeded, so the exception
            // reports the first absent view in this order, not all of the absent views.
            IMTextView commonChatMessageListFootprintPostInfo =
                    rootView.findViewById(R.id.common_chat_message_list_footprint_post_info);
            if (commonChatMessageListFootprintPostInfo != null) {
                SimpleDraweeView commonChatMessageListFootprintPostPicture =
                        rootView.findViewById(R.id.common_chat_message_list_footprint_post_picture);
                if (commonChatMessageListFootprintPostPicture != null) {
                    IMTextView commonChatMessageListFootprintPostTitle =
                            rootView.findViewById(R.id.common_chat_message_list_footprint_post_title);
                    if (commonChatMessageListFootprintPostTitle != null) {
                        IMTextView commonChatMessageListTimeText =
                                rootView.findViewById(R.id.common_chat_message_list_time_text);
                        if (commonChatMessageListTimeText != null) {
                            IMTextView commonChatPostPrompt = rootView.findViewById(R.id.common_chat_post_prompt);
                            if (commonChatPostPrompt != null) {
                                SimpleDraweeView headPortrait = rootView.findViewById(R.id.head_portrait);
                                if (headPortrait != null) {
                                    IMLinearLayout messageItemBackground =
                                            rootView.findViewById(R.id.message_item_background);
                                    if (messageItemBackground != null) {
                                        // All eight views were found; the root is cast to
                                        // IMLinearLayout here, which throws ClassCastException if
                                        // the layout root has another type.
                                        return new CommonChatLeftPostMessageBinding((IMLinearLayout) rootView,
                                                commonChatItemContent, commonChatMessageListFootprintPostInfo,
                                                commonChatMessageListFootprintPostPicture,
                                                commonChatMessageListFootprintPostTitle,
                                                commonChatMessageListTimeText, commonChatPostPrompt,
                                                headPortrait, messageItemBackground);
                                    } else {
                                        missingId = "messageItemBackground";
                                    }
                                } else {
                                    missingId = "headPortrait";
                                }
                            } else {
                                missingId = "commonChatPostPrompt";
                            }
                        } else {
                            missingId = "commonChatMessageListTimeText";
                        }
                    } else {
                        missingId = "commonChatMessageListFootprintPostTitle";
                    }
                } else {
                    missingId = "commonChatMessageListFootprintPostPicture";
                }
            } else {
                missingId = "commonChatMessageListFootprintPostInfo";
            }
        } else {
            missingId = "commonChatItemContent";
        }
        // Example: if only common_chat_post_prompt is missing, the first five lookups succeed,
        // head_portrait and message_item_background are never searched, and the message is
        // "Missing required view with ID: commonChatPostPrompt".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
