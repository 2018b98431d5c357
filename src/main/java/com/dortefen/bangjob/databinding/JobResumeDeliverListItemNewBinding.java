/*
 * Wraps one inflated list-row layout in an object that holds typed references to its root and
 * child views, so callers reach each view through a field instead of repeated lookups. Control
 * enters through inflate, which builds the view tree from
 * R.layout.job_resume_deliver_list_item_new and hands it to bind; bind can also be called directly
 * on a tree inflated elsewhere. bind resolves all twenty-two child ids in a fixed order. It either
 * returns a fully populated binding or throws naming the first id it could not find. Every field
 * is final and set once, so a binding never changes after construction.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot; all
 * other access goes through the public final view fields.
 */
public final class JobResumeDeliverListItemNewBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the passed view to LinearLayout, so a layout whose top
     * element is another type fails with ClassCastException before any binding is created.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final TextView layoutTopSplitNew;

    @NonNull
    public final IMImageView resumeAuth;

    @NonNull
    public final IMTextView resumeCall;

    @NonNull
    public final IMTextView resumeDeliverInfoTv;

    @NonNull
    public final IMImageView resumeDeliverSourceTipIv;

    @NonNull
    public final IMTextView resumeFeedback;

    @NonNull
    public final IMImageView resumeMark;

    @NonNull
    public final IMTextView resumeMsg;

    @NonNull
    public final IMImageView resumeNewFlag;

    @NonNull
    public final SimpleDraweeView resumeSourceIcon;

    @NonNull
    public final LinearLayout resumeTargetLayout;

    @NonNull
    public final IMTextView resumeTime;

    @NonNull
    public final IMImageView resumeUnread;

    @NonNull
    public final LinearLayout topNewLayout;

    @NonNull
    public final SimpleDraweeView userIcon;

    @NonNull
    public final IMTextView userJob;

    @NonNull
    public final IMTextView userJobLable;

    @NonNull
    public final IMTextView userJobTarget;

    @NonNull
    public final IMTextView userName;

    @NonNull
    public final IMImageView userSex;

    @NonNull
    public final IMAutoBreakViewGroupSingleLine viewProfessional;

    /**
     * Private so instances come only from bind, which checks every child before calling here; the
     * constructor itself does no checking and just stores each reference.
     */
    private JobResumeDeliverListItemNewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutTop, @NonNull TextView layoutTopSplitNew,
            @NonNull IMImageView resumeAuth, @NonNull IMTextView resumeCall,
            @NonNull IMTextView resumeDeliverInfoTv, @NonNull IMImageView resumeDeliverSourceTipIv,
            @NonNull IMTextView resumeFeedback, @NonNull IMImageView resumeMark,
            @NonNull IMTextView resumeMsg, @NonNull IMImageView resumeNewFlag,
            @NonNull SimpleDraweeView resumeSourceIcon, @NonNull LinearLayout resumeTargetLayout,
            @NonNull IMTextView resumeTime, @NonNull IMImageView resumeUnread,
            @NonNull LinearLayout topNewLayout, @NonNull SimpleDraweeView userIcon,
            @NonNull IMTextView userJob, @NonNull IMTextView userJobLable,
            @NonNull IMTextView userJobTarget, @NonNull IMTextView userName,
            @NonNull IMImageView userSex, @NonNull IMAutoBreakViewGroupSingleLine viewProfessional) {
        this.rootView = rootView;
        this.layoutTop = layoutTop;
        this.layoutTopSplitNew = layoutTopSplitNew;
        this.resumeAuth = resumeAuth;
        this.resumeCall = resumeCall;
        this.resumeDeliverInfoTv = resumeDeliverInfoTv;
        this.resumeDeliverSourceTipIv = resumeDeliverSourceTipIv;
        this.resumeFeedback = resumeFeedback;
        this.resumeMark = resumeMark;
        this.resumeMsg = resumeMsg;
        this.resumeNewFlag = resumeNewFlag;
        this.resumeSourceIcon = resumeSourceIcon;
        this.resumeTargetLayout = resumeTargetLayout;
        this.resumeTime = resumeTime;
        this.resumeUnread = resumeUnread;
        this.topNewLayout = topNewLayout;
        this.userIcon = userIcon;
        this.userJob = userJob;
        this.userJobLable = userJobLable;
        this.userJobTarget = userJobTarget;
        this.userName = userName;
        this.userSex = userSex;
        this.viewProfessional = viewProfessional;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, letting callers use
     * LinearLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the row is inflated without layout params from a container
     * and is not attached anywhere, so the caller must add getRoot() to a parent itself.
     */
    @NonNull
    public static JobResumeDeliverListItemNewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobResumeDeliverListItemNewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false, because LayoutInflater returns the parent
        // rather than the new view when attaching; the parent, when given, only supplies layout
        // params, and bind must receive the row's own root.
        View root = inflater.inflate(R.layout.job_resume_deliver_list_item_new, parent, false);
        // Attaching is done by hand afterwards; passing true with a null parent throws
        // NullPointerException on the next line, so attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a binding from an existing view tree; rootView must be the row's root LinearLayout,
     * and every listed id must exist somewhere under it, or the call throws instead of returning a
     * partial binding.
     */
    @NonNull
    public static JobResumeDeliverListItemNewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A labeled block lets any failed lookup leave with break, skipping the constructor call
        // and falling through to the error path with id still set to the view that was missing.
        missingId: {
            // Lookups run in field order and stop at the first miss, so only one id is reported:
            // if both resume_call and user_sex were absent, the message would name resume_call.
            id = R.id.layout_top;
            // findViewById searches rootView and all its descendants and returns null when nothing
            // matches; if the match has a different class, the assignment's implicit cast throws
            // ClassCastException instead of reaching the null check.
            LinearLayout layoutTop = rootView.findViewById(id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.layout_top_split_new;
            TextView layoutTopSplitNew = rootView.findViewById(id);
            if (layoutTopSplitNew == null) {
                break missingId;
            }

            id = R.id.resume_auth;
            IMImageView resumeAuth = rootView.findViewById(id);
            if (resumeAuth == null) {
                break missingId;
            }

            id = R.id.resume_call;
            IMTextView resumeCall = rootView.findViewById(id);
            if (resumeCall == null) {
                break missingId;
            }

            id = R.id.resume_deliver_info_tv;
            IMTextView resumeDeliverInfoTv = rootView.findViewById(id);
            if (resumeDeliverInfoTv == null) {
                break missingId;
            }

            id = R.id.resume_deliver_source_tip_iv;
            IMImageView resumeDeliverSourceTipIv = rootView.findViewById(id);
            if (resumeDeliverSourceTipIv == null) {
                break missingId;
            }

            id = R.id.resume_feedback;
            IMTextView resumeFeedback = rootView.findViewById(id);
            if (resumeFeedback == null) {
                break missingId;
            }

            id = R.id.resume_mark;
            IMImageView resumeMark = rootView.findViewById(id);
            if (resumeMark == null) {
                break missingId;
            }

            id = R.id.resume_msg;
            IMTextView resumeMsg = rootView.findViewById(id);
            if (resumeMsg == null) {
                break missingId;
            }

            id = R.id.resume_new_flag;
            IMImageView resumeNewFlag = rootView.findViewById(id);
            if (resumeNewFlag == null) {
                break missingId;
            }

            id = R.id.resume_source_icon;
            SimpleDraweeView resumeSourceIcon = rootView.findViewById(id);
            if (resumeSourceIcon == null) {
                break missingId;
            }

            id = R.id.resume_target_layout;
            LinearLayout resumeTargetLayout = rootView.findViewById(id);
            if (resumeTargetLayout == null) {
                break missingId;
            }

            id = R.id.resume_time;
            IMTextView resumeTime = rootView.findViewById(id);
            if (resumeTime == null) {
                break missingId;
            }

            id = R.id.resume_unread;
            IMImageView resumeUnread = rootView.findViewById(id);
            if (resumeUnread == null) {
                break missingId;
            }

            id = R.id.top_new_layout;
            LinearLayout topNewLayout = rootView.findViewById(id);
            if (topNewLayout == null) {
                break missingId;
            }

            id = R.id.user_icon;
            SimpleDraweeView userIcon = rootView.findViewById(id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.user_job;
            IMTextView userJob = rootView.findViewById(id);
            if (userJob == null) {
                break missingId;
            }

            id = R.id.user_job_lable;
            IMTextView userJobLable = rootView.findViewById(id);
            if (userJobLable == null) {
                break missingId;
            }

            id = R.id.user_job_target;
            IMTextView userJobTarget = rootView.findViewById(id);
            if (userJobTarget == null) {
                break missingId;
            }

            id = R.id.user_name;
            IMTextView userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_sex;
            IMImageView userSex = rootView.findViewById(id);
            if (userSex == null) {
                break missingId;
            }

            id = R.id.view_professional;
            IMAutoBreakViewGroupSingleLine viewProfessional = rootView.findViewById(id);
            if (viewProfessional == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded, so every argument is non-null, matching the
            // @NonNull fields.
            return new JobResumeDeliverListItemNewBinding((LinearLayout) rootView, layoutTop,
                    layoutTopSplitNew, resumeAuth, resumeCall, resumeDeliverInfoTv,
                    resumeDeliverSourceTipIv, resumeFeedback, resumeMark, resumeMsg, resumeNewFlag,
                    resumeSourceIcon, resumeTargetLayout, resumeTime, resumeUnread, topNewLayout,
                    userIcon, userJob, userJobLable, userJobTarget, userName, userSex,
                    viewProfessional);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows a readable id ending in something like id/user_name rather than an
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never hold a binding with a null
        // field; a missing view surfaces at bind time instead of at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
