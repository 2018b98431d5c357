/*
 * Binds a recommended-person list item laid out in a ConstraintLayout: a checkbox, five text
 * views, an image and two line views. inflate creates the layout and forwards its root to bind.
 * bind resolves all nine ids in field order and either returns a fully populated binding or throws
 * naming the first absent view. The binding keeps only final references fixed at construction.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ItemStrongmanRecommendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All public views are non-null, because bind throws before construction if any lookup returns
     * null.
     */
    @NonNull
    public final CheckBox ckbSelectArrow;

    @NonNull
    public final IMTextView tvAge;

    @NonNull
    public final IMTextView tvLocation;

    @NonNull
    public final IMTextView tvName;

    @NonNull
    public final IMTextView tvSearchJobType;

    @NonNull
    public final IMTextView tvWorkExperience;

    @NonNull
    public final SimpleDraweeView userIcon;

    @NonNull
    public final View viewFirstLine;

    @NonNull
    public final View viewSecondLine;

    /**
     * Only assigns. Five parameters share the IMTextView type, so an argument swap in bind would
     * compile and bind the wrong text views.
     */
    private ItemStrongmanRecommendBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox ckbSelectArrow, @NonNull IMTextView tvAge, @NonNull IMTextView tvLocation,
            @NonNull IMTextView tvName, @NonNull IMTextView tvSearchJobType,
            @NonNull IMTextView tvWorkExperience, @NonNull SimpleDraweeView userIcon,
            @NonNull View viewFirstLine, @NonNull View viewSecondLine) {
        this.rootView = rootView;
        this.ckbSelectArrow = ckbSelectArrow;
        this.tvAge = tvAge;
        this.tvLocation = tvLocation;
        this.tvName = tvName;
        this.tvSearchJobType = tvSearchJobType;
        this.tvWorkExperience = tvWorkExperience;
        this.userIcon = userIcon;
        this.viewFirstLine = viewFirstLine;
        this.viewSecondLine = viewSecondLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStrongmanRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, since addView is invoked on it.
     * Otherwise the parent only informs the root's layout params.
     */
    @NonNull
    public static ItemStrongmanRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the item's own root, which is what bind
        // needs.
        View root = inflater.inflate(R.layout.item_strongman_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any attach happens first, so a throwing bind leaves the view already added to the
        // parent.
        return bind(root);
    }

    /**
     * findViewById checks the given view and its descendants. Each result is assigned to a typed
     * local, so a view of the wrong class under an id fails with a ClassCastException rather than
     * the exception below.
     */
    @NonNull
    public static ItemStrongmanRecommendBinding bind(@NonNull View rootView) {
        // The first view that is not found ends the block; its field name goes into the exception.
        int id;
        String missingName;
        // Every failed lookup breaks out of this block to the single throw at its end.
        missingId: {
            id = R.id.ckb_select_arrow;
            missingName = "ckbSelectArrow";
            CheckBox ckbSelectArrow = rootView.findViewById(id);
            if (ckbSelectArrow == null) {
                break missingId;
            }

            id = R.id.tv_age;
            missingName = "tvAge";
            IMTextView tvAge = rootView.findViewById(id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tv_location;
            missingName = "tvLocation";
            IMTextView tvLocation = rootView.findViewById(id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_name;
            missingName = "tvName";
            IMTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_search_job_type;
            missingName = "tvSearchJobType";
            IMTextView tvSearchJobType = rootView.findViewById(id);
            if (tvSearchJobType == null) {
                break missingId;
            }

            id = R.id.tv_work_experience;
            missingName = "tvWorkExperience";
            IMTextView tvWorkExperience = rootView.findViewById(id);
            if (tvWorkExperience == null) {
                break missingId;
            }

            id = R.id.user_icon;
            missingName = "userIcon";
            SimpleDraweeView userIcon = rootView.findViewById(id);
            if (userIcon == null) {
                break missingId;
            }

            // viewFirstLine and viewSecondLine are typed as plain View, so any view class under
            // these ids passes.
            id = R.id.view_first_line;
            missingName = "viewFirstLine";
            View viewFirstLine = rootView.findViewById(id);
            if (viewFirstLine == null) {
                break missingId;
            }

            id = R.id.view_second_line;
            missingName = "viewSecondLine";
            View viewSecondLine = rootView.findViewById(id);
            if (viewSecondLine == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded, with arguments in constructor order.
            return new ItemStrongmanRecommendBinding((ConstraintLayout) rootView, ckbSelectArrow,
                tvAge, tvLocation, tvName, tvSearchJobType, tvWorkExperience, userIcon,
                viewFirstLine, viewSecondLine);
        }
        // If only R.id.tv_age is missing, the checkbox lookup passes, the second check breaks, and
        // the message ends with "tvAge".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
