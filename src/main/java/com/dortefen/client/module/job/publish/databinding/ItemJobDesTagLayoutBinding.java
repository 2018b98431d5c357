/*
 * Binds the item_job_des_tag_layout layout, whose root is itself a TextView, and exposes that view
 * both through getRoot and as layoutTagContent.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.publish.R;

public final class ItemJobDesTagLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView layoutTagContent;

  private ItemJobDesTagLayoutBinding(@NonNull TextView rootView,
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
  public static ItemJobDesTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobDesTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, while attaching is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.item_job_des_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobDesTagLayoutBinding bind(@NonNull View rootView) {
    // A TextView has no children, and findViewById also checks the view it is called on, so this
    // lookup can only find the root itself; a non-null result means both fields point to the same
    // view.
    TextView layoutTagContent = rootView.findViewById(R.id.layout_tag_content);
    if (layoutTagContent == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
        "layoutTagContent"));
      throw e;
    }

    return new ItemJobDesTagLayoutBinding((TextView) rootView, layoutTagContent);
  }
}
