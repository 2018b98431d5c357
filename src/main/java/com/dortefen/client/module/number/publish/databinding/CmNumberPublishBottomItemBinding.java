/*
 * Gives typed access to the four id'd views of the cm_number_publish_bottom_item layout: two
 * TextViews and two LinearLayouts under a LinearLayout root. inflate expands the layout and
 * delegates to bind, which requires all four ids and otherwise throws a NullPointerException
 * naming the first one missing.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishBottomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cmNumberPublish58Platform;

  @NonNull
  public final LinearLayout cmNumberPublishAllPlatform;

  @NonNull
  public final TextView cmNumberPublishBottomTv;

  @NonNull
  public final LinearLayout cmNumberPublishLayoutPlatform;

  private CmNumberPublishBottomItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cmNumberPublish58Platform,
      @NonNull LinearLayout cmNumberPublishAllPlatform, @NonNull TextView cmNumberPublishBottomTv,
      @NonNull LinearLayout cmNumberPublishLayoutPlatform) {
    this.rootView = rootView;
    this.cmNumberPublish58Platform = cmNumberPublish58Platform;
    this.cmNumberPublishAllPlatform = cmNumberPublishAllPlatform;
    this.cmNumberPublishBottomTv = cmNumberPublishBottomTv;
    this.cmNumberPublishLayoutPlatform = cmNumberPublishLayoutPlatform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent below only on request, so root is always this layout's
    // LinearLayout.
    View root = inflater.inflate(R.layout.cm_number_publish_bottom_item, parent, false);
    // parent must be non-null here, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with all four ids on itself or its descendants; a different
   * root class fails at the cast in the return statement.
   */
  @NonNull
  public static CmNumberPublishBottomItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in field order. If cm_number_publish_bottom_tv is absent, id holds that value
    // when the block is left, and the two views already found are discarded.
    missingId: {
      id = R.id.cm_number_publish_58_platform;
      TextView cmNumberPublish58Platform = rootView.findViewById(id);
      if (cmNumberPublish58Platform == null) {
        break missingId;
      }

      id = R.id.cm_number_publish_all_platform;
      LinearLayout cmNumberPublishAllPlatform = rootView.findViewById(id);
      if (cmNumberPublishAllPlatform == null) {
        break missingId;
      }

      id = R.id.cm_number_publish_bottom_tv;
      TextView cmNumberPublishBottomTv = rootView.findViewById(id);
      if (cmNumberPublishBottomTv == null) {
        break missingId;
      }

      id = R.id.cm_number_publish_layout_platform;
      LinearLayout cmNumberPublishLayoutPlatform = rootView.findViewById(id);
      if (cmNumberPublishLayoutPlatform == null) {
        break missingId;
      }

      return new CmNumberPublishBottomItemBinding((LinearLayout) rootView,
          cmNumberPublish58Platform, cmNumberPublishAllPlatform, cmNumberPublishBottomTv,
          cmNumberPublishLayoutPlatform);
    }
    // Throws Resources.NotFoundException instead if id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
