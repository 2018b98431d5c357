/*
 * Wraps the ganji_resume_list_search_guide_item layout, an IMRelativeLayout root holding one
 * SimpleDraweeView and two IMTextView children. inflate creates the root, optionally adds it to a
 * parent and hands it to bind. bind throws NullPointerException naming the first of the three
 * views it cannot find.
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

public final class GanjiResumeListSearchGuideItemBinding implements ViewBinding {
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView userIcon;

    @NonNull
    public final IMTextView userJobLable;

    @NonNull
    public final IMTextView userName;

    private GanjiResumeListSearchGuideItemBinding(@NonNull IMRelativeLayout rootView,
            @NonNull SimpleDraweeView userIcon, @NonNull IMTextView userJobLable,
            @NonNull IMTextView userName) {
        this.rootView = rootView;
        this.userIcon = userIcon;
        this.userJobLable = userJobLable;
        this.userName = userName;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GanjiResumeListSearchGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for LayoutParams during inflation. Attaching happens through addView
     * only when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static GanjiResumeListSearchGuideItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ganji_resume_list_search_guide_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order userIcon, userJobLable, userName. If both user_icon and user_name
     * are missing, the message names only userIcon, because the first failed lookup ends the
     * search.
     */
    @NonNull
    public static GanjiResumeListSearchGuideItemBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        missingId: {
            missingId = "userIcon";
            SimpleDraweeView userIcon = rootView.findViewById(R.id.user_icon);
            if (userIcon == null) {
                break missingId;
            }

            missingId = "userJobLable";
            IMTextView userJobLable = rootView.findViewById(R.id.user_job_lable);
            if (userJobLable == null) {
                break missingId;
            }

            missingId = "userName";
            IMTextView userName = rootView.findViewById(R.id.user_name);
            if (userName == null) {
                break missingId;
            }

            // Requires the layout root to be an IMRelativeLayout; otherwise this cast throws
            // ClassCastException even when all three views exist.
            return new GanjiResumeListSearchGuideItemBinding((IMRelativeLayout) rootView, userIcon,
                    userJobLable, userName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
