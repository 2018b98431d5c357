/*
 * Binds the cm_number_publish_cate_item layout, whose root is itself a TextView with no children
 * to look up. bind therefore searches no ids: it casts the given view and stores it both as the
 * root and as layoutTagContent.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishCateItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView; both fields point at the one TextView.
   */
  @NonNull
  public final TextView layoutTagContent;

  private CmNumberPublishCateItemBinding(@NonNull TextView rootView,
      @NonNull TextView layoutTagContent) {
    this.rootView = rootView;
    this.layoutTagContent = layoutTagContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishCateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishCateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_number_publish_cate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishCateItemBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so the only check is for a null argument, reported with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a TextView throws ClassCastException here. No id is compared, so any
    // TextView is accepted.
    TextView layoutTagContent = (TextView) rootView;

    return new CmNumberPublishCateItemBinding((TextView) rootView, layoutTagContent);
  }
}
