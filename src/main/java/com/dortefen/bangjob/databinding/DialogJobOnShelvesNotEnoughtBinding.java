/*
 * Binds the dialog_job_on_shelves_not_enought layout, whose root is an IMLinearLayout, to four
 * typed child views: a button, a close image, a title and a text. The inflate overloads create the
 * tree and pass its root to bind. bind resolves each ID in sequence and builds the instance only
 * when none is missing. Otherwise it throws a NullPointerException naming the first absent one.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobOnShelvesNotEnoughtBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    /**
     * Must resolve to an IMButton. A view with ID btn of another class fails the assignment cast
     * in bind.
     */
    @NonNull
    public final IMButton btn;

    @NonNull
    public final IMImageView close;

    @NonNull
    public final IMTextView dialogShelvesTitleTv;

    /**
     * The view found by R.id.text, stored under the field name text. That name is also the one a
     * failed lookup reports.
     */
    @NonNull
    public final IMTextView text;

    /**
     * Private, so every instance comes from bind with all four views already checked non-null.
     */
    private DialogJobOnShelvesNotEnoughtBinding(@NonNull IMLinearLayout rootView,
                                                @NonNull IMButton btn,
                                                @NonNull IMImageView close,
                                                @NonNull IMTextView dialogShelvesTitleTv,
                                                @NonNull IMTextView text) {
        this.rootView = rootView;
        this.btn = btn;
        this.close = close;
        this.dialogShelvesTitleTv = dialogShelvesTitleTv;
        this.text = text;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogJobOnShelvesNotEnoughtBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogJobOnShelvesNotEnoughtBinding inflate(@NonNull final LayoutInflater inflater,
                                                              final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind. A true
        // attachToParent then needs a non-null parent for addView.
        final View root = inflater.inflate(R.layout.dialog_job_on_shelves_not_enought, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Searches rootView and its descendants for btn, close, dialog_shelves_title_tv and text, in
     * that order. For example, when only close is missing, btn is found, missingId becomes
     * "close", and the last two IDs are skipped.
     */
    @NonNull
    public static DialogJobOnShelvesNotEnoughtBinding bind(@NonNull final View rootView) {
        String missingId = null;

        final IMButton btn = rootView.findViewById(R.id.btn);
        if (btn == null) {
            missingId = "btn";
        } else {
            final IMImageView close = rootView.findViewById(R.id.close);
            if (close == null) {
                missingId = "close";
            } else {
                final IMTextView dialogShelvesTitleTv = rootView.findViewById(R.id.dialog_shelves_title_tv);
                if (dialogShelvesTitleTv == null) {
                    missingId = "dialogShelvesTitleTv";
                } else {
                    final IMTextView text = rootView.findViewById(R.id.text);
                    if (text == null) {
                        missingId = "text";
                    } else {
                        // The root must be an IMLinearLayout. This cast runs only after all four
                        // lookups succeed.
                        return new DialogJobOnShelvesNotEnoughtBinding((IMLinearLayout) rootView, btn,
                                close, dialogShelvesTitleTv, text);
                    }
                }
            }
        }
        // Reached only from a failing branch, so missingId holds the first absent field name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
