/*
 * Wraps the common_chat_left_audio_message layout, exposing six child views besides its
 * IMLinearLayout root. Calls flow from either inflate overload into bind, which performs the
 * lookups in a fixed order: content container, audio image, audio time text, message time text,
 * head portrait, background. It constructs the binding only if all six are found. Any absence ends
 * in a NullPointerException naming the first missing field, so the public fields are non-null on
 * every instance this class returns.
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
 * Left audio message binding
 */
public final class CommonChatLeftAudioMessageBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; it is the view passed to bind, not one found by
     * id.
     */
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMLinearLayout commonChatItemContent;

    @NonNull
    public final IMImageView commonChatMessageListAudioImageView;

    @NonNull
    public final IMTextView commonChatMessageListAudioTimeText;

    @NonNull
    public final IMTextView commonChatMessageListTimeText;

    @NonNull
    public final SimpleDraweeView headPortrait;

    @NonNull
    public final IMLinearLayout messageItemBackground;

    /**
     * Only bind calls this, after every lookup has returned a view.
     */
    private CommonChatLeftAudioMessageBinding(@NonNull IMLinearLayout rootView,
                                              @NonNull IMLinearLayout commonChatItemContent,
                                              @NonNull IMImageView commonChatMessageListAudioImageView,
                                              @NonNull IMTextView commonChatMessageListAudioTimeText,
                                              @NonNull IMTextView commonChatMessageListTimeText,
                                              @NonNull SimpleDraweeView headPortrait,
                                              @NonNull IMLinearLayout messageItemBackground) {
        this.rootView = rootView;
        this.commonChatItemContent = commonChatItemContent;
        this.commonChatMessageListAudioImageView = commonChatMessageListAudioImageView;
        this.commonChatMessageListAudioTimeText = commonChatMessageListAudioTimeText;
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
    public static CommonChatLeftAudioMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no parent layout params and stays
        // detached; the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonChatLeftAudioMessageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given for its layout params, but attaching is left false so that inflate
        // returns the layout root bind expects. When attachToParent is true the root is added
        // afterwards, and that call throws if parent is null.
        View root = inflater.inflate(R.layout.common_chat_left_audio_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonChatLeftAudioMessageBinding bind(@NonNull View rootView) {
        // Names the first view not found; only one name is reported even if several views are
        // missing.
        String missingId;
        IMLinearLayout commonChatItemContent =
                rootView.findViewById(R.id.common_chat_item_content);
        if (commonChatItemContent != null) {
            IMImageView commonChatMessageListAudioImageView =
                    rootView.findViewById(R.id.common_chat_message_list_audio_image_view);
            if (commonChatMessageListAudioImageView != null) {
                IMTextView commonChatMessageListAudioTimeText =
                        rootView.findViewById(R.id.common_chat_message_list_audio_time_text);
                if (commonChatMessageListAudioTimeText != null) {
                    IMTextView commonChatMessageListTimeText =
                            rootView.findViewById(R.id.common_chat_message_list_time_text);
                    if (commonChatMessageListTimeText != null) {
                        // head_portrait, message_item_background and
                        // common_chat_message_list_time_text are the same ids the other left
                        // message bindings look up, so their layouts share those ids.
                        SimpleDraweeView headPortrait = rootView.findViewById(R.id.head_portrait);
                        if (headPortrait != null) {
                            IMLinearLayout messageItemBackground =
                                    rootView.findViewById(R.id.message_item_background);
                            if (messageItemBackground != null) {
                                // Reached only when all six lookups succeed; the root cast throws
                                // ClassCastException if the layout root is not an IMLinearLayout.
                                return new CommonChatLeftAudioMessageBinding((IMLinearLayout) rootView,
                                        commonChatItemContent, commonChatMessageListAudioImageView,
                                        commonChatMessageListAudioTimeText, commonChatMessageListTimeText,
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
                    missingId = "commonChatMessageListAudioTimeText";
                }
            } else {
                missingId = "commonChatMessageListAudioImageView";
            }
        } else {
            missingId = "commonChatItemContent";
        }
        // Example: a root that lacks message_item_background but holds the other five views yields
        // "Missing required view with ID: messageItemBackground".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
