/*
 * Holds typed references to the views of the activity_ganji_publish_job_info layout: an edit
 * field, a button, a head bar and two text views under an IMLinearLayout root. The inflate
 * overloads inflate that layout and pass it to bind. bind looks up the five views by ID in order
 * and throws a NullPointerException naming the first one that is absent. Once built the instance
 * does not change, and getRoot returns the view that was given to bind.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.ganji.job.R;

public final class ActivityGanjiPublishJobInfoBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMEditText jobJiJianPublishInfoEdit;

    @NonNull
    public final IMButton jobJiJianPublishInfoSure;

    @NonNull
    public final IMHeadBar jobJiJianPublishJobInfoHeadbar;

    @NonNull
    public final IMTextView jobPublishTip;

    @NonNull
    public final IMTextView wordsNumber;

    /**
     * The constructor is private and reachable only from bind, which has already checked every
     * argument for null. The argument order in bind must match this parameter list.
     */
    private ActivityGanjiPublishJobInfoBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMEditText jobJiJianPublishInfoEdit, @NonNull IMButton jobJiJianPublishInfoSure,
            @NonNull IMHeadBar jobJiJianPublishJobInfoHeadbar, @NonNull IMTextView jobPublishTip,
            @NonNull IMTextView wordsNumber) {

        this.rootView = rootView;
        this.jobJiJianPublishInfoEdit = jobJiJianPublishInfoEdit;
        this.jobJiJianPublishInfoSure = jobJiJianPublishInfoSure;
        this.jobJiJianPublishJobInfoHeadbar = jobJiJianPublishJobInfoHeadbar;
        this.jobPublishTip = jobPublishTip;
        this.wordsNumber = wordsNumber;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGanjiPublishJobInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGanjiPublishJobInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root, which bind casts to
        // IMLinearLayout. If attachToParent is true, parent must be non-null for the addView
        // below.
        View root = inflater.inflate(R.layout.activity_ganji_publish_job_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGanjiPublishJobInfoBinding bind(@NonNull View rootView) {
        int id;
        String missingName;
        // This uses the same labelled-block pattern: the first missing ID sets missingName and
        // breaks to the throw. A tree missing both words_number and job_publish_tip therefore
        // reports jobPublishTip, because that ID is checked earlier.
        missingId: {
            id = R.id.job_ji_jian_publish_info_edit;
            IMEditText jobJiJianPublishInfoEdit = rootView.findViewById(id);
            if (jobJiJianPublishInfoEdit == null) {
                missingName = "jobJiJianPublishInfoEdit";
                break missingId;
            }

            id = R.id.job_ji_jian_publish_info_sure;
            IMButton jobJiJianPublishInfoSure = rootView.findViewById(id);
            if (jobJiJianPublishInfoSure == null) {
                missingName = "jobJiJianPublishInfoSure";
                break missingId;
            }

            id = R.id.job_ji_jian_publish_job_info_headbar;
            IMHeadBar jobJiJianPublishJobInfoHeadbar = rootView.findViewById(id);
            if (jobJiJianPublishJobInfoHeadbar == null) {
                missingName = "jobJiJianPublishJobInfoHeadbar";
                break missingId;
            }

            id = R.id.job_publish_tip;
            IMTextView jobPublishTip = rootView.findViewById(id);
            if (jobPublishTip == null) {
                missingName = "jobPublishTip";
                break missingId;
            }

            id = R.id.words_number;
            IMTextView wordsNumber = rootView.findViewById(id);
            if (wordsNumber == null) {
                missingName = "wordsNumber";
                break missingId;
            }

            // The root cast throws ClassCastException if the bound view is not an IMLinearLayout,
            // even when all five children were found.
            return new ActivityGanjiPublishJobInfoBinding((IMLinearLayout) rootView, jobJiJianPublishInfoEdit,
                    jobJiJianPublishInfoSure, jobJiJianPublishJobInfoHeadbar, jobPublishTip, wordsNumber);
        }
        // This line is reached only via a break, which always sets missingName first. The message
        // names the field, for example "Missing required view with ID: wordsNumber".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
