/*
 * Binds the cm_jobstore_storelist_manage layout to typed fields: a JobStoreHeadBar, a
 * RecyclerView, a SmartRefreshLayout, a bottom LinearLayout and an embedded empty-state layout.
 * inflate passes the root to bind, which looks up five views in order. bind wraps the empty-state
 * view in its own CmJobstoreStorelistEmptyBinding before it builds the instance. The first id not
 * found ends the search and is named in a NullPointerException.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;

public final class CmJobstoreStorelistManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout jobStoreBottomLayout;

    @NonNull
    public final JobStoreHeadBar jobStoreListHeadbar;

    @NonNull
    public final RecyclerView jobStoreListRv;

    @NonNull
    public final SmartRefreshLayout jobStoreListRvRefresh;

    /**
     * A nested binding object rather than a raw View, so the empty-state children are reached
     * through its own fields.
     */
    @NonNull
    public final CmJobstoreStorelistEmptyBinding layoutEmpty;

    private CmJobstoreStorelistManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout jobStoreBottomLayout, @NonNull JobStoreHeadBar jobStoreListHeadbar, @NonNull RecyclerView jobStoreListRv, @NonNull SmartRefreshLayout jobStoreListRvRefresh, @NonNull CmJobstoreStorelistEmptyBinding layoutEmpty) {
        this.rootView = rootView;
        this.jobStoreBottomLayout = jobStoreBottomLayout;
        this.jobStoreListHeadbar = jobStoreListHeadbar;
        this.jobStoreListRv = jobStoreListRv;
        this.jobStoreListRvRefresh = jobStoreListRvRefresh;
        this.layoutEmpty = layoutEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmJobstoreStorelistManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmJobstoreStorelistManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added manually, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.cm_jobstore_storelist_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the add, so a failed lookup leaves the root already attached to
        // the parent.
        return bind(root);
    }

    @NonNull
    public static CmJobstoreStorelistManageBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id still in "id".
        int id;
        missingId:
        {
            id = R.id.job_store_bottom_layout;
            LinearLayout jobStoreBottomLayout = rootView.findViewById(id);
            if (jobStoreBottomLayout == null) {
                break missingId;
            }

            id = R.id.job_store_list_headbar;
            JobStoreHeadBar jobStoreListHeadbar = rootView.findViewById(id);
            if (jobStoreListHeadbar == null) {
                break missingId;
            }

            id = R.id.job_store_list_rv;
            RecyclerView jobStoreListRv = rootView.findViewById(id);
            if (jobStoreListRv == null) {
                break missingId;
            }

            id = R.id.job_store_list_rv_refresh;
            SmartRefreshLayout jobStoreListRvRefresh = rootView.findViewById(id);
            if (jobStoreListRvRefresh == null) {
                break missingId;
            }

            // Fetched as a plain View because it is only handed to the nested binding. Only this
            // null check belongs to this class. Any exception from the nested bind passes straight
            // out, without the message built below.
            id = R.id.layout_empty;
            View layoutEmpty = rootView.findViewById(id);
            if (layoutEmpty == null) {
                break missingId;
            }
            CmJobstoreStorelistEmptyBinding binding_layoutEmpty = CmJobstoreStorelistEmptyBinding.bind(layoutEmpty);

            // The root is cast to LinearLayout only here, after all lookups succeed, so a wrong
            // root type surfaces as ClassCastException at this point.
            return new CmJobstoreStorelistManageBinding((LinearLayout) rootView, jobStoreBottomLayout,
                    jobStoreListHeadbar, jobStoreListRv, jobStoreListRvRefresh, binding_layoutEmpty);
        }
        // For example, if the header bar id is absent, id still holds R.id.job_store_list_headbar
        // and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
