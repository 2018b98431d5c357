/*
 * Inflates the display platform item layout, or wraps an existing one, and resolves five required
 * children: a container layout, status, tip and title texts, and a right arrow image. Both inflate
 * overloads pass the new root to bind, so the same checks run whichever entry point is used. bind
 * looks the children up in a fixed order and builds the object only when all five exist. Otherwise
 * it throws, naming the first absent id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * The fields are final and set once in the private constructor, so they reflect the view tree
 * exactly as it was when bind ran.
 */
public final class ActivityDisplayPlatformItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout auditItemLauout;

    @NonNull
    public final IMTextView auditItemStatus;

    @NonNull
    public final IMTextView auditItemTip;

    @NonNull
    public final IMTextView auditItemTitle;

    @NonNull
    public final IMImageView settingRightArrow;

    private ActivityDisplayPlatformItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout auditItemLauout, @NonNull IMTextView auditItemStatus,
            @NonNull IMTextView auditItemTip, @NonNull IMTextView auditItemTitle,
            @NonNull IMImageView settingRightArrow) {
        this.rootView = rootView;
        this.auditItemLauout = auditItemLauout;
        this.auditItemStatus = auditItemStatus;
        this.auditItemTip = auditItemTip;
        this.auditItemTitle = auditItemTitle;
        this.settingRightArrow = settingRightArrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDisplayPlatformItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent means the root's layout_ attributes are not turned into
        // layout params until a container adopts it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDisplayPlatformItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Handing parent over while passing false lets the inflater size the root for that parent
        // without adding it, so attaching is controlled solely by attachToParent.
        View root = inflater.inflate(R.layout.activity_display_platform_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDisplayPlatformItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // If, say, status and tip are both absent, the loop stops at audit_item_status, reports
        // only that id, and never looks up tip, title or arrow.
        missingId: {
            id = R.id.audit_item_lauout;
            LinearLayout auditItemLauout = rootView.findViewById(id);
            if (auditItemLauout == null) {
                break missingId;
            }

            id = R.id.audit_item_status;
            IMTextView auditItemStatus = rootView.findViewById(id);
            if (auditItemStatus == null) {
                break missingId;
            }

            id = R.id.audit_item_tip;
            IMTextView auditItemTip = rootView.findViewById(id);
            if (auditItemTip == null) {
                break missingId;
            }

            id = R.id.audit_item_title;
            IMTextView auditItemTitle = rootView.findViewById(id);
            if (auditItemTitle == null) {
                break missingId;
            }

            // The arrow lookup, like the others, searches the whole tree under the root, so its
            // position in the layout can change as long as the id stays unique there.
            id = R.id.setting_right_arrow;
            IMImageView settingRightArrow = rootView.findViewById(id);
            if (settingRightArrow == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed; the check happens only
            // after all five children have been found.
            return new ActivityDisplayPlatformItemBinding((LinearLayout) rootView, auditItemLauout,
                    auditItemStatus, auditItemTip, auditItemTitle, settingRightArrow);
        }
        // getResourceName gives the full package:type/entry form of the failed id for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
