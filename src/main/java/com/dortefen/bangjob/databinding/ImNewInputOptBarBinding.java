/*
 * Binds the chat input bar: the toggle between text and voice, the input layout and its
 * paste-aware text field, the more-options grid, the record button, and the show-more button with
 * its warning icon. There is a single inflate, which adds the layout's views straight into a
 * parent the caller supplies. bind then searches that parent, so the parent itself becomes the
 * binding's root. All seven children must be found before the binding is created, and the first
 * absent one ends the search with an exception.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.v2.custom.IMGridView;
import com.dortefen.bangbang.uicomponents.v2.custom.PasteEditText;
import com.dortefen.bangjob.R;

public final class ImNewInputOptBarBinding implements ViewBinding {
    public final IMLinearLayout commonChatChangeInputButton;
    public final IMLinearLayout commonChatInputLayout;
    public final PasteEditText commonChatMessageInputEditText;
    public final IMGridView commonChatMoreLayout;
    public final IMButton commonChatRecordAudioButton;
    public final IMFrameLayout commonChatShowMoreButton;
    public final IMImageView commonChatShowMoreButtonWarn;
    /**
     * Typed as View rather than a layout class, because the root is whatever parent was passed to
     * inflate, or whatever view the caller passed to bind.
     */
    private final View rootView;

    private ImNewInputOptBarBinding(View rootView, IMLinearLayout commonChatChangeInputButton, IMLinearLayout commonChatInputLayout, PasteEditText commonChatMessageInputEditText, IMGridView commonChatMoreLayout, IMButton commonChatRecordAudioButton, IMFrameLayout commonChatShowMoreButton, IMImageView commonChatShowMoreButtonWarn) {
        this.rootView = rootView;
        this.commonChatChangeInputButton = commonChatChangeInputButton;
        this.commonChatInputLayout = commonChatInputLayout;
        this.commonChatMessageInputEditText = commonChatMessageInputEditText;
        this.commonChatMoreLayout = commonChatMoreLayout;
        this.commonChatRecordAudioButton = commonChatRecordAudioButton;
        this.commonChatShowMoreButton = commonChatShowMoreButton;
        this.commonChatShowMoreButtonWarn = commonChatShowMoreButtonWarn;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * There is no overload without a parent, because the two-argument LayoutInflater.inflate
     * attaches its result to a non-null root, and the binding is then built over that parent.
     */
    public static ImNewInputOptBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.im_new_input_opt_bar, viewGroup);
            // The search runs over the parent's whole subtree, not only the views just added, and
            // the parent becomes rootView.
            return bind(viewGroup);
        }
        // A null parent is rejected before inflation with the message "parent", so nothing is
        // inflated in that case.
        throw new NullPointerException("parent");
    }

    public static ImNewInputOptBarBinding bind(View view) {
        String missingId;
        // The seven lookups are cast to the custom widget classes, so a child with the right ID
        // but a different class throws ClassCastException rather than being reported as missing.
        IMLinearLayout commonChatChangeInputButton = (IMLinearLayout) view.findViewById(R.id.common_chat_change_input_button);
        if (commonChatChangeInputButton != null) {
            IMLinearLayout commonChatInputLayout = (IMLinearLayout) view.findViewById(R.id.common_chat_input_layout);
            if (commonChatInputLayout != null) {
                PasteEditText commonChatMessageInputEditText = (PasteEditText) view.findViewById(R.id.common_chat_message_input_edit_text);
                if (commonChatMessageInputEditText != null) {
                    IMGridView commonChatMoreLayout = (IMGridView) view.findViewById(R.id.common_chat_more_layout);
                    if (commonChatMoreLayout != null) {
                        IMButton commonChatRecordAudioButton = (IMButton) view.findViewById(R.id.common_chat_record_audio_button);
                        if (commonChatRecordAudioButton != null) {
                            IMFrameLayout commonChatShowMoreButton = (IMFrameLayout) view.findViewById(R.id.common_chat_show_more_button);
                            if (commonChatShowMoreButton != null) {
                                IMImageView commonChatShowMoreButtonWarn = (IMImageView) view.findViewById(R.id.common_chat_show_more_button_warn);
                                if (commonChatShowMoreButtonWarn != null) {
                                    // The root is passed on without any cast, so any View that
                                    // contains all seven IDs can be bound.
                                    return new ImNewInputOptBarBinding(view, commonChatChangeInputButton, commonChatInputLayout, commonChatMessageInputEditText, commonChatMoreLayout, commonChatRecordAudioButton, commonChatShowMoreButton, commonChatShowMoreButtonWarn);
                                }
                                missingId = "commonChatShowMoreButtonWarn";
                            } else {
                                missingId = "commonChatShowMoreButton";
                            }
                        } else {
                            missingId = "commonChatRecordAudioButton";
                        }
                    } else {
                        missingId = "commonChatMoreLayout";
                    }
                } else {
                    missingId = "commonChatMessageInputEditText";
                }
            } else {
                missingId = "commonChatInputLayout";
            }
        } else {
            missingId = "commonChatChangeInputButton";
        }
        // The message names the first missing field: without common_chat_more_layout it reads
        // "Missing required view with ID: commonChatMoreLayout", and the record button and both
        // show-more views are never searched for.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
