/*
 * Binds the item_job_des_template_layout layout, a single TextView root exposed both through
 * getRoot and as layoutTagContent, in the same way as the tag item binding above.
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

public final class ItemJobDesTemplateLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView layoutTagContent;

  private ItemJobDesTemplateLayoutBinding(@NonNull TextView rootView,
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
  public static ItemJobDesTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobDesTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the TextView root itself and never parent, so bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.item_job_des_template_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobDesTemplateLayoutBinding bind(@NonNull View rootView) {
    // findViewById matches the view it is called on, and a TextView holds no children, so success
    // means layoutTagContent is the root; a root without this ID throws with the name
    // layoutTagContent.
    TextView layoutTagContent = rootView.findViewById(R.id.layout_tag_content);
    if (layoutTagContent == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
        "layoutTagContent"));
      throw e;
    }

    return new ItemJobDesTemplateLayoutBinding((TextView) rootView, layoutTagContent);
  }
}
