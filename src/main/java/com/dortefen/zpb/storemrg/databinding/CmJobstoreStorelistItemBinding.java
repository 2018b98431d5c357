/*
 * Binds the views of the cm_jobstore_storelist_item layout, whose root is a LinearLayout, to typed
 * final fields so callers can reach them without repeated lookups. Either inflate overload creates
 * the layout and passes its root to bind. bind looks up seven child views in a fixed order and, if
 * all of them are found, passes them to the private constructor. If the first one not found stops
 * the search, bind throws a NullPointerException naming that resource. The instance holds only
 * these references and has no other state.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreStorelistItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as the root, because bind sets it by casting rootView rather than by
     * an id lookup.
     */
    @NonNull
    public final LinearLayout jobJobManangerItem;

    @NonNull
    public final TextView jobStorelistDelTv;

    @NonNull
    public final TextView jobStorelistEditTv;

    @NonNull
    public final TextView jobStorelistNameTv;

    @NonNull
    public final SimpleDraweeView jobStorelistStatusSd;

    @NonNull
    public final TextView jobStorelistStatusTv;

    @NonNull
    public final TextView jobStorelistTypeTv;

    @NonNull
    public final RelativeLayout layoutBtn;

    private CmJobstoreStorelistItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout jobJobManangerItem, @NonNull TextView jobStorelistDelTv, @NonNull TextView jobStorelistEditTv, @NonNull TextView jobStorelistNameTv, @NonNull SimpleDraweeView jobStorelistStatusSd, @NonNull TextView jobStorelistStatusTv, @NonNull TextView jobStorelistTypeTv, @NonNull RelativeLayout layoutBtn) {
        this.rootView = rootView;
        this.jobJobManangerItem = jobJobManangerItem;
        this.jobStorelistDelTv = jobStorelistDelTv;
        this.jobStorelistEditTv = jobStorelistEditTv;
        this.jobStorelistNameTv = jobStorelistNameTv;
        this.jobStorelistStatusSd = jobStorelistStatusSd;
        this.jobStorelistStatusTv = jobStorelistStatusTv;
        this.jobStorelistTypeTv = jobStorelistTypeTv;
        this.layoutBtn = layoutBtn;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmJobstoreStorelistItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no LayoutParams from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmJobstoreStorelistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false while still giving the parent lets the inflater build LayoutParams for the
        // root without adding it. The add is done by hand below, so calling with attachToParent
        // true and a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.cm_jobstore_storelist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a view is missing, the exception is thrown while the root
        // is already inside the parent.
        return bind(root);
    }

    @NonNull
    public static CmJobstoreStorelistItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id still in "id".
        LinearLayout jobJobManangerItem = (LinearLayout) rootView;

        int id;
        missingId:
        {
            // findViewById searches rootView and all its descendants, so each id only has to exist
            // somewhere in the tree and not as a direct child.
            id = R.id.job_storelist_del_tv;
            TextView jobStorelistDelTv = rootView.findViewById(id);
            if (jobStorelistDelTv == null) {
                break missingId;
            }

            id = R.id.job_storelist_edit_tv;
            TextView jobStorelistEditTv = rootView.findViewById(id);
            if (jobStorelistEditTv == null) {
                break missingId;
            }

            id = R.id.job_storelist_name_tv;
            TextView jobStorelistNameTv = rootView.findViewById(id);
            if (jobStorelistNameTv == null) {
                break missingId;
            }

            id = R.id.job_storelist_status_sd;
            SimpleDraweeView jobStorelistStatusSd = rootView.findViewById(id);
            if (jobStorelistStatusSd == null) {
                break missingId;
            }

            id = R.id.job_storelist_status_tv;
            TextView jobStorelistStatusTv = rootView.findViewById(id);
            if (jobStorelistStatusTv == null) {
                break missingId;
            }

            id = R.id.job_storelist_type_tv;
            TextView jobStorelistTypeTv = rootView.findViewById(id);
            if (jobStorelistTypeTv == null) {
                break missingId;
            }

            id = R.id.layoutBtn;
            RelativeLayout layoutBtn = rootView.findViewById(id);
            if (layoutBtn == null) {
                break missingId;
            }

            return new CmJobstoreStorelistItemBinding((LinearLayout) rootView, jobJobManangerItem,
                    jobStorelistDelTv, jobStorelistEditTv, jobStorelistNameTv, jobStorelistStatusSd,
                    jobStorelistStatusTv, jobStorelistTypeTv, layoutBtn);
        }
        // For example, if del_tv is found but edit_tv is not, id still holds
        // R.id.job_storelist_edit_tv. getResourceName then returns its name in package:type/entry
        // form, and that name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
