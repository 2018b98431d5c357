/*
 * Binds the interview complete list item layout, whose IMRelativeLayout root holds six IMTextView
 * labels, an IMLinearLayout content container and a SimpleDraweeView user icon. Both inflate
 * overloads end in bind. bind fetches the eight children by ID one after another and builds the
 * binding only if none is null; otherwise it throws a NullPointerException naming the first
 * missing field. getRoot hands back the root so the caller can place the whole item, while the
 * public final fields give direct access to each child.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobInterviewCompleteListItemLayoutBinding implements ViewBinding {
    @NonNull
    public final IMTextView interviewCompleteLabelTv;
    @NonNull
    public final IMTextView interviewCompleteNameTv;
    @NonNull
    public final IMTextView interviewCompletePositionTv;
    @NonNull
    public final IMTextView interviewCompleteStatueTv;
    @NonNull
    public final IMTextView interviewCompleteTimeTv;
    @NonNull
    public final IMTextView interviewCompleteTypeTv;
    @NonNull
    public final IMLinearLayout jobInterviewCompleteContentContainer;
    @NonNull
    private final IMRelativeLayout rootView;
    /**
     * userIcon is the only child whose type comes from the com.facebook.drawee package rather than
     * the IM widget classes used everywhere else in this binding.
     */
    @NonNull
    public final SimpleDraweeView userIcon;

    /**
     * The field declarations are ordered differently from these parameters; each assignment goes
     * by name, so the two orders do not have to match.
     */
    private JobInterviewCompleteListItemLayoutBinding(@NonNull IMRelativeLayout rootView, @NonNull IMTextView interviewCompleteLabelTv, @NonNull IMTextView interviewCompleteNameTv, @NonNull IMTextView interviewCompletePositionTv, @NonNull IMTextView interviewCompleteStatueTv, @NonNull IMTextView interviewCompleteTimeTv, @NonNull IMTextView interviewCompleteTypeTv, @NonNull IMLinearLayout jobInterviewCompleteContentContainer, @NonNull SimpleDraweeView userIcon) {
        this.rootView = rootView;
        this.interviewCompleteLabelTv = interviewCompleteLabelTv;
        this.interviewCompleteNameTv = interviewCompleteNameTv;
        this.interviewCompletePositionTv = interviewCompletePositionTv;
        this.interviewCompleteStatueTv = interviewCompleteStatueTv;
        this.interviewCompleteTimeTv = interviewCompleteTimeTv;
        this.interviewCompleteTypeTv = interviewCompleteTypeTv;
        this.jobInterviewCompleteContentContainer = jobInterviewCompleteContentContainer;
        this.userIcon = userIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public IMRelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static JobInterviewCompleteListItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static JobInterviewCompleteListItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation itself does not check the root type; the layout's top element has to match the
        // IMRelativeLayout cast in bind.
        View view = layoutInflater.inflate(R.layout.job_interview_complete_list_item_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static JobInterviewCompleteListItemLayoutBinding bind(@NonNull View view) {
        String str;
        // Each findViewById searches the given view and its descendants, and the nesting stops the
        // search at the first child that is not found.
        IMTextView interviewCompleteLabelTv = (IMTextView) view.findViewById(R.id.interview_complete_label_tv);
        if (interviewCompleteLabelTv != null) {
            IMTextView interviewCompleteNameTv = (IMTextView) view.findViewById(R.id.interview_complete_name_tv);
            if (interviewCompleteNameTv != null) {
                IMTextView interviewCompletePositionTv = (IMTextView) view.findViewById(R.id.interview_complete_position_tv);
                if (interviewCompletePositionTv != null) {
                    IMTextView interviewCompleteStatueTv = (IMTextView) view.findViewById(R.id.interview_complete_statue_tv);
                    if (interviewCompleteStatueTv != null) {
                        IMTextView interviewCompleteTimeTv = (IMTextView) view.findViewById(R.id.interview_complete_time_tv);
                        if (interviewCompleteTimeTv != null) {
                            IMTextView interviewCompleteTypeTv = (IMTextView) view.findViewById(R.id.interview_complete_type_tv);
                            if (interviewCompleteTypeTv != null) {
                                // The content container and the icon are looked up last, so if
                                // both the type label and the container are missing, only
                                // interviewCompleteTypeTv is reported.
                                IMLinearLayout jobInterviewCompleteContentContainer = (IMLinearLayout) view.findViewById(R.id.job_interview_complete_content_container);
                                if (jobInterviewCompleteContentContainer != null) {
                                    // A view with this ID but of another class throws
                                    // ClassCastException on the cast, before the null check,
                                    // rather than the NullPointerException below.
                                    SimpleDraweeView userIcon = (SimpleDraweeView) view.findViewById(R.id.user_icon);
                                    if (userIcon != null) {
                                        // Reached only after all eight checks pass, so every field
                                        // of the new binding is non-null.
                                        return new JobInterviewCompleteListItemLayoutBinding((IMRelativeLayout) view, interviewCompleteLabelTv, interviewCompleteNameTv, interviewCompletePositionTv, interviewCompleteStatueTv, interviewCompleteTimeTv, interviewCompleteTypeTv, jobInterviewCompleteContentContainer, userIcon);
                                    }
                                    str = "userIcon";
                                } else {
                                    str = "jobInterviewCompleteContentContainer";
                                }
                            } else {
                                str = "interviewCompleteTypeTv";
                            }
                        } else {
                            str = "interviewCompleteTimeTv";
                        }
                    } else {
                        str = "interviewCompleteStatueTv";
                    }
                } else {
                    str = "interviewCompletePositionTv";
                }
            } else {
                str = "interviewCompleteNameTv";
            }
        } else {
            str = "interviewCompleteLabelTv";
        }
        // The message joins a fixed prefix with str; for example, a missing user_icon view yields
        // Missing required view with ID: userIcon.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
