/*
 * Wraps a view tree inflated from R.layout.ganji_management_job_view, whose root is the custom
 * GanjiManagementJobView. It holds three PullToRefreshListView children, a filter component and
 * its enclosing IMLinearLayout. Callers get an instance only through inflate or bind. bind
 * resolves all six children in declaration order and fails with a NullPointerException that names
 * the first missing field. getRoot returns the custom root type, so callers can use that class's
 * own methods without casting.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.client.module.ganji.job.view.GanjiManagementJobView;

public final class GanjiManagementJobViewBinding implements ViewBinding {
  @NonNull
  private final GanjiManagementJobView rootView;

  @NonNull
  public final PullToRefreshListView ganjiJobmanagerList;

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
    // Passing a null parent skips layout-param generation and attachment, so the caller must place
    // getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiManagementJobViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.ganji_management_job_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiManagementJobViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingField;
    missingId: {
      missingField = "ganjiJobmanagerList";
      PullToRefreshListView ganjiJobmanagerList = rootView.findViewById(R.id.ganji_jobmanager_list);
      if (ganjiJobmanagerList == null) {
        break missingId;
      }

      missingField = "ganjiManagmentJobView";
      // View.findViewById also matches the view it is called on. If the root itself carries
      // ganji_managment_job_view, this field and rootView hold the same object.
      GanjiManagementJobView ganjiManagmentJobView = rootView.findViewById(R.id.ganji_managment_job_view);
      if (ganjiManagmentJobView == null) {
        break missingId;
      }

      missingField = "imExFilterCom";
      // A view found under this ID but not of type IMExFilterComponent throws ClassCastException
      // here, before the null check runs.
      IMExFilterComponent imExFilterCom = rootView.findViewById(R.id.im_ex_filter_com);
      if (imExFilterCom == null) {
        break missingId;
      }

      missingField = "imExFilterLayout";
      IMLinearLayout imExFilterLayout = rootView.findViewById(R.id.im_ex_filter_layout);
      if (imExFilterLayout == null) {
        break missingId;
      }

      missingField = "listNodataOutView";
      PullToRefreshListView listNodataOutView = rootView.findViewById(R.id.list_nodata_out_view);
      if (listNodataOutView == null) {
        break missingId;
      }

      missingField = "listNodataView";
      PullToRefreshListView listNodataView = rootView.findViewById(R.id.list_nodata_view);
      if (listNodataView == null) {
        break missingId;
      }

      // This cast needs the root of the view passed to bind to be a GanjiManagementJobView. It
      // runs only after all six children were found.
      return new GanjiManagementJobViewBinding((GanjiManagementJobView) rootView,
          ganjiJobmanagerList, ganjiManagmentJobView, imExFilterCom, imExFilterLayout,
          listNodataOutView, listNodataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
