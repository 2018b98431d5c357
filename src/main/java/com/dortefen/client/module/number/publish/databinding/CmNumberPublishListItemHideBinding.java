/*
 * Wraps a row layout whose binding has no child-view fields and exposes only its RelativeLayout
 * root. Both inflate overloads inflate that layout and pass it to bind, which only checks the root
 * and casts it.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishListItemHideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CmNumberPublishListItemHideBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishListItemHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishListItemHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_number_publish_list_item_hide, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because it is dereferenced whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishListItemHideBinding bind(@NonNull View rootView) {
    // There is no child id to look up, so the only check is the root itself. A null root gives a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new CmNumberPublishListItemHideBinding((RelativeLayout) rootView);
  }
}
