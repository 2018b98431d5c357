/*
 * Binds the job_resume_detail_mismatch_reason_view layout: an IMRelativeLayout root holding a
 * close button, a tips layout, a RecyclerView and a title. Both inflate overloads end in bind, and
 * callers that already hold a root can call bind directly to skip inflation. bind finds btn_close,
 * layout_tips, recycle_view and tv_title in that order, and builds the binding only when all four
 * are present.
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

public final class JobResumeDetailMismatchReasonViewBinding implements ViewBinding {
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMImageButton btnClose;

    /**
     * Shares the IMRelativeLayout type with the root, but the two are distinct views: the root is
     * the view passed in, and this one is found by layout_tips.
     */
    @NonNull
    public final IMRelativeLayout layoutTips;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final IMTextView tvTitle;

    private JobResumeDetailMismatchReasonViewBinding(@NonNull IMRelativeLayout rootView,
            @NonNull IMImageButton btnClose, @NonNull IMRelativeLayout layoutTips,
            @NonNull RecyclerView recycleView, @NonNull IMTextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.layoutTips = layoutTips;
        this.recycleView = recycleView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the new view detached and without layout parameters from a parent.
     */
    @NonNull
    public static JobResumeDetailMismatchReasonViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobResumeDetailMismatchReasonViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root, which bind expects.
        // Adding it to parent is a separate step that needs parent to be non-null.
        View root = inflater.inflate(com.dortefen.bangjob.R.layout.job_resume_detail_mismatch_reason_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobResumeDetailMismatchReasonViewBinding bind(@NonNull View rootView) {
        // Updated before every lookup. If only btn_close and layout_tips are found, the break
        // leaves recycleView here, the message names it, and tv_title is skipped.
        String missingName;
        missingId: {
            missingName = "btnClose";
            IMImageButton btnClose = (IMImageButton) rootView.findViewById(R.id.btn_close);
            if (btnClose == null) {
                break missingId;
            }

            missingName = "layoutTips";
            IMRelativeLayout layoutTips = (IMRelativeLayout) rootView.findViewById(R.id.layout_tips);
            if (layoutTips == null) {
                break missingId;
            }

            missingName = "recycleView";
            RecyclerView recycleView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
            if (recycleView == null) {
                break missingId;
            }

            missingName = "tvTitle";
            IMTextView tvTitle = (IMTextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // All four children are non-null at this point; the root must be an IMRelativeLayout
            // or the cast throws ClassCastException.
            return new JobResumeDetailMismatchReasonViewBinding((IMRelativeLayout) rootView,
                    btnClose, layoutTips, recycleView, tvTitle);
        }
        // Only the first missing view is reported, since the block is left at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
