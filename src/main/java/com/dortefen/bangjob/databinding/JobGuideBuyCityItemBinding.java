/*
 * Binds the job_guide_buy_city_item layout, rooted at a RelativeLayout, to a holder. The holder
 * has an IMImageView, two IMTextViews and the root under a second name. inflate builds the tree
 * and calls bind. bind looks up the three children by id in order and throws a
 * NullPointerException naming the first missing one, while the root is taken as is with no lookup.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobGuideBuyCityItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IMImageView jobGuideBuyCityChoose;

    @NonNull
    public final IMTextView jobGuideBuyCityContent;

    @NonNull
    public final IMTextView jobGuideBuyCityName;

    /**
     * The same object as rootView; bind fills it from the root, not from an id.
     */
    @NonNull
    public final RelativeLayout jobGuideBuyCityRoot;

    private JobGuideBuyCityItemBinding(@NonNull RelativeLayout rootView,
            @NonNull IMImageView jobGuideBuyCityChoose,
            @NonNull IMTextView jobGuideBuyCityContent, @NonNull IMTextView jobGuideBuyCityName,
            @NonNull RelativeLayout jobGuideBuyCityRoot) {
        this.rootView = rootView;
        this.jobGuideBuyCityChoose = jobGuideBuyCityChoose;
        this.jobGuideBuyCityContent = jobGuideBuyCityContent;
        this.jobGuideBuyCityName = jobGuideBuyCityName;
        this.jobGuideBuyCityRoot = jobGuideBuyCityRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobGuideBuyCityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobGuideBuyCityItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can derive the root's layout params; attachToRoot
        // stays false, so the return value is the root itself.
        View root = inflater.inflate(R.layout.job_guide_buy_city_item, parent, false);
        // addView runs only when asked and then requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobGuideBuyCityItemBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Three lookups in a fixed order; if both job_guide_buy_city_choose and
        // job_guide_buy_city_name are missing, the message names job_guide_buy_city_choose.
        missingId: {
            id = R.id.job_guide_buy_city_choose;
            IMImageView jobGuideBuyCityChoose = (IMImageView) rootView.findViewById(id);
            if (jobGuideBuyCityChoose == null) {
                break missingId;
            }

            id = R.id.job_guide_buy_city_content;
            IMTextView jobGuideBuyCityContent = (IMTextView) rootView.findViewById(id);
            if (jobGuideBuyCityContent == null) {
                break missingId;
            }

            id = R.id.job_guide_buy_city_name;
            IMTextView jobGuideBuyCityName = (IMTextView) rootView.findViewById(id);
            if (jobGuideBuyCityName == null) {
                break missingId;
            }

            // Taken after the three lookups succeed, so no break can occur from here on; only the
            // cast can fail.
            RelativeLayout jobGuideBuyCityRoot = (RelativeLayout) rootView;

            return new JobGuideBuyCityItemBinding((RelativeLayout) rootView, jobGuideBuyCityChoose,
                    jobGuideBuyCityContent, jobGuideBuyCityName, jobGuideBuyCityRoot);
        }
        // id names the first view for which findViewById returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
