/*
 * Binds the one-view layout cm_jobpublish_select_tag_item_layout, an IMLinearLayout root holding a
 * single text view, through the same inflate-then-bind path as the other bindings in this package.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishSelectTagItemLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final TextView layoutTagContent;

  private CmJobpublishSelectTagItemLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull TextView layoutTagContent) {
    this.rootView = rootView;
    this.layoutTagContent = layoutTagContent;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishSelectTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishSelectTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the IMLinearLayout root itself. Attaching requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cm_jobpublish_select_tag_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishSelectTagItemLayoutBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block: a null lookup throws directly with
    // the fixed name layoutTagContent.
    int id = R.id.layout_tag_content;
    TextView layoutTagContent = rootView.findViewById(id);
    if (layoutTagContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("layoutTagContent"));
    }

    // The cast to IMLinearLayout throws a ClassCastException if the given root has another type.
    return new CmJobpublishSelectTagItemLayoutBinding((IMLinearLayout) rootView, layoutTagContent);
  }
}
