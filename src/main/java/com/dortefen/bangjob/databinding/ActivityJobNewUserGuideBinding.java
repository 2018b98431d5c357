/*
 * Inflates the new user guide layout, or wraps an existing one, and exposes seven required
 * children as typed fields. These are a fragment container, a header, a skip text, a subtitle with
 * its container and left picture, and a title. Both inflate overloads end in bind, so every way of
 * obtaining an instance runs the same lookups in the same order. bind constructs the object only
 * when every lookup returns a view. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

/**
 * All references are fixed when bind succeeds, so the binding holds no mutable state of its own.
 */
public final class ActivityJobNewUserGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout newUGFragmentContainer;

    @NonNull
    public final FrameLayout newUGHeader;

    @NonNull
    public final TextView newUGSkipBt;

    @NonNull
    public final TextView newUGSubtitle;

    @NonNull
    public final LinearLayout newUGSubtitleContainer;

    @NonNull
    public final ImageView newUGSubtitleLeftPic;

    @NonNull
    public final TextView newUserGuideTitle;

    /**
     * Private, so the only way in is through bind's checks. Several parameters share TextView as
     * their type, so their order here must stay aligned with the call in bind or views would land
     * in the wrong fields without any compile error.
     */
    private ActivityJobNewUserGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout newUGFragmentContainer, @NonNull FrameLayout newUGHeader,
            @NonNull TextView newUGSkipBt, @NonNull TextView newUGSubtitle,
            @NonNull LinearLayout newUGSubtitleContainer, @NonNull ImageView newUGSubtitleLeftPic,
            @NonNull TextView newUserGuideTitle) {
        this.rootView = rootView;
        this.newUGFragmentContainer = newUGFragmentContainer;
        this.newUGHeader = newUGHeader;
        this.newUGSkipBt = newUGSkipBt;
        this.newUGSubtitle = newUGSubtitle;
        this.newUGSubtitleContainer = newUGSubtitleContainer;
        this.newUGSubtitleLeftPic = newUGSubtitleLeftPic;
        this.newUserGuideTitle = newUserGuideTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJobNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied as layout params, which
        // matters if the caller later adds the view somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJobNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent while passing false lets the inflater create parent-appropriate layout
        // params for the root without attaching it.
        View root = inflater.inflate(R.layout.activity_job_new_user_guide, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, and that case needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJobNewUserGuideBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is reassigned before each lookup, so a break always leaves it on the failing
        // resource. For instance, a missing skip text stops the block at new_UG_skip_bt, after the
        // container and header succeeded and before the subtitle views and title are checked.
        missingId: {
            id = R.id.new_UG_fragment_container;
            RelativeLayout newUGFragmentContainer = rootView.findViewById(id);
            if (newUGFragmentContainer == null) {
                break missingId;
            }

            id = R.id.new_UG_header;
            FrameLayout newUGHeader = rootView.findViewById(id);
            if (newUGHeader == null) {
                break missingId;
            }

            id = R.id.new_UG_skip_bt;
            TextView newUGSkipBt = rootView.findViewById(id);
            if (newUGSkipBt == null) {
                break missingId;
            }

            id = R.id.new_UG_subtitle;
            TextView newUGSubtitle = rootView.findViewById(id);
            if (newUGSubtitle == null) {
                break missingId;
            }

            id = R.id.new_UG_subtitle_container;
            LinearLayout newUGSubtitleContainer = rootView.findViewById(id);
            if (newUGSubtitleContainer == null) {
                break missingId;
            }

            id = R.id.new_UG_subtitle_left_pic;
            ImageView newUGSubtitleLeftPic = rootView.findViewById(id);
            if (newUGSubtitleLeftPic == null) {
                break missingId;
            }

            // The title id does not share the new_UG prefix of the others, so renaming either
            // style in the layout must be matched here.
            id = R.id.new_user_guide_title;
            TextView newUserGuideTitle = rootView.findViewById(id);
            if (newUserGuideTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The cast requires the layout's
            // outermost element to be a RelativeLayout.
            return new ActivityJobNewUserGuideBinding((RelativeLayout) rootView,
                    newUGFragmentContainer, newUGHeader, newUGSkipBt, newUGSubtitle,
                    newUGSubtitleContainer, newUGSubtitleLeftPic, newUserGuideTitle);
        }
        // Builds a readable package:type/entry name for the one id that failed, rather than
        // reporting the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
