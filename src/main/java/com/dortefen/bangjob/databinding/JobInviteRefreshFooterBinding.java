/*
 * Wraps the job_invite_refresh_footer layout. The inflate methods build its view tree and pass the
 * root to bind. bind looks up six required child views by ID and stores them in public final
 * fields next to the root. Callers then reach the four divider lines, footerNoData and
 * progressbarText through these fields instead of calling findViewById again. Instances come only
 * from bind, so an existing binding always holds every view non-null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class JobInviteRefreshFooterBinding implements ViewBinding {
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMView divideLineLeftDown;

    @NonNull
    public final IMView divideLineLeftUp;

    @NonNull
    public final IMView divideLineRightDown;

    @NonNull
    public final IMView divideLineRightUp;

    @NonNull
    public final IMRelativeLayout footerNoData;

    @NonNull
    public final IMTextView progressbarText;

    /**
     * Private, so the only way to get an instance is through bind after every lookup has
     * succeeded.
     */
    private JobInviteRefreshFooterBinding(@NonNull IMRelativeLayout rootView,
            @NonNull IMView divideLineLeftDown, @NonNull IMView divideLineLeftUp,
            @NonNull IMView divideLineRightDown, @NonNull IMView divideLineRightUp,
            @NonNull IMRelativeLayout footerNoData, @NonNull IMTextView progressbarText) {
        this.rootView = rootView;
        this.divideLineLeftDown = divideLineLeftDown;
        this.divideLineLeftUp = divideLineLeftUp;
        this.divideLineRightDown = divideLineRightDown;
        this.divideLineRightUp = divideLineRightUp;
        this.footerNoData = footerNoData;
        this.progressbarText = progressbarText;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobInviteRefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root it returns is detached and has no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobInviteRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root. Attach
        // is always false here because inflating with attach true would return the parent rather
        // than the layout root that bind must receive.
        View root = inflater.inflate(R.layout.job_invite_refresh_footer, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobInviteRefreshFooterBinding bind(@NonNull View rootView) {
        // Holds the name of the first required view that could not be found.
        String missingId;
        // Each step sets missingId before its lookup, so a break leaves it naming the first absent
        // view. For example, if divide_line_left_up is not found, missingId stays
        // "divideLineLeftUp".
        missingId: {
            missingId = "divideLineLeftDown";
            IMView divideLineLeftDown = (IMView) rootView.findViewById(R.id.divide_line_left_down);
            if (divideLineLeftDown == null) {
                break missingId;
            }

            missingId = "divideLineLeftUp";
            IMView divideLineLeftUp = (IMView) rootView.findViewById(R.id.divide_line_left_up);
            if (divideLineLeftUp == null) {
                break missingId;
            }

            missingId = "divideLineRightDown";
            IMView divideLineRightDown = (IMView) rootView.findViewById(R.id.divide_line_right_down);
            if (divideLineRightDown == null) {
                break missingId;
            }

            missingId = "divideLineRightUp";
            IMView divideLineRightUp = (IMView) rootView.findViewById(R.id.divide_line_right_up);
            if (divideLineRightUp == null) {
                break missingId;
            }

            missingId = "footerNoData";
            IMRelativeLayout footerNoData = (IMRelativeLayout) rootView.findViewById(R.id.footer_no_data);
            if (footerNoData == null) {
                break missingId;
            }

            missingId = "progressbarText";
            IMTextView progressbarText = (IMTextView) rootView.findViewById(R.id.progressbar_text);
            if (progressbarText == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The root itself is cast, so a root of
            // another type throws ClassCastException here.
            return new JobInviteRefreshFooterBinding((IMRelativeLayout) rootView,
                    divideLineLeftDown, divideLineLeftUp, divideLineRightDown, divideLineRightUp,
                    footerNoData, progressbarText);
        }
        // Reached only through a break, and gives a message such as "Missing required view with
        // ID: divideLineLeftUp".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
