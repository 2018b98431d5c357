/*
 * Holds typed references to the views of the job_new_apply_resume_list_new layout, so callers can
 * reach them without looking each one up. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks up six child views by id and builds the holder only when every one is
 * found; otherwise it throws and names the first missing field. The root and its children are
 * stored in final fields and are never reassigned.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobNewApplyResumeListNewBinding implements ViewBinding {
    /**
     * Typed IMRelativeLayout because bind casts the view it receives to that type. It is exposed
     * only through getRoot.
     */
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final NestedScrollView applyJobLayoutError;

    @NonNull
    public final NestedScrollView applyJobNoresumeMsgGroup;

    @NonNull
    public final IMButton applyJobNoresumeSearchButton;

    @NonNull
    public final IMTextView applyJobNoresumeUp;

    @NonNull
    public final RecyclerView applyResumeList;

    @NonNull
    public final FrameLayout bottomFloatBtn;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null.
     */
    private JobNewApplyResumeListNewBinding(@NonNull IMRelativeLayout rootView,
            @NonNull NestedScrollView applyJobLayoutError, @NonNull NestedScrollView applyJobNoresumeMsgGroup,
            @NonNull IMButton applyJobNoresumeSearchButton, @NonNull IMTextView applyJobNoresumeUp,
            @NonNull RecyclerView applyResumeList, @NonNull FrameLayout bottomFloatBtn) {
        this.rootView = rootView;
        this.applyJobLayoutError = applyJobLayoutError;
        this.applyJobNoresumeMsgGroup = applyJobNoresumeMsgGroup;
        this.applyJobNoresumeSearchButton = applyJobNoresumeSearchButton;
        this.applyJobNoresumeUp = applyJobNoresumeUp;
        this.applyResumeList = applyResumeList;
        this.bottomFloatBtn = bottomFloatBtn;
    }

    /**
     * Returns the view passed to bind, so after either inflate overload this is the layout's own
     * top view, never the parent.
     */
    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attachment, so the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static JobNewApplyResumeListNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobNewApplyResumeListNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a given parent supply layout parameters while the
        // returned view stays the layout's root, which is the view bind casts.
        View root = inflater.inflate(R.layout.job_new_apply_resume_list_new, parent, false);
        // The view is attached by hand, so passing attachToParent true with a null parent fails
        // here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if rootView is not an IMRelativeLayout, and NullPointerException
     * if any of the six ids is absent under it.
     */
    @NonNull
    public static JobNewApplyResumeListNewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        // Declared outside the labeled block so that the throw after the block can read the name
        // set by the last lookup tried.
        String missingId;
        missingId: {
            id = R.id.apply_job_layout_error;
            missingId = "applyJobLayoutError";
            // findViewById searches rootView and all its descendants, so a view with this id
            // anywhere in the tree passes the check.
            NestedScrollView applyJobLayoutError = rootView.findViewById(id);
            if (applyJobLayoutError == null) {
                break missingId;
            }

            id = R.id.apply_job_noresume_msg_group;
            missingId = "applyJobNoresumeMsgGroup";
            NestedScrollView applyJobNoresumeMsgGroup = rootView.findViewById(id);
            if (applyJobNoresumeMsgGroup == null) {
                break missingId;
            }

            id = R.id.apply_job_noresume_search_button;
            missingId = "applyJobNoresumeSearchButton";
            IMButton applyJobNoresumeSearchButton = rootView.findViewById(id);
            if (applyJobNoresumeSearchButton == null) {
                break missingId;
            }

            // Lookups run in field order. If both apply_job_noresume_up and apply_resume_list were
            // absent, the chain would stop here and the message would read "Missing required view
            // with ID: applyJobNoresumeUp".
            id = R.id.apply_job_noresume_up;
            missingId = "applyJobNoresumeUp";
            IMTextView applyJobNoresumeUp = rootView.findViewById(id);
            if (applyJobNoresumeUp == null) {
                break missingId;
            }

            id = R.id.apply_resume_list;
            missingId = "applyResumeList";
            RecyclerView applyResumeList = rootView.findViewById(id);
            if (applyResumeList == null) {
                break missingId;
            }

            id = R.id.bottom_float_btn;
            missingId = "bottomFloatBtn";
            FrameLayout bottomFloatBtn = rootView.findViewById(id);
            if (bottomFloatBtn == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded.
            return new JobNewApplyResumeListNewBinding((IMRelativeLayout) rootView,
                    applyJobLayoutError, applyJobNoresumeMsgGroup, applyJobNoresumeSearchButton,
                    applyJobNoresumeUp, applyResumeList, bottomFloatBtn);
        }
        // Reached only through a break, so missingId holds the field name of the lookup that
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
