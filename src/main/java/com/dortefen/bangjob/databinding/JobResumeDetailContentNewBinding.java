/*
 * Binds R.layout.job_resume_detail_content_new, giving typed access to an image button, a
 * ResumeToastView, a RichWebView, two LinearLayouts, an image view and a plain View under the root
 * LinearLayout. inflate creates the tree and passes it to bind. bind resolves the seven ids in a
 * fixed order and either returns a binding with all fields set or throws with the first missing
 * id's name. A view of the wrong class under a listed id fails with ClassCastException at
 * assignment rather than with the missing-view message.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.ResumeToastView;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class JobResumeDetailContentNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IMImageButton btnBackgroundSearch;

    @NonNull
    public final ResumeToastView detailResumeToastView;

    @NonNull
    public final RichWebView detailWeb;

    @NonNull
    public final LinearLayout jobWebErrorLayout;

    @NonNull
    public final IMImageView resumeRedPackageIv;

    @NonNull
    public final LinearLayout tabBottomLayout;

    /**
     * Declared as plain View, so any view class under view_background satisfies the lookup, and
     * callers get only View methods on it.
     */
    @NonNull
    public final View viewBackground;

    private JobResumeDetailContentNewBinding(@NonNull LinearLayout rootView,
            @NonNull IMImageButton btnBackgroundSearch,
            @NonNull ResumeToastView detailResumeToastView, @NonNull RichWebView detailWeb,
            @NonNull LinearLayout jobWebErrorLayout, @NonNull IMImageView resumeRedPackageIv,
            @NonNull LinearLayout tabBottomLayout, @NonNull View viewBackground) {
        this.rootView = rootView;
        this.btnBackgroundSearch = btnBackgroundSearch;
        this.detailResumeToastView = detailResumeToastView;
        this.detailWeb = detailWeb;
        this.jobWebErrorLayout = jobWebErrorLayout;
        this.resumeRedPackageIv = resumeRedPackageIv;
        this.tabBottomLayout = tabBottomLayout;
        this.viewBackground = viewBackground;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobResumeDetailContentNewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // One-argument form supplies no parent, so the root gets no layout params from a container
        // and the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobResumeDetailContentNewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false returns the new root; passing true would return the parent
        // instead, which bind could not use as this layout's root.
        View root = inflater.inflate(R.layout.job_resume_detail_content_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobResumeDetailContentNewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this block, so the constructor is reached only when all
        // seven views were found.
        missingId: {
            id = R.id.btn_background_search;
            IMImageButton btnBackgroundSearch = rootView.findViewById(id);
            if (btnBackgroundSearch == null) {
                break missingId;
            }

            id = R.id.detail_resume_toast_view;
            ResumeToastView detailResumeToastView = rootView.findViewById(id);
            if (detailResumeToastView == null) {
                break missingId;
            }

            id = R.id.detail_web;
            // The web view is only located here; this class applies no settings or content to it.
            RichWebView detailWeb = rootView.findViewById(id);
            if (detailWeb == null) {
                break missingId;
            }

            id = R.id.job_web_error_layout;
            LinearLayout jobWebErrorLayout = rootView.findViewById(id);
            if (jobWebErrorLayout == null) {
                break missingId;
            }

            id = R.id.resume_red_package_iv;
            IMImageView resumeRedPackageIv = rootView.findViewById(id);
            if (resumeRedPackageIv == null) {
                break missingId;
            }

            id = R.id.tab_bottom_layout;
            LinearLayout tabBottomLayout = rootView.findViewById(id);
            if (tabBottomLayout == null) {
                break missingId;
            }

            id = R.id.view_background;
            View viewBackground = rootView.findViewById(id);
            if (viewBackground == null) {
                break missingId;
            }

            return new JobResumeDetailContentNewBinding((LinearLayout) rootView,
                    btnBackgroundSearch, detailResumeToastView, detailWeb, jobWebErrorLayout,
                    resumeRedPackageIv, tabBottomLayout, viewBackground);
        }
        // Runs only after a break, with id naming the view that was missing; the exception
        // replaces returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
