/*
 * Binds the tag item layout, whose root is itself the single TextView. inflate and bind both
 * return a wrapper in which the root and the tag content field hold the same view.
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

public final class CmNumberPublishDesTagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so changing its text or style changes the root.
   */
  @NonNull
  public final TextView layoutTagContent;

  private CmNumberPublishDesTagItemBinding(@NonNull TextView rootView,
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
  public static CmNumberPublishDesTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishDesTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_number_publish_des_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishDesTagItemBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly because the annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no findViewById lookup because the root is the content view. A root that is not a
    // TextView fails here with ClassCastException rather than with a missing-id error.
    TextView layoutTagContent = (TextView) rootView;

    return new CmNumberPublishDesTagItemBinding((TextView) rootView, layoutTagContent);
  }
}
