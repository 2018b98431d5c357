/*
 * Binds a layout whose root is a TextView, requiring the single child id layout_tag_content from
 * R.layout.cm_jobpublish_layout_result_tag_item. bind throws immediately if that lookup returns
 * null.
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

public final class CmJobpublishLayoutResultTagItemBinding implements ViewBinding {
  /**
   * The root is a TextView, which is why getRoot is typed TextView rather than a container.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView layoutTagContent;

  private CmJobpublishLayoutResultTagItemBinding(@NonNull TextView rootView,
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
  public static CmJobpublishLayoutResultTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params unless attachToParent is true. In that case it must
   * be non-null.
   */
  @NonNull
  public static CmJobpublishLayoutResultTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobpublish_layout_result_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishLayoutResultTagItemBinding bind(@NonNull View rootView) {
    // findViewById checks the view it is called on as well. If the root itself has
    // layout_tag_content, both fields are the same view.
    TextView layoutTagContent = (TextView) rootView.findViewById(R.id.layout_tag_content);
    if (layoutTagContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("layoutTagContent"));
    }

    // The root must be a TextView, or this cast throws ClassCastException.
    return new CmJobpublishLayoutResultTagItemBinding((TextView) rootView, layoutTagContent);
  }
}
