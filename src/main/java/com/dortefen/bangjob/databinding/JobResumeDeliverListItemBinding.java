/*
 * Binds the job_resume_deliver_list_item layout to typed references for twelve of its child views
 * plus its root. A caller can pass an already inflated root to bind, or let one of the inflate
 * overloads create it. Both paths end in bind, which looks each child up by id and hands them all
 * to the private constructor. Because that constructor is reached only from bind, every public
 * field holds a non-null view once an instance exists.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobResumeDeliverListItemBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires. Its
     * type is the layout's outer container, so bind casts the given root to it.
     */
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMImageView ganjiIcon;

    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final IMImageView resumeCall;

    @NonNull
    public final IMTextView resumeDeliverInfoTv;

    @NonNull
    public final IMImageView resumeDeliverSourceTipIv;

    @NonNull
    public final IMTextView resumeFeedback;

    @NonNull
    public final IMTextView resumeTime;

    @NonNull
    public final IMImageView resumeUnread;

    @NonNull
    public final SimpleDraweeView userIcon;

    @NonNull
    public final IMTextView userJob;

    @NonNull
    public final IMTextView userJobLable;

    @NonNull
    public final IMTextView userName;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument here is null; the
     * parameters follow the field order.
     */
    private JobResumeDeliverListItemBinding(@NonNull IMRelativeLayout rootView,
            @NonNull IMImageView ganjiIcon, @NonNull LinearLayout layoutTop,
            @NonNull IMImageView resumeCall, @NonNull IMTextView resumeDeliverInfoTv,
            @NonNull IMImageView resumeDeliverSourceTipIv, @NonNull IMTextView resumeFeedback,
            @NonNull IMTextView resumeTime, @NonNull IMImageView resumeUnread,
            @NonNull SimpleDraweeView userIcon, @NonNull IMTextView userJob,
            @NonNull IMTextView userJobLable, @NonNull IMTextView userName) {
        this.rootView = rootView;
        this.ganjiIcon = ganjiIcon;
        this.layoutTop = layoutTop;
        this.resumeCall = resumeCall;
        this.resumeDeliverInfoTv = resumeDeliverInfoTv;
        this.resumeDeliverSourceTipIv = resumeDeliverSourceTipIv;
        this.resumeFeedback = resumeFeedback;
        this.resumeTime = resumeTime;
        this.resumeUnread = resumeUnread;
        this.userIcon = userIcon;
        this.userJob = userJob;
        this.userJobLable = userJobLable;
        this.userName = userName;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * For callers with no parent: the view is inflated without layout parameters from a parent and
     * is left detached.
     */
    @NonNull
    public static JobResumeDeliverListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static JobResumeDeliverListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters for the root from it,
        // but attaching is done separately below. Because attachToRoot is false, the returned view
        // is the layout's own root, which is what bind expects.
        View root = inflater.inflate(com.dortefen.bangjob.R.layout.job_resume_deliver_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobResumeDeliverListItemBinding bind(@NonNull View rootView) {
        // missingName is reassigned just before each lookup, so when a lookup returns null and the
        // break leaves the labeled block, it still holds that view's name. For example, if
        // ganji_icon and layout_top are found but resume_call is not, the checks stop there, the
        // exception message ends in resumeCall, and the later ids are never searched.
        String missingName;
        missingId: {
            missingName = "ganjiIcon";
            // findViewById searches rootView and its descendants. If the view found under this id
            // is of another class, the cast throws ClassCastException instead of the
            // NullPointerException below.
            IMImageView ganjiIcon = (IMImageView) rootView.findViewById(R.id.ganji_icon);
            if (ganjiIcon == null) {
                break missingId;
            }

            missingName = "layoutTop";
            LinearLayout layoutTop = (LinearLayout) rootView.findViewById(R.id.layout_top);
            if (layoutTop == null) {
                break missingId;
            }

            missingName = "resumeCall";
            IMImageView resumeCall = (IMImageView) rootView.findViewById(R.id.resume_call);
            if (resumeCall == null) {
                break missingId;
            }

            missingName = "resumeDeliverInfoTv";
            IMTextView resumeDeliverInfoTv = (IMTextView) rootView.findViewById(R.id.resume_deliver_info_tv);
            if (resumeDeliverInfoTv == null) {
                break missingId;
            }

            missingName = "resumeDeliverSourceTipIv";
            IMImageView resumeDeliverSourceTipIv = (IMImageView) rootView.findViewById(R.id.resume_deliver_source_tip_iv);
            if (resumeDeliverSourceTipIv == null) {
                break missingId;
            }

            missingName = "resumeFeedback";
            IMTextView resumeFeedback = (IMTextView) rootView.findViewById(R.id.resume_feedback);
            if (resumeFeedback == null) {
                break missingId;
            }

            missingName = "resumeTime";
            IMTextView resumeTime = (IMTextView) rootView.findViewById(R.id.resume_time);
            if (resumeTime == null) {
                break missingId;
            }

            missingName = "resumeUnread";
            IMImageView resumeUnread = (IMImageView) rootView.findViewById(R.id.resume_unread);
            if (resumeUnread == null) {
                break missingId;
            }

            missingName = "userIcon";
            SimpleDraweeView userIcon = (SimpleDraweeView) rootView.findViewById(R.id.user_icon);
            if (userIcon == null) {
                break missingId;
            }

            missingName = "userJob";
            IMTextView userJob = (IMTextView) rootView.findViewById(R.id.user_job);
            if (userJob == null) {
                break missingId;
            }

            missingName = "userJobLable";
            IMTextView userJobLable = (IMTextView) rootView.findViewById(R.id.user_job_lable);
            if (userJobLable == null) {
                break missingId;
            }

            missingName = "userName";
            IMTextView userName = (IMTextView) rootView.findViewById(R.id.user_name);
            if (userName == null) {
                break missingId;
            }

            // The root cast assumes the layout's outer element is an IMRelativeLayout; any other
            // root view throws ClassCastException here, after all twelve children were found.
            return new JobResumeDeliverListItemBinding((IMRelativeLayout) rootView, ganjiIcon,
                    layoutTop, resumeCall, resumeDeliverInfoTv, resumeDeliverSourceTipIv,
                    resumeFeedback, resumeTime, resumeUnread, userIcon, userJob, userJobLable,
                    userName);
        }
        // Reached only through a break, so only the first missing view is named, not every missing
        // one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
