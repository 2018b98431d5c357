/*
 * Binds the layout cm_number_publish_address_list_activity, giving typed references to its
 * LinearLayout root, a Button, a SmartRefreshLayout, a HeadBar, a RecyclerView named listview and
 * a FrameLayout. inflate builds the view tree, attaches it only when asked, then calls bind. bind
 * checks the five children in declaration order and either returns a fully populated binding or
 * throws a NullPointerException that names the first missing id.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;

public final class CmNumberPublishAddressListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNewWorkAddr;

  @NonNull
  public final SmartRefreshLayout cmPublishNumberSmartRefresh;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final FrameLayout loadingContainer;

  private CmNumberPublishAddressListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNewWorkAddr, @NonNull SmartRefreshLayout cmPublishNumberSmartRefresh,
      @NonNull HeadBar headBar, @NonNull RecyclerView listview,
      @NonNull FrameLayout loadingContainer) {
    this.rootView = rootView;
    this.btnNewWorkAddr = btnNewWorkAddr;
    this.cmPublishNumberSmartRefresh = cmPublishNumberSmartRefresh;
    this.headBar = headBar;
    this.listview = listview;
    this.loadingContainer = loadingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishAddressListActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishAddressListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, is used only for layout params during inflation. Setting
    // attachToParent to true requires parent to be non-null.
    View root = inflater.inflate(R.layout.cm_number_publish_address_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishAddressListActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // Five lookups share one id variable, and each assignment precedes its search, so after a
    // break id equals the id of the view that returned null.
    missingId: {
      id = R.id.btn_new_work_addr;
      Button btnNewWorkAddr = rootView.findViewById(id);
      if (btnNewWorkAddr == null) {
        break missingId;
      }

      id = R.id.cm_publish_number_smart_refresh;
      SmartRefreshLayout cmPublishNumberSmartRefresh = rootView.findViewById(id);
      if (cmPublishNumberSmartRefresh == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = rootView.findViewById(id);
      if (headBar == null) {
        break missingId;
      }

      // The RecyclerView is looked up under the id listview, so a layout whose list uses another
      // id fails here.
      id = R.id.listview;
      RecyclerView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all five children are found.
      return new CmNumberPublishAddressListActivityBinding((LinearLayout) rootView, btnNewWorkAddr,
          cmPublishNumberSmartRefresh, headBar, listview, loadingContainer);
    }
    // For example, with loading_container missing, id is R.id.loading_container and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
