/*
 * Binds the template item layout, whose root is itself a single TextView. Unlike the other
 * holders, bind does no child lookup: it checks the root for null and reuses it as the content
 * field.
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

public final class CmNumberPublishTemplateItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView layoutTagContent;

  private CmNumberPublishTemplateItemBinding(@NonNull TextView rootView,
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
  public static CmNumberPublishTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_number_publish_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishTemplateItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, leaving both fields null
    // despite their NonNull marks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutTagContent and rootView end up as the same TextView object. A root of any other view
    // type throws ClassCastException here.
    TextView layoutTagContent = (TextView) rootView;

    return new CmNumberPublishTemplateItemBinding((TextView) rootView, layoutTagContent);
  }
}
