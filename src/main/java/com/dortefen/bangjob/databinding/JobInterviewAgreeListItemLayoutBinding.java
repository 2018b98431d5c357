/*
 * Binds the interview agree list item layout: an IMLinearLayout root and six IMTextView children
 * for day, people, position name, time, type and workday. inflate builds the view from the layout
 * resource and passes it to bind. bind looks up each child by ID in a fixed order and constructs
 * the binding only once all six are found. The resulting fields are public and final, so callers
 * set text on them directly after binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobInterviewAgreeListItemLayoutBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;
    @NonNull
    public final IMTextView inviteviewAgreeDayTv;
    @NonNull
    public final IMTextView inviteviewAgreePeopleTv;
    @NonNull
    public final IMTextView inviteviewAgreePositionNameTv;
    @NonNull
    public final IMTextView inviteviewAgreeTimeTv;
    @NonNull
    public final IMTextView inviteviewAgreeTypeTv;
    @NonNull
    public final IMTextView inviteviewAgreeWorkdayTv;

    /**
     * Private, and in this class it is called only from bind, which has already checked every
     * argument for null.
     */
    private JobInterviewAgreeListItemLayoutBinding(@NonNull IMLinearLayout rootView, @NonNull IMTextView inviteviewAgreeDayTv, @NonNull IMTextView inviteviewAgreePeopleTv, @NonNull IMTextView inviteviewAgreePositionNameTv, @NonNull IMTextView inviteviewAgreeTimeTv, @NonNull IMTextView inviteviewAgreeTypeTv, @NonNull IMTextView inviteviewAgreeWorkdayTv) {
        this.rootView = rootView;
        this.inviteviewAgreeDayTv = inviteviewAgreeDayTv;
        this.inviteviewAgreePeopleTv = inviteviewAgreePeopleTv;
        this.inviteviewAgreePositionNameTv = inviteviewAgreePositionNameTv;
        this.inviteviewAgreeTimeTv = inviteviewAgreeTimeTv;
        this.inviteviewAgreeTypeTv = inviteviewAgreeTypeTv;
        this.inviteviewAgreeWorkdayTv = inviteviewAgreeWorkdayTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public IMLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static JobInterviewAgreeListItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The one-argument overload forwards here with a null parent and z false, giving a detached
     * view with no parent-derived layout parameters.
     */
    @NonNull
    public static JobInterviewAgreeListItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.job_interview_agree_list_item_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static JobInterviewAgreeListItemLayoutBinding bind(@NonNull View view) {
        // str ends up holding the field name of the first lookup that failed; it is read only on
        // the failure path.
        String str;
        // Lookups are nested, so a later ID is searched only after the earlier ones succeed; for
        // example, if the day and people views exist but position name does not, the remaining
        // three are never looked up and the message names inviteviewAgreePositionNameTv.
        IMTextView inviteviewAgreeDayTv = (IMTextView) view.findViewById(R.id.inviteview_agree_day_tv);
        if (inviteviewAgreeDayTv != null) {
            IMTextView inviteviewAgreePeopleTv = (IMTextView) view.findViewById(R.id.inviteview_agree_people_tv);
            if (inviteviewAgreePeopleTv != null) {
                IMTextView inviteviewAgreePositionNameTv = (IMTextView) view.findViewById(R.id.inviteview_agree_position_name_tv);
                if (inviteviewAgreePositionNameTv != null) {
                    IMTextView inviteviewAgreeTimeTv = (IMTextView) view.findViewById(R.id.inviteview_agree_time_tv);
                    if (inviteviewAgreeTimeTv != null) {
                        IMTextView inviteviewAgreeTypeTv = (IMTextView) view.findViewById(R.id.inviteview_agree_type_tv);
                        if (inviteviewAgreeTypeTv != null) {
                            IMTextView inviteviewAgreeWorkdayTv = (IMTextView) view.findViewById(R.id.inviteview_agree_workday_tv);
                            if (inviteviewAgreeWorkdayTv != null) {
                                // The root cast assumes the layout's top element is an
                                // IMLinearLayout; any other type throws ClassCastException here.
                                return new JobInterviewAgreeListItemLayoutBinding((IMLinearLayout) view, inviteviewAgreeDayTv, inviteviewAgreePeopleTv, inviteviewAgreePositionNameTv, inviteviewAgreeTimeTv, inviteviewAgreeTypeTv, inviteviewAgreeWorkdayTv);
                            }
                            str = "inviteviewAgreeWorkdayTv";
                        } else {
                            str = "inviteviewAgreeTypeTv";
                        }
                    } else {
                        str = "inviteviewAgreeTimeTv";
                    }
                } else {
                    str = "inviteviewAgreePositionNameTv";
                }
            } else {
                str = "inviteviewAgreePeopleTv";
            }
        } else {
            str = "inviteviewAgreeDayTv";
        }
        // Only one missing view is ever reported, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
