/*
 * Binds the job_resume_detail_bottom_menu_view layout: an IMRelativeLayout root with a close
 * button, a RecyclerView and a title text. Callers reach bind either directly with an existing
 * root or through the inflate overloads. bind resolves btn_close, recycle_view and tv_title in
 * that order before calling the private constructor, so an instance exists only when all three
 * children were found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobResumeDetailBottomMenuViewBinding implements ViewBinding {
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMImageButton btnClose;

    /**
     * Only looked up here; this class sets no adapter or layout manager on the list, which is left
     * to the code holding the binding.
     */
    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final IMTextView tvTitle;

    private JobResumeDetailBottomMenuViewBinding(@NonNull IMRelativeLayout rootView,
            @NonNull IMImageButton btnClose, @NonNull RecyclerView recycleView,
            @NonNull IMTextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.recycleView = recycleView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobResumeDetailBottomMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobResumeDetailBottomMenuViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout parameters from it
        // without being added. The attach step below then needs parent to be non-null.
        View root = inflater.inflate(com.dortefen.bangjob.R.layout.job_resume_detail_bottom_menu_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobResumeDetailBottomMenuViewBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception raised after a break names the view that was not
        // found. With btn_close present but recycle_view absent, the message ends in recycleView
        // and tv_title is not searched.
        String missingName;
        missingId: {
            missingName = "btnClose";
            IMImageButton btnClose = (IMImageButton) rootView.findViewById(R.id.btn_close);
            if (btnClose == null) {
                break missingId;
            }

            missingName = "recycleView";
            RecyclerView recycleView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
            if (recycleView == null) {
                break missingId;
            }

            missingName = "tvTitle";
            // tv_title is the same id other layouts use, but the lookup is scoped to this root, so
            // it finds only the title inside this menu.
            IMTextView tvTitle = (IMTextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            return new JobResumeDetailBottomMenuViewBinding((IMRelativeLayout) rootView, btnClose,
                    recycleView, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
