/*
 * Binds a layout with a relative-layout root and six required children to typed final fields. Both
 * inflate overloads build the tree and hand its root to bind. bind finds each child by id in a
 * fixed order and throws naming the first one absent; otherwise it passes all of them, with the
 * root, to the private constructor.
 */
package com.dortefen.bangjob.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogInviteSelectConsumeItemBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts it to IMRelativeLayout after every child is found.
     */
    @NonNull
    private final IMRelativeLayout rootView;
    @NonNull
    public final IMLinearLayout jobConsumeContainer;
    @NonNull
    public final IMTextView jobConsumeContent;
    @NonNull
    public final IMImageView jobConsumeIcon;
    @NonNull
    public final IMTextView jobConsumeTitle;
    @NonNull
    public final IMTextView jobNotConsumeTv;
    /**
     * Shares its IMRelativeLayout type with the root but is filled by its own id lookup,
     * independent of the root field.
     */
    @NonNull
    public final IMRelativeLayout jobSelectConsumeContainer;

    private DialogInviteSelectConsumeItemBinding(
            @NonNull IMRelativeLayout rootView,
            @NonNull IMLinearLayout jobConsumeContainer,
            @NonNull IMTextView jobConsumeContent,
            @NonNull IMImageView jobConsumeIcon,
            @NonNull IMTextView jobConsumeTitle,
            @NonNull IMTextView jobNotConsumeTv,
            @NonNull IMRelativeLayout jobSelectConsumeContainer) {
        this.rootView = rootView;
        this.jobConsumeContainer = jobConsumeContainer;
        this.jobConsumeContent = jobConsumeContent;
        this.jobConsumeIcon = jobConsumeIcon;
        this.jobConsumeTitle = jobConsumeTitle;
        this.jobNotConsumeTv = jobNotConsumeTv;
        this.jobSelectConsumeContainer = jobSelectConsumeContainer;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInviteSelectConsumeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given a container's layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInviteSelectConsumeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's root that bind expects,
        // while the parent still shapes its layout parameters; attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_invite_select_consume_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static DialogInviteSelectConsumeItemBinding bind(@NonNull View rootView) {
        int id;
        // Field name of the view being looked up, reported if it is missing
        String name;
        // A null lookup breaks to the throw below with id and name still set for that view; later
        // lookups are skipped, so only the first missing view is reported.
        missingId:
        {
            id = R.id.job_consume_container;
            name = "jobConsumeContainer";
            // A view of another class under this id fails the cast with ClassCastException before
            // the null check.
            @SuppressLint("ResourceType") IMLinearLayout jobConsumeContainer = (IMLinearLayout) rootView.findViewById(id);
            if (jobConsumeContainer == null) {
                break missingId;
            }

            id = R.id.job_consume_content;
            name = "jobConsumeContent";
            @SuppressLint("ResourceType") IMTextView jobConsumeContent = (IMTextView) rootView.findViewById(id);
            if (jobConsumeContent == null) {
                break missingId;
            }

            id = R.id.job_consume_icon;
            name = "jobConsumeIcon";
            @SuppressLint("ResourceType") IMImageView jobConsumeIcon = (IMImageView) rootView.findViewById(id);
            if (jobConsumeIcon == null) {
                break missingId;
            }

            id = R.id.job_consume_title;
            name = "jobConsumeTitle";
            @SuppressLint("ResourceType") IMTextView jobConsumeTitle = (IMTextView) rootView.findViewById(id);
            if (jobConsumeTitle == null) {
                break missingId;
            }

            id = R.id.job_not_consume_tv;
            name = "jobNotConsumeTv";
            @SuppressLint("ResourceType") IMTextView jobNotConsumeTv = (IMTextView) rootView.findViewById(id);
            if (jobNotConsumeTv == null) {
                break missingId;
            }

            id = R.id.job_select_consume_container;
            name = "jobSelectConsumeContainer";
            @SuppressLint("ResourceType") IMRelativeLayout jobSelectConsumeContainer = (IMRelativeLayout) rootView.findViewById(id);
            if (jobSelectConsumeContainer == null) {
                break missingId;
            }

            // Three arguments are IMTextView and two are IMRelativeLayout, so their order must
            // match the constructor; a swap would compile and misplace views.
            return new DialogInviteSelectConsumeItemBinding((IMRelativeLayout) rootView,
                    jobConsumeContainer, jobConsumeContent, jobConsumeIcon, jobConsumeTitle,
                    jobNotConsumeTv, jobSelectConsumeContainer);
        }
        // Example: if jobConsumeContainer through jobConsumeTitle are found but jobNotConsumeTv is
        // absent, the message ends in jobNotConsumeTv.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
