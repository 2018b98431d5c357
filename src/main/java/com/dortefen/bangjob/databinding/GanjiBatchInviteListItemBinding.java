/*
 * Holds typed references to the twenty views of the ganji_batch_invite_list_item layout, so
 * callers can reach them without repeated lookups. Both inflate overloads end in bind, which looks
 * up every view by resource ID under the given root. It then passes them all, with the root cast
 * to IMLinearLayout, to the private constructor. Because only bind builds instances, and it throws
 * before construction when any lookup fails, an instance exists only when every view was found.
 * The object keeps no state beyond these final references, and getRoot returns the view that bind
 * received.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

/**
 * Implementing ViewBinding lets code typed against that interface reach the root through getRoot;
 * the public fields are set once in the constructor and never reassigned.
 */
public final class GanjiBatchInviteListItemBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, private and reachable only through getRoot; it is typed
     * IMLinearLayout because bind casts the view it receives to that class.
     */
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMTextView ganjiBatchInviteItemArea;

    @NonNull
    public final IMImageView ganjiBatchInviteItemCheckIcon;

    @NonNull
    public final IMRelativeLayout ganjiBatchInviteItemCheckLayout;

    @NonNull
    public final IMTextView ganjiBatchInviteItemDistanceBack;

    @NonNull
    public final IMRelativeLayout ganjiBatchInviteItemLayout;

    /**
     * Typed IMUserNameTv rather than IMTextView, so the lookup in bind requires that class or a
     * subclass under this ID; a view of another class raises ClassCastException there.
     */
    @NonNull
    public final IMUserNameTv ganjiBatchInviteItemName;

    @NonNull
    public final IMImageView ganjiBatchInviteItemReceiveIcon;

    @NonNull
    public final IMLinearLayout ganjiBatchInviteListItemLayout;

    @NonNull
    public final IMButton ganjiBatchInviteMoreButton;

    @NonNull
    public final IMRelativeLayout ganjiBatchInviteMoreLayout;

    /**
     * Declared as plain View, so any view class under ganji_divider_line satisfies the lookup.
     */
    @NonNull
    public final View ganjiDividerLine;

    @NonNull
    public final IMTextView ganjiResumeFilteritemjob;

    @NonNull
    public final IMTextView ganjiResumeFilteritemjobtext;

    @NonNull
    public final IMTextView ganjiResumeFilteritemrtime;

    @NonNull
    public final IMTextView ganjiUserAge;

    @NonNull
    public final IMTextView ganjiUserEducation;

    @NonNull
    public final IMTextView ganjiUserExperience;

    /**
     * SimpleDraweeView is the Fresco image view; the lookup only requires the view under
     * ganji_user_icon to be that class or a subclass.
     */
    @NonNull
    public final SimpleDraweeView ganjiUserIcon;

    @NonNull
    public final IMLinearLayout ganjiUserInfoLayout;

    @NonNull
    public final IMImageView ganjiUserSex;

    /**
     * Private, so instances come only from bind, which supplies non-null arguments in parameter
     * order; it only stores the references it is given.
     */
    private GanjiBatchInviteListItemBinding(@NonNull IMLinearLayout rootView, @NonNull IMTextView ganjiBatchInviteItemArea, @NonNull IMImageView ganjiBatchInviteItemCheckIcon, @NonNull IMRelativeLayout ganjiBatchInviteItemCheckLayout, @NonNull IMTextView ganjiBatchInviteItemDistanceBack, @NonNull IMRelativeLayout ganjiBatchInviteItemLayout, @NonNull IMUserNameTv ganjiBatchInviteItemName, @NonNull IMImageView ganjiBatchInviteItemReceiveIcon, @NonNull IMLinearLayout ganjiBatchInviteListItemLayout, @NonNull IMButton ganjiBatchInviteMoreButton, @NonNull IMRelativeLayout ganjiBatchInviteMoreLayout, @NonNull View ganjiDividerLine, @NonNull IMTextView ganjiResumeFilteritemjob, @NonNull IMTextView ganjiResumeFilteritemjobtext, @NonNull IMTextView ganjiResumeFilteritemrtime, @NonNull IMTextView ganjiUserAge, @NonNull IMTextView ganjiUserEducation, @NonNull IMTextView ganjiUserExperience, @NonNull SimpleDraweeView ganjiUserIcon, @NonNull IMLinearLayout ganjiUserInfoLayout, @NonNull IMImageView ganjiUserSex) {
        this.rootView = rootView;
        this.ganjiBatchInviteItemArea = ganjiBatchInviteItemArea;
        this.ganjiBatchInviteItemCheckIcon = ganjiBatchInviteItemCheckIcon;
        this.ganjiBatchInviteItemCheckLayout = ganjiBatchInviteItemCheckLayout;
        this.ganjiBatchInviteItemDistanceBack = ganjiBatchInviteItemDistanceBack;
        this.ganjiBatchInviteItemLayout = ganjiBatchInviteItemLayout;
        this.ganjiBatchInviteItemName = ganjiBatchInviteItemName;
        this.ganjiBatchInviteItemReceiveIcon = ganjiBatchInviteItemReceiveIcon;
        this.ganjiBatchInviteListItemLayout = ganjiBatchInviteListItemLayout;
        this.ganjiBatchInviteMoreButton = ganjiBatchInviteMoreButton;
        this.ganjiBatchInviteMoreLayout = ganjiBatchInviteMoreLayout;
        this.ganjiDividerLine = ganjiDividerLine;
        this.ganjiResumeFilteritemjob = ganjiResumeFilteritemjob;
        this.ganjiResumeFilteritemjobtext = ganjiResumeFilteritemjobtext;
        this.ganjiResumeFilteritemrtime = ganjiResumeFilteritemrtime;
        this.ganjiUserAge = ganjiUserAge;
        this.ganjiUserEducation = ganjiUserEducation;
        this.ganjiUserExperience = ganjiUserExperience;
        this.ganjiUserIcon = ganjiUserIcon;
        this.ganjiUserInfoLayout = ganjiUserInfoLayout;
        this.ganjiUserSex = ganjiUserSex;
    }

    /**
     * Returns the same object that was passed to bind, so repeated calls yield one shared view,
     * not a fresh inflation.
     */
    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater cannot apply the root's layout params from a container, so a
     * caller adding the root somewhere later must supply params itself.
     */
    @NonNull
    public static GanjiBatchInviteListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because the attach step
     * calls parent.addView directly and would throw NullPointerException on null.
     */
    @NonNull
    public static GanjiBatchInviteListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the inflated root; attaching inside this call would make inflate
        // return parent, which bind could not use as this layout's root.
        View root = inflater.inflate(R.layout.ganji_batch_invite_list_item, parent, false);
        if (attachToParent) {
            // Adding after inflation keeps the params computed above and places the root after
            // parent's existing children.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be an IMLinearLayout, or the cast before construction throws
     * ClassCastException even after all twenty lookups succeed. Each ID is searched in rootView
     * and its descendants, in the fixed order below.
     */
    @NonNull
    public static GanjiBatchInviteListItemBinding bind(@NonNull View rootView) {
        // Each lookup records the field name first, so the first missing view is reported by name.
        String missingId;
        // The labelled block ends in one of two ways. The return skips the throw below, while a
        // break jumps straight to the throw with missingId holding the name of the failed field.
        missingId: {
            missingId = "ganjiBatchInviteItemArea";
            // findViewById is generic, so each result is cast to the local's declared type; a view
            // of the wrong class under the ID throws ClassCastException here instead of reaching
            // the null check.
            IMTextView ganjiBatchInviteItemArea = rootView.findViewById(R.id.ganji_batch_invite_item_area);
            if (ganjiBatchInviteItemArea == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteItemCheckIcon";
            IMImageView ganjiBatchInviteItemCheckIcon = rootView.findViewById(R.id.ganji_batch_invite_item_check_icon);
            if (ganjiBatchInviteItemCheckIcon == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteItemCheckLayout";
            IMRelativeLayout ganjiBatchInviteItemCheckLayout = rootView.findViewById(R.id.ganji_batch_invite_item_check_layout);
            if (ganjiBatchInviteItemCheckLayout == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteItemDistanceBack";
            IMTextView ganjiBatchInviteItemDistanceBack = rootView.findViewById(R.id.ganji_batch_invite_item_distance_back);
            if (ganjiBatchInviteItemDistanceBack == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteItemLayout";
            IMRelativeLayout ganjiBatchInviteItemLayout = rootView.findViewById(R.id.ganji_batch_invite_item_layout);
            if (ganjiBatchInviteItemLayout == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteItemName";
            IMUserNameTv ganjiBatchInviteItemName = rootView.findViewById(R.id.ganji_batch_invite_item_name);
            if (ganjiBatchInviteItemName == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteItemReceiveIcon";
            IMImageView ganjiBatchInviteItemReceiveIcon = rootView.findViewById(R.id.ganji_batch_invite_item_receive_icon);
            if (ganjiBatchInviteItemReceiveIcon == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteListItemLayout";
            IMLinearLayout ganjiBatchInviteListItemLayout = rootView.findViewById(R.id.ganji_batch_invite_list_item_layout);
            if (ganjiBatchInviteListItemLayout == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteMoreButton";
            IMButton ganjiBatchInviteMoreButton = rootView.findViewById(R.id.ganji_batch_invite_more_button);
            if (ganjiBatchInviteMoreButton == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteMoreLayout";
            IMRelativeLayout ganjiBatchInviteMoreLayout = rootView.findViewById(R.id.ganji_batch_invite_more_layout);
            if (ganjiBatchInviteMoreLayout == null) {
                break missingId;
            }

            missingId = "ganjiDividerLine";
            View ganjiDividerLine = rootView.findViewById(R.id.ganji_divider_line);
            if (ganjiDividerLine == null) {
                break missingId;
            }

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

            missingId = "ganjiResumeFilteritemrtime";
            IMTextView ganjiResumeFilteritemrtime = rootView.findViewById(R.id.ganji_resume_filteritemrtime);
            if (ganjiResumeFilteritemrtime == null) {
                break missingId;
            }

            // Worked case: if ganji_user_age is absent, the fourteen lookups above succeed and
            // this assignment leaves missingId as ganjiUserAge. The null check then breaks, and
            // bind throws with the message Missing required view with ID: ganjiUserAge.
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

            missingId = "ganjiUserSex";
            IMImageView ganjiUserSex = rootView.findViewById(R.id.ganji_user_sex);
            if (ganjiUserSex == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned non-null, which is what backs the
            // NonNull annotations on the fields. The argument order must match the constructor's
            // parameters, because many share a type and a swap would still compile.
            return new GanjiBatchInviteListItemBinding((IMLinearLayout) rootView,
                    ganjiBatchInviteItemArea, ganjiBatchInviteItemCheckIcon,
                    ganjiBatchInviteItemCheckLayout, ganjiBatchInviteItemDistanceBack,
                    ganjiBatchInviteItemLayout, ganjiBatchInviteItemName,
                    ganjiBatchInviteItemReceiveIcon, ganjiBatchInviteListItemLayout,
                    ganjiBatchInviteMoreButton, ganjiBatchInviteMoreLayout, ganjiDividerLine,
                    ganjiResumeFilteritemjob, ganjiResumeFilteritemjobtext,
                    ganjiResumeFilteritemrtime, ganjiUserAge, ganjiUserEducation,
                    ganjiUserExperience, ganjiUserIcon, ganjiUserInfoLayout, ganjiUserSex);
        }
        // The appended text is the camel-case field name recorded before the failed lookup, not
        // the resource entry name; for an absent ganji_user_icon the message ends in
        // ganjiUserIcon.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
