/*
 * Binds a dialog layout with a relative-layout root and ten required children, two of them
 * JobSelectConsumeView widgets, to typed final fields. Both inflate overloads build the tree and
 * pass its root to bind. bind looks the children up in a fixed order and throws naming the first
 * one absent; otherwise it gives them, with the root, to the private constructor. bind also works
 * on a tree inflated by other code, provided its root is an IMRelativeLayout and every id is
 * present.
 */
package com.dortefen.bangjob.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.JobSelectConsumeView;

public final class DialogInviteSelectConsumeAlertBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts it only after all ten children are found.
     */
    @NonNull
    private final IMRelativeLayout rootView;
    @NonNull
    public final IMLinearLayout jobSelectBottomBtnContainer;
    @NonNull
    public final IMTextView jobSelectConsumeAccountdesc;
    @NonNull
    public final IMLinearLayout jobSelectConsumeBottomContainer;
    @NonNull
    public final IMTextView jobSelectConsumeCancel;
    @NonNull
    public final IMTextView jobSelectConsumeConfirm;
    @NonNull
    public final IMTextView jobSelectConsumeContent;
    /**
     * jobSelectConsumeFirst and jobSelectConsumeSecond share the JobSelectConsumeView type and
     * differ only by id, so which widget lands in which field rests solely on the ids looked up in
     * bind.
     */
    @NonNull
    public final JobSelectConsumeView jobSelectConsumeFirst;
    @NonNull
    public final JobSelectConsumeView jobSelectConsumeSecond;
    @NonNull
    public final IMTextView jobSelectConsumeTip;
    @NonNull
    public final IMTextView jobSelectConsumeTitle;

    /**
     * Private, so every instance comes from bind with all arguments already checked for null.
     */
    private DialogInviteSelectConsumeAlertBinding(
            @NonNull IMRelativeLayout rootView,
            @NonNull IMLinearLayout jobSelectBottomBtnContainer,
            @NonNull IMTextView jobSelectConsumeAccountdesc,
            @NonNull IMLinearLayout jobSelectConsumeBottomContainer,
            @NonNull IMTextView jobSelectConsumeCancel,
            @NonNull IMTextView jobSelectConsumeConfirm,
            @NonNull IMTextView jobSelectConsumeContent,
            @NonNull JobSelectConsumeView jobSelectConsumeFirst,
            @NonNull JobSelectConsumeView jobSelectConsumeSecond,
            @NonNull IMTextView jobSelectConsumeTip,
            @NonNull IMTextView jobSelectConsumeTitle) {
        this.rootView = rootView;
        this.jobSelectBottomBtnContainer = jobSelectBottomBtnContainer;
        this.jobSelectConsumeAccountdesc = jobSelectConsumeAccountdesc;
        this.jobSelectConsumeBottomContainer = jobSelectConsumeBottomContainer;
        this.jobSelectConsumeCancel = jobSelectConsumeCancel;
        this.jobSelectConsumeConfirm = jobSelectConsumeConfirm;
        this.jobSelectConsumeContent = jobSelectConsumeContent;
        this.jobSelectConsumeFirst = jobSelectConsumeFirst;
        this.jobSelectConsumeSecond = jobSelectConsumeSecond;
        this.jobSelectConsumeTip = jobSelectConsumeTip;
        this.jobSelectConsumeTitle = jobSelectConsumeTitle;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInviteSelectConsumeAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInviteSelectConsumeAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. Attaching happens through addView so that
        // the inflater returns the layout's own root for bind, not the parent. Passing true for
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_invite_select_consume_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static DialogInviteSelectConsumeAlertBinding bind(@NonNull View rootView) {
        int id;
        // Field name of the view being looked up, reported if it is missing
        String name;
        // Every lookup stores id and name before checking for null, so a break leaves them
        // describing the first absent view and the throw below reports it; views after it are not
        // searched.
        missingId:
        {
            id = R.id.job_select_bottom_btn_container;
            name = "jobSelectBottomBtnContainer";
            // A view of a different class under any of these ids makes the cast throw
            // ClassCastException instead of reaching the null check.
            @SuppressLint("ResourceType") IMLinearLayout jobSelectBottomBtnContainer = (IMLinearLayout) rootView.findViewById(id);
            if (jobSelectBottomBtnContainer == null) {
                break missingId;
            }

            id = R.id.job_select_consume_accountdesc;
            name = "jobSelectConsumeAccountdesc";
            @SuppressLint("ResourceType") IMTextView jobSelectConsumeAccountdesc = (IMTextView) rootView.findViewById(id);
            if (jobSelectConsumeAccountdesc == null) {
                break missingId;
            }

            id = R.id.job_select_consume_bottom_container;
            name = "jobSelectConsumeBottomContainer";
            @SuppressLint("ResourceType") IMLinearLayout jobSelectConsumeBottomContainer = (IMLinearLayout) rootView.findViewById(id);
            if (jobSelectConsumeBottomContainer == null) {
                break missingId;
            }

            id = R.id.job_select_consume_cancel;
            name = "jobSelectConsumeCancel";
            @SuppressLint("ResourceType") IMTextView jobSelectConsumeCancel = (IMTextView) rootView.findViewById(id);
            if (jobSelectConsumeCancel == null) {
                break missingId;
            }

            id = R.id.job_select_consume_confirm;
            name = "jobSelectConsumeConfirm";
            @SuppressLint("ResourceType") IMTextView jobSelectConsumeConfirm = (IMTextView) rootView.findViewById(id);
            if (jobSelectConsumeConfirm == null) {
                break missingId;
            }

            id = R.id.job_select_consume_content;
            name = "jobSelectConsumeContent";
            @SuppressLint("ResourceType") IMTextView jobSelectConsumeContent = (IMTextView) rootView.findViewById(id);
            if (jobSelectConsumeContent == null) {
                break missingId;
            }

            id = R.id.job_select_consume_first;
            name = "jobSelectConsumeFirst";
            // The layout must declare a class assignable to JobSelectConsumeView under this id for
            // the cast to pass; the same holds for the second widget below.
            @SuppressLint("ResourceType") JobSelectConsumeView jobSelectConsumeFirst = (JobSelectConsumeView) rootView.findViewById(id);
            if (jobSelectConsumeFirst == null) {
                break missingId;
            }

            id = R.id.job_select_consume_second;
            name = "jobSelectConsumeSecond";
            @SuppressLint("ResourceType") JobSelectConsumeView jobSelectConsumeSecond = (JobSelectConsumeView) rootView.findViewById(id);
            if (jobSelectConsumeSecond == null) {
                break missingId;
            }

            id = R.id.job_select_consume_tip;
            name = "jobSelectConsumeTip";
            @SuppressLint("ResourceType") IMTextView jobSelectConsumeTip = (IMTextView) rootView.findViewById(id);
            if (jobSelectConsumeTip == null) {
                break missingId;
            }

            id = R.id.job_select_consume_title;
            name = "jobSelectConsumeTitle";
            @SuppressLint("ResourceType") IMTextView jobSelectConsumeTitle = (IMTextView) rootView.findViewById(id);
            if (jobSelectConsumeTitle == null) {
                break missingId;
            }

            // Argument order must match the constructor; six arguments are IMTextView, so a swap
            // would compile and put views in the wrong fields.
            return new DialogInviteSelectConsumeAlertBinding((IMRelativeLayout) rootView,
                    jobSelectBottomBtnContainer, jobSelectConsumeAccountdesc,
                    jobSelectConsumeBottomContainer, jobSelectConsumeCancel, jobSelectConsumeConfirm,
                    jobSelectConsumeContent, jobSelectConsumeFirst, jobSelectConsumeSecond,
                    jobSelectConsumeTip, jobSelectConsumeTitle);
        }
        // Example: with jobSelectConsumeCancel found and jobSelectConsumeConfirm absent, the
        // message reads Missing required view with ID: jobSelectConsumeConfirm, naming the field
        // rather than the resource.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
