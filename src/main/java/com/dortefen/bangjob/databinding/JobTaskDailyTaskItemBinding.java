/*
 * Wraps the view tree of one daily-task list item so that callers reach its twelve child views
 * through typed final fields instead of repeated lookups. Callers either inflate the item layout
 * through one of the two inflate methods or pass an already inflated view to bind. Both paths end
 * in bind, which looks up every child by id and hands them to the private constructor. The binding
 * holds no state beyond these references, and getRoot returns the outer relative layout that the
 * item was inflated as.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMProgressBar;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Instances are built only by bind, so every public field is non-null once a binding exists. The
 * fields are final and keep pointing at the same views for the binding's lifetime.
 */
public final class JobTaskDailyTaskItemBinding implements ViewBinding {
    public final IMRelativeLayout jobTaskDailyTaskIconContainer;
    public final IMImageView jobTaskDailyTaskItemImgIcon;
    public final IMTextView jobTaskDailyTaskItemImgTv;
    public final IMLinearLayout jobTaskDailyTaskItemLayoutContent;
    public final IMLinearLayout jobTaskDailyTaskItemLayoutProgress;
    public final IMProgressBar jobTaskDailyTaskItemPb;
    public final IMRelativeLayout jobTaskDailyTaskItemTimesContainer;
    public final IMTextView jobTaskDailyTaskItemTimesTv;
    public final IMTextView jobTaskDailyTaskItemTxtBtn;
    public final IMTextView jobTaskDailyTaskItemTxtDec;
    public final IMTextView jobTaskDailyTaskItemTxtTaskProgress;
    public final IMTextView jobTaskDailyTaskItemTxtTitle;
    /**
     * The outer view of the item is kept private and exposed only through getRoot, so the
     * ViewBinding contract sees the concrete layout type.
     */
    private final IMRelativeLayout rootView;

    /**
     * Only stores the references and does no lookup or check, which is why bind performs every
     * null check before calling it.
     */
    private JobTaskDailyTaskItemBinding(IMRelativeLayout rootView, IMRelativeLayout jobTaskDailyTaskIconContainer, IMImageView jobTaskDailyTaskItemImgIcon, IMTextView jobTaskDailyTaskItemImgTv, IMLinearLayout jobTaskDailyTaskItemLayoutContent, IMLinearLayout jobTaskDailyTaskItemLayoutProgress, IMProgressBar jobTaskDailyTaskItemPb, IMRelativeLayout jobTaskDailyTaskItemTimesContainer, IMTextView jobTaskDailyTaskItemTimesTv, IMTextView jobTaskDailyTaskItemTxtBtn, IMTextView jobTaskDailyTaskItemTxtDec, IMTextView jobTaskDailyTaskItemTxtTaskProgress, IMTextView jobTaskDailyTaskItemTxtTitle) {
        this.rootView = rootView;
        this.jobTaskDailyTaskIconContainer = jobTaskDailyTaskIconContainer;
        this.jobTaskDailyTaskItemImgIcon = jobTaskDailyTaskItemImgIcon;
        this.jobTaskDailyTaskItemImgTv = jobTaskDailyTaskItemImgTv;
        this.jobTaskDailyTaskItemLayoutContent = jobTaskDailyTaskItemLayoutContent;
        this.jobTaskDailyTaskItemLayoutProgress = jobTaskDailyTaskItemLayoutProgress;
        this.jobTaskDailyTaskItemPb = jobTaskDailyTaskItemPb;
        this.jobTaskDailyTaskItemTimesContainer = jobTaskDailyTaskItemTimesContainer;
        this.jobTaskDailyTaskItemTimesTv = jobTaskDailyTaskItemTimesTv;
        this.jobTaskDailyTaskItemTxtBtn = jobTaskDailyTaskItemTxtBtn;
        this.jobTaskDailyTaskItemTxtDec = jobTaskDailyTaskItemTxtDec;
        this.jobTaskDailyTaskItemTxtTaskProgress = jobTaskDailyTaskItemTxtTaskProgress;
        this.jobTaskDailyTaskItemTxtTitle = jobTaskDailyTaskItemTxtTitle;
    }

    /**
     * Returns the same view that was passed to bind, narrowed to the relative layout type so
     * callers need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public IMRelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience form for a detached item: it passes no parent and no attach, so the root gets no
     * parent-derived layout params until it is added somewhere.
     */
    public static JobTaskDailyTaskItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static JobTaskDailyTaskItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed only so the inflater can build layout params for the root from its
        // layout attributes. attachToRoot is always false here, and attaching is done by hand
        // below.
        View inflate = layoutInflater.inflate(R.layout.job_task_daily_task_item, viewGroup, false);
        // When z is true the parent must be non-null, otherwise addView throws a
        // NullPointerException. With z false, a null parent is fine.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks the twelve children one at a time in a fixed order, each lookup nested inside the
     * previous success. The first lookup that returns null decides the name put in the exception,
     * and later children are not looked up at all. findViewById searches the given view and its
     * descendants, so the view should be the item's root. That root is cast to IMRelativeLayout at
     * the end, which throws ClassCastException for any other root type, as does any child found
     * under its id but of another type.
     */
    public static JobTaskDailyTaskItemBinding bind(View view) {
        String str;
        IMRelativeLayout iconContainer = (IMRelativeLayout) view.findViewById(R.id.job_task_daily_task_icon_container);
        if (iconContainer != null) {
            IMImageView imgIcon = (IMImageView) view.findViewById(R.id.job_task_daily_task_item_img_icon);
            if (imgIcon != null) {
                IMTextView imgTv = (IMTextView) view.findViewById(R.id.job_task_daily_task_item_img_tv);
                if (imgTv != null) {
                    IMLinearLayout layoutContent = (IMLinearLayout) view.findViewById(R.id.job_task_daily_task_item_layout_content);
                    if (layoutContent != null) {
                        IMLinearLayout layoutProgress = (IMLinearLayout) view.findViewById(R.id.job_task_daily_task_item_layout_progress);
                        if (layoutProgress != null) {
                            IMProgressBar progressBar = (IMProgressBar) view.findViewById(R.id.job_task_daily_task_item_pb);
                            if (progressBar != null) {
                                IMRelativeLayout timesContainer = (IMRelativeLayout) view.findViewById(R.id.job_task_daily_task_item_times_container);
                                if (timesContainer != null) {
                                    IMTextView timesTv = (IMTextView) view.findViewById(R.id.job_task_daily_task_item_times_tv);
                                    if (timesTv != null) {
                                        IMTextView txtBtn = (IMTextView) view.findViewById(R.id.job_task_daily_task_item_txt_btn);
                                        if (txtBtn != null) {
                                            IMTextView txtDec = (IMTextView) view.findViewById(R.id.job_task_daily_task_item_txt_dec);
                                            if (txtDec != null) {
                                                IMTextView txtTaskProgress = (IMTextView) view.findViewById(R.id.job_task_daily_task_item_txt_task_progress);
                                                if (txtTaskProgress != null) {
                                                    IMTextView txtTitle = (IMTextView) view.findViewById(R.id.job_task_daily_task_item_txt_title);
                                                    if (txtTitle != null) {
                                                        // Reached only when all twelve lookups succeeded, so
                                                        // the constructor receives no null arguments.
                                                        return new JobTaskDailyTaskItemBinding((IMRelativeLayout) view, iconContainer, imgIcon, imgTv, layoutContent, layoutProgress, progressBar, timesContainer, timesTv, txtBtn, txtDec, txtTaskProgress, txtTitle);
                                                    }
                                                    // Each else branch records the field name of the
                                                    // missing view, not its resource id. For example, a
                                                    // layout without the title view passes all eleven
                                                    // earlier checks and lands here with
                                                    // jobTaskDailyTaskItemTxtTitle.
                                                    str = "jobTaskDailyTaskItemTxtTitle";
                                                } else {
                                                    str = "jobTaskDailyTaskItemTxtTaskProgress";
                                                }
                                            } else {
                                                str = "jobTaskDailyTaskItemTxtDec";
                                            }
                                        } else {
                                            str = "jobTaskDailyTaskItemTxtBtn";
                                        }
                                    } else {
                                        str = "jobTaskDailyTaskItemTimesTv";
                                    }
                                } else {
                                    str = "jobTaskDailyTaskItemTimesContainer";
                                }
                            } else {
                                str = "jobTaskDailyTaskItemPb";
                            }
                        } else {
                            str = "jobTaskDailyTaskItemLayoutProgress";
                        }
                    } else {
                        str = "jobTaskDailyTaskItemLayoutContent";
                    }
                } else {
                    str = "jobTaskDailyTaskItemImgTv";
                }
            } else {
                str = "jobTaskDailyTaskItemImgIcon";
            }
        } else {
            str = "jobTaskDailyTaskIconContainer";
        }
        // Every failed path falls through to this single throw, so exactly one name is reported
        // even if several views are absent. With both the icon container and the title missing,
        // only jobTaskDailyTaskIconContainer appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
