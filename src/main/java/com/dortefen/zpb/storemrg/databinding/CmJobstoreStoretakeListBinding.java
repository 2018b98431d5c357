/*
 * Holds typed references for a list screen whose root is a LinearLayout: a head bar, a
 * RecyclerView, the SmartRefreshLayout around it, and an included empty-state layout. The
 * empty-state layout is exposed through its own binding class. Both inflate overloads lead to
 * bind, which resolves the four children in a fixed order and wraps the empty-state view before
 * constructing the instance. A missing child therefore fails at bind time instead of on later use.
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

public final class CmJobstoreStoretakeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JobStoreHeadBar jobStoreListHeadbar;

  @NonNull
  public final RecyclerView jobStoreListRv;

  @NonNull
  public final SmartRefreshLayout jobStoreListRvRefresh;

  /**
   * This field is a nested binding, not a View, so the empty-state layout's own views are reached
   * through it.
   */
  @NonNull
  public final CmJobstoreStorelistEmptyBinding layoutEmpty;

  private CmJobstoreStoretakeListBinding(@NonNull LinearLayout rootView,
      @NonNull JobStoreHeadBar jobStoreListHeadbar, @NonNull RecyclerView jobStoreListRv,
      @NonNull SmartRefreshLayout jobStoreListRvRefresh,
      @NonNull CmJobstoreStorelistEmptyBinding layoutEmpty) {
    this.rootView = rootView;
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
  public static CmJobstoreStoretakeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreStoretakeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the root is attached only by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_jobstore_storetake_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreStoretakeListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null jumps past the constructor, leaving id set to
    // the view that was not found.
    missingId: {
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

      id = R.id.layout_empty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The included layout's root is handed to that layout's own binding class, so callers get
      // typed access to its children through layoutEmpty.
      CmJobstoreStorelistEmptyBinding binding_layoutEmpty = CmJobstoreStorelistEmptyBinding.bind(layoutEmpty);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CmJobstoreStoretakeListBinding((LinearLayout) rootView, jobStoreListHeadbar,
          jobStoreListRv, jobStoreListRvRefresh, binding_layoutEmpty);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
