/*
 * Wraps the inflated notification layout: a root FrameLayout plus four child views found by ID,
 * three IMTextView and one SimpleDraweeView. Both inflate overloads end in the three-argument one,
 * which inflates the layout detached, optionally adds it to the parent, and hands the root to
 * bind. bind is the only caller of the private constructor and either fills every field or throws,
 * so a binding never holds a null view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ImOnlineNotificationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final IMTextView jobWorkbenchContent;

    @NonNull
    public final SimpleDraweeView jobWorkbenchIcon;

    @NonNull
    public final IMTextView jobWorkbenchName;

    @NonNull
    public final IMTextView jobWorkbenchPosition;

    private ImOnlineNotificationBinding(@NonNull FrameLayout rootView,
            @NonNull IMTextView jobWorkbenchContent, @NonNull SimpleDraweeView jobWorkbenchIcon,
            @NonNull IMTextView jobWorkbenchName, @NonNull IMTextView jobWorkbenchPosition) {
        this.rootView = rootView;
        this.jobWorkbenchContent = jobWorkbenchContent;
        this.jobWorkbenchIcon = jobWorkbenchIcon;
        this.jobWorkbenchName = jobWorkbenchName;
        this.jobWorkbenchPosition = jobWorkbenchPosition;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImOnlineNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build LayoutParams from the root's layout_
        // attributes, so whoever later adds the root must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImOnlineNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so this call returns the layout root itself, which bind casts;
        // parent is still used to create LayoutParams that fit it.
        View root = inflater.inflate(R.layout.im_online_notification, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImOnlineNotificationBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // Any failed lookup breaks here with missingId naming that field, so only the first
        // missing view in lookup order is reported: with both name and position views absent, the
        // message ends in jobWorkbenchName.
        missingId: {
            missingId = "jobWorkbenchContent";
            IMTextView jobWorkbenchContent = rootView.findViewById(R.id.job_workbench_content);
            if (jobWorkbenchContent == null) {
                break missingId;
            }

            missingId = "jobWorkbenchIcon";
            SimpleDraweeView jobWorkbenchIcon = rootView.findViewById(R.id.job_workbench_icon);
            if (jobWorkbenchIcon == null) {
                break missingId;
            }

            missingId = "jobWorkbenchName";
            IMTextView jobWorkbenchName = rootView.findViewById(R.id.job_workbench_name);
            if (jobWorkbenchName == null) {
                break missingId;
            }

            missingId = "jobWorkbenchPosition";
            IMTextView jobWorkbenchPosition = rootView.findViewById(R.id.job_workbench_position);
            if (jobWorkbenchPosition == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView itself is not a FrameLayout, even when all
            // four children were found.
            return new ImOnlineNotificationBinding((FrameLayout) rootView, jobWorkbenchContent,
                    jobWorkbenchIcon, jobWorkbenchName, jobWorkbenchPosition);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
