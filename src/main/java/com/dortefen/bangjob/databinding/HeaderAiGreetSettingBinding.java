/*
 * Binds the header_ai_greet_setting layout, an IMLinearLayout root with a single required
 * IMTextView. Both inflate overloads end in bind. bind finds that text view by ID and throws
 * NullPointerException naming aiReplyGreetTxtCard when it is absent.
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

public final class HeaderAiGreetSettingBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMTextView aiReplyGreetTxtCard;

    private HeaderAiGreetSettingBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMTextView aiReplyGreetTxtCard) {
        this.rootView = rootView;
        this.aiReplyGreetTxtCard = aiReplyGreetTxtCard;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderAiGreetSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at parent.addView with NullPointerException,
     * after the view has already been inflated.
     */
    @NonNull
    public static HeaderAiGreetSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_ai_greet_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block holds one lookup; a null result skips the return and reaches the throw
     * with missingId set to aiReplyGreetTxtCard.
     */
    @NonNull
    public static HeaderAiGreetSettingBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        missingId: {
            missingId = "aiReplyGreetTxtCard";
            IMTextView aiReplyGreetTxtCard = rootView.findViewById(R.id.ai_reply_greet_txt_card);
            if (aiReplyGreetTxtCard == null) {
                break missingId;
            }

            // The cast to IMLinearLayout happens only after the lookup succeeds, so a missing text
            // view is reported before a wrong root type would be.
            return new HeaderAiGreetSettingBinding((IMLinearLayout) rootView, aiReplyGreetTxtCard);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
