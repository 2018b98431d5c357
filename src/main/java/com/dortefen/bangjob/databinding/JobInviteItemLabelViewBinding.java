/*
 * Binds the invite item label layout, an IMLinearLayout root holding a single IMTextView label,
 * through the same inflate-then-bind path as the other bindings. inflate creates the view detached
 * and adds it to the parent only when z is true, then bind locates the label by ID.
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

public final class JobInviteItemLabelViewBinding implements ViewBinding {
    @NonNull
    public final IMTextView labelText;
    @NonNull
    private final IMLinearLayout rootView;

    private JobInviteItemLabelViewBinding(@NonNull IMLinearLayout rootView, @NonNull IMTextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public IMLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static JobInviteItemLabelViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static JobInviteItemLabelViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // bind receives the inflated item itself, never the parent, because attachToRoot is false.
        View view = layoutInflater.inflate(R.layout.job_invite_item_label_view, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static JobInviteItemLabelViewBinding bind(@NonNull View view) {
        IMTextView labelText = (IMTextView) view.findViewById(R.id.label_text);
        if (labelText != null) {
            // The root must be an IMLinearLayout; any other root type fails this cast with
            // ClassCastException.
            return new JobInviteItemLabelViewBinding((IMLinearLayout) view, labelText);
        }
        // An absent label_text ID ends here, with the field name labelText in the message.
        throw new NullPointerException("Missing required view with ID: ".concat("labelText"));
    }
}
