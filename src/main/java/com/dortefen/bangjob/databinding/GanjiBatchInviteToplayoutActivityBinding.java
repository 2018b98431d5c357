/*
 * Binds the ganji_batch_invite_toplayout_activity layout to typed references for six views: an
 * icon, its container, an info text, two bottom texts and the container under
 * ganji_batch_invite_top. Both inflate overloads end in bind, which looks up the six IDs in order.
 * It stops at the first absent one with a NullPointerException naming it. Otherwise it builds the
 * instance through the private constructor, with the root cast to IMLinearLayout. Fields are final
 * and set once, so an instance keeps the views of the hierarchy it was bound to.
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

public final class GanjiBatchInviteToplayoutActivityBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMImageView ganjiBatchInviteIcon;

    @NonNull
    public final IMLinearLayout ganjiBatchInviteIconLayout;

    @NonNull
    public final IMTextView ganjiBatchInviteInfo;

    @NonNull
    public final IMTextView ganjiBatchInviteInfoBottomFirst;

    @NonNull
    public final IMTextView ganjiBatchInviteInfoBottomSecond;

    @NonNull
    public final IMLinearLayout ganjiBatchInviteTop;

    /**
     * Only bind calls this, so each argument has already passed its null check.
     */
    private GanjiBatchInviteToplayoutActivityBinding(@NonNull IMLinearLayout rootView, @NonNull IMImageView ganjiBatchInviteIcon, @NonNull IMLinearLayout ganjiBatchInviteIconLayout, @NonNull IMTextView ganjiBatchInviteInfo, @NonNull IMTextView ganjiBatchInviteInfoBottomFirst, @NonNull IMTextView ganjiBatchInviteInfoBottomSecond, @NonNull IMLinearLayout ganjiBatchInviteTop) {
        this.rootView = rootView;
        this.ganjiBatchInviteIcon = ganjiBatchInviteIcon;
        this.ganjiBatchInviteIconLayout = ganjiBatchInviteIconLayout;
        this.ganjiBatchInviteInfo = ganjiBatchInviteInfo;
        this.ganjiBatchInviteInfoBottomFirst = ganjiBatchInviteInfoBottomFirst;
        this.ganjiBatchInviteInfoBottomSecond = ganjiBatchInviteInfoBottomSecond;
        this.ganjiBatchInviteTop = ganjiBatchInviteTop;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GanjiBatchInviteToplayoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the attach step dereferences
     * it.
     */
    @NonNull
    public static GanjiBatchInviteToplayoutActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets layout params come from parent, while inflate
        // still returns the layout's root rather than parent.
        View root = inflater.inflate(R.layout.ganji_batch_invite_toplayout_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires an IMLinearLayout root; a root of another class passes every lookup and then fails
     * the cast with ClassCastException.
     */
    @NonNull
    public static GanjiBatchInviteToplayoutActivityBinding bind(@NonNull View rootView) {
        // Each lookup records the field name first, so the first missing view is reported by name.
        String missingId;
        // A break exits to the throw, while success returns from inside the block.
        missingId: {
            missingId = "ganjiBatchInviteIcon";
            IMImageView ganjiBatchInviteIcon = rootView.findViewById(R.id.ganji_batch_invite_icon);
            if (ganjiBatchInviteIcon == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteIconLayout";
            IMLinearLayout ganjiBatchInviteIconLayout = rootView.findViewById(R.id.ganji_batch_invite_icon_layout);
            if (ganjiBatchInviteIconLayout == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteInfo";
            IMTextView ganjiBatchInviteInfo = rootView.findViewById(R.id.ganji_batch_invite_info);
            if (ganjiBatchInviteInfo == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteInfoBottomFirst";
            IMTextView ganjiBatchInviteInfoBottomFirst = rootView.findViewById(R.id.ganji_batch_invite_info_bottom_first);
            if (ganjiBatchInviteInfoBottomFirst == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteInfoBottomSecond";
            IMTextView ganjiBatchInviteInfoBottomSecond = rootView.findViewById(R.id.ganji_batch_invite_info_bottom_second);
            if (ganjiBatchInviteInfoBottomSecond == null) {
                break missingId;
            }

            // Last lookup: if only ganji_batch_invite_top is absent, the five above succeed and
            // the exception message ends with ganjiBatchInviteTop.
            missingId = "ganjiBatchInviteTop";
            IMLinearLayout ganjiBatchInviteTop = rootView.findViewById(R.id.ganji_batch_invite_top);
            if (ganjiBatchInviteTop == null) {
                break missingId;
            }

            // Two IMLinearLayout and two IMTextView parameters sit side by side, so the argument
            // order must track the constructor exactly or views land in the wrong fields without a
            // compile error.
            return new GanjiBatchInviteToplayoutActivityBinding((IMLinearLayout) rootView,
                    ganjiBatchInviteIcon, ganjiBatchInviteIconLayout, ganjiBatchInviteInfo,
                    ganjiBatchInviteInfoBottomFirst, ganjiBatchInviteInfoBottomSecond,
                    ganjiBatchInviteTop);
        }
        // Reached only through a break, with missingId naming the field whose lookup returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
