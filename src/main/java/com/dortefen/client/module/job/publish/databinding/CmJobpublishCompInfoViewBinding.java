/*
 * Binds the cm_jobpublish_comp_info_view layout to typed references: an address info view and an
 * editable name info view under a LinearLayout root. inflate builds the tree and calls bind. bind
 * finds both ids in order and throws naming the first missing one, or wraps both with the root.
 * getRoot returns that same root.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.view.widgets.JobItemInfoEditView;
import com.dortefen.client.module.job.publish.view.widgets.JobItemInfoView;

public final class CmJobpublishCompInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the module's JobItemInfoView widget; the code shown uses it only as a stored
   * reference.
   */
  @NonNull
  public final JobItemInfoView itemInfoCompAddress;

  @NonNull
  public final JobItemInfoEditView itemInfoCompName;

  private CmJobpublishCompInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull JobItemInfoView itemInfoCompAddress, @NonNull JobItemInfoEditView itemInfoCompName) {
    this.rootView = rootView;
    this.itemInfoCompAddress = itemInfoCompAddress;
    this.itemInfoCompName = itemInfoCompName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishCompInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishCompInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobpublish_comp_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishCompInfoViewBinding bind(@NonNull View rootView) {
    // The name of the first view not found is reported in the exception.
    int id;
    String missingName;
    missingId: {
      // The address is searched before the name. When both are absent, the exception reports only
      // "itemInfoCompAddress", because the break skips the second lookup.
      id = R.id.item_info_comp_address;
      missingName = "itemInfoCompAddress";
      JobItemInfoView itemInfoCompAddress = rootView.findViewById(id);
      if (itemInfoCompAddress == null) {
        break missingId;
      }

      id = R.id.item_info_comp_name;
      missingName = "itemInfoCompName";
      JobItemInfoEditView itemInfoCompName = rootView.findViewById(id);
      if (itemInfoCompName == null) {
        break missingId;
      }

      // The cast limits the root to a LinearLayout or a subclass of it. Any other root throws
      // ClassCastException.
      return new CmJobpublishCompInfoViewBinding((LinearLayout) rootView, itemInfoCompAddress,
          itemInfoCompName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
