/*
 * Binds the cm_jobdetail_address_list_activity layout: an IMLinearLayout root holding four views
 * found by ID, exposed as final fields. Both inflate overloads funnel into bind, which looks the
 * views up in order and throws NullPointerException naming the first absent one, so callers get
 * either a complete binding or an exception.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailAddressListActivityBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as IMLinearLayout. bind's cast throws
   * ClassCastException if the layout root is another class.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton btnNewWorkAddr;

  @NonNull
  public final IMHeadBar headBar;

  @NonNull
  public final PullToRefreshListView listview;

  @NonNull
  public final FrameLayout loadingContainer;

  private CmJobdetailAddressListActivityBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton btnNewWorkAddr, @NonNull IMHeadBar headBar,
      @NonNull PullToRefreshListView listview, @NonNull FrameLayout loadingContainer) {
    this.rootView = rootView;
    this.btnNewWorkAddr = btnNewWorkAddr;
    this.headBar = headBar;
    this.listview = listview;
    this.loadingContainer = loadingContainer;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetailAddressListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params; the caller must
    // place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobdetailAddressListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobdetail_address_list_activity, parent, false);
    // Attaching manually after inflating with attachToRoot false keeps the returned view the
    // layout root. A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailAddressListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "btnNewWorkAddr";
      IMButton btnNewWorkAddr = (IMButton) rootView.findViewById(R.id.btn_new_work_addr);
      if (btnNewWorkAddr == null) {
        break missingId;
      }

      missingId = "headBar";
      IMHeadBar headBar = (IMHeadBar) rootView.findViewById(R.id.head_bar);
      if (headBar == null) {
        break missingId;
      }

      missingId = "listview";
      // The cast is to PullToRefreshListView, so the layout must declare that class or a subclass
      // under R.id.listview, or this throws ClassCastException.
      PullToRefreshListView listview = (PullToRefreshListView) rootView.findViewById(R.id.listview);
      if (listview == null) {
        break missingId;
      }

      missingId = "loadingContainer";
      FrameLayout loadingContainer = (FrameLayout) rootView.findViewById(R.id.loading_container);
      if (loadingContainer == null) {
        break missingId;
      }

      return new CmJobdetailAddressListActivityBinding((IMLinearLayout) rootView, btnNewWorkAddr,
          headBar, listview, loadingContainer);
    }
    // Example: if btn_new_work_addr and head_bar resolve but listview is absent, the message ends
    // in "listview" and loading_container is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
