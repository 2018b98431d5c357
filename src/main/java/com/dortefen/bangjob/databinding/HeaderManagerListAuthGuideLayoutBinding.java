/*
 * Binds the auth-guide header layout, whose root is a LinearLayout holding a button and a text
 * view. inflate builds the root without attaching it, can add it to a parent, and hands it to
 * bind. bind finds both children by ID, casts the root, and throws a NullPointerException naming
 * whichever child is absent first.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class HeaderManagerListAuthGuideLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IMButton authGuideButton;

    @NonNull
    public final IMTextView authGuideText;

    /**
     * Called only from bind after both children were found, so neither field is null in any
     * instance.
     */
    private HeaderManagerListAuthGuideLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull IMButton authGuideButton, @NonNull IMTextView authGuideText) {
        this.rootView = rootView;
        this.authGuideButton = authGuideButton;
        this.authGuideText = authGuideText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderManagerListAuthGuideLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderManagerListAuthGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root's layout parameters are generated for it. Attaching
        // happens below through addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.header_manager_list_auth_guide_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderManagerListAuthGuideLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the field name of the first missing view.
        int id;
        String missingName;
        missingId: {
            // Lookups run in this order, so a layout missing both views reports authGuideButton.
            id = R.id.auth_guide_button;
            missingName = "authGuideButton";
            IMButton authGuideButton = rootView.findViewById(id);
            if (authGuideButton == null) {
                break missingId;
            }

            id = R.id.auth_guide_text;
            missingName = "authGuideText";
            IMTextView authGuideText = rootView.findViewById(id);
            if (authGuideText == null) {
                break missingId;
            }

            // The root must be a LinearLayout or one of its subclasses; otherwise this cast throws
            // ClassCastException.
            return new HeaderManagerListAuthGuideLayoutBinding((LinearLayout) rootView,
                    authGuideButton, authGuideText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
