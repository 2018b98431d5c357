/*
 * Holds typed references to the views of the common_chat_base_message_list layout, whose root must
 * be an IMLinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up five child views by id and either builds an instance or throws, naming the first view
 * it could not find. Since the constructor is private, bind is the only way to get an instance, so
 * every public field is non-null once one exists.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonChatBaseMessageListBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMTextView commonBaseMessageDescTv;

    @NonNull
    public final IMImageView commonBaseMessageImg;

    @NonNull
    public final IMTextView commonBaseMessageTimeTv;

    @NonNull
    public final IMTextView commonBaseMessageTitleTv;

    @NonNull
    public final IMLinearLayout commonBaseTopContainer;

    /**
     * Private so that only bind can create an instance, and bind calls it only after every lookup
     * has succeeded; the arguments are stored unchanged.
     */
    private CommonChatBaseMessageListBinding(@NonNull IMLinearLayout rootView,
                                             @NonNull IMTextView commonBaseMessageDescTv,
                                             @NonNull IMImageView commonBaseMessageImg,
                                             @NonNull IMTextView commonBaseMessageTimeTv,
                                             @NonNull IMTextView commonBaseMessageTitleTv,
                                             @NonNull IMLinearLayout commonBaseTopContainer) {
        this.rootView = rootView;
        this.commonBaseMessageDescTv = commonBaseMessageDescTv;
        this.commonBaseMessageImg = commonBaseMessageImg;
        this.commonBaseMessageTimeTv = commonBaseMessageTimeTv;
        this.commonBaseMessageTitleTv = commonBaseMessageTitleTv;
        this.commonBaseTopContainer = commonBaseTopContainer;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonChatBaseMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no parent layout params are applied to the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonChatBaseMessageListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed even when attachToParent is true, because with false inflate returns the
        // layout's own root rather than the parent, and that root is the view bind needs. The root
        // is then attached by hand with addView, which throws if parent is null.
        View root = inflater.inflate(R.layout.common_chat_base_message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonChatBaseMessageListBinding bind(@NonNull View rootView) {
        // Set by whichever lookup fails first; each else branch stores the field name, not the
        // resource id name.
        String missingId;
        // Lookups run in a fixed order and stop at the first null, so if both the title and the
        // top container are missing, the message names only commonBaseMessageTitleTv.
        IMTextView commonBaseMessageDescTv = rootView.findViewById(R.id.common_base_message_desc_tv);
        if (commonBaseMessageDescTv != null) {
            IMImageView commonBaseMessageImg = rootView.findViewById(R.id.common_base_message_img);
            if (commonBaseMessageImg != null) {
                IMTextView commonBaseMessageTimeTv = rootView.findViewById(R.id.common_base_message_time_tv);
                if (commonBaseMessageTimeTv != null) {
                    IMTextView commonBaseMessageTitleTv = rootView.findViewById(R.id.common_base_message_title_tv);
                    if (commonBaseMessageTitleTv != null) {
                        IMLinearLayout commonBaseTopContainer = rootView.findViewById(R.id.common_base_top_container);
                        if (commonBaseTopContainer != null) {
                            // The cast happens only after all five lookups succeed; a root of
                            // another type fails here with ClassCastException.
                            return new CommonChatBaseMessageListBinding((IMLinearLayout) rootView,
                                    commonBaseMessageDescTv, commonBaseMessageImg, commonBaseMessageTimeTv,
                                    commonBaseMessageTitleTv, commonBaseTopContainer);
                        } else {
                            missingId = "commonBaseTopContainer";
                        }
                    } else {
                        missingId = "commonBaseMessageTitleTv";
                    }
                } else {
                    missingId = "commonBaseMessageTimeTv";
                }
            } else {
                missingId = "commonBaseMessageImg";
            }
        } else {
            missingId = "commonBaseMessageDescTv";
        }
        // Example: a layout lacking common_base_message_img yields "Missing required view with ID:
        // commonBaseMessageImg".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
