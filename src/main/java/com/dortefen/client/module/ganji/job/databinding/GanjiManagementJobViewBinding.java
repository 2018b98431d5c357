/*
 * Holds typed references to the views of the ganji_management_job_view layout so callers can use
 * them without repeated lookups. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated view straight to bind. bind looks up six child views by resource ID in a fixed
 * order and builds the binding only when all six are found; otherwise it throws and names the
 * first one that is absent. The root is kept private and returned by getRoot, while the children
 * are public final fields that the constructor sets once.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.client.module.ganji.job.R;
import com.dortefen.client.module.ganji.job.view.GanjiManagementJobView;

public final class GanjiManagementJobViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to this type before storing it
   * here.
   */
  @NonNull
  private final GanjiManagementJobView rootView;

  @NonNull
  public final PullToRefreshListView ganjiJobmanagerList;

  /**
   * Found by ID under the root as a separate lookup from rootView, although both have the type
   * GanjiManagementJobView.
   */
  @NonNull
  public final GanjiManagementJobView ganjiManagmentJobView;

  @NonNull
  public final IMExFilterComponent imExFilterCom;

  @NonNull
  public final IMLinearLayout imExFilterLayout;

  @NonNull
  public final PullToRefreshListView listNodataOutView;

  @NonNull
  public final PullToRefreshListView listNodataView;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private GanjiManagementJobViewBinding(@NonNull GanjiManagementJobView rootView,
      @NonNull PullToRefreshListView ganjiJobmanagerList,
      @NonNull GanjiManagementJobView ganjiManagmentJobView,
      @NonNull IMExFilterComponent imExFilterCom, @NonNull IMLinearLayout imExFilterLayout,
      @NonNull PullToRefreshListView listNodataOutView,
      @NonNull PullToRefreshListView listNodataView) {
    this.rootView = rootView;
    this.ganjiJobmanagerList = ganjiJobmanagerList;
    this.ganjiManagmentJobView = ganjiManagmentJobView;
    this.imExFilterCom = imExFilterCom;
    this.imExFilterLayout = imExFilterLayout;
    this.listNodataOutView = listNodataOutView;
    this.listNodataView = listNodataView;
  }

  @Override
  @NonNull
  public GanjiManagementJobView getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiManagementJobViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the layout's root element have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiManagementJobViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so root is always the layout's own root and not the
    // parent that inflate would return when attaching; parent still supplies layout params. With
    // attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.ganji_management_job_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiManagementJobViewBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so on a break it holds the field name of the view that was
    // not found.
    String missingId;
    // Any missing view breaks out of this labeled block to the throw; the return inside the block
    // is the only way to leave it without an exception.
    missing: {
      missingId = "ganjiJobmanagerList";
      PullToRefreshListView ganjiJobmanagerList = rootView.findViewById(R.id.ganji_jobmanager_list);
      if (ganjiJobmanagerList == null) {
        break missing;
      }

      missingId = "ganjiManagmentJobView";
      GanjiManagementJobView ganjiManagmentJobView = rootView.findViewById(R.id.ganji_managment_job_view);
      if (ganjiManagmentJobView == null) {
        break missing;
      }

      missingId = "imExFilterCom";
      IMExFilterComponent imExFilterCom = rootView.findViewById(R.id.im_ex_filter_com);
      if (imExFilterCom == null) {
        break missing;
      }

      missingId = "imExFilterLayout";
      IMLinearLayout imExFilterLayout = rootView.findViewById(R.id.im_ex_filter_layout);
      if (imExFilterLayout == null) {
        break missing;
      }

      missingId = "listNodataOutView";
      PullToRefreshListView listNodataOutView = rootView.findViewById(R.id.list_nodata_out_view);
      if (listNodataOutView == null) {
        break missing;
      }

      missingId = "listNodataView";
      PullToRefreshListView listNodataView = rootView.findViewById(R.id.list_nodata_view);
      if (listNodataView == null) {
        break missing;
      }

      // Throws ClassCastException if the view passed to bind is not a GanjiManagementJobView.
      return new GanjiManagementJobViewBinding((GanjiManagementJobView) rootView, ganjiJobmanagerList,
          ganjiManagmentJobView, imExFilterCom, imExFilterLayout, listNodataOutView, listNodataView);
    }
    // Example: if list_nodata_out_view is absent, the message ends in "listNodataOutView", and
    // listNodataView is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
