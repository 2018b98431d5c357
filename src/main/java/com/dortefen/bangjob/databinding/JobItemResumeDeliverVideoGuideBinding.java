/*
 * Binds the job_item_resume_deliver_video_guide layout. Its inflate methods create the view tree
 * and pass the root to bind, which looks up a SimpleDraweeView icon and a title text view. Both
 * views are stored in public fields for callers to fill.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobItemResumeDeliverVideoGuideBinding implements ViewBinding {
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView videoIcon;

    @NonNull
    public final IMTextView videoTitle;

    private JobItemResumeDeliverVideoGuideBinding(@NonNull IMRelativeLayout rootView,
            @NonNull SimpleDraweeView videoIcon, @NonNull IMTextView videoTitle) {
        this.rootView = rootView;
        this.videoIcon = videoIcon;
        this.videoTitle = videoTitle;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobItemResumeDeliverVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobItemResumeDeliverVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the layout root is returned for bind; parent only supplies layout
        // params here.
        View root = inflater.inflate(R.layout.job_item_resume_deliver_video_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobItemResumeDeliverVideoGuideBinding bind(@NonNull View rootView) {
        // Holds the name of the first required view that could not be found.
        String missingId;
        // Setting missingId before each lookup makes a break report the right field. If
        // video_title is missing, for instance, the exception names "videoTitle".
        missingId: {
            missingId = "videoIcon";
            SimpleDraweeView videoIcon = (SimpleDraweeView) rootView.findViewById(R.id.video_icon);
            if (videoIcon == null) {
                break missingId;
            }

            missingId = "videoTitle";
            IMTextView videoTitle = (IMTextView) rootView.findViewById(R.id.video_title);
            if (videoTitle == null) {
                break missingId;
            }

            // Reached only after both lookups succeed. The root must be an IMRelativeLayout or
            // this cast throws ClassCastException.
            return new JobItemResumeDeliverVideoGuideBinding((IMRelativeLayout) rootView, videoIcon,
                    videoTitle);
        }
        // Only reached by a break, with missingId naming the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
