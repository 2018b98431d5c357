/*
 * Holds typed references to the fourteen views of the ganji_resume_filter_item layout, whose root
 * must be an IMRelativeLayout. Either inflate overload inflates the layout and passes the new root
 * to bind. bind finds each view by ID and stops at the first one absent; if all are present, it
 * wraps the root and views in a binding whose fields never change. The one-argument inflate yields
 * a detached view, while the three-argument form can also add that view to a parent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class GanjiResumeFilterItemBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot with the narrower IMRelativeLayout type, taken from the
     * cast in bind.
     */
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMTextView ganjiResumeFilteritemjob;

    @NonNull
    public final IMTextView ganjiResumeFilteritemjobtext;

    @NonNull
    public final IMTextView ganjiResumeFilteritemname;

    @NonNull
    public final IMTextView ganjiResumeFilteritemrtime;

    @NonNull
    public final IMTextView ganjiResumeInvite;

    @NonNull
    public final IMTextView ganjiResumeIvInvite;

    @NonNull
    public final IMTextView ganjiUserAge;

    @NonNull
    public final IMTextView ganjiUserEducation;

    @NonNull
    public final IMTextView ganjiUserExperience;

    /**
     * The only field not from the uicomponents package. findViewById's result is assigned to
     * SimpleDraweeView in bind, so a view of another class under ganji_user_icon fails there with
     * ClassCastException.
     */
    @NonNull
    public final SimpleDraweeView ganjiUserIcon;

    @NonNull
    public final IMLinearLayout ganjiUserInfoLayout;

    @NonNull
    public final IMTextView ganjiUserLocation;

    @NonNull
    public final IMTextView ganjiUserSalary;

    @NonNull
    public final IMImageView ganjiUserSex;

    /**
     * Private, so a binding can only be made by bind after every view has been checked for null.
     */
    private GanjiResumeFilterItemBinding(@NonNull IMRelativeLayout rootView,
            @NonNull IMTextView ganjiResumeFilteritemjob,
            @NonNull IMTextView ganjiResumeFilteritemjobtext,
            @NonNull IMTextView ganjiResumeFilteritemname,
            @NonNull IMTextView ganjiResumeFilteritemrtime, @NonNull IMTextView ganjiResumeInvite,
            @NonNull IMTextView ganjiResumeIvInvite, @NonNull IMTextView ganjiUserAge,
            @NonNull IMTextView ganjiUserEducation, @NonNull IMTextView ganjiUserExperience,
            @NonNull SimpleDraweeView ganjiUserIcon, @NonNull IMLinearLayout ganjiUserInfoLayout,
            @NonNull IMTextView ganjiUserLocation, @NonNull IMTextView ganjiUserSalary,
            @NonNull IMImageView ganjiUserSex) {
        this.rootView = rootView;
        this.ganjiResumeFilteritemjob = ganjiResumeFilteritemjob;
        this.ganjiResumeFilteritemjobtext = ganjiResumeFilteritemjobtext;
        this.ganjiResumeFilteritemname = ganjiResumeFilteritemname;
        this.ganjiResumeFilteritemrtime = ganjiResumeFilteritemrtime;
        this.ganjiResumeInvite = ganjiResumeInvite;
        this.ganjiResumeIvInvite = ganjiResumeIvInvite;
        this.ganjiUserAge = ganjiUserAge;
        this.ganjiUserEducation = ganjiUserEducation;
        this.ganjiUserExperience = ganjiUserExperience;
        this.ganjiUserIcon = ganjiUserIcon;
        this.ganjiUserInfoLayout = ganjiUserInfoLayout;
        this.ganjiUserLocation = ganjiUserLocation;
        this.ganjiUserSalary = ganjiUserSalary;
        this.ganjiUserSex = ganjiUserSex;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the root comes back detached, and its layout_
     * attributes are not turned into LayoutParams because no parent exists to create them.
     */
    @NonNull
    public static GanjiResumeFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so a given parent only supplies the root's LayoutParams.
     * The root is added with addView only when attachToParent is true. Passing true with a null
     * parent makes parent.addView throw NullPointerException after inflation has already run.
     */
    @NonNull
    public static GanjiResumeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ganji_resume_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the new root rather than the parent, so lookups stay inside this layout
        // even after it has been added to a parent.
        return bind(root);
    }

    /**
     * Finds the fourteen views in declaration order and breaks to the throw at the first null
     * lookup. A root lacking ganji_user_salary but holding everything before it yields Missing
     * required view with ID: ganjiUserSalary.
     */
    @NonNull
    public static GanjiResumeFilterItemBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        missingId: {
            // Each recorded name is the Java field name, not the resource name, so a failure on
            // R.id.ganji_resume_filteritemjob is reported as ganjiResumeFilteritemjob.
            missingId = "ganjiResumeFilteritemjob";
            IMTextView ganjiResumeFilteritemjob = rootView.findViewById(R.id.ganji_resume_filteritemjob);
            if (ganjiResumeFilteritemjob == null) {
                break missingId;
            }

            missingId = "ganjiResumeFilteritemjobtext";
            IMTextView ganjiResumeFilteritemjobtext = rootView.findViewById(R.id.ganji_resume_filteritemjobtext);
            if (ganjiResumeFilteritemjobtext == null) {
                break missingId;
            }

            missingId = "ganjiResumeFilteritemname";
            IMTextView ganjiResumeFilteritemname = rootView.findViewById(R.id.ganji_resume_filteritemname);
            if (ganjiResumeFilteritemname == null) {
                break missingId;
            }

            missingId = "ganjiResumeFilteritemrtime";
            IMTextView ganjiResumeFilteritemrtime = rootView.findViewById(R.id.ganji_resume_filteritemrtime);
            if (ganjiResumeFilteritemrtime == null) {
                break missingId;
            }

            missingId = "ganjiResumeInvite";
            IMTextView ganjiResumeInvite = rootView.findViewById(R.id.ganji_resume_invite);
            if (ganjiResumeInvite == null) {
                break missingId;
            }

            missingId = "ganjiResumeIvInvite";
            IMTextView ganjiResumeIvInvite = rootView.findViewById(R.id.ganji_resume_iv_invite);
            if (ganjiResumeIvInvite == null) {
                break missingId;
            }

            missingId = "ganjiUserAge";
            IMTextView ganjiUserAge = rootView.findViewById(R.id.ganji_user_age);
            if (ganjiUserAge == null) {
                break missingId;
            }

            missingId = "ganjiUserEducation";
            IMTextView ganjiUserEducation = rootView.findViewById(R.id.ganji_user_education);
            if (ganjiUserEducation == null) {
                break missingId;
            }

            missingId = "ganjiUserExperience";
            IMTextView ganjiUserExperience = rootView.findViewById(R.id.ganji_user_experience);
            if (ganjiUserExperience == null) {
                break missingId;
            }

            missingId = "ganjiUserIcon";
            SimpleDraweeView ganjiUserIcon = rootView.findViewById(R.id.ganji_user_icon);
            if (ganjiUserIcon == null) {
                break missingId;
            }

            missingId = "ganjiUserInfoLayout";
            IMLinearLayout ganjiUserInfoLayout = rootView.findViewById(R.id.ganji_user_info_layout);
            if (ganjiUserInfoLayout == null) {
                break missingId;
            }

            missingId = "ganjiUserLocation";
            IMTextView ganjiUserLocation = rootView.findViewById(R.id.ganji_user_location);
            if (ganjiUserLocation == null) {
                break missingId;
            }

            missingId = "ganjiUserSalary";
            IMTextView ganjiUserSalary = rootView.findViewById(R.id.ganji_user_salary);
            if (ganjiUserSalary == null) {
                break missingId;
            }

            missingId = "ganjiUserSex";
            IMImageView ganjiUserSex = rootView.findViewById(R.id.ganji_user_sex);
            if (ganjiUserSex == null) {
                break missingId;
            }

            // The cast runs only after all lookups succeed, so a root of another class passes
            // every ID check and then fails here with ClassCastException.
            return new GanjiResumeFilterItemBinding((IMRelativeLayout) rootView,
                    ganjiResumeFilteritemjob, ganjiResumeFilteritemjobtext, ganjiResumeFilteritemname,
                    ganjiResumeFilteritemrtime, ganjiResumeInvite, ganjiResumeIvInvite, ganjiUserAge,
                    ganjiUserEducation, ganjiUserExperience, ganjiUserIcon, ganjiUserInfoLayout,
                    ganjiUserLocation, ganjiUserSalary, ganjiUserSex);
        }
        // Reached only by a break, with missingId holding the first field whose view was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
