/*
 * Provides typed references to the commonVideoInterviewTipText and messageItemBackground children
 * inside the layout_video_interview_tip tree, whose root is an IMLinearLayout. Inflation goes
 * through bind, which finds both children by id and throws, naming the first one missing.
 * Otherwise it builds the object with the root cast to IMLinearLayout.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class LayoutVideoInterviewTipBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMTextView commonVideoInterviewTipText;

    /**
     * Same class as the root. findViewById also tests the root itself, so if the root carried
     * message_item_background, this field would refer to the root.
     */
    @NonNull
    public final IMLinearLayout messageItemBackground;

    private LayoutVideoInterviewTipBinding(@NonNull IMLinearLayout rootView,
                                           @NonNull IMTextView commonVideoInterviewTipText,
                                           @NonNull IMLinearLayout messageItemBackground) {
        this.rootView = rootView;
        this.commonVideoInterviewTipText = commonVideoInterviewTipText;
        this.messageItemBackground = messageItemBackground;
    }

    @NonNull
    @Override
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoInterviewTipBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a container, so its own
        // layout_ sizes are not kept. Pass a parent through the other overload to keep them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoInterviewTipBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_video_interview_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoInterviewTipBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        missingId:
        {
            id = R.id.common_video_interview_tip_text;
            missingId = "commonVideoInterviewTipText";
            IMTextView commonVideoInterviewTipText = rootView.findViewById(id);
            if (commonVideoInterviewTipText == null) {
                break missingId;
            }

            id = R.id.message_item_background;
            missingId = "messageItemBackground";
            IMLinearLayout messageItemBackground = rootView.findViewById(id);
            if (messageItemBackground == null) {
                break missingId;
            }

            // Construction happens only after both lookups succeed, so this cast of the root is
            // the last step that can fail.
            return new LayoutVideoInterviewTipBinding((IMLinearLayout) rootView,
                    commonVideoInterviewTipText, messageItemBackground);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
