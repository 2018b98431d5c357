/*
 * Binds the cm_jobstore_storelist_search layout to typed fields: an ImageView, an EditText, a
 * JobStoreHeadBar, a RecyclerView, a SmartRefreshLayout, a LinearLayout and an embedded
 * empty-state layout. The inflate overloads create the layout and pass its root to bind. bind
 * looks up six views by id in order and wraps the seventh in a CmJobstoreStorelistEmptyBinding
 * before calling the private constructor. A missing id stops the lookups and is reported by
 * resource name in a NullPointerException.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;

public final class CmJobstoreStorelistSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView jobStoreListClear;

    @NonNull
    public final EditText jobStoreListEt;

    @NonNull
    public final JobStoreHeadBar jobStoreListHeadbar;

    @NonNull
    public final RecyclerView jobStoreListRv;

    @NonNull
    public final SmartRefreshLayout jobStoreListRvRefresh;

    @NonNull
    public final LinearLayout jobStoreSearchLayout;

    /**
     * A nested binding built from the layout_empty view, so its children are reached through that
     * object and not through this class.
     */
    @NonNull
    public final CmJobstoreStorelistEmptyBinding layoutEmpty;

    /**
     * Private, so bind is the only way to build an instance, and that is how it ensures every
     * field is non-null.
     */
    private CmJobstoreStorelistSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView jobStoreListClear, @NonNull EditText jobStoreListEt, @NonNull JobStoreHeadBar jobStoreListHeadbar, @NonNull RecyclerView jobStoreListRv, @NonNull SmartRefreshLayout jobStoreListRvRefresh, @NonNull LinearLayout jobStoreSearchLayout, @NonNull CmJobstoreStorelistEmptyBinding layoutEmpty) {
        this.rootView = rootView;
        this.jobStoreListClear = jobStoreListClear;
        this.jobStoreListEt = jobStoreListEt;
        this.jobStoreListHeadbar = jobStoreListHeadbar;
        this.jobStoreListRv = jobStoreListRv;
        this.jobStoreListRvRefresh = jobStoreListRvRefresh;
        this.jobStoreSearchLayout = jobStoreSearchLayout;
        this.layoutEmpty = layoutEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmJobstoreStorelistSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmJobstoreStorelistSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only for LayoutParams and never attaches through the inflater.
        // With attachToParent true a non-null parent is required, or addView throws.
        View root = inflater.inflate(R.layout.cm_jobstore_storelist_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the add. If a lookup fails, the root stays in the parent even though no
        // binding is returned.
        return bind(root);
    }

    @NonNull
    public static CmJobstoreStorelistSearchBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id still in "id".
        int id;
        missingId:
        {
            // Lookups run in a fixed order and stop at the first miss. If both the clear icon and
            // the EditText are absent, only the clear icon's id is reported.
            id = R.id.job_store_list_clear;
            ImageView jobStoreListClear = rootView.findViewById(id);
            if (jobStoreListClear == null) {
                break missingId;
            }

            id = R.id.job_store_list_et;
            EditText jobStoreListEt = rootView.findViewById(id);
            if (jobStoreListEt == null) {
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

            id = R.id.job_store_search_layout;
            LinearLayout jobStoreSearchLayout = rootView.findViewById(id);
            if (jobStoreSearchLayout == null) {
                break missingId;
            }

            // The view is kept untyped because the nested binding does its own checks. Any
            // exception from those checks escapes without this class's message.
            id = R.id.layout_empty;
            View layoutEmpty = rootView.findViewById(id);
            if (layoutEmpty == null) {
                break missingId;
            }
            CmJobstoreStorelistEmptyBinding binding_layoutEmpty = CmJobstoreStorelistEmptyBinding.bind(layoutEmpty);

            // The cast to LinearLayout happens only after every lookup succeeds. A root of another
            // type throws ClassCastException here.
            return new CmJobstoreStorelistSearchBinding((LinearLayout) rootView, jobStoreListClear,
                    jobStoreListEt, jobStoreListHeadbar, jobStoreListRv, jobStoreListRvRefresh,
                    jobStoreSearchLayout, binding_layoutEmpty);
        }
        // getResourceName turns the int still held in id into a readable package:type/entry name.
        // It throws Resources.NotFoundException if the id does not resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
