/*
 * Binds the fragment_simple_job layout: a RelativeLayout root holding headbar and headerTitle, the
 * bottomFloatBtn frame, the managementJobRecyclerView list, two NestedScrollView panes
 * (layoutError, layoutNoData), newBtn and two IMTextViews. inflate produces the view tree and
 * hands it to bind, which resolves each child by id and stores it in a final field, so whoever
 * holds the binding reads views directly instead of calling findViewById. bind stops at the first
 * absent id and reports its resource name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class FragmentSimpleJobBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout bottomFloatBtn;

    @NonNull
    public final RelativeLayout headbar;

    @NonNull
    public final IMTextView headerTitle;

    @NonNull
    public final NestedScrollView layoutError;

    @NonNull
    public final IMTextView layoutErrorMsgTv;

    @NonNull
    public final NestedScrollView layoutNoData;

    @NonNull
    public final RecyclerView managementJobRecyclerView;

    @NonNull
    public final Button newBtn;

    @NonNull
    public final IMTextView tvNewTips;

    /**
     * Private, so instances come from bind, which passes views it has already checked for null.
     */
    private FragmentSimpleJobBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout bottomFloatBtn, @NonNull RelativeLayout headbar, @NonNull IMTextView headerTitle, @NonNull NestedScrollView layoutError, @NonNull IMTextView layoutErrorMsgTv, @NonNull NestedScrollView layoutNoData, @NonNull RecyclerView managementJobRecyclerView, @NonNull Button newBtn, @NonNull IMTextView tvNewTips) {
        this.rootView = rootView;
        this.bottomFloatBtn = bottomFloatBtn;
        this.headbar = headbar;
        this.headerTitle = headerTitle;
        this.layoutError = layoutError;
        this.layoutErrorMsgTv = layoutErrorMsgTv;
        this.layoutNoData = layoutNoData;
        this.managementJobRecyclerView = managementJobRecyclerView;
        this.newBtn = newBtn;
        this.tvNewTips = tvNewTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSimpleJobBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSimpleJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for
        // parent without adding the view; the manual addView then attaches it, and throws if
        // parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_simple_job, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the nine children in the order below; if R.id.header_title is absent, id still
     * holds that value when the block is left, so the message names header_title and the later
     * lookups never run.
     */
    @NonNull
    public static FragmentSimpleJobBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the failure message names the missing view.
        int id;
        // The labeled block lets each failed lookup jump to the one error path after it; reaching
        // the return is the only way to skip that path.
        missingId:
        {
            id = R.id.bottom_float_btn;
            FrameLayout bottomFloatBtn = rootView.findViewById(id);
            if (bottomFloatBtn == null) {
                break missingId;
            }

            id = R.id.headbar;
            RelativeLayout headbar = rootView.findViewById(id);
            if (headbar == null) {
                break missingId;
            }

            id = R.id.header_title;
            IMTextView headerTitle = rootView.findViewById(id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.layout_error;
            NestedScrollView layoutError = rootView.findViewById(id);
            if (layoutError == null) {
                break missingId;
            }

            id = R.id.layout_error_msg_tv;
            IMTextView layoutErrorMsgTv = rootView.findViewById(id);
            if (layoutErrorMsgTv == null) {
                break missingId;
            }

            id = R.id.layout_no_data;
            NestedScrollView layoutNoData = rootView.findViewById(id);
            if (layoutNoData == null) {
                break missingId;
            }

            id = R.id.management_job_recycler_view;
            RecyclerView managementJobRecyclerView = rootView.findViewById(id);
            if (managementJobRecyclerView == null) {
                break missingId;
            }

            id = R.id.new_btn;
            Button newBtn = rootView.findViewById(id);
            if (newBtn == null) {
                break missingId;
            }

            id = R.id.tv_new_tips;
            IMTextView tvNewTips = rootView.findViewById(id);
            if (tvNewTips == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a RelativeLayout; any other
            // root type throws ClassCastException instead of the missing-view error.
            return new FragmentSimpleJobBinding((RelativeLayout) rootView, bottomFloatBtn, headbar, headerTitle, layoutError, layoutErrorMsgTv, layoutNoData, managementJobRecyclerView, newBtn, tvNewTips);
        }
        // getResourceName turns the numeric id into its type/entry name for the message, and
        // itself throws if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
