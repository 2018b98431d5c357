/*
 * Binds a layout whose root is itself a TextView and which has one required id,
 * layout_tag_content. bind checks that single lookup and throws if it returns null.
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

public final class CmJobpublishLayoutJobTagItemBinding implements ViewBinding {
  /**
   * Typed as TextView, so getRoot returns a TextView and callers need no cast.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView layoutTagContent;

  private CmJobpublishLayoutJobTagItemBinding(@NonNull TextView rootView,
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
  public static CmJobpublishLayoutJobTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws in addView.
   */
  @NonNull
  public static CmJobpublishLayoutJobTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobpublish_layout_job_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishLayoutJobTagItemBinding bind(@NonNull View rootView) {
    // findViewById also matches the view it is called on. If the root TextView carries
    // layout_tag_content, both fields refer to the same view.
    TextView layoutTagContent = (TextView) rootView.findViewById(R.id.layout_tag_content);
    if (layoutTagContent == null) {
      // With a single lookup there is no label or missingName, so the field name is written into
      // the message directly.
      throw new NullPointerException("Missing required view with ID: ".concat("layoutTagContent"));
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new CmJobpublishLayoutJobTagItemBinding((TextView) rootView, layoutTagContent);
  }
}
