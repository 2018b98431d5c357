/*
 * Binds the job_resume_detail_content layout, an IMLinearLayout root that holds a RichWebView, an
 * error layout, a ResumeToastView, a bottom tab layout, a background view, a background search
 * button and an image. The inflate overloads produce the root and pass it to bind. bind resolves
 * the seven children in turn and stops at the first one missing. Since the constructor is private
 * and reached only from bind, a returned binding has every field filled.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.ResumeToastView;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class JobResumeDetailContentBinding implements ViewBinding {
    /**
     * Backs getRoot; its type is fixed by the cast in bind.
     */
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMImageButton btnBackgroundSearch;

    @NonNull
    public final ResumeToastView detailResumeToastView;

    /**
     * A RichWebView from the client framework. bind only locates it, so loading content is left to
     * the holder of this binding.
     */
    @NonNull
    public final RichWebView detailWeb;

    @NonNull
    public final IMLinearLayout jobWebErrorLayout;

    @NonNull
    public final IMImageView resumeRedPackageIv;

    @NonNull
    public final IMLinearLayout tabBottomLayout;

    @NonNull
    public final IMView viewBackground;

    /**
     * Parameters arrive in the same order bind looked them up; only bind calls this, so none are
     * null.
     */
    private JobResumeDetailContentBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMImageButton btnBackgroundSearch,
            @NonNull ResumeToastView detailResumeToastView, @NonNull RichWebView detailWeb,
            @NonNull IMLinearLayout jobWebErrorLayout, @NonNull IMImageView resumeRedPackageIv,
            @NonNull IMLinearLayout tabBottomLayout, @NonNull IMView viewBackground) {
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
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobResumeDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls addView
     * on it.
     */
    @NonNull
    public static JobResumeDetailContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that bind receives the layout's own root view. With true
        // and a non-null parent, the inflater would return the parent instead, and the cast in
        // bind would apply to the wrong view.
        View root = inflater.inflate(com.dortefen.bangjob.R.layout.job_resume_detail_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobResumeDetailContentBinding bind(@NonNull View rootView) {
        // Tracks which lookup is running. If, say, detail_web is absent, the break leaves this set
        // to detailWeb, the exception message names it, and the four later ids go unchecked.
        String missingName;
        missingId: {
            missingName = "btnBackgroundSearch";
            IMImageButton btnBackgroundSearch = (IMImageButton) rootView.findViewById(R.id.btn_background_search);
            if (btnBackgroundSearch == null) {
                break missingId;
            }

            missingName = "detailResumeToastView";
            // ResumeToastView is a project widget. If the view under this id is of another class,
            // the cast throws ClassCastException rather than the missing-view exception.
            ResumeToastView detailResumeToastView = (ResumeToastView) rootView.findViewById(R.id.detail_resume_toast_view);
            if (detailResumeToastView == null) {
                break missingId;
            }

            missingName = "detailWeb";
            RichWebView detailWeb = (RichWebView) rootView.findViewById(R.id.detail_web);
            if (detailWeb == null) {
                break missingId;
            }

            missingName = "jobWebErrorLayout";
            IMLinearLayout jobWebErrorLayout = (IMLinearLayout) rootView.findViewById(R.id.job_web_error_layout);
            if (jobWebErrorLayout == null) {
                break missingId;
            }

            missingName = "resumeRedPackageIv";
            IMImageView resumeRedPackageIv = (IMImageView) rootView.findViewById(R.id.resume_red_package_iv);
            if (resumeRedPackageIv == null) {
                break missingId;
            }

            missingName = "tabBottomLayout";
            IMLinearLayout tabBottomLayout = (IMLinearLayout) rootView.findViewById(R.id.tab_bottom_layout);
            if (tabBottomLayout == null) {
                break missingId;
            }

            missingName = "viewBackground";
            IMView viewBackground = (IMView) rootView.findViewById(R.id.view_background);
            if (viewBackground == null) {
                break missingId;
            }

            // Reached only after all seven lookups returned views. The root cast requires the
            // layout's outer element to be an IMLinearLayout.
            return new JobResumeDetailContentBinding((IMLinearLayout) rootView, btnBackgroundSearch,
                    detailResumeToastView, detailWeb, jobWebErrorLayout, resumeRedPackageIv,
                    tabBottomLayout, viewBackground);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
