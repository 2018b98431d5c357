/*
 * Binds a chat-list row layout that has an icon, a name line, content, time, an unread count, a
 * tips group and a divider line, giving each its own typed field. inflate builds the row and
 * passes it to bind, which finds nine children in a fixed order and stops at the first one that is
 * absent. Only when all nine are present does the private constructor run, so the public fields
 * are never null and they all point into the same rootView. Adapters can reuse one binding per row
 * instead of calling findViewById on every update.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;

public final class ImItemUnfitChatBinding implements ViewBinding {
    /**
     * Each public field is final and is set once by the constructor from bind's lookups, so it
     * refers to the same child view for the binding's whole life.
     */
    public final IMImageView ganjiIcon;
    public final IMTextView jobWorkbenchContent;
    public final SimpleDraweeView jobWorkbenchIcon;
    public final IMTextView jobWorkbenchName;
    public final LinearLayout jobWorkbenchNameLayout;
    public final IMTextView jobWorkbenchTime;
    public final IMAutoBreakViewGroupSingleLine jobWorkbenchTips;
    public final IMTextView jobWorkbenchUnread;
    private final IMRelativeLayout rootView;
    /**
     * This field has the plain View type, so bind applies no cast to it and accepts any widget
     * class that carries the view_divide_line ID.
     */
    public final View viewDivideLine;

    private ImItemUnfitChatBinding(IMRelativeLayout rootView, IMImageView ganjiIcon, IMTextView jobWorkbenchContent, SimpleDraweeView jobWorkbenchIcon, IMTextView jobWorkbenchName, LinearLayout jobWorkbenchNameLayout, IMTextView jobWorkbenchTime, IMAutoBreakViewGroupSingleLine jobWorkbenchTips, IMTextView jobWorkbenchUnread, View viewDivideLine) {
        this.rootView = rootView;
        this.ganjiIcon = ganjiIcon;
        this.jobWorkbenchContent = jobWorkbenchContent;
        this.jobWorkbenchIcon = jobWorkbenchIcon;
        this.jobWorkbenchName = jobWorkbenchName;
        this.jobWorkbenchNameLayout = jobWorkbenchNameLayout;
        this.jobWorkbenchTime = jobWorkbenchTime;
        this.jobWorkbenchTips = jobWorkbenchTips;
        this.jobWorkbenchUnread = jobWorkbenchUnread;
        this.viewDivideLine = viewDivideLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    public IMRelativeLayout getRoot() {
        return this.rootView;
    }

    public static ImItemUnfitChatBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ImItemUnfitChatBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is never attached during inflation; a non-null parent only supplies layout
        // params, and attaching is done by addView, which needs a non-null viewGroup when
        // attachToParent is true.
        View root = layoutInflater.inflate(R.layout.im_item_unfit_chat, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ImItemUnfitChatBinding bind(View view) {
        String missingId;
        // Each lookup is cast to its widget class, so a child with the right ID but another class
        // throws ClassCastException rather than being reported as missing.
        IMImageView ganjiIcon = (IMImageView) view.findViewById(R.id.ganji_icon);
        if (ganjiIcon != null) {
            IMTextView jobWorkbenchContent = (IMTextView) view.findViewById(R.id.job_workbench_content);
            if (jobWorkbenchContent != null) {
                SimpleDraweeView jobWorkbenchIcon = (SimpleDraweeView) view.findViewById(R.id.job_workbench_icon);
                if (jobWorkbenchIcon != null) {
                    IMTextView jobWorkbenchName = (IMTextView) view.findViewById(R.id.job_workbench_name);
                    if (jobWorkbenchName != null) {
                        LinearLayout jobWorkbenchNameLayout = (LinearLayout) view.findViewById(R.id.job_workbench_name_layout);
                        if (jobWorkbenchNameLayout != null) {
                            IMTextView jobWorkbenchTime = (IMTextView) view.findViewById(R.id.job_workbench_time);
                            if (jobWorkbenchTime != null) {
                                IMAutoBreakViewGroupSingleLine jobWorkbenchTips = (IMAutoBreakViewGroupSingleLine) view.findViewById(R.id.job_workbench_tips);
                                if (jobWorkbenchTips != null) {
                                    IMTextView jobWorkbenchUnread = (IMTextView) view.findViewById(R.id.job_workbench_unread);
                                    if (jobWorkbenchUnread != null) {
                                        View viewDivideLine = view.findViewById(R.id.view_divide_line);
                                        if (viewDivideLine != null) {
                                            // The root is cast to IMRelativeLayout, so a row whose
                                            // outer element has another class fails here even when
                                            // all nine children were found.
                                            return new ImItemUnfitChatBinding((IMRelativeLayout) view, ganjiIcon, jobWorkbenchContent, jobWorkbenchIcon, jobWorkbenchName, jobWorkbenchNameLayout, jobWorkbenchTime, jobWorkbenchTips, jobWorkbenchUnread, viewDivideLine);
                                        }
                                        missingId = "viewDivideLine";
                                    } else {
                                        missingId = "jobWorkbenchUnread";
                                    }
                                } else {
                                    missingId = "jobWorkbenchTips";
                                }
                            } else {
                                missingId = "jobWorkbenchTime";
                            }
                        } else {
                            missingId = "jobWorkbenchNameLayout";
                        }
                    } else {
                        missingId = "jobWorkbenchName";
                    }
                } else {
                    missingId = "jobWorkbenchIcon";
                }
            } else {
                missingId = "jobWorkbenchContent";
            }
        } else {
            missingId = "ganjiIcon";
        }
        // The message names the first absent field in lookup order: with job_workbench_time
        // missing it reads "Missing required view with ID: jobWorkbenchTime", and tips, unread and
        // the divider are never searched for.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
