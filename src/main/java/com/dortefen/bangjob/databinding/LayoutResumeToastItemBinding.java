/*
 * Exposes the text and icon children of the layout_resume_toast_item tree, whose root is a
 * LinearLayout. inflate turns the layout resource into views and passes the root to bind. bind
 * finds resumeToastContentTv and then resumeToastIcon by id and throws for the first one that is
 * absent. Only then does it cast the root and build the binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutResumeToastItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set only by the private constructor. After a successful bind it is the view found under
     * resume_toast_content_tv.
     */
    @NonNull
    public final TextView resumeToastContentTv;

    @NonNull
    public final ImageView resumeToastIcon;

    private LayoutResumeToastItemBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView resumeToastContentTv, @NonNull ImageView resumeToastIcon) {
        this.rootView = rootView;
        this.resumeToastContentTv = resumeToastContentTv;
        this.resumeToastIcon = resumeToastIcon;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutResumeToastItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutResumeToastItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_resume_toast_item, parent, false);
        // The root is added to parent only when attachToParent is true; otherwise it is returned
        // unattached and the caller decides where it goes.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutResumeToastItemBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        missingId:
        {
            // The content view is checked first. When both children are missing, the exception
            // names resumeToastContentTv and never resumeToastIcon.
            id = R.id.resume_toast_content_tv;
            missingId = "resumeToastContentTv";
            TextView resumeToastContentTv = rootView.findViewById(id);
            if (resumeToastContentTv == null) {
                break missingId;
            }

            id = R.id.resume_toast_icon;
            missingId = "resumeToastIcon";
            ImageView resumeToastIcon = rootView.findViewById(id);
            if (resumeToastIcon == null) {
                break missingId;
            }

            return new LayoutResumeToastItemBinding((LinearLayout) rootView, resumeToastContentTv,
                    resumeToastIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
