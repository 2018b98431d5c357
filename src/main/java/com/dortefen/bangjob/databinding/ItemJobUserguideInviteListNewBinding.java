/*
 * Binds the item_job_userguide_invite_list_new layout views into twelve typed final fields plus
 * the root. Both inflate overloads inflate that resource and delegate to bind. bind resolves every
 * id in a fixed order and either returns a fully populated instance or throws a
 * NullPointerException naming the first id it cannot find. It has the same ids and order as
 * ItemJobUserguideInviteListLayoutBinding, but here tvUserguideItemSelect is an IMTextView, so a
 * layout whose view is an image would fail the lookup with a ClassCastException.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

public final class ItemJobUserguideInviteListNewBinding implements ViewBinding {
    /**
     * The inflated root, available only through getRoot. It is distinct from userLayout, which
     * bind finds by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IMImageView resumeRealNameIv;

    @NonNull
    public final IMTextView tvEvaluation;

    /**
     * Declared IMTextView, so the view with tv_userguide_item_select in this layout must be that
     * class.
     */
    @NonNull
    public final IMTextView tvUserguideItemSelect;

    @NonNull
    public final IMTextView userExperience;

    @NonNull
    public final SimpleDraweeView userIcon;

    @NonNull
    public final IMTextView userJob;

    /**
     * A child found by the user_layout id, not the root itself.
     */
    @NonNull
    public final LinearLayout userLayout;

    @NonNull
    public final IMTextView userLocation;

    @NonNull
    public final IMUserNameTv userName;

    @NonNull
    public final IMTextView userReason;

    @NonNull
    public final IMTextView userSalary;

    /**
     * The last required view. An instance exists only when this lookup and every earlier one
     * succeed.
     */
    @NonNull
    public final IMAutoBreakViewGroupSingleLine viewProfessional;

    private ItemJobUserguideInviteListNewBinding(@NonNull LinearLayout rootView,
            @NonNull IMImageView resumeRealNameIv, @NonNull IMTextView tvEvaluation,
            @NonNull IMTextView tvUserguideItemSelect, @NonNull IMTextView userExperience,
            @NonNull SimpleDraweeView userIcon, @NonNull IMTextView userJob,
            @NonNull LinearLayout userLayout, @NonNull IMTextView userLocation,
            @NonNull IMUserNameTv userName, @NonNull IMTextView userReason,
            @NonNull IMTextView userSalary,
            @NonNull IMAutoBreakViewGroupSingleLine viewProfessional) {
        this.rootView = rootView;
        this.resumeRealNameIv = resumeRealNameIv;
        this.tvEvaluation = tvEvaluation;
        this.tvUserguideItemSelect = tvUserguideItemSelect;
        this.userExperience = userExperience;
        this.userIcon = userIcon;
        this.userJob = userJob;
        this.userLayout = userLayout;
        this.userLocation = userLocation;
        this.userName = userName;
        this.userReason = userReason;
        this.userSalary = userSalary;
        this.viewProfessional = viewProfessional;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJobUserguideInviteListNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent, so the root keeps no container layout params and the caller must place
        // the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJobUserguideInviteListNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params at this step; when attachToParent is true, addView
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_job_userguide_invite_list_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws after attachment, the root is already in parent even though no binding is
        // returned.
        return bind(root);
    }

    @NonNull
    public static ItemJobUserguideInviteListNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup sets id first, so breaking out leaves id pointing at the first absent view,
        // in field order.
        missingId: {
            id = R.id.resume_real_name_iv;
            IMImageView resumeRealNameIv = rootView.findViewById(id);
            if (resumeRealNameIv == null) {
                break missingId;
            }

            id = R.id.tv_evaluation;
            IMTextView tvEvaluation = rootView.findViewById(id);
            if (tvEvaluation == null) {
                break missingId;
            }

            id = R.id.tv_userguide_item_select;
            // The local's declared class acts as a check: a view with this id of another class
            // throws ClassCastException rather than returning null.
            IMTextView tvUserguideItemSelect = rootView.findViewById(id);
            if (tvUserguideItemSelect == null) {
                break missingId;
            }

            id = R.id.user_experience;
            IMTextView userExperience = rootView.findViewById(id);
            if (userExperience == null) {
                break missingId;
            }

            id = R.id.user_icon;
            SimpleDraweeView userIcon = rootView.findViewById(id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.user_job;
            IMTextView userJob = rootView.findViewById(id);
            if (userJob == null) {
                break missingId;
            }

            id = R.id.user_layout;
            LinearLayout userLayout = rootView.findViewById(id);
            if (userLayout == null) {
                break missingId;
            }

            id = R.id.user_location;
            IMTextView userLocation = rootView.findViewById(id);
            if (userLocation == null) {
                break missingId;
            }

            id = R.id.user_name;
            // IMUserNameTv is required here, so a plain text view under user_name would throw
            // ClassCastException.
            IMUserNameTv userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_reason;
            IMTextView userReason = rootView.findViewById(id);
            if (userReason == null) {
                break missingId;
            }

            id = R.id.user_salary;
            IMTextView userSalary = rootView.findViewById(id);
            if (userSalary == null) {
                break missingId;
            }

            id = R.id.view_professional;
            IMAutoBreakViewGroupSingleLine viewProfessional = rootView.findViewById(id);
            if (viewProfessional == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all twelve lookups succeed, so a missing
            // child is reported before a wrong root type.
            return new ItemJobUserguideInviteListNewBinding((LinearLayout) rootView, resumeRealNameIv,
                    tvEvaluation, tvUserguideItemSelect, userExperience, userIcon, userJob, userLayout,
                    userLocation, userName, userReason, userSalary, viewProfessional);
        }
        // Converts the numeric id of the failed lookup into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
